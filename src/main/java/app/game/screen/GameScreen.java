/*
 * Builds the play screen for one puzzle and handles typing on it. buildContent lays out two rows
 * of eight letter keys, a word input row with clear and tips badges beside it, a title label,
 * countdown and score badges, and a square 9x9 board sized to the space between the header and the
 * keyboard. Each letter key appends its text to the word input, filling in hinted positions around
 * it. Once the typed length equals the target length, a case-insensitive match submits the guess
 * to the board, refreshes the score and calls awardTip; a miss shows a toast. Either way, the
 * input and keys are reset 100 ms later. hintIndexes, tipsMode, letterButtons and wordInput are
 * shared by the key listeners and the reset helpers, so buildContent must run before any of them.
 */
package app.game.screen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.eldenia.miniwords.R;
import com.eldenia.minwords.activity.MainActivity;

import app.core.ButtonTouchListener;
import app.core.ShareUtils;
import app.game.board.CountdownView;
import app.game.board.KeyButton;
import app.game.board.LevelSelector;
import app.game.board.MultiLineLabel;
import app.game.board.TextBadgeView;
import app.game.board.TipsBadgeView;
import app.game.board.WordBoard;
import app.game.board.WordRowView;
import app.progress.model.WordEntry;
import app.words.game.model.WordPuzzle;
import app.util.GameUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class GameScreen extends BaseScreen {
    /**
     * Puzzle on screen; its answer, foundWords, hintWords and level number decide the key state
     * and whether the next-level selector is enabled.
     */
    public WordPuzzle level;
    /**
     * Layout unit used for margins and gaps, one thirtieth of MainActivity.boardSize; for example,
     * a boardSize of 900 gives 30.
     */
    public int unit;
    /**
     * Toggled by the tips badge; the next press on an enabled letter key switches it off and
     * passes that to wordInput.
     */
    public boolean tipsMode;
    /**
     * Entries loaded from saved preferences data for level.answer; shared with wordInput and the
     * board and used to find hinted positions.
     */
    public List<WordEntry> hintIndexes;
    public WordRowView wordInput;
    public KeyButton clearButton;
    public TipsBadgeView tipsButton;
    public CountdownView timerView;
    public TextBadgeView scoreView;
    public LevelSelector nextLevelButton;
    /**
     * Filled by addLetterRow: indices 0 to 7 are the lower row and 8 to 15 the upper row, left to
     * right; resetLetters maps a keys list onto these indices.
     */
    public List<KeyButton> letterButtons = new ArrayList();
    public MultiLineLabel titleView;
    public WordBoard board;
    /**
     * Top of the score badge, half a unit below the header bar.
     */
    public int scoreTop;
    /**
     * Top of the title label; it is also the lower limit for the board and the centre line for the
     * timer.
     */
    public int keyboardTop;


    public GameScreen(MainActivity activity, WordPuzzle level) {
        super(activity);
        this.level = level;
    }

    @Override
    public RelativeLayout buildContent() {
        RelativeLayout thisContent = createScreen(activity.getString(R.string.app_name));
        RelativeLayout contentLayout = this.contentLayout;

        this.unit = MainActivity.boardSize / 30;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        // Loaded before any view is built, because WordRowView and WordBoard both take this list.
        hintIndexes = GameUtils.loadSaveData(prefs, level.answer, new Gson()).entries;

        int headerHeight = this.headerBar.getLayoutParams().height;
        this.scoreTop = unit / 2 + headerHeight;

        // Example with boardSize 900: keyWidth 85, keyHeight (int) 89.25 = 89, rowGap (int) 26.7 =
        // 26.
        int keyWidth = (int) (MainActivity.boardSize * 0.095);
        int keyHeight = (int) (keyWidth * 1.05f);
        int rowGap = (int) (keyHeight * 0.3);

        // Rows are stacked upward from the bottom: the lower row sits one unit above viewHeight
        // minus a key height, and the upper row sits one key plus one gap higher.
        int bottomY = MainActivity.viewHeight - keyHeight;
        int row1Y = bottomY - this.unit;
        int row2Y = row1Y - keyHeight - rowGap;

        // Fits eight keys and seven gaps between one-unit margins; with boardSize 900 that gives
        // (900 - 60 - 680) / 7 = 22, so keyStep is 107.
        int keyGap = (MainActivity.boardSize - 2 * this.unit - 8 * keyWidth) / 7;
        int keyStep = keyWidth + keyGap;

        // The lower row is added first, which fixes the index order of letterButtons.
        this.addLetterRow(contentLayout, keyWidth, keyHeight, keyStep, row1Y);
        this.addLetterRow(contentLayout, keyWidth, keyHeight, keyStep, row2Y);

        int startX = this.unit;
        // The word row sits one key plus one gap above the upper letter row, in the same columns.
        int wordY = row2Y - keyHeight - rowGap;

        this.clearButton = new KeyButton(this.activity, KeyButton.KeyType.CLEAR_BUTTON, "X", keyWidth, keyHeight);
        contentLayout.addView(this.clearButton);
        GameUtils.placeView(clearButton, clearButton.getFieldWidth(), clearButton.getFieldHeight(), startX, wordY);

        // The input covers columns two to seven (six keys and five gaps), starting one keyStep in
        // from the clear button.
        this.wordInput = new WordRowView(this.activity, 6 * keyWidth + 5 * keyGap, keyHeight, this.hintIndexes);
        contentLayout.addView(this.wordInput);
        GameUtils.placeView(wordInput, wordInput.getFieldWidth(), wordInput.getFieldHeight(), startX + keyStep, wordY);

        int tipsCount = GameUtils.getTipsCount(this.activity);
        // The tips badge takes the eighth column; its y is raised by getTipsCountLabelBgShiftY.
        int tipsBadgeX = this.unit + 7 * keyStep;
        int tipsBadgeY = wordY;
        this.tipsButton = new TipsBadgeView(activity, "?", keyWidth, keyHeight, tipsCount);
        contentLayout.addView(tipsButton);
        GameUtils.placeView(tipsButton, tipsButton.getFieldWidth(), tipsButton.getFieldHeight(), tipsBadgeX, tipsBadgeY - tipsButton.getTipsCountLabelBgShiftY());

        // The title label is 1.35 key heights tall and sits one gap above the word row; its top
        // becomes keyboardTop.
        int rankHeight = (int) (keyHeight * 1.35f);
        this.keyboardTop = wordY - rowGap - rankHeight;

        int titleX = this.unit;
        int titleWidth = MainActivity.boardSize - 2 * this.unit;
        this.titleView = new MultiLineLabel(activity, titleWidth, rankHeight);
        contentLayout.addView(titleView);
        GameUtils.placeView(titleView, titleView.getFieldWidth(), titleView.getFieldHeight(), titleX, this.keyboardTop);

        // Badge size; with boardSize 900 this is 81 by 30.
        int textBadgeWidth = MainActivity.boardSize / 11;
        int textBadgeHeight = MainActivity.boardSize / 30;
        this.timerView = new CountdownView(activity, textBadgeWidth, textBadgeHeight);

        // Right-aligned inside the one-unit margin and centred vertically on keyboardTop by
        // subtracting half its height.
        int timerX = MainActivity.boardSize - unit - timerView.getFieldWidth();
        int timerY = this.keyboardTop;

        contentLayout.addView(timerView);

        GameUtils.placeView(timerView, timerView.getFieldWidth(), timerView.getFieldHeight(), timerX, timerY - timerView.getFieldHeight() / 2);


        // Both badges scale to 1.05 when pressed; the clear badge resets input and the tips badge
        // toggles tips mode or opens the tips dialog.
        GameUtils.addPressEffect(this.activity, this.clearButton, 1.05F, new ResetClickListener(this));
        GameUtils.addPressEffect(this.activity, this.tipsButton, 1.05F, new HelpClickListener(this));
        // Needs wordInput and all sixteen keys to exist, because it may mark keys unused.
        refreshLetterState();

        WordPuzzle level = this.level;
        int boardGap = this.unit;
        // The board area starts two units below the header and stops one unit above keyboardTop.
        int boardTopMargin = this.headerBar.getLayoutParams().height + boardGap * 2;
        int remainingHeight = this.keyboardTop - boardTopMargin;

        int boardY = boardTopMargin;
        int boardHeight = remainingHeight - boardGap;


        int boardWidth = MainActivity.boardSize - boardGap * 2;

        // the square board is capped by the screen width and then centred in the free height
        if (boardWidth <= boardHeight) {
            // Example: boardWidth 840 and remainingHeight 1000 give boardY = top + 80 and
            // boardHeight 840; when the height is smaller, boardY stays at the margin.
            boardY = boardTopMargin + (remainingHeight - boardWidth) / 2;
            boardHeight = boardWidth;
        }

        boolean completion = false;

        // boardHeight is passed as both width and height, so the board is always square at the
        // smaller of the two sizes, with a 9 by 9 grid.
        this.board = new WordBoard(activity, boardHeight, boardHeight, 9, 9, true, level, hintIndexes, new GameBinding(this, level));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.board.getLayoutParams();
        // Centred horizontally; only the top margin is set.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, boardY, 0, 0);
        contentLayout.addView(this.board, params);


        int scoreViewWidth = MainActivity.boardSize / 11;
        int scoreViewHeight = MainActivity.boardSize / 28;
        this.scoreView = new TextBadgeView(activity, scoreViewWidth, scoreViewHeight);
        contentLayout.addView(scoreView);
        // Sets the text and places the badge, which needs scoreTop and scoreView to be set first.
        this.updateScore();

        int levelTextHeight = MainActivity.boardSize / 15;
        this.nextLevelButton = new LevelSelector(activity, levelTextHeight, level.level);

        // Next level is enabled only when level.level differs from GameUtils.levels.size() and foundWords
        // holds level.answer.
        if ((level.level != GameUtils.levels.size()) && (level.foundWords.contains(level.answer))) {
            // A solved last level leaves the selector disabled, because no next level follows it.
            completion = true;
        }

        this.nextLevelButton.setChangeNextLevelEnabled(completion);
        headerBar.addView(this.nextLevelButton);

        return thisContent;

    }

    /**
     * Adds eight blank character keys across one row, starting one unit from the left and moving
     * stepX each time, and appends them to letterButtons in that order. Every key gets the same
     * typing and checking listener.
     */
    public final void addLetterRow(RelativeLayout contentLayout, int keyWidth, int keyHeight, int stepX, int rowY) {
        int x = this.unit;

        for (int i = 0; i < 8; i++) {
            // Keys start with empty text; labels come from resetLetters when it is given a keys
            // list.
            KeyButton key = new KeyButton(this.activity, KeyButton.KeyType.CHAR_BUTTON, "", keyWidth, keyHeight);
            WordBoard.TileClickListener clickListener = new WordBoard.TileClickListener() {
                @Override
                public void onTileClick(View view) {

                    // Presses are ignored while the input shows the whole word.
                    if (wordInput.revealAll) {
                        return;
                    }
                    KeyButton pressed = (KeyButton) view;
                    // Unused keys ignore the press completely, including the full-word check
                    // below.
                    if (!pressed.unused) {
                        if (pressed.isEnabled() && GameScreen.this.tipsMode) {
                            GameScreen.this.tipsMode = false;
                            GameScreen.this.wordInput.setTipsMode(GameScreen.this.tipsMode);
                        }
                        if (pressed.isEnabled()) {
                            WordRowView input = GameScreen.this.wordInput;
                            String text = pressed.getText();
                            boolean appended;
                            // A full input takes no more letters, and the pressed key stays
                            // enabled.
                            if (input.typedText.length() < input.word.length()) {
                                // letters at hinted positions are filled in automatically around the typed one
                                List<Integer> hinted = GameUtils.getRevealedPositions(input.word, input.hints);
                                // With target "CAT" and position 0 listed by GameUtils.getRevealedPositions, pressing A
                                // gives "CA".
                                for (int pos = input.typedText.length(); pos < input.word.length() && hinted.contains(pos); pos++) {
                                    input.typedText = input.typedText + String.valueOf(input.word.charAt(pos));
                                }
                                input.typedText = input.typedText + text;
                                // The second pass fills hinted positions right after the typed
                                // letter. With target "CAT" and position 2 hinted, typing C then A
                                // gives "CAT" at once.
                                for (int pos = input.typedText.length(); pos < input.word.length() && hinted.contains(pos); pos++) {
                                    input.typedText = input.typedText + String.valueOf(input.word.charAt(pos));
                                }
                                input.rebuildTiles();
                                appended = true;
                            } else {
                                appended = false;
                            }
                            if (appended) {
                                // A key that added a letter is disabled, so it can be used only
                                // once per attempt until the reset re-enables it.
                                pressed.setEnabled(false);
                            }
                        }
                        // This check runs for every press on a used key, including disabled keys
                        // and presses in a full input.
                        WordRowView input = GameScreen.this.wordInput;
                        if (input.typedText.length() == input.word.length()) {
                            if (input.word.equalsIgnoreCase(input.typedText)) {
                                // When submitGuess(false) returns true, the next-level selector is
                                // enabled unless this is the last level.
                                if (GameScreen.this.board.submitGuess(false)) {
                                    GameScreen.this.nextLevelButton.setChangeNextLevelEnabled(GameScreen.this.level.level != GameUtils.levels.size());
                                }
                                GameScreen.this.updateScore();
                                GameScreen.this.awardTip();
                            } else {
                                // A wrong full-length word shows a short toast saying the guess is
                                // wrong.
                                GameScreen.this.activity.showToast("Не верно", Toast.LENGTH_SHORT, (byte) 2);
                            }
                            // For both outcomes, the input is cleared and the keys are reset 100
                            // ms later on the current thread's looper.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    GameScreen.this.wordInput.reset();
                                    GameScreen.this.resetLetters(null);
                                }
                            }, 100);
                        }
                    }
                }
            };
            // The touch listener scales the key to 1.05 while pressed and forwards the tap to
            // clickListener.
            key.setOnTouchListener(new ButtonTouchListener(1.05f, activity, clickListener));
            contentLayout.addView(key);
            this.letterButtons.add(key);

            GameUtils.placeView(key, key.getFieldWidth(), key.getFieldHeight(), x, rowY);

            x += stepX;
        }
    }

    /**
     * Re-enables every key and clears its unused flag. When keys is given, it also relabels key i
     * with keys.get(i), so the list needs at least letterButtons.size() entries. It then reapplies
     * refreshLetterState, and for an unsolved word it disables one key for each hinted letter.
     */
    public void resetLetters(List<String> keys) {
        for (int i = 0; i < this.letterButtons.size(); i++) {
            KeyButton button = this.letterButtons.get(i);
            if (keys != null) {
                button.setText(keys.get(i));
            }
            button.setEnabled(true);
            button.setUnused(false);
        }
        this.refreshLetterState();
        String word = this.wordInput.getWord();
        // Once the word is in foundWords, all keys stay enabled.
        if (!this.level.foundWords.contains(word)) {
            List<Integer> indexes = GameUtils.getRevealedPositions(word, this.hintIndexes);
            HashSet<Integer> disableIndexes = new HashSet();
            for (int idx = 0; idx < indexes.size(); idx++) {
                int wordPos = indexes.get(idx);
                // Hinted positions past the end of the word are skipped.
                if (wordPos < word.length()) {
                    String letter = String.valueOf(word.charAt(wordPos));
                    for (int keyIdx = 0; keyIdx < this.letterButtons.size(); keyIdx++) {
                        KeyButton button = this.letterButtons.get(keyIdx);
                        // Each hinted letter claims the first key that is not unused, has the same
                        // text and is not yet claimed. So for "AAB" with positions 0 and 1 hinted,
                        // two different A keys are claimed.
                        if (!button.unused && letter.equals(button.getText()) && !disableIndexes.contains(keyIdx)) {
                            disableIndexes.add(keyIdx);
                            break;
                        }
                    }
                }
            }
            // Keys are disabled in a second pass, after all the matching is done.
            for (int i = 0; i < this.letterButtons.size(); i++) {
                if (disableIndexes.contains(i)) {
                    KeyButton button = this.letterButtons.get(i);
                    button.setEnabled(false);
                }
            }
        }
    }

    /**
     * Reads the "s11" counter (default 0). When it is at least 0, adds one to the "s10" tip count
     * (default 5), writes 0 back to "s11" and updates the badge; for example, with nothing stored,
     * "s10" becomes 6. A negative stored "s11" is incremented instead. commit writes
     * synchronously.
     */
    public final void awardTip() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        SharedPreferences.Editor editor = prefs.edit();
        int successes = prefs.getInt("s11", 0);
        if (successes >= 0) {
            int tips = prefs.getInt("s10", 5) + 1;
            editor.putInt("s10", tips);
            editor.putInt("s11", 0);
            setTipsCount(tips);
        } else {
            editor.putInt("s11", successes + 1);
        }
        editor.commit();
    }

    /**
     * Each letter of the word claims the first unclaimed key with the same text, and every key
     * left unclaimed is marked unused. For "CAT" on keys C, A, T, X, only X is marked; a repeated
     * letter claims a separate key for each occurrence. Keys already marked unused are never
     * cleared here.
     */
    public final void markUnusedLetters() {
        HashSet<Integer> disableIndexes = new HashSet();
        String word = this.wordInput.getWord();
        int i = 0;
        for (int idx = 0; idx < word.length(); idx++) {
            String letter = String.valueOf(word.charAt(idx));
            for (int keyIdx = 0; keyIdx < this.letterButtons.size(); keyIdx++) {
                KeyButton b = this.letterButtons.get(keyIdx);
                if (letter.equals(b.getText()) && !disableIndexes.contains(keyIdx)) {
                    disableIndexes.add(keyIdx);
                    break;
                }
            }
        }
        while (i < this.letterButtons.size()) {
            if (!disableIndexes.contains(i)) {
                KeyButton button = this.letterButtons.get(i);
                button.setUnused(true);
            }
            i++;
        }
    }

    public final void refreshLetterState() {
        // Surplus keys are marked only for a word listed in hintWords that is not yet in
        // foundWords.
        boolean complete = this.level.foundWords.contains(this.wordInput.getWord());
        boolean isAllLetters = this.level.hintWords.contains(this.wordInput.getWord());
        if (!complete && isAllLetters) {
            this.markUnusedLetters();
        }
    }

    public void setTipsCount(Integer tips) {
        // null re-reads the count from GameUtils.getTipsCount.
        Integer tipsRef = tips == null ? GameUtils.getTipsCount(this.activity) : tips;
        // The badge shows the given count, or the freshly read count when tips was null.
        this.tipsButton.setTipsCount(tipsRef);
    }

    /**
     * Shows the "s38" score (default 0) after a Russian label meaning points. The badge is placed
     * again on every call, centred horizontally at scoreTop using its current field width.
     */
    public void updateScore() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        int score = prefs.getInt("s38", 0);
        this.scoreView.setText("Очки: " + score);

        int x = (MainActivity.boardSize - this.scoreView.getFieldWidth()) / 2;
        int y = this.scoreTop;
        int scoreWidth = this.scoreView.getFieldWidth();
        int scoreHeight = this.scoreView.getFieldHeight();
        GameUtils.placeView(this.scoreView, scoreWidth, scoreHeight, x, y);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        SharedPreferences prefs;
        boolean first;
        if (requestCode == 325) {
            GameUtils.log("onActivityResult friends");
            prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
            // Evaluated before "s13" is overwritten with the current time below.
            first = ShareUtils.isShareReminderDue(prefs);
            SharedPreferences.Editor editor = prefs.edit();
            Date now = new Date();
            editor.putLong("s13", now.getTime());
            editor.commit();
            if (!first) {
                return;
            }
            // Two tips are granted, and only when the reminder check above returned true.
            final int amount = 2;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    GameUtils.addTips(GameScreen.this.activity, amount, true);
                    GameScreen.this.setTipsCount(null);
                }
            }, 5000);
        } else if (requestCode == 326) {
            GameUtils.log("onActivityResult rate");
            prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
            // "s12" is set to true on every return. Five tips are granted only when it was false
            // before.
            boolean already = prefs.getBoolean("s12", false);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("s12", true);
            editor.commit();
            if (already) {
                return;
            }
            Handler handler = new Handler();
            final int amount = 5;
            handler.postDelayed(new Runnable() {
                public void run() {
                    GameUtils.addTips(GameScreen.this.activity, amount, true);
                    GameScreen.this.setTipsCount(null);
                }
            }, 5000);
        }
    }


}
