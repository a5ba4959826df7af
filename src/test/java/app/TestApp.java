package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.eldenia.miniwords.R;
import com.eldenia.minwords.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.game.board.BonusTile;
import app.game.board.KeyButton;
import app.game.board.LevelStarView;
import app.game.screen.GameScreen;
import app.game.screen.LevelScreen;
import app.game.screen.MenuScreen;

/**
 * Starts the app as Android does, under Robolectric, and drives it as a player would.
 */
public final class TestApp {
    public static ActivityController<MainActivity> controller;

    /** Launches MainActivity and waits until its start-up shows the menu. */
    public static MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitUntil(() -> activity.scene instanceof MenuScreen);
        return activity;
    }

    /** Ends the current activity and starts a new one on the same preferences. */
    public static MainActivity restart() {
        controller.pause().stop().destroy();
        return start();
    }

    /**
     * Runs the main looper until the condition holds. Screens are built on background threads,
     * so real time passes too; the looper's clock moves on by one frame at a time.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the app did not reach the expected state");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Lets ms of the main looper's time pass. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Presses and releases the view in its middle and lets its press animation end. */
    public static void tap(View view) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(60);
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    /** The views of the given type under root, in drawing order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(views(group.getChildAt(i), type));
            }
        }
        return found;
    }

    /** The button under root with the given label. */
    public static KeyButton button(View root, String label) {
        return views(root, KeyButton.class).stream().filter(button -> label.equals(button.text)).findFirst()
                .orElseThrow(() -> new AssertionError("no button " + label));
    }

    /** From the menu to the level screen. */
    public static LevelScreen openLevels(MainActivity activity) {
        tap(button(activity.scene.contentLayout, "ИГРАТЬ"));
        waitUntil(() -> activity.scene instanceof LevelScreen);
        return (LevelScreen) activity.scene;
    }

    /** From the menu through the level screen into level 1's game. */
    public static GameScreen openGame(MainActivity activity) {
        openLevels(activity);
        idle(100);
        tap(views(activity.scene.contentLayout, LevelStarView.class).get(0));
        waitUntil(() -> activity.scene instanceof GameScreen);
        return (GameScreen) activity.scene;
    }

    /** Taps the row of the latest dialog whose text starts with the given word. */
    public static void tapRow(String firstWord) {
        View rows = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_background);
        tap(views(rows, BonusTile.class).stream().filter(row -> row.text.startsWith(firstWord)).findFirst()
                .orElseThrow(() -> new AssertionError("no row " + firstWord)));
    }
}
