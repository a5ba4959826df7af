/*
 * Tests the level-selection screen. saveLevelOne writes found words for the first level into saved
 * progress before the app starts, so the screen reads that progress when TestApp opens it. The
 * first test checks the lock and star state of each LevelStarView and that the page tabs scroll
 * the row of levels by one board width. The second test walks from a locked level and an open
 * level into the game, then back through the levels and the menu to the exit. That exit is caught
 * with a SecurityManager.
 */
package app.game.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import com.eldenia.minwords.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.HashSet;
import java.util.List;

import app.TestApp;
import app.game.board.LevelStarView;
import app.util.GameUtils;
import app.words.game.model.WordPuzzle;

@RunWith(RobolectricTestRunner.class)
public class LevelScreenTest {

    /** Saves level 1 with its answer and the given number of its words found. */
    static WordPuzzle saveLevelOne(int words) {
        Context context = RuntimeEnvironment.getApplication();
        GameUtils.loadLevels(context);
        WordPuzzle first = GameUtils.levels.get(0);
        // With words 0 the sublist is empty, so saveLevelOne(0) saves only the answer.
        HashSet<String> found = new HashSet<>(first.words.subList(0, words));
        found.add(first.answer);
        GameUtils.saveFoundWords(context, first.id, found);
        return first;
    }

    @Test
    public void levelButtonsShowLocksAndStarsAndTabsSwitchPages() {
        saveLevelOne(7);
        MainActivity activity = TestApp.start();
        LevelScreen screen = TestApp.openLevels(activity);
        List<LevelStarView> buttons = TestApp.views(screen.scrollView, LevelStarView.class);
        assertEquals(GameUtils.levels.size(), buttons.size());
        // There is one button per level across all pages, and more than COLUMNS * ROWS of them
        // proves that a second page exists for the tab test below.
        assertTrue(buttons.size() > LevelScreen.COLUMNS * LevelScreen.ROWS);
        // Level 1 is open with 7 of 9 words: two stars; level 2 opens behind its answer; 3 stays locked.
        assertTrue(buttons.get(0).unlocked);
        assertEquals(2, buttons.get(0).starCount);
        assertTrue(buttons.get(1).unlocked);
        assertEquals(0, buttons.get(1).starCount);
        assertFalse(buttons.get(2).unlocked);
        assertEquals(3, buttons.get(2).getLevel());

        assertEquals(0, screen.scrollView.getScrollX());
        screen.pagingView.pageViews.get(1).performClick();
        // One tab click scrolls by exactly MainActivity.boardSize, so each page is one board wide;
        // tab 0 goes back to 0.
        assertEquals(MainActivity.boardSize, screen.scrollView.getScrollX());
        assertTrue(screen.pagingView.pageViews.get(1).active);
        assertFalse(screen.pagingView.pageViews.get(0).active);
        screen.pagingView.pageViews.get(0).performClick();
        assertEquals(0, screen.scrollView.getScrollX());
    }

    @Test
    public void openLevelStartsItsGameAndBackGoesToLevelsMenuAndEnd() {
        saveLevelOne(0);
        MainActivity activity = TestApp.start();
        LevelScreen screen = TestApp.openLevels(activity);
        List<LevelStarView> buttons = TestApp.views(screen.scrollView, LevelStarView.class);
        // Level 3 is locked here, so after 500 ms of idling the tap must still leave the level
        // screen as the scene.
        TestApp.tap(buttons.get(2));
        TestApp.idle(500);
        assertSame(screen, activity.scene);

        TestApp.tap(buttons.get(1));
        // The move to the game is not immediate, so the test polls with waitUntil instead of
        // asserting right after the tap.
        TestApp.waitUntil(() -> activity.scene instanceof GameScreen);
        assertSame(GameUtils.levels.get(1), ((GameScreen) activity.scene).level);

        // Bought levels ("s60") are all open when the level screen comes back.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("s60", true).commit();
        // Going back rebuilds the level screen, which reads the flag just committed, so every
        // button must now be unlocked.
        activity.onBackPressed();
        TestApp.waitUntil(() -> activity.scene instanceof LevelScreen);
        for (LevelStarView button : TestApp.views(activity.scene.contentLayout, LevelStarView.class)) {
            assertTrue(button.unlocked);
        }

        activity.onBackPressed();
        TestApp.waitUntil(() -> activity.scene instanceof MenuScreen);
        // Back on the menu finishes and exits the process: the exit is stopped here.
        SecurityManager previous = System.getSecurityManager();
        // The replacement manager allows every permission check so the rest of the run goes on. It
        // turns any System.exit into a SecurityException that carries the status, so the JVM keeps
        // running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onBackPressed();
            fail("the app did not exit");
        } catch (SecurityException expected) {
            // The message proves the app asked to exit with status 0.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restoring in finally keeps the stub from reaching later tests even when an assertion
            // fails.
            System.setSecurityManager(previous);
        }
        // The activity must already be finishing when the exit is attempted.
        assertTrue(activity.isFinishing());
    }
}
