/*
 * Hosts the game's window: it sizes the square board from the first layout pass, starts the
 * startup task, swaps screen objects on back presses and routes activity and permission results.
 * onCreate builds the sign-in client, onResume attempts a silent sign-in each time, and
 * startSignIn launches the interactive flow whose result returns to onActivityResult under code
 * 9001. Both sign-in paths end in setupGamesClients, which also submits a stored preference value
 * once it has grown. Board dimensions are shared through static fields, and onDestroy releases
 * background music and tears down the billing connection.
 */
package com.eldenia.minwords.activity;

import android.accounts.Account;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.eldenia.miniwords.R;

import e.a.k.m;

import app.startup.StartupTask;
import app.game.screen.BaseScreen;
import app.game.screen.GameScreen;
import app.game.screen.LevelScreen;
import app.game.screen.MenuScreen;
import app.core.BillingManager;
import app.core.FeedbackPlayer;
import app.widget.ToastFactory;
import app.util.GameUtils;

import f.a.a.a.u;
import f.f.b.b.a.a.d.c.g_2;
import f.f.b.b.a.a.d.c.h_2;
import f.f.b.b.c.i.p.l;
import f.f.b.b.c.k.w;
import f.f.b.b.h.h.f_2;
import f.f.b.b.h.h.j_2;
import f.f.b.b.h.h.k_2;
import f.f.b.b.h.h.n;
import f.f.b.b.l.d0;
import f.f.b.b.l.e0;
import f.f.b.b.l.i_2;
import f.f.b.b.l.s;
import f.f.b.c.a.h.o;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class MainActivity extends AppCompatActivity {
    /**
     * Set by initBoardSize from the game view's measured size and static so other code can read
     * them without an activity reference; they stay zero until a layout pass reports a non-empty
     * view.
     */
    public static int viewWidth;
    public static int viewHeight;
    /**
     * Board side in pixels: the full view width, unless the view is shorter than 1.68 times its
     * width, in which case the height divided by 1.68.
     */
    public static int boardSize;
    /**
     * A tenth of boardSize, used by showToast to lift toasts; it stays 0 until initBoardSize sees
     * a non-zero view, so earlier toasts sit at the bottom edge.
     */
    public int toastOffset = 0;

    /**
     * Current screen; onBackPressed chooses the next screen from its type, and onActivityResult
     * forwards every result other than sign-in to it.
     */
    public BaseScreen scene;

    /**
     * Created in onCreate and read without a null check by trySilentSignIn and startSignIn, so
     * both rely on onCreate having run first.
     */
    public f.f.b.b.a.a.d.a signInClient;
    /**
     * Assigned together by setupGamesClients and set back to null together whenever a sign-in
     * attempt fails.
     */
    public f.f.b.b.g.a gamesSignInClient;
    public f.f.b.b.g.c gamesClient;

    /**
     * Not assigned in this class; onResume runs the update check only when it is non-null.
     */
    public f.f.b.c.a.a.b appUpdateManager;

    /**
     * onDestroy closes its inner client and then nulls it.
     */
    public BillingManager billingClient;
    public FeedbackPlayer soundPlayer;

    /**
     * Example: a 1080x1920 view has ratio 1.78, not below 1.68, so boardSize is 1080 and
     * toastOffset 108; a 1080x1600 view has ratio 1.48, so boardSize is (int)(1600 / 1.68) = 952
     * and toastOffset 95.
     */
    public static void initBoardSize(MainActivity activity) {
        RelativeLayout view = activity.findViewById(R.id.game_view);
        if (view != null) {
            viewWidth = view.getWidth();
            viewHeight = view.getHeight();
            // When either side is zero nothing is set and StartupTask is not started by this call.
            if (viewWidth != 0 && viewHeight != 0) {
                if (viewHeight / (float) viewWidth < 1.68f) {
                    boardSize = (int) (viewHeight / 1.68f);
                } else {
                    boardSize = viewWidth;
                }
                activity.toastOffset = boardSize / 10;

                // StartupTask is launched off the UI thread only after boardSize and toastOffset
                // are known.
                AsyncTask.execute(new StartupTask(activity));
            }
        }
    }

    /**
     * Prefix for log lines about sign-in failures; the status code and message are appended to it.
     */
    private final static String SignInError = "SignInError ";

    /**
     * isFinishing is checked both before create and before show, because the activity can begin
     * finishing in between; the OK button has no listener and only dismisses.
     */
    public final void showSignInErrorDialog(String specificMessage) {
        GameUtils.log("SignInErrorDialog " + isFinishing());
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        Dialog alert;
        adb.setMessage(specificMessage);
        adb.setPositiveButton(android.R.string.ok, null);
        if (!isFinishing()) {
            alert = adb.create();
            if (!isFinishing()) {
                alert.show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any exception from the superclass is logged and swallowed so the request-code handling
        // below still runs.
        try {
            super.onActivityResult(requestCode, resultCode, intent);
        } catch (Exception exception) {
            GameUtils.logError(new Exception("Stupid issue with google sign-in. NullPointer, no fix found."));
        }
        String message;
        // Only 9001, the code startSignIn uses, is handled here; every other code, including 5001
        // from startSignInIntent and 7001 from the update flow, goes to the current scene when one
        // exists.
        if (requestCode == 9001) {
            try {
                f.f.b.b.a.a.d.b signInResult = h_2.a(intent);
                i_2<GoogleSignInAccount> task = null;
                Status status = signInResult.a;
                if(status.k0() && signInResult.b != null)
                    task = m.n0(signInResult.b);
                else
                    task = m.m0(m.p0(status));

                setupGamesClients(task.i(f.f.b.b.c.i.b.class));
            } catch (f.f.b.b.c.i.b e) {
                int statusCode = e.a.b;
                // For 12500 or 12501 only a short toast is shown and the game clients are left as
                // they are.
                if (statusCode == 12500 || statusCode == 12501) {
                    GameUtils.log(SignInError + statusCode);
                    message = getString(R.string.google_account_not_loggined);
                    showToast(message, Toast.LENGTH_SHORT, (byte) 2);
                } else {
                    message = e.getMessage();
                    GameUtils.log(SignInError + statusCode + " / " + message);
                    // A null or empty exception message falls back to the generic sign-in error
                    // text.
                    String finalMessage = message == null || message.isEmpty() ? getString(R.string.signin_other_error) : message;
                    // Clearing both clients here means a failed interactive sign-in leaves the
                    // activity with no game clients.
                    gamesSignInClient = null;
                    gamesClient = null;
                    showSignInErrorDialog(finalMessage);
                }
            }
        } else if (scene != null) {
            scene.handleActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Launches the given intent under request code 5001. A missing handling activity only produces
     * a toast and a log entry, while a SecurityException also triggers a silent sign-in retry.
     */
    public static void startSignInIntent(MainActivity activity, Intent intent) {
        try {
            activity.startActivityForResult(intent, 5001);
        } catch (ActivityNotFoundException exception) {
          String message = activity.getString(R.string.stupid_game_services_error);
          activity.showToast(message, Toast.LENGTH_SHORT, (byte) 2);

          GameUtils.logError(new Exception(message, exception));

        } catch (SecurityException exception) {
            String message =  activity.getString(R.string.google_account_not_loggined);
            activity.showToast(message, Toast.LENGTH_SHORT, (byte) 2);

            GameUtils.logError(new Exception(message, exception));

            activity.trySilentSignIn(); // retrying
        }
    }

    /**
     * The dialog text is formatted with the status code when the exception is of the caught
     * sign-in exception type, otherwise 0, followed by the exception itself.
     */
    public static void showGameServicesError(MainActivity activity, Exception exception) {
        activity.showSignInErrorDialog(activity.getString(R.string.game_services_error,
                Integer.valueOf(exception instanceof f.f.b.b.c.i.b ? ((f.f.b.b.c.i.b) exception).a.b : 0), exception));
    }

    /**
     * Stores both game clients built from the given account, then builds another client from the
     * account looked up for this context and registers two objects with it, one holding the
     * content view.
     */
    public final void setupGamesClients(GoogleSignInAccount account) {
        gamesSignInClient = f.f.b.b.g.b.a(this, account);
        m.P(account, "GoogleSignInAccount must not be null");
        Context context = this;
        gamesClient = new j_2(this, f.f.b.b.g.b.b(account));

        account = m.r0(context);
        m.P(account, "GoogleSignInAccount must not be null");
        f.f.b.b.h.h.b achievementsClient = new f.f.b.b.h.h.d_2(this, f.f.b.b.g.b.b(account));
        achievementsClient.f(new f.f.b.b.h.h.e_2(findViewById(android.R.id.content)));
        achievementsClient.f(new f_2(49));

        // The stored values are compared: s38 is the current value and s39 the last one submitted.
        if(isSignedIn()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            int saved = prefs.getInt("s39", 0);
            int current = prefs.getInt("s38", 0);

            // Example: s38 = 12 and s39 = 10 sends 12, then writes 12 to s39; on the next call 12
            // > 12 is false, so nothing is sent again.
            if (current > saved) {
                try{
                    account = m.r0(this);
                    m.P(account, "GoogleSignInAccount must not be null");
                    // The submit comes before s39 is written, so a SecurityException thrown here
                    // leaves s39 unchanged and the value is retried on a later call.
                    new j_2(this, f.f.b.b.g.b.b(account))
                            .f(new k_2("CgkIuurfzdgZEAIQAQ", current));
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("s39", current);
                    // commit writes synchronously, so s39 is stored before unlockAchievements
                    // runs.
                    editor.commit();
                    unlockAchievements(current);
                } catch(SecurityException e){
                    GameUtils.logError(new Exception(getString(R.string.google_account_not_loggined), e));
                }
            }
        }
    }

    /**
     * Passes the same value to each of six fixed IDs; a value of 0 or less sends nothing.
     */
    public final void unlockAchievements(int current){
        if (current > 0) {
            n client = (n)(f.f.b.b.g.b.a(this, m.r0(this)));
            client.g("CgkIuurfzdgZEAIQAg", current);
            client.g("CgkIuurfzdgZEAIQAw", current);
            client.g("CgkIuurfzdgZEAIQBA", current);
            client.g("CgkIuurfzdgZEAIQBQ", current);
            client.g("CgkIuurfzdgZEAIQBg", current);
            client.g("CgkIuurfzdgZEAIQBw", current);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.background_layout);
        View rootView = getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                // The listener removes itself before doing any work, so initBoardSize runs only on
                // the first layout pass.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initBoardSize(MainActivity.this);
            }
        });

        GameUtils.log("createGoogleApiClient");
        // Rebuild the default sign-in options as version 3, keeping their scopes and settings
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.p;
        m.O(defaultOptions);
        ArrayList defaultScopes = defaultOptions.b;
        // Copying into a HashSet drops duplicate scopes before the checks below.
        HashSet scopes = new HashSet<>(defaultScopes);
        boolean serverAuthCodeRequested = defaultOptions.e_4;
        boolean forceCodeForRefreshToken = defaultOptions.f;
        boolean idTokenRequested = defaultOptions.d;
        String serverClientId = defaultOptions.g;
        Account account = defaultOptions.c;
        String hostedDomain = defaultOptions.h;
        Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.m0(defaultOptions.i);
        String logSessionId = defaultOptions.j;
        // When both of these scope constants are present, the second is dropped so only one of the
        // pair remains.
        if (scopes.contains(GoogleSignInOptions.n) && scopes.contains(GoogleSignInOptions.m)) {
            scopes.remove(GoogleSignInOptions.m);
        }
        // When an ID token is requested and there is no account or at least one scope, the extra
        // scope is added.
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.l);
        }
        ArrayList scopeList = new ArrayList<>(scopes);
        GoogleSignInOptions gso = new GoogleSignInOptions(3, scopeList, account, idTokenRequested,
                serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
        m.O(gso);
        // This client is what trySilentSignIn and startSignIn read their options and context from.
        signInClient = new f.f.b.b.a.a.d.a(this, gso);
    }

    @Override
    public void onDestroy() {
        if(soundPlayer != null){
            // Playback is stopped before release, and each step re-checks for null because the
            // player field may be unset.
            if (soundPlayer.backgroundMusic != null && soundPlayer.backgroundMusic.isPlaying()) {
                soundPlayer.backgroundMusic.stop();
            }
            if (soundPlayer.backgroundMusic != null) {
                soundPlayer.backgroundMusic.release();
            }
        }
        if (billingClient != null) {
            f.a.a.a.c client = billingClient.billingClient;
            if (client != null) {
                // Close the billing service connection
                f.a.a.a.d_2 clientImpl = (f.a.a.a.d_2) client;
                // Shuts down the billing connection step by step: it clears the connection's
                // listener under its lock, unbinds the service if one is bound, and shuts down the
                // executor.
                try {
                    clientImpl.d.a();
                    u connection = clientImpl.g;
                    if (connection != null) {
                        // Updating under the connection's own lock keeps these fields consistent
                        // with other code that locks on it.
                        synchronized (connection.a_5) {
                            connection.c_3 = null;
                            connection.b = true;
                        }
                    }
                    if (clientImpl.g != null && clientImpl.f_4 != null) {
                        f.f.b.b.h.j.a.a("BillingClient", "Unbinding from service.");
                        clientImpl.e.unbindService(clientImpl.g);
                        clientImpl.g = null;
                    }
                    clientImpl.f_4 = null;
                    ExecutorService executor = clientImpl.r;
                    if (executor != null) {
                        executor.shutdownNow();
                        clientImpl.r = null;
                    }
                } catch (Exception exception) {
                    String description = String.valueOf(exception);
                    // 48 is the length of the fixed prefix appended next, so the builder does not
                    // need to grow.
                    int capacity = description.length() + 48;
                    f.f.b.b.h.j.a.b("BillingClient",
                            new StringBuilder(capacity).append("There was an exception while ending connection: ").append(description)
                            .toString());
                } finally {
                    // Runs even after an exception, so the client's state field is always set to 3
                    // once teardown is attempted.
                    clientImpl.a_5 = 3;
                }
                // Nulling the inner client makes a repeated onDestroy skip the whole teardown.
                billingClient.billingClient = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Music is paused only when it is enabled, and onResume restarts it under the same
        // condition.
        if(soundPlayer != null && soundPlayer.musicEnabled){
            if (soundPlayer.backgroundMusic != null) {
                soundPlayer.backgroundMusic.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if(soundPlayer != null && soundPlayer.musicEnabled){
            if (soundPlayer.backgroundMusic != null) {
                soundPlayer.backgroundMusic.start();
            }
        }
        super.onResume();

        if (appUpdateManager != null) {
            o<f.f.b.c.a.a.a> request = appUpdateManager.a();
            request.c(f.f.b.c.a.h.d_2.a, new f.f.b.c.a.h.b<f.f.b.c.a.a.a>() {
                @Override
                public void onSuccess(f.f.b.c.a.a.a updateInfo) {
                    // The update flow is launched only when j() returns 3. Its result arrives with
                    // request code 7001.
                    if(updateInfo.j() == 3){
                        try {
                            appUpdateManager.b(updateInfo, 1, MainActivity.this, 7001);
                        } catch (IntentSender.SendIntentException e) {
                            GameUtils.logError(e);
                        }
                    }
                }
            });
        }

        // Runs on every resume, so returning to the app refreshes or clears the game clients.
        trySilentSignIn();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 6001:
                // An empty grantResults array is treated like a denial and shows the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    GameUtils.shareScreenshot(this);
                } else {
                    showToast("Необходимо разрешение, чтобы сохранить скриншот игры.", Toast.LENGTH_LONG, (byte) 2);
                }
                break;
        }
    }

    /**
     * Resolves a sign-in without UI in one of three ways: it reuses a stored result, fails
     * immediately when client.f() returns 3, or makes an asynchronous call. The pending result is
     * then bridged to a task whose listener either sets up the game clients or clears them.
     */
    public void trySilentSignIn() {
        f.f.b.b.a.a.d.a client = signInClient;
        f.f.b.b.c.i.e_2 apiClient = client.g;
        Context context = client.a_5;
        GoogleSignInOptions options = client.c;
        // Read before any of the steps below, because this flag chooses the failure branch when no
        // saved result is found.
        boolean noImplementation = client.f() == 3;
        h_2.a_5.a("silentSignIn()");
        h_2.a_5.a("getEligibleSavedSignInResult()");
        m.O(options);
        // A stored result is reused when it has the same account, covers the requested scopes and has not expired
        f.f.b.b.a.a.d.c.o optionsStorage = f.f.b.b.a.a.d.c.o.b(context);
        GoogleSignInOptions savedOptions;
        synchronized (optionsStorage) {
            savedOptions = optionsStorage.c;
        }
        f.f.b.b.a.a.d.b savedResult = null;
        if (savedOptions != null) {
            Account savedAccount = savedOptions.c;
            Account requestedAccount = options.c;
            // Two null accounts count as a match, and a request for a server auth code never
            // reuses a saved result.
            if ((savedAccount == null ? requestedAccount == null : savedAccount.equals(requestedAccount))
                    && !options.e_4 && (!options.d || savedOptions.d && m.i0(options.g, savedOptions.g))) {
                ArrayList savedScopes = savedOptions.k0();
                AbstractCollection savedScopeSet = new HashSet<>(savedScopes);
                ArrayList requestedScopes = options.k0();
                // The saved scopes must be a superset of the requested ones: saved {A, B} serves a
                // request for {A}, but saved {A} does not serve a request for {A, B}.
                if (savedScopeSet.containsAll(new HashSet<>(requestedScopes))) {
                    f.f.b.b.a.a.d.c.o accountStorage = f.f.b.b.a.a.d.c.o.b(context);
                    GoogleSignInAccount savedSignInAccount;
                    synchronized (accountStorage) {
                        savedSignInAccount = accountStorage.b;
                    }
                    // The stored value must exceed the current time in seconds by more than 300.
                    // With it at 10,000 and the clock at 9,800, the test 9,800 < 9,700 fails and
                    // the result is not reused.
                    if (savedSignInAccount != null && System.currentTimeMillis() / 1000L < savedSignInAccount.h - 300L) {
                        savedResult = new f.f.b.b.a.a.d.b(savedSignInAccount, Status.f);
                    }
                }
            }
        }
        f.f.b.b.c.i.h_2 pendingResult;
        if (savedResult != null) {
            h_2.a_5.a("Eligible saved sign in result found");
            m.P(savedResult, "Result must not be null");
            BasePendingResult basePendingResult = new f.f.b.b.c.i.j_2<>(apiClient);
            basePendingResult.a(savedResult);
            pendingResult = new l<>(basePendingResult);
        } else if (noImplementation) {
            // Without an implementation a failed result with status code 4 is returned at once, so
            // the listener below clears the game clients.
            Status status = new Status(4, null);
            f.f.b.b.a.a.d.b failedResult = new f.f.b.b.a.a.d.b(null, status);
            m.P(failedResult, "Result must not be null");
            BasePendingResult basePendingResult = new f.f.b.b.c.i.j_2<>(apiClient);
            basePendingResult.a(failedResult);
            pendingResult = new l<>(basePendingResult);
        } else {
            h_2.a_5.a("trySilentSignIn()");
            f.f.b.b.c.i.p.d_2 call = apiClient.a(new g_2(apiClient, context, options));
            pendingResult = new l<>(call);
        }
        f.f.b.b.a.a.d.a.b resultConverter = f.f.b.b.a.a.d.a.j;
        f.f.b.b.c.k.k_2.b statusConverter = f.f.b.b.c.k.k_2.a;
        f.f.b.b.l.j_2 taskSource = new f.f.b.b.l.j_2<>();
        // Converts the pending result into the task that the listener below observes.
        pendingResult.b(new w(pendingResult, taskSource, resultConverter, statusConverter));
        d0 task = taskSource.a;
        f.f.b.b.l.d_2 listener = new f.f.b.b.l.d_2<GoogleSignInAccount>() {
            @Override
            public void a(i_2<GoogleSignInAccount> completedTask) {
                // A successful task sets up the game clients for the returned account; any failure
                // nulls both clients.
                if (completedTask.k()) {
                    onSignInSuccess(MainActivity.this, completedTask.h());
                } else {
                    gamesSignInClient = null;
                    gamesClient = null;
                }
            }
        };
        Executor executor = f.f.b.b.l.k_2.a;
        e0.a(executor);
        s completeListener = new s<>(executor, listener);
        task.b_3.b(completeListener);
        d0.a.k(this).l(completeListener);
        task.q();
    }

    /**
     * Chooses the sign-in intent from client.f(): two cases set a special action on the intent and
     * the other uses it unchanged. The result returns through onActivityResult under 9001.
     */
    public void startSignIn(){
        f.f.b.b.a.a.d.a client = signInClient;
        Context context = client.a_5;
        Intent intent;
        switch (f.f.b.b.a.a.d.h_2.a_5[client.f() - 1]) {
            case 1:
                {
                    GoogleSignInOptions options = client.c;
                    h_2.a_5.a("getFallbackSignInIntent()");
                    intent = h_2.b(context, options);
                    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                    break;
                }
            case 2:
                intent = h_2.b(context, client.c);
                break;
            default:
                {
                    GoogleSignInOptions options = client.c;
                    h_2.a_5.a("getNoImplementationSignInIntent()");
                    intent = h_2.b(context, options);
                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                    break;
                }
        }
        startActivityForResult(intent, 9001);
    }

    public static void onSignInSuccess(MainActivity activity, GoogleSignInAccount account) {
        activity.setupGamesClients(account);
    }

    public boolean isSignedIn(){
        return m.r0(this) != null;
    }

    @Override
    public void onBackPressed() {
        if(scene instanceof MenuScreen) {
            finish();
            // From the menu the activity finishes and the process exits; back presses on scene
            // types other than these three are ignored.
            System.exit(0);
        } else if(scene instanceof LevelScreen){
            final BaseScreen next = new MenuScreen(this);
            // The scene is replaced right away, so a second back press before the new layout is
            // ready acts on the new screen.
            scene = next;
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    // The view is built off the UI thread and then installed with setContentView
                    // on the UI thread, since views may only be attached there.
                    final RelativeLayout view = next.buildContent();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setContentView(view);
                            MainActivity.this.scene = next;
                        }
                    });
                }
            });
        } else if(scene instanceof GameScreen){
            // From a game the player returns to a level screen created with 0.
            final BaseScreen next = new LevelScreen(this, 0);
            scene = next;
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    final RelativeLayout view = next.buildContent();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setContentView(view);
                            MainActivity.this.scene = next;
                        }
                    });
                }
            });
        }
    }

    /**
     * Nothing is shown once the activity is finishing. The toast is centred at the bottom and
     * raised by toastOffset.
     */
    public void showToast(String message, int duration, byte messageType) {
        if(!isFinishing()) {
            Toast toast = ToastFactory.create(this, message, duration, messageType);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, toastOffset);
            toast.show();
        }
    }
}
