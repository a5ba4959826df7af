/*
 * Runs MainActivity's startup work in one pass. It gives remote config the current AdConfig values
 * as defaults and starts a fetch, then fills the static Paint fields of PaintCache. Next it checks
 * that a WebView user agent can be read, and only then configures and initializes Appodeal. After
 * that it creates the sound, billing and in-app update helpers on the activity. MenuScreen is
 * built only after all of this is set, and its layout is handed to the UI thread last. The task
 * keeps no state of its own beyond the activity reference; results go into static fields of
 * AdConfig, PaintCache and InterstitialManager and into fields of the activity.
 */
package app.startup;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.AndroidRuntimeException;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.UserSettings;
import com.eldenia.minwords.activity.MainActivity;

import app.core.AdConfig;
import app.core.BillingManager;
import app.core.ConfigFetchListener;
import app.core.FeedbackPlayer;
import app.core.InterstitialManager;
import app.core.PaintCache;
import app.core.RewardedVideoListener;
import app.game.screen.MenuScreen;
import app.util.GameUtils;

import e.a.k.m;

import f.f.b.b.l.d0;
import f.f.b.b.l.i_2;
import f.f.b.b.l.w;
import f.f.b.c.a.a.g_2;
import f.f.b.c.a.a.r;
import f.f.b.c.a.h.o;
import f.f.d.u.k_2;
import f.f.d.u.n;

import java.util.HashMap;

/**
 * Each run recreates every PaintCache paint and repeats the config, ad, sound and billing setup,
 * while the object held in m.z is reused once it exists.
 */
public class StartupTask implements Runnable {

    public final MainActivity activity;

    public StartupTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Steps run in a fixed order: config, font, paints, ads, helpers, update check, menu. Only the
     * config block and the user-agent probe catch exceptions. An uncaught exception in any other
     * step ends run(), and the menu is then never posted.
     */
    @Override
    public void run() {
        // Set up remote config with the ad defaults and fetch it.
        try {
            // An IllegalStateException anywhere in this block skips the rest of the config setup
            // and goes to GameUtils.logError, but the paints, ads and menu below still run.
            f.f.d.b firebaseApp = f.f.d.b.b();
            firebaseApp.a();
            // Stored in AdConfig.remoteConfig at once, so other code reads this same object. If a
            // later line in this block throws, the field stays set even though the defaults or the
            // fetch may never have been applied.
            f.f.d.u.f_2 firebaseRemoteConfig = firebaseApp.d.a(n.class).c();
            AdConfig.remoteConfig = firebaseRemoteConfig;
            k_2.b settingsBuilder = new k_2.b();
            // The value 3600 is set on the settings builder here and is passed again, as a
            // separate literal, into the fetch chain below.
            settingsBuilder.b = 3600L;
            k_2 settings = new k_2(settingsBuilder, null);
            m.D(firebaseRemoteConfig.b, new f.f.d.u.d_2(firebaseRemoteConfig, settings));
            // Defaults are copied from AdConfig's static fields as they stand at this moment, so
            // changing those initial values changes the defaults for these four keys.
            HashMap<String, Object> defaultMap = new HashMap<>();
            defaultMap.put("AD_SHOW_DELAY_1", AdConfig.showDelay1);
            defaultMap.put("AD_SHOW_DELAY_2", AdConfig.showDelay2);
            defaultMap.put("MY_TARGET_DISABLED", AdConfig.myTargetDisabled);
            defaultMap.put("APPODEAL_DISABLED", AdConfig.appodealDisabled);
            // Called through AdConfig.remoteConfig, which at this point is the same object as
            // firebaseRemoteConfig.
            AdConfig.remoteConfig.d(defaultMap);
            f.f.d.u.p.k_2 fetchHandler = AdConfig.remoteConfig.f_4;
            // The chain passes fetchHandler and 3600 to k_2.f and then continues with l(...). The
            // result is cast to d0 below, and a ClassCastException from that cast is not caught,
            // because the handler only takes IllegalStateException.
            i_2 fetchTask = fetchHandler.f_4.b()
                    .f(fetchHandler.c, task -> f.f.d.u.p.k_2.f(fetchHandler, 3600L, task))
                    .l(f.f.d.u.c.a);
            // ConfigFetchListener is the only consumer of the fetch result set up in this method;
            // a single wrapper around it is registered both on the task and through the activity.
            ConfigFetchListener fetchListener = new ConfigFetchListener();
            d0 taskImpl = (d0) fetchTask;
            w completeListener = new w<>(f.f.b.b.l.k_2.a, fetchListener);
            taskImpl.b_3.b(completeListener);
            d0.a.k(activity).l(completeListener);
            taskImpl.q();
        } catch (IllegalStateException e) {
            // The exception is logged and swallowed, so config setup is best-effort and startup
            // goes on to the paints without it.
            GameUtils.logError(e);
        }

        // Set before any paint is built because foregroundPaint derives its typeface from it.
        // Typeface.createFromAsset throws a RuntimeException when the asset is missing; nothing
        // here catches it, so startup would stop before the menu is posted.
        PaintCache.fontTypeface = Typeface.createFromAsset(activity.getAssets(), "font/game_font.otf");

        // Saturation 0 turns every color into its grey equivalent. This one filter is shared by
        // menuPaint, gemPaint and accentPaint, so those paints draw in grey whatever color they
        // are given.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.0f);
        ColorMatrixColorFilter isoFilter = new ColorMatrixColorFilter(matrix);

        // These three fields hold color ints that wordPaint, gridPaint and surfacePaint copy
        // below, so they must be set first.
        PaintCache.blankTileColor = Color.parseColor("#EEEEEE");
        PaintCache.letterTileColor = Color.WHITE;
        PaintCache.boardColor = Color.parseColor("#B2B2B2");

        // Each Paint is created once here and kept in a static field. Color.parseColor throws
        // IllegalArgumentException on a malformed string, and that would end run() at this point.
        PaintCache.errorPaint = new Paint();
        PaintCache.errorPaint.setColor(Color.parseColor("#00574B"));
        PaintCache.errorPaint.setStyle(Paint.Style.FILL);
        PaintCache.errorPaint.setAntiAlias(true);

        PaintCache.wordPaint = new Paint();
        // setColor copies the int, so a later change to PaintCache.boardColor does not reach
        // wordPaint; the same holds for gridPaint and surfacePaint.
        PaintCache.wordPaint.setColor(PaintCache.boardColor);
        PaintCache.wordPaint.setStyle(Paint.Style.FILL);
        PaintCache.wordPaint.setAntiAlias(true);

        PaintCache.gridPaint = new Paint();
        PaintCache.gridPaint.setColor(PaintCache.blankTileColor);
        PaintCache.gridPaint.setStyle(Paint.Style.FILL);
        PaintCache.gridPaint.setAntiAlias(true);

        PaintCache.surfacePaint = new Paint();
        PaintCache.surfacePaint.setColor(PaintCache.letterTileColor);
        PaintCache.surfacePaint.setStyle(Paint.Style.FILL);
        PaintCache.surfacePaint.setAntiAlias(true);

        PaintCache.backgroundPaint = new Paint();
        // Text sizes are boardSize divided by a constant, so a smaller divisor gives larger text.
        // With a boardSize of 1080, /19 gives about 56 px and /13 about 83 px. If boardSize is
        // still 0 when this runs, every scaled size is 0.
        PaintCache.backgroundPaint.setTextSize(MainActivity.boardSize / 19);
        // White: the key letters, the clear key's "X" and the tips badge's "?" sit on teal and
        // #4F4F4F faces.
        PaintCache.backgroundPaint.setColor(Color.WHITE);
        PaintCache.backgroundPaint.setAntiAlias(true);

        PaintCache.glowPaint = new Paint();
        PaintCache.glowPaint.setTextSize(MainActivity.boardSize / 13);
        PaintCache.glowPaint.setColor(Color.parseColor("#00584C"));
        PaintCache.glowPaint.setAntiAlias(true);

        // tintPaint, hoverPaint and timerPaint leave anti-aliasing off, so their edges are drawn
        // without smoothing.
        PaintCache.tintPaint = new Paint();
        PaintCache.tintPaint.setColor(Color.parseColor("#606060"));
        PaintCache.tintPaint.setStyle(Paint.Style.FILL);

        PaintCache.hoverPaint = new Paint();
        PaintCache.hoverPaint.setColor(Color.parseColor("#018577"));
        PaintCache.hoverPaint.setStyle(Paint.Style.FILL);

        PaintCache.progressPaint = new Paint();
        // Only anti-aliasing is set, so progressPaint keeps Paint's default black color and fill
        // style at this point.
        PaintCache.progressPaint.setAntiAlias(true);

        PaintCache.disabledPaint = new Paint();
        PaintCache.disabledPaint.setColor(Color.parseColor("#d8d7d7"));
        // The stroke width also scales with the board: 1080 / 140 gives about 7 px.
        PaintCache.disabledPaint.setStrokeWidth(MainActivity.boardSize / 140);

        PaintCache.timerPaint = new Paint();
        PaintCache.timerPaint.setColor(Color.parseColor("#eeeeee"));
        PaintCache.timerPaint.setStyle(Paint.Style.FILL);

        PaintCache.hintPaint = new Paint();
        PaintCache.hintPaint.setColor(Color.parseColor("#008577"));
        PaintCache.hintPaint.setStyle(Paint.Style.FILL);
        PaintCache.hintPaint.setAntiAlias(true);

        PaintCache.scorePaint = new Paint();
        PaintCache.scorePaint.setColor(Color.parseColor("#20756B"));
        PaintCache.scorePaint.setStyle(Paint.Style.FILL);
        PaintCache.scorePaint.setAntiAlias(true);

        PaintCache.panelPaint = new Paint();
        PaintCache.panelPaint.setTextSize(MainActivity.boardSize / 23);
        PaintCache.panelPaint.setColor(Color.WHITE);
        PaintCache.panelPaint.setAntiAlias(true);
        PaintCache.panelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        PaintCache.menuPaint = new Paint();
        PaintCache.menuPaint.setTextSize(MainActivity.boardSize / 23);
        PaintCache.menuPaint.setColor(Color.parseColor("#ffffff"));
        PaintCache.menuPaint.setAntiAlias(true);
        // Desaturation leaves white unchanged, so menuPaint's text still draws white; the filter
        // matters only if its color is changed.
        PaintCache.menuPaint.setColorFilter(isoFilter);
        PaintCache.menuPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        PaintCache.pressedPaint = new Paint();
        PaintCache.pressedPaint.setTextSize(MainActivity.boardSize / 14);
        PaintCache.pressedPaint.setColor(Color.WHITE);
        PaintCache.pressedPaint.setAntiAlias(true);
        PaintCache.pressedPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        PaintCache.foregroundPaint = new Paint();
        PaintCache.foregroundPaint.setTextSize(MainActivity.boardSize / 13);
        PaintCache.foregroundPaint.setColor(Color.WHITE);
        PaintCache.foregroundPaint.setAntiAlias(true);
        // The only paint that uses the game font, made bold from fontTypeface; every other
        // typeface here is built from Typeface.DEFAULT.
        PaintCache.foregroundPaint.setTypeface(Typeface.create(PaintCache.fontTypeface, Typeface.BOLD));

        PaintCache.outlinePaint = new Paint();
        PaintCache.outlinePaint.setTextSize(MainActivity.boardSize / 32);
        PaintCache.outlinePaint.setColor(Color.WHITE);
        PaintCache.outlinePaint.setAntiAlias(true);
        PaintCache.outlinePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        PaintCache.dividerPaint = new Paint();
        PaintCache.dividerPaint.setTextSize(MainActivity.boardSize / 14);
        PaintCache.dividerPaint.setColor(Color.parseColor("#00574B"));
        PaintCache.dividerPaint.setAntiAlias(true);
        PaintCache.dividerPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        PaintCache.crossPaint = new Paint();
        PaintCache.crossPaint.setColor(Color.parseColor("#008577"));
        PaintCache.crossPaint.setStyle(Paint.Style.FILL);
        PaintCache.crossPaint.setAntiAlias(true);

        PaintCache.starPaint = new Paint();
        PaintCache.starPaint.setColor(Color.parseColor("#00574B"));
        PaintCache.starPaint.setStyle(Paint.Style.FILL);
        PaintCache.starPaint.setAntiAlias(true);

        PaintCache.countPaint = new Paint();
        PaintCache.countPaint.setColor(Color.parseColor("#1E8501"));
        PaintCache.countPaint.setStyle(Paint.Style.FILL);
        PaintCache.countPaint.setAntiAlias(true);

        PaintCache.headerPaint = new Paint();
        PaintCache.headerPaint.setColor(Color.parseColor("#165800"));
        PaintCache.headerPaint.setStyle(Paint.Style.FILL);
        PaintCache.headerPaint.setAntiAlias(true);

        PaintCache.heartPaint = new Paint();
        PaintCache.heartPaint.setColor(Color.parseColor("#BA0020"));
        PaintCache.heartPaint.setStyle(Paint.Style.FILL);
        PaintCache.heartPaint.setAntiAlias(true);

        PaintCache.coinPaint = new Paint();
        PaintCache.coinPaint.setColor(Color.parseColor("#7B001C"));
        PaintCache.coinPaint.setStyle(Paint.Style.FILL);
        PaintCache.coinPaint.setAntiAlias(true);

        PaintCache.gemPaint = new Paint();
        PaintCache.gemPaint.setColor(Color.parseColor("#008577"));
        PaintCache.gemPaint.setStyle(Paint.Style.FILL);
        PaintCache.gemPaint.setAntiAlias(true);
        PaintCache.gemPaint.setColorFilter(isoFilter);

        PaintCache.accentPaint = new Paint();
        PaintCache.accentPaint.setColor(Color.parseColor("#00574B"));
        PaintCache.accentPaint.setStyle(Paint.Style.FILL);
        PaintCache.accentPaint.setAntiAlias(true);
        PaintCache.accentPaint.setColorFilter(isoFilter);

        PaintCache.shadowPaint = new Paint();
        PaintCache.shadowPaint.setTextSize(MainActivity.boardSize / 27);
        PaintCache.shadowPaint.setColor(Color.parseColor("#4F4F4F"));
        PaintCache.shadowPaint.setAntiAlias(true);

        PaintCache.buttonPaint = new Paint();
        PaintCache.buttonPaint.setColor(Color.parseColor("#606060"));
        PaintCache.buttonPaint.setStyle(Paint.Style.FILL);
        PaintCache.buttonPaint.setAntiAlias(true);

        PaintCache.linePaint = new Paint();
        PaintCache.linePaint.setColor(Color.parseColor("#4F4F4F"));
        PaintCache.linePaint.setStyle(Paint.Style.FILL);
        PaintCache.linePaint.setAntiAlias(true);

        PaintCache.borderPaint = new Paint();
        PaintCache.borderPaint.setColor(Color.parseColor("#606060"));
        PaintCache.borderPaint.setStyle(Paint.Style.FILL);
        PaintCache.borderPaint.setAntiAlias(true);

        PaintCache.strokePaint = new Paint();
        PaintCache.strokePaint.setColor(Color.parseColor("#4F4F4F"));
        PaintCache.strokePaint.setStyle(Paint.Style.FILL);
        PaintCache.strokePaint.setAntiAlias(true);

        PaintCache.fillPaint = new Paint();
        // fillPaint, trailPaint, highlightPaint and greyFillPaint parse their own copies of the
        // hex strings used for blankTileColor and boardColor. They do not read those PaintCache
        // fields, so changing the fields leaves these paints as they are.
        PaintCache.fillPaint.setColor(Color.parseColor("#EEEEEE"));
        PaintCache.fillPaint.setStyle(Paint.Style.FILL);
        PaintCache.fillPaint.setAntiAlias(true);

        PaintCache.highlightPaint = new Paint();
        PaintCache.highlightPaint.setColor(Color.parseColor("#B2B2B2"));
        PaintCache.highlightPaint.setStyle(Paint.Style.FILL);
        PaintCache.highlightPaint.setAntiAlias(true);

        PaintCache.titlePaint = new Paint();
        PaintCache.titlePaint.setColor(Color.parseColor("#4F4F4F"));
        PaintCache.titlePaint.setStyle(Paint.Style.FILL);
        PaintCache.titlePaint.setAntiAlias(true);

        PaintCache.textPaint = new Paint();
        PaintCache.textPaint.setTextSize(MainActivity.boardSize / 19);
        PaintCache.textPaint.setColor(Color.parseColor("#4F4F4F"));
        PaintCache.textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        PaintCache.textPaint.setAntiAlias(true);

        PaintCache.trailPaint = new Paint();
        PaintCache.trailPaint.setColor(Color.parseColor("#EEEEEE"));
        PaintCache.trailPaint.setStyle(Paint.Style.FILL);
        PaintCache.trailPaint.setAntiAlias(true);

        PaintCache.greyFillPaint = new Paint();
        PaintCache.greyFillPaint.setColor(Color.parseColor("#B2B2B2"));
        PaintCache.greyFillPaint.setStyle(Paint.Style.FILL);
        PaintCache.greyFillPaint.setAntiAlias(true);

        PaintCache.successPaint = new Paint();
        PaintCache.successPaint.setTextSize(MainActivity.boardSize / 20);
        PaintCache.successPaint.setColor(Color.WHITE);
        PaintCache.successPaint.setAntiAlias(true);
        PaintCache.successPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        PaintCache.selectedPaint = new Paint();
        PaintCache.selectedPaint.setTextSize(MainActivity.boardSize / 22);
        PaintCache.selectedPaint.setColor(Color.parseColor("#4F4F4F"));
        PaintCache.selectedPaint.setAntiAlias(true);
        PaintCache.selectedPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        PaintCache.dimPaint = new Paint();
        // This is the smallest text size here, with the largest divisor: a 1080 board gives 27 px.
        PaintCache.dimPaint.setTextSize(MainActivity.boardSize / 40);
        PaintCache.dimPaint.setColor(Color.parseColor("#5F5F5F"));
        PaintCache.dimPaint.setAntiAlias(true);
        PaintCache.dimPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        PaintCache.darkFillPaint = new Paint();
        PaintCache.darkFillPaint.setColor(Color.parseColor("#5F5F5F"));
        PaintCache.darkFillPaint.setStyle(Paint.Style.FILL);
        PaintCache.darkFillPaint.setAntiAlias(true);

        PaintCache.iconPaint = new Paint();
        PaintCache.iconPaint.setColor(Color.parseColor("#1E8501"));
        PaintCache.iconPaint.setStyle(Paint.Style.FILL);
        PaintCache.iconPaint.setAntiAlias(true);

        PaintCache.badgePaint = new Paint();
        PaintCache.badgePaint.setTextSize(MainActivity.boardSize / 19);
        PaintCache.badgePaint.setColor(Color.WHITE);
        PaintCache.badgePaint.setAntiAlias(true);
        PaintCache.badgePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        PaintCache.overlayPaint = new Paint();
        PaintCache.overlayPaint.setTextSize(MainActivity.boardSize / 24);
        PaintCache.overlayPaint.setColor(Color.parseColor("#ffffff"));
        PaintCache.overlayPaint.setAntiAlias(true);

        PaintCache.logoPaint = new Paint();
        PaintCache.logoPaint.setColor(Color.parseColor("#008577"));
        PaintCache.logoPaint.setStyle(Paint.Style.FILL);
        PaintCache.logoPaint.setAntiAlias(true);

        PaintCache.labelPaint = new Paint();
        PaintCache.labelPaint.setColor(Color.parseColor("#00574B"));
        PaintCache.labelPaint.setStyle(Paint.Style.FILL);
        PaintCache.labelPaint.setAntiAlias(true);

        PaintCache.ripplePaint = new Paint();
        PaintCache.ripplePaint.setTextSize(MainActivity.boardSize / 35);
        PaintCache.ripplePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        PaintCache.ripplePaint.setColor(Color.WHITE);
        PaintCache.ripplePaint.setAntiAlias(true);

        // dotPaint is set up exactly like ripplePaint but is a separate object, so changing one
        // leaves the other alone.
        PaintCache.dotPaint = new Paint();
        PaintCache.dotPaint.setTextSize(MainActivity.boardSize / 35);
        PaintCache.dotPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        PaintCache.dotPaint.setColor(Color.WHITE);
        PaintCache.dotPaint.setAntiAlias(true);

        PaintCache.arrowPaint = new Paint();
        PaintCache.arrowPaint.setColor(Color.parseColor("#008577"));
        PaintCache.arrowPaint.setStyle(Paint.Style.FILL);
        PaintCache.arrowPaint.setAntiAlias(true);

        PaintCache.checkPaint = new Paint();
        PaintCache.checkPaint.setColor(Color.parseColor("#1E8501"));
        PaintCache.checkPaint.setStyle(Paint.Style.FILL);
        PaintCache.checkPaint.setAntiAlias(true);

        GameUtils.log("AdManager init");
        // Ads stay off when the WebView user agent cannot be read.
        try {
            // WebSettings.getDefaultUserAgent only exists from API 17, so older devices build a
            // throwaway WebView instead. Both calls serve only as a probe that a user agent can be
            // produced.
            if (Build.VERSION.SDK_INT < 17) {
                new WebView(activity).getSettings().getUserAgentString();
            } else {
                try {
                    // If getDefaultUserAgent throws IllegalArgumentException, the WebView route is
                    // tried instead. An exception from that fallback reaches the outer handlers.
                    WebSettings.getDefaultUserAgent(activity);
                } catch (IllegalArgumentException e) {
                    new WebView(activity).getSettings().getUserAgentString();
                }
            }
        } catch (IllegalArgumentException | AndroidRuntimeException | NoClassDefFoundError
                | NullPointerException | NoSuchMethodError e) {
            InterstitialManager.adsDisabled = true;
            GameUtils.logError(e);
        } catch (Exception e) {
            GameUtils.logError(e);
        }
        // adsDisabled is static, and this method only ever sets it to true, never back to false. A
        // true value already present therefore also skips the whole ad block.
        if (!InterstitialManager.adsDisabled) {
            // Networks are switched off one by one before initialize, which is the last ad call in
            // this block; the set of enabled networks is changed here.
            Appodeal.disableNetwork(activity, "unity_ads");
            Appodeal.disableNetwork(activity, "yandex");
            Appodeal.disableNetwork(activity, "mopub");
            Appodeal.disableNetwork(activity, "adcolony");
            Appodeal.disableNetwork(activity, "startapp");
            Appodeal.disableNetwork(activity, "inmobi");
            Appodeal.disableNetwork(activity, "chartboost");
            Appodeal.disableNetwork(activity, "ironsource");
            Appodeal.disableNetwork(activity, "vungle");
            Appodeal.disableNetwork(activity, "flurry");
            Appodeal.disableNetwork(activity, "tapjoy");
            Appodeal.disableNetwork(activity, "amazon_ads");
            Appodeal.disableNetwork(activity, "smaato");
            Appodeal.disableNetwork(activity, "mintegral");
            Appodeal.disableNetwork(activity, "ogury");
            // API 23 is where Android's runtime permissions begin, so on older versions these two
            // checks are left as they are.
            if (Build.VERSION.SDK_INT >= 23) {
                Appodeal.disableLocationPermissionCheck();
                Appodeal.disableWriteExternalStoragePermissionCheck();
            }
            // The rewarded-video callbacks go to a RewardedVideoListener bound to this activity
            // and are registered before initialize.
            Appodeal.setRewardedVideoCallbacks(new RewardedVideoListener(activity));
            Appodeal.muteVideosIfCallsMuted(true);
            Appodeal.disableLocationPermissionCheck();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            // -1 marks a missing value for both keys, and age is passed only when one is stored.
            // For gender, a stored MALE value maps to MALE, any other stored value except FEMALE
            // maps to OTHER, and FEMALE maps to FEMALE.
            int userAge = preferences.getInt("s50", -1);
            int userGender = preferences.getInt("s51", -1);
            if (userAge != -1) {
                Appodeal.setUserAge(userAge);
            }
            // An unset gender is reported as female.
            Appodeal.setUserGender(userGender != -1 && userGender != UserSettings.Gender.FEMALE.getIntValue()
                    ? userGender == UserSettings.Gender.MALE.getIntValue() ? UserSettings.Gender.MALE
                    : UserSettings.Gender.OTHER : UserSettings.Gender.FEMALE);
            // Called after every disable, callback and user setting above, so all of them are
            // already applied when initialization starts.
            Appodeal.initialize(activity, "YOUR_APPODEAL_APP_KEY", 131, true);
        }

        // The preferences are read again here because the earlier preferences object exists only
        // inside the ad block. When a key was never saved, the defaults are music off and sound
        // and vibration on.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        final boolean music = sharedPreferences.getBoolean("s34", false);
        final boolean soundEnabled = sharedPreferences.getBoolean("s35", true);
        final boolean vibroEnabled = sharedPreferences.getBoolean("s36", true);

        // Assigned after the ad setup and before the menu is built, replacing any player the
        // activity already held.
        activity.soundPlayer = new FeedbackPlayer(activity, music, soundEnabled, vibroEnabled);

        // Like soundPlayer, the billing manager is assigned before MenuScreen is constructed.
        activity.billingClient = new BillingManager(activity);

        r appUpdateComponent;
        // Holding the lock on class m, m.z is created only while it is still null, from the
        // application context, or from the activity when that context is null. Every later run
        // reuses the same m.z.
        synchronized (m.class) {
            if (m.z == null) {
                Context applicationContext = activity.getApplicationContext();
                g_2 contextModule = new g_2(applicationContext == null ? activity : applicationContext);
                m.K0(contextModule, g_2.class);
                m.z = new r(contextModule);
            }
            appUpdateComponent = m.z;
        }
        // activity.appUpdateManager is assigned in this same expression before the listener is
        // registered. ActivityUpdateListener reads it to start the flow.
        o<f.f.b.c.a.a.a> updateInfoRequest = (activity.appUpdateManager = appUpdateComponent.f_4.a()).a();
        ActivityUpdateListener updateListener = new ActivityUpdateListener(activity);
        updateInfoRequest.c(f.f.b.c.a.h.d_2.a, updateListener);

        // The screen and its layout are built on the thread running this task, after all paints
        // exist, and are made final so the UI-thread runnable can capture them.
        final MenuScreen screen = new MenuScreen(activity);
        final RelativeLayout layout = screen.buildContent();

        // View changes must happen on the UI thread. If run() is already on that thread,
        // runOnUiThread executes this at once; otherwise it is queued and run() returns first. The
        // content view is set before scene is assigned.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setContentView(layout);
                activity.scene = screen;
            }
        });
    }

}
