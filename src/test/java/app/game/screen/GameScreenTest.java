/*
 * Plays level 1 and a few other levels through the real screens. Each test starts the app, opens a
 * level from the level screen, taps keys, board tiles and the tips, clear and level buttons, and
 * then reads the screen's fields, the toasts and the default preferences. The board is indexed
 * tiles[column][row]: nine columns, one row per word, with column 4 holding the answer's letters
 * down the middle. Tests that change shared static data, such as GameUtils.levels and
 * WordHints.hints, restore it themselves.
 */
package app.game.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.eldenia.minwords.activity.MainActivity;
import com.wordgame.app.core.WordHints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.TestApp;
import app.game.board.BottomBarLabel;
import app.game.board.KeyButton;
import app.game.board.LetterTile;
import app.game.board.LevelStarView;
import app.util.GameUtils;
import app.words.game.model.WordPuzzle;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    MainActivity activity;

    /**
     * Reads through the application rather than an activity, so the same preferences are reached
     * before and after a restart.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** From the menu through the level screen into the level's game. */
    GameScreen open(int level) {
        LevelScreen levels = TestApp.openLevels(activity);
        // Every level button is scanned and the one whose getLevel matches is tapped; if none
        // matches, the wait below throws after its timeout.
        for (LevelStarView button : TestApp.views(levels.scrollView, LevelStarView.class)) {
            if (button.getLevel() == level) {
                TestApp.tap(button);
            }
        }
        TestApp.waitUntil(() -> activity.scene instanceof GameScreen);
        // Lets posted work run once more after the scene switch, before the screen is handed back.
        TestApp.idle(10);
        return (GameScreen) activity.scene;
    }

    GameScreen start() {
        activity = TestApp.start();
        return open(1);
    }

    /** Taps, for each letter, the first key that shows it and still takes input. */
    static void type(GameScreen game, String letters) {
        for (char letter : letters.toCharArray()) {
            for (KeyButton key : game.letterButtons) {
                // Disabled and unused keys are skipped, so a letter that appears twice goes to a
                // second key showing it. A letter that no key offers is silently dropped.
                if (key.getText().equals(String.valueOf(letter)) && key.isEnabled() && !key.unused) {
                    TestApp.tap(key);
                    break;
                }
            }
        }
        // One idle after the whole input lets the word check and its toast run before the caller
        // asserts.
        TestApp.idle(200);
    }

    static List<String> keys(GameScreen game) {
        List<String> keys = new ArrayList<>();
        for (KeyButton key : game.letterButtons) {
            keys.add(key.getText());
        }
        return keys;
    }

    static void tipOn(GameScreen game, int letter) {
        // Clicks the letter cell at that index in the word input directly, with no touch events,
        // so no press-animation time passes.
        game.wordInput.getChildAt(letter).performClick();
    }

    @Test
    public void levelOneShowsBoardScoreLevelHintAndKeys() {
        GameScreen game = start();
        WordPuzzle level = game.level;
        assertEquals(1, level.level);
        assertEquals(9, game.board.tiles.length);
        for (int row = 0; row < 9; row++) {
            String word = level.words.get(row);
            StringBuilder letters = new StringBuilder();
            for (LetterTile[] column : game.board.tiles) {
                // Read across a row, the columns spell that row's word, and none is revealed at
                // the start.
                letters.append(column[row].letter);
                assertFalse(column[row].revealed);
            }
            assertEquals(word, letters.toString());
            // Column 4 holds the answer's letter for each row, so nine rows spell the nine-letter
            // answer down the middle.
            assertEquals(level.answer.charAt(row), game.board.tiles[4][row].letter.charAt(0));
            assertTrue(game.board.tiles[4][row].marked);
        }
        // Level 1 has 16 letter keys.
        assertEquals(16, game.letterButtons.size());
        assertEquals("Очки: 0", game.scoreView.text);
        assertEquals("№ 1", game.nextLevelButton.levelText);
        assertEquals(5, game.tipsButton.tipsCount);
        // The first word is selected at the start, so its hint is the title and it is the word
        // input's target.
        assertEquals(WordHints.hints.get(level.words.get(0)), game.titleView.text);
        assertEquals(level.words.get(0), game.wordInput.word);
        assertNotNull(game.timerView.timer);
    }

    @Test
    public void tilesSelectTheirRowAndTheMiddleColumnTheAnswer() {
        GameScreen game = start();
        WordPuzzle level = game.level;
        String word = level.words.get(3);
        // The two letters typed here are discarded when another row is tapped; tapping column 0 of
        // row 3 selects that row.
        type(game, level.words.get(0).substring(0, 2));
        game.board.tiles[0][3].performClick();
        assertEquals(3, game.board.highlightLine);
        assertEquals(word, game.wordInput.word);
        assertEquals("", game.wordInput.typedText);
        assertEquals(WordHints.hints.get(word), game.titleView.text);
        for (char letter : word.toCharArray()) {
            assertTrue(keys(game).contains(String.valueOf(letter)));
        }
        // The other keys are fillers, each a different letter not in the word.
        List<String> fillers = new ArrayList<>(keys(game));
        fillers.removeIf(key -> word.contains(key));
        // Example: a five-letter word leaves 11 filler keys, and a set of 11 shows that no filler
        // repeats.
        assertEquals(16 - word.length(), new HashSet<>(fillers).size());
        // Tapping the middle column selects the answer instead of a row, so highlightLine falls to
        // -1.
        game.board.tiles[4][7].performClick();
        assertEquals(-1, game.board.highlightLine);
        assertEquals(level.answer, game.wordInput.word);
        assertEquals(WordHints.hints.get(level.answer), game.titleView.text);
        for (char letter : level.answer.toCharArray()) {
            assertTrue(keys(game).contains(String.valueOf(letter)));
        }
        // No countdown for the answer.
        TestApp.idle(10);
        assertNull(game.timerView.timer);
    }

    @Test
    public void rightWordRevealsAndScoresWrongOneAndClearKeyEmptyTheRow() {
        GameScreen game = start();
        WordPuzzle level = game.level;
        String first = level.words.get(0);
        type(game, first);
        assertEquals("Верно", ShadowToast.getTextOfLatestToast());
        assertTrue(level.foundWords.contains(first));
        for (LetterTile[] column : game.board.tiles) {
            // Row 0 is either blank outside its word or revealed, so every one of its tiles passes
            // one of the two checks.
            assertTrue(column[0].blank || column[0].revealed);
        }
        // Points equal the word length and are stored under s38. A found word adds one tip: 5 + 1
        // = 6.
        assertEquals(first.length(), prefs().getInt("s38", 0));
        assertEquals("Очки: " + first.length(), game.scoreView.text);
        assertEquals(6, prefs().getInt("s10", 5));
        assertEquals("", game.wordInput.typedText);
        // The next row is selected; its letters typed backwards are wrong.
        String second = level.words.get(1);
        assertEquals(second, game.wordInput.word);
        // A full-length wrong entry clears the input and does not mark the word as found.
        type(game, new StringBuilder(second).reverse().toString());
        assertEquals("Не верно", ShadowToast.getTextOfLatestToast());
        assertFalse(level.foundWords.contains(second));
        assertEquals("", game.wordInput.typedText);
        type(game, second.substring(0, 1));
        assertEquals(second.substring(0, 1), game.wordInput.typedText);
        // Clear empties the typed text and re-enables every key the typing had used.
        TestApp.tap(game.clearButton);
        assertEquals("", game.wordInput.typedText);
        for (KeyButton key : game.letterButtons) {
            assertTrue(key.isEnabled());
        }
    }

    @Test
    public void answerPassesTheLevelAndPlusOpensTheNext() {
        GameScreen game = start();
        assertFalse(game.nextLevelButton.plusButton.enabled);
        // Tapping column 4 of row 0 selects the answer before it is typed.
        game.board.tiles[4][0].performClick();
        type(game, game.level.answer);
        assertEquals("Уровень пройден!", ShadowToast.getTextOfLatestToast());
        for (int row = 0; row < 9; row++) {
            assertTrue(game.board.tiles[4][row].revealed);
        }
        // Passing the level turns plus on, and tapping plus opens level 2 as a new scene.
        assertTrue(game.nextLevelButton.plusButton.enabled);
        TestApp.tap(game.nextLevelButton.plusButton);
        TestApp.waitUntil(() -> activity.scene != game);
        assertEquals(2, ((GameScreen) activity.scene).level.level);
    }

    @Test
    public void foundWordsAndATipOnTheLastLetterCompleteTheAnswer() {
        GameScreen game = start();
        // The first eight words are typed, each revealing its middle letter in column 4, so only
        // the ninth answer letter is left.
        for (String word : game.level.words.subList(0, 8)) {
            type(game, word);
        }
        assertFalse(game.level.foundWords.contains(game.level.answer));
        game.board.tiles[4][0].performClick();
        TestApp.tap(game.tipsButton);
        // A tip on letter 8, the last in the answer, fills the only unrevealed letter and so
        // completes the answer.
        tipOn(game, 8);
        assertTrue(game.level.foundWords.contains(game.level.answer));
        assertEquals("Уровень пройден!", ShadowToast.getTextOfLatestToast());
        assertTrue(game.nextLevelButton.plusButton.enabled);
    }

    @Test
    public void minusAndPlusChangeTheLevel() {
        // Called before start so that the launched app reads the saved level 1 state.
        LevelScreenTest.saveLevelOne(0);
        activity = TestApp.start();
        GameScreen game = open(2);
        // A quick second tap on the same panel stays on level 1.
        TestApp.tap(game.nextLevelButton.minusButton);
        TestApp.tap(game.nextLevelButton.minusButton);
        TestApp.waitUntil(() -> activity.scene != game);
        TestApp.idle(100);
        GameScreen first = (GameScreen) activity.scene;
        assertEquals(1, first.level.level);
        assertTrue(first.nextLevelButton.plusButton.enabled);
        TestApp.tap(first.nextLevelButton.plusButton);
        // Two quick taps on plus move the panel to level 2 only, just as the double minus above
        // stayed on level 1.
        TestApp.tap(first.nextLevelButton.plusButton);
        assertEquals(2, first.nextLevelButton.level);
        TestApp.waitUntil(() -> activity.scene != first);
        TestApp.idle(100);
        assertEquals(2, ((GameScreen) activity.scene).level.level);
    }

    @Test
    public void aSixLetterRowShowsAllItsLettersAndCanBeGuessed() {
        GameUtils.loadLevels(RuntimeEnvironment.getApplication());
        WordPuzzle first = GameUtils.levels.get(0);
        // Its fourth letter, the middle column's, is the answer's first. Keys are made anew.
        String old = first.words.set(0, "КАРТОН");
        // wordLetters is cleared so the keys are rebuilt from the changed word; it is cleared
        // again in finally for the restored word.
        first.wordLetters = null;
        WordHints.hints.put("КАРТОН", "Плотная бумага");
        try {
            GameScreen game = start();
            StringBuilder row = new StringBuilder();
            for (int column = 0; column < 9; column++) {
                LetterTile tile = game.board.tiles[column][0];
                row.append(tile.blank ? "." : tile.letter);
            }
            // A six-letter word has no single centre. With its fourth letter on column 4, it fills
            // columns 1 to 6 and leaves columns 0, 7 and 8 blank.
            assertEquals(".КАРТОН..", row.toString());
            type(game, "КАРТОН");
            assertTrue(game.level.foundWords.contains("КАРТОН"));
            assertTrue(game.board.tiles[4][0].revealed);
        } finally {
            // GameUtils.levels is static, so without this restore КАРТОН would carry into later
            // tests in the same JVM.
            first.words.set(0, old);
            first.wordLetters = null;
        }
    }

    @Test
    public void countdownRemembersTheWordAsHintedAndCutsItsKeys() {
        GameScreen game = start();
        String word = game.level.words.get(0);
        // 32 s of looper time is long enough for the first word's countdown to run out.
        TestApp.idle(32000);
        assertTrue(game.level.hintWords.contains(word));
        // The hinted word is stored under key h_1 as well as in hintWords.
        assertTrue(prefs().getString("h_1", "").contains(word));
        assertFalse(game.level.foundWords.contains(word));
        assertFalse(game.wordInput.revealAll);
        int unused = 0;
        for (KeyButton key : game.letterButtons) {
            unused += key.unused ? 1 : 0;
        }
        // Every key not needed for the word is marked unused: 16 minus the word length.
        assertEquals(16 - word.length(), unused);
        type(game, word);
        assertEquals("Верно", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tipRevealsTheTappedLetterWhichThenFillsItselfIn() {
        GameScreen game = start();
        String word = game.level.words.get(0);
        TestApp.tap(game.tipsButton);
        assertTrue(game.tipsMode);
        // In tips mode, each empty letter cell of the input shows a question mark.
        assertEquals("?", ((BottomBarLabel) game.wordInput.getChildAt(0)).text);
        tipOn(game, 0);
        // One tip is spent: 5 - 1 = 4, both in the preferences and on the button.
        assertEquals(4, prefs().getInt("s10", 5));
        assertEquals(4, game.tipsButton.tipsCount);
        // (9 - length) / 2 is the column of the first letter of an odd-length word; for 3 letters
        // it is 3, so the word spans columns 3 to 5.
        assertTrue(game.board.tiles[(9 - word.length()) / 2][0].revealed);
        assertEquals(word.substring(0, 1), ((BottomBarLabel) game.wordInput.getChildAt(0)).text);
        // Typing leaves tips mode; the revealed first letter comes by itself.
        type(game, word.substring(1, 2));
        assertFalse(game.tipsMode);
        assertEquals(word.substring(0, 2), game.wordInput.typedText);
        type(game, word.substring(2));
        assertEquals("Верно", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tipsCompleteAWordAndTheLastTipEndsTipsMode() {
        // Starting from 3 tips, the three spent below use up every tip before the completed word
        // gives one back.
        prefs().edit().putInt("s10", 3).commit();
        GameScreen game = start();
        WordPuzzle level = game.level;
        // Letter 1 of the answer is the middle of word 1 (3 letters); its other two finish it.
        game.board.tiles[4][0].performClick();
        TestApp.tap(game.tipsButton);
        tipOn(game, 1);
        assertTrue(game.board.tiles[4][1].revealed);
        game.board.tiles[0][1].performClick();
        tipOn(game, 0);
        tipOn(game, 2);
        assertTrue(level.foundWords.contains(level.words.get(1)));
        // The last tip ends tips mode; the word it completed earns one back.
        assertEquals(1, prefs().getInt("s10", 5));
        assertFalse(game.tipsMode);
        assertFalse(game.wordInput.tipsMode);
    }

    @Test
    public void tipOnTheMiddleLetterLastMarksTheTappedRowInTheAnswer() {
        GameScreen game = start();
        WordPuzzle level = game.level;
        game.board.tiles[0][1].performClick();
        TestApp.tap(game.tipsButton);
        tipOn(game, 0);
        tipOn(game, 2);
        tipOn(game, 1);
        assertTrue(level.foundWords.contains(level.words.get(1)));
        // Row 1 is picked by its column 0 tile and its middle letter is tipped last. Only position
        // 1 of the answer must then count as revealed from the solved words.
        assertEquals(List.of(1), GameUtils.getRevealedPositions(level.answer, game.board.solvedWords));
    }

    @Test
    public void answerOnTheLastLevelLeavesPlusOff() {
        // s60 is set so that the last level can be opened from the level screen.
        prefs().edit().putBoolean("s60", true).commit();
        activity = TestApp.start();
        GameScreen game = open(GameUtils.levels.size());
        game.board.tiles[4][0].performClick();
        type(game, game.level.answer);
        assertEquals("Уровень пройден!", ShadowToast.getTextOfLatestToast());
        // On the last level, passing the answer does not turn plus on.
        assertFalse(game.nextLevelButton.plusButton.enabled);
    }

    @Test
    public void progressSurvivesARestart() {
        GameScreen game = start();
        WordPuzzle level = game.level;
        type(game, level.words.get(0));
        TestApp.tap(game.tipsButton);
        tipOn(game, 0);
        // After the first word is found, row 1 is selected and its first letter tipped; 32 s of
        // looper time then runs row 1's countdown out.
        TestApp.idle(32000);
        assertTrue(level.hintWords.contains(level.words.get(1)));
        // Clearing the loaded levels makes the restarted app load them again, so the checks below
        // read stored progress rather than objects left in memory.
        GameUtils.levels = null;
        activity = TestApp.restart();
        GameScreen again = open(1);
        assertTrue(again.level.foundWords.contains(level.words.get(0)));
        assertTrue(again.level.hintWords.contains(level.words.get(1)));
        // Row 0's found word and row 1's tipped first letter come back revealed, while row 1's
        // last letter does not.
        assertTrue(again.board.tiles[3][0].revealed);
        assertTrue(again.board.tiles[3][1].revealed);
        assertFalse(again.board.tiles[5][1].revealed);
        assertEquals(1, again.board.highlightLine);
        assertTrue(again.letterButtons.stream().filter(key -> key.unused).count() > 0);
        assertEquals("Очки: " + level.words.get(0).length(), again.scoreView.text);
        // Back to 5: plus one for the found word, minus one for the tip.
        assertEquals(5, again.tipsButton.tipsCount);
    }

    @Test
    public void levelDataSpellsEachAnswerDownTheMiddle() {
        GameUtils.loadLevels(RuntimeEnvironment.getApplication());
        assertTrue(GameUtils.levels.size() > 20);
        for (WordPuzzle level : GameUtils.levels) {
            // Every answer must be nine capital Cyrillic letters and have a hint.
            assertTrue(level.answer.matches("[А-Я]{9}"));
            assertNotNull(WordHints.hints.get(level.answer));
            assertEquals(9, level.words.size());
            for (int i = 0; i < 9; i++) {
                String word = level.words.get(i);
                assertTrue(word.matches("[А-Я]+") && word.length() % 2 == 1);
                // Each word has an odd length, and its middle letter at index length / 2 is the
                // answer's letter for that row; for example, a five-letter word's middle is index
                // 2.
                assertEquals(level.answer.charAt(i), word.charAt(word.length() / 2));
                // A hint split on newlines must give at most three lines.
                assertTrue(WordHints.hints.get(word).split("\n").length <= 3);
            }
        }
    }
}
