/*
 * Lays out a grid of LetterTile views, one row per puzzle word and one column per letter slot,
 * with the answer read down the marked column. highlightLine tracks which line takes input.
 * Tapping a tile, solving a row or solving the answer moves highlightLine, and refreshKeyboard
 * then pushes that line's letters, hint and timer state to the game screen through host.
 * submitGuess reveals tiles and saves progress, while recordFoundWord stores single letters, which
 * can complete another line and call submitGuess again. dispatchDraw paints the background and
 * highlight bands before the tiles.
 */
package app.game.board;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.eldenia.minwords.activity.MainActivity;
import app.core.PaintCache;
import app.core.RandomSource;
import com.wordgame.app.core.WordHints;
import app.words.game.model.WordPuzzle;
import app.progress.model.SaveData;
import app.progress.model.WordEntry;
import app.game.screen.BaseScreen;
import app.game.screen.GameBinding;
import app.game.screen.GameScreen;
import app.game.screen.ResetLettersTask;
import app.game.screen.TimerResetTask;
import app.game.screen.TimerStartTask;
import app.util.GameUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WordBoard extends RelativeLayout {

    public MainActivity activity;
    /**
     * Indexed [column][row], so tiles[4][r] is row r's cell in the answer column.
     */
    public LetterTile[][] tiles;

    public WordPuzzle puzzle;
    public int wordLength;
    public int wordCount;
    public int tileWidth;
    public int tileHeight;
    public int gap;
    /**
     * Index of the selected word row, or -1 when the answer column is selected.
     */
    public int highlightLine;
    public boolean rounded;
    public int boardWidth;
    public int boardHeight;
    /**
     * refreshKeyboard casts this to GameBinding, so it must be one.
     */
    public BoardHost host;

    /**
     * Revealed letter positions per word; the list is held by reference and extended in place by
     * recordFoundWord.
     */
    public List<WordEntry> solvedWords;

    public WordBoard(MainActivity activity, int boardWidth, int boardHeight,
                     int wordLength, int wordCount, boolean rounded,
                     WordPuzzle puzzle, List<WordEntry> solvedWords, BoardHost host) {
        super(activity);

        this.activity = activity;
        this.wordCount = wordCount;
        this.wordLength = wordLength;
        this.puzzle = puzzle;
        this.host = host;
        this.rounded = rounded;
        this.solvedWords = solvedWords;

        // Select highlight row
        highlightLine = 0;
        // If the first word is already solved, selection starts from the next unsolved line.
        // refreshKeyboard can run before the tiles exist because it only updates the game screen.
        if (puzzle.foundWords.contains(puzzle.words.get(0))) {
            highlightLine = getLineForNextHighlight();
        }
        refreshKeyboard();

        tiles = new LetterTile[wordLength][wordCount];

        // Example: boardWidth 900 and wordLength 9 give gap 6 and tileWidth (900-60)/9 = 93,
        // truncated.
        gap = boardWidth / 150;
        tileWidth = (boardWidth - (wordLength + 1)*gap) / wordLength;
        tileHeight = (boardHeight - (wordCount + 1)*gap) / wordCount;

        List<String> words = puzzle.words;
        // A solved answer reveals every marked cell, even in unsolved rows.
        boolean foundAnswer = puzzle.foundWords.contains(puzzle.answer);
        int tileLeft = 0;
        int tileTop = gap;
        for (int wordIndex = 0; wordIndex < wordCount; wordIndex++) {
            tileLeft = gap;
            String word = words.get(wordIndex);
            // This index list is checked against choisenIndex, the letter's index within word.
            List<Integer> foundIndices = GameUtils.getRevealedPositions(word, solvedWords);

            // Shorter words are centred, and slots before startIndex or after endIndex are blank.
            // Example: wordLength 9 and a 5-letter word give startIndex 2 and endIndex 6, so slots
            // 0–1 and 7–8 are blank.
            int freeSpace = (wordLength - word.length());
            int startIndex = freeSpace / 2;
            int endIndex = startIndex + word.length() - 1;

            boolean foundWord = puzzle.foundWords.contains(word);
            for (int letterIndex = 0; letterIndex < wordLength; letterIndex++) {

                boolean blank = letterIndex < startIndex || letterIndex > endIndex;

                // For blank slots this index is negative or past the word, and letter stays empty.
                int choisenIndex = letterIndex - startIndex;

                String letter = "";
                if (letterIndex >= startIndex && letterIndex <= endIndex) {
                    letter = String.valueOf(word.charAt(choisenIndex)).toUpperCase();
                }

                boolean foundLetter = foundIndices.contains(choisenIndex);

                boolean marked = false;
                boolean revealed = false;

                // Column 4 is the answer column: its cells are marked and also show once the
                // answer is solved.
                if (letterIndex == 4) {

                    revealed = foundWord || foundAnswer || foundLetter;
                    marked = true;

                } else {

                    revealed = foundWord || foundLetter;
                }

                LetterTile tile = new LetterTile(activity, letter, tileWidth, tileHeight, rounded, blank, marked, revealed);

                // The tag carries slot and row, so one listener body serves every tile.
                tile.setTag(new TilePosition(letterIndex, wordIndex));
                tile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TilePosition position = (TilePosition) v.getTag();

                        // Tapping the middle slot (4 when wordLength is 9) selects the answer
                        // column; any other tile selects its own row.
                        highlightLine = position.column == wordLength / 2 ? -1 : position.row;
                        refreshKeyboard();
                        invalidate();
                    }
                });
                addView(tile);
                tiles[letterIndex][wordIndex] = tile;

                GameUtils.placeView(tile, tileWidth, tileHeight, tileLeft, tileTop);

                tileLeft += tileWidth + gap;
            }

            tileTop += tileHeight + gap;
        }
        // Recomputed from the truncated sizes: 93*9 + 10*6 = 897, so the board shrinks to fit its
        // tiles.
        this.boardWidth = tileWidth * wordLength + (wordLength + 1) * gap;
        this.boardHeight = tileHeight * wordCount + (wordCount + 1) * gap;

        setLayoutParams(new RelativeLayout.LayoutParams(this.boardWidth, this.boardHeight));
    }

    /**
     * Picks the next line to select: the first unsolved word at or after the current row, else the
     * first unsolved word before it, else -1 for the answer. When foundWords holds every word plus
     * the answer, the selection is kept. Example: rows 0–2 solved with highlightLine 1 gives 3,
     * and with only row 0 unsolved and highlightLine 2 it gives 0.
     */
    private int getLineForNextHighlight() {
        if (puzzle.foundWords.size() == puzzle.words.size() + 1) return highlightLine;
        int index = 0;
        if (highlightLine != -1) index = highlightLine;
        int result = index;
        for (int lineIndex = index; lineIndex < wordCount; lineIndex++) {
            String word = puzzle.words.get(lineIndex);

            if (!puzzle.foundWords.contains(word)) {
                result = lineIndex;
                break;
            }
        }
        // An unchanged result means the current row is still unsolved or nothing after it was, so
        // the scan wraps to earlier rows.
        if (result == highlightLine) {
            for (int lineIndex = 0; lineIndex < highlightLine; lineIndex++) {
                String word = puzzle.words.get(lineIndex);

                if (!puzzle.foundWords.contains(word)) {
                    result = lineIndex;
                    break;
                }
            }
        }
        // Still unchanged means no other row qualifies, so the answer column is selected.
        if (result == highlightLine) {
            result = -1;
        }
        return result;
    }

    /**
     * Accepts the selected line as solved: it marks the line found, saves it, adds its length to
     * an integer preference, reveals its tiles and records crossing letters. Returns true only
     * when this call solves the answer. forced suppresses the toast for a plain row solve.
     */
    public boolean submitGuess(boolean forced) {
        Context context = getContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean updated = true;
        if (highlightLine == -1) {
            // Answer branch: each unrevealed marked cell becomes a solved letter of its row's
            // word.
            puzzle.foundWords.add(puzzle.answer);
            GameUtils.saveFoundWords(getContext(), puzzle.id, puzzle.foundWords);
            SharedPreferences.Editor e = pref.edit();
            int adding = puzzle.answer.length();
            e.putInt("s38", pref.getInt("s38", 0) + adding);
            e.commit();

            for (int row = 0; row < wordCount; row++) {
                LetterTile tile = tiles[4][row];
                if (tile.blank || tile.revealed) continue;
                tile.reveal();

                String answer = puzzle.answer;
                String currentWord = puzzle.words.get(row);
                int currentWordLength = currentWord.length();
                // A row's answer letter is its middle letter: a 5-letter word sits in slots 2–6,
                // so slot 4 is index 2 = 5/2. recordFoundWord may complete that word and re-enter
                // submitGuess with highlightLine set to row.
                recordFoundWord(pref, answer, currentWord, currentWordLength/2, row, true);
            }
            activity.showToast("Уровень пройден!", Toast.LENGTH_SHORT, (byte) 1);

            // Recomputed only after the loop, because nested calls change highlightLine.
            highlightLine = getLineForNextHighlight();
            refreshKeyboard();
        } else if (highlightLine < wordCount) {

            String word = puzzle.words.get(highlightLine);
            puzzle.foundWords.add(word);

            GameUtils.saveFoundWords(getContext(), puzzle.id, puzzle.foundWords);
            SharedPreferences.Editor e = pref.edit();
            int adding = word.length();
            e.putInt("s38", pref.getInt("s38", 0) + adding);
            e.commit();

            boolean wordFound = false;
            for (int index = 0; index < this.wordLength; index++) {
                LetterTile tile = tiles[index][highlightLine];

                if (!tile.blank) {
                    // If was not yet found and user entered valid word
                    if (!tile.revealed) {
                        tile.reveal();

                        // wordFound becomes true only if this row's marked cell was newly
                        // revealed.
                        wordFound |= tile.marked;
                    }
                }
            }

            boolean answerFound = false;

            if (wordFound) {
                String answer = puzzle.answer;

                // Row r's marked cell is answer letter r, so it is recorded at index
                // highlightLine. Candidate -1 sends a completed answer through the answer branch.
                answerFound |= recordFoundWord(pref, answer, answer, highlightLine, -1, true);
            }
            highlightLine = getLineForNextHighlight();
            refreshKeyboard();

            if (answerFound) {
                activity.showToast("Уровень пройден!", Toast.LENGTH_SHORT, (byte) 1);
            } else {
                if (!forced) {
                    activity.showToast("Верно", Toast.LENGTH_SHORT, (byte) 1);
                }
                // Stays false when the answer is still incomplete, including after a plain row
                // solve.
                updated = false;
            }
        } else {
            // A highlightLine at or beyond wordCount changes nothing.
            updated = false;
        }
        invalidate();
        return updated;
    }

    /**
     * Records one revealed letter of currentWord, first in the saved data keyed by answer and then
     * in solvedWords. If the runtime entry now holds as many positions as the word has letters, it
     * selects highlightCandidate, submits that line on the game screen's board and returns true.
     * Returns false at once if the saved entry already has index, leaving solvedWords untouched.
     */
    public final boolean recordFoundWord(SharedPreferences pref, String answer, String currentWord,
                                         int index, int highlightCandidate, boolean probablyOpenWord) {
        Gson g = new Gson();
        SaveData data = GameUtils.loadSaveData(pref, answer, g);

        List<WordEntry> wordsDetails = data.entries;
        boolean databaseChanged = false;
        for (WordEntry details : wordsDetails) {
            if (currentWord == null || !currentWord.equals(details.word)) continue;

            // A position that is already present means the letter was recorded before, so nothing
            // else runs.
            if (details.positions.contains(index)) return false;
            details.positions.add(index);
            databaseChanged = true;
        }
        // new word
        if (!databaseChanged) {
            WordEntry details = new WordEntry();
            details.word = currentWord;
            details.positions = Arrays.asList(new Integer[]{index});
            wordsDetails.add(details);
        }
        // The whole record for this answer is rewritten as JSON.
        String json = g.toJson(data, SaveData.class);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("s14" + answer, json);
        editor.commit();

        boolean runtimeChanged = false;
        boolean fullWordFormed = false;
        for (WordEntry details : solvedWords) {
            if (!currentWord.equals(details.word)) continue;

            List<Integer> positions = details.positions;
            positions.add(index);
            // Example: a 5-letter word reaching 5 positions counts as fully formed, and the loop
            // stops so no new entry is added.
            if (positions.size() == currentWord.length()) {
                fullWordFormed = true;
                break;
            }
            runtimeChanged = true;
        }
        // With no matching entry yet, a new one starts with this single position.
        if (!runtimeChanged && !fullWordFormed) {
            WordEntry details = new WordEntry();
            details.word = currentWord;
            List<Integer> positions = new ArrayList<Integer>();
            positions.add(index);
            details.positions = positions;
            solvedWords.add(details);
        }
        BaseScreen screen = activity.scene;
        if (screen instanceof GameScreen) {
            GameScreen gameScreen = (GameScreen) screen;
            // The typed letters are cleared before any follow-up submission.
            gameScreen.resetLetters(null);

            if (fullWordFormed) {
                highlightLine = highlightCandidate;
                // Nested submission: a true result means the level was just completed, which
                // enables the next-level button unless this is the last level.
                if (gameScreen.board.submitGuess(probablyOpenWord)) {
                    gameScreen.nextLevelButton.setChangeNextLevelEnabled(puzzle.level != GameUtils.levels.size());
                }
                gameScreen.updateScore();
                gameScreen.awardTip();

                Handler handler = new Handler();
                // Posts another letter reset 100 ms later on the current thread's looper.
                handler.postDelayed(new ResetLettersTask(gameScreen), 100);
                return true;
            }
        }
        return false;
    }

    /**
     * Pushes the selected line to the game screen: the key letters, the word for the input row,
     * its hint and whether the timer runs. Key letter lists are built once per puzzle and cached
     * on it, so reselecting a line shows the same layout.
     */
    public final void refreshKeyboard() {
        List<String> list;
        String word;
        if (highlightLine == -1)
        {
            word = puzzle.answer;
            if (puzzle.answerLetters == null) {
                puzzle.answerLetters = new ArrayList<>();
                // The answer's own letters come first, duplicates kept, so an answer of 16 or more
                // letters gets no padding.
                for (int i = 0; i < puzzle.answer.length(); i++) {
                    puzzle.answerLetters.add(String.valueOf(puzzle.answer.charAt(i)));
                }
                // Pad with distinct random letters up to 16 keys
                while (puzzle.answerLetters.size() < 16) {
                    String[] alphabet = WordPuzzle.alphabet;
                    String letter = alphabet[RandomSource.random.nextInt(alphabet.length)];
                    if (!puzzle.answerLetters.contains(letter)) {
                        puzzle.answerLetters.add(letter);
                    }
                }
                // Shuffled only once here; later calls reuse the cached order.
                Collections.shuffle(puzzle.answerLetters);
            }
            list = puzzle.answerLetters;
        }
        else
        {
            word = puzzle.words.get(highlightLine);
            if (puzzle.wordLetters == null) {
                puzzle.wordLetters = new ArrayList<>();
                for (String currentWord : puzzle.words) {
                    ArrayList<String> letters = new ArrayList<>();
                    for (int i = 0; i < currentWord.length(); i++) {
                        letters.add(String.valueOf(currentWord.charAt(i)));
                    }
                    // Pad with distinct random letters up to 16 keys
                    while (letters.size() < 16) {
                        String[] alphabet = WordPuzzle.alphabet;
                        String letter = alphabet[RandomSource.random.nextInt(alphabet.length)];
                        if (!letters.contains(letter)) {
                            letters.add(letter);
                        }
                    }
                    Collections.shuffle(letters);
                    // Stored in word order, so index highlightLine matches the row.
                    puzzle.wordLetters.add(letters);
                }
            }
            list = puzzle.wordLetters.get(highlightLine);
        }
        boolean foundWord = puzzle.foundWords.contains(word);
        boolean answerLine = highlightLine == -1;
        GameBinding binding = (GameBinding) host;
        WordRowView wordInput = binding.screen.wordInput;
        wordInput.word = word;
        // A solved line is shown fully revealed in the input row.
        wordInput.revealAll = foundWord;
        wordInput.reset();
        binding.screen.titleView.setText(WordHints.hints.get(word));
        // Checks whether the word now in the input row is among the level's hint words.
        boolean usedWord = binding.level.hintWords.contains(binding.screen.wordInput.getWord());
        Activity panelActivity;
        Runnable runnable;
        // The timer starts only for an unsolved, unhinted word row; the answer line and solved or
        // hinted rows reset it.
        if (!foundWord && !usedWord && !answerLine) {
            panelActivity = binding.screen.activity;
            runnable = new TimerStartTask(binding);
        } else {
            panelActivity = binding.screen.activity;
            runnable = new TimerResetTask(binding);
        }
        // runOnUiThread runs at once when already on the UI thread and is posted otherwise.
        panelActivity.runOnUiThread(runnable);
        // The keys are reset last, after the input row holds the new word.
        binding.screen.resetLetters(list);
    }

    /**
     * Draws the background, then the selected row band, then the answer column band, and only then
     * the tiles through super, so the bands show in the gaps around the tiles.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {

        if (rounded) {
            int round = tileWidth / 16;
            canvas.drawRoundRect(new RectF(0, 0, boardWidth, boardHeight),
                    round, round, PaintCache.wordPaint);
        } else {
            canvas.drawColor(PaintCache.boardColor);
        }

        if (highlightLine != -1) {

            String word = puzzle.words.get(highlightLine);

            int leftOffset = (wordLength - word.length()) / 2;

            // The band reaches one gap past the word's tiles on each side: tileWidth 100, gap 5
            // and a 5-letter word in 9 slots give left 210 and right 740, around tiles spanning
            // 215 to 735.
            int left = leftOffset*tileWidth + leftOffset*gap;
            int top = highlightLine*tileHeight + highlightLine*gap;
            int right = (leftOffset + word.length())*tileWidth +
                    (leftOffset + word.length() + 1)*gap;
            int bottom = top + tileHeight + 2*gap;

            RectF rect = new RectF(left, top, right, bottom);
            if (rounded) {
                int round = tileWidth / 16;
                canvas.drawRoundRect(rect, round, round, PaintCache.hoverPaint);
            } else {
                canvas.drawRect(rect, PaintCache.hoverPaint);
            }
        }

        // Fixed at slot 4 with a gap on each side, running the full board height.
        int answerLeft = 4*tileWidth + 4*gap;
        int answerTop = 0;
        int answerRight = answerLeft + tileWidth + 2*gap;
        int answerBottom = wordCount*tileHeight + (wordCount + 1)*gap;

        RectF answerRect = new RectF(answerLeft, answerTop, answerRight, answerBottom);
        // Uses tintPaint while a word row is selected and hoverPaint when the answer is, matching
        // the row band.
        Paint paint = highlightLine != -1 ? PaintCache.tintPaint : PaintCache.hoverPaint;
        if (rounded) {
            int round = tileWidth / 16;
            canvas.drawRoundRect(answerRect, round, round, paint);
        } else {
            canvas.drawRect(answerRect, paint);
        }
        super.dispatchDraw(canvas);

    }

    /**
     * refreshKeyboard needs the GameBinding implementation of this type.
     */
    public interface BoardHost {
    }

    public interface TileClickListener {

        public void onTileClick(View view);
    }

    /**
     * Stored as each tile's tag; column is the slot and row is the word index.
     */
    public class TilePosition {
        public int column;
        public int row;

        public TilePosition (int column, int row) {
            this.column = column;
            this.row = row;
        }
    }

}
