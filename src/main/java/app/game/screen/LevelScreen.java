/*
 * Builds the level list: it reloads the levels with their saved progress, centers a row of page
 * tabs under the header, then places every level as a button on one wide strip that holds one
 * board-width page for every twelve levels. The strip sits in a scroll view that selectPage moves
 * a whole page at a time, first once layout is done. Only unlocked levels get a touch handler, and
 * it opens the game screen for that level.
 */
package app.game.screen;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.eldenia.minwords.activity.MainActivity;

import app.core.ButtonTouchListener;
import app.game.board.LevelStarView;
import app.game.board.NoFlingScrollView;
import app.game.board.PagingView;
import app.game.board.WordBoard;
import app.util.GameUtils;
import app.words.game.model.WordPuzzle;

/**
 * Level list: pages of level buttons side by side in a scroll view, with page tabs above them.
 */
public class LevelScreen extends BaseScreen {
    public static final int COLUMNS = 3;
    public static final int ROWS = 4;

    public int page;
    public NoFlingScrollView scrollView;
    public PagingView pagingView;

    public LevelScreen(MainActivity activity, int page) {
        super(activity);
        this.page = page;
    }

    @Override
    public RelativeLayout buildContent() {
        RelativeLayout rootContainer = createScreen("Уровни");
        // The level file is read only on the first call, but every level's found and hinted words
        // are reloaded on each call, so locks and stars show progress made since the screen last
        // appeared.
        GameUtils.loadLevels(activity);
        // When this stored flag is true, every level is unlocked whatever has been found.
        boolean allLevelsBought = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("s60", false);

        int perPage = COLUMNS * ROWS;
        // Rounds up: 25 levels give (25 + 11) / 12 = 3 pages, and the last page holds one level.
        int pages = (GameUtils.levels.size() + perPage - 1) / perPage;
        int headerHeight = headerBar.getLayoutParams().height;
        int tabWidth = MainActivity.boardSize / 8;
        pagingView = new PagingView(activity, pages, page, tabWidth, MainActivity.boardSize / 10,
                new PageSelectorScreen(this));
        int tabsY = headerHeight + MainActivity.boardSize / 20;
        GameUtils.placeView(pagingView, pagingView.getPagingWidth(), pagingView.getPagingHeight(),
                (MainActivity.boardSize - pagingView.getPagingWidth()) / 2, tabsY);
        contentLayout.addView(pagingView);

        // Level buttons are wide enough for a row of three stars (each a third of the height).
        int buttonWidth = MainActivity.boardSize / 4;
        int buttonHeight = (int) (buttonWidth * 0.8f);
        // The leftover width is split into four equal gaps, around and between the three columns:
        // with boardSize 1000, buttons are 250 wide and the gap is (1000 - 750) / 4 = 62.
        int gap = (MainActivity.boardSize - COLUMNS * buttonWidth) / (COLUMNS + 1);
        RelativeLayout pagesLayout = new RelativeLayout(activity);
        int pagesHeight = 0;
        for (int i = 0; i < GameUtils.levels.size(); i++) {
            final WordPuzzle puzzle = GameUtils.levels.get(i);
            // A level opens once the previous level's answer is among that level's found words.
            boolean unlocked = i == 0 || allLevelsBought
                    || GameUtils.levels.get(i - 1).foundWords.contains(GameUtils.levels.get(i - 1).answer);
            // One star for every three of the level's nine words found.
            int found = 0;
            // loadLevels puts only the row words into words, not the answer, and the integer
            // division below turns 8 found words into 2 stars.
            for (String word : puzzle.words) {
                if (puzzle.foundWords.contains(word)) {
                    found++;
                }
            }
            LevelStarView button = new LevelStarView(activity, buttonWidth, buttonHeight, puzzle.level, unlocked, found / 3);
            // For i = 17, the level is on page 17 / 12 = 1, so x starts one boardSize in; it sits
            // in column 17 % 3 = 2 and row 17 % 12 / 3 = 1.
            int x = (i / perPage) * MainActivity.boardSize + gap + (i % COLUMNS) * (buttonWidth + gap);
            int y = (i % perPage / COLUMNS) * (button.getFieldHeight() + gap);
            GameUtils.placeView(button, button.getFieldWidth(), button.getFieldHeight(), x, y);
            pagesLayout.addView(button);
            pagesHeight = Math.max(pagesHeight, y + button.getFieldHeight());
            if (unlocked) {
                // Locked buttons get no touch listener, so tapping them does nothing.
                button.setOnTouchListener(new ButtonTouchListener(1.05f, activity, new WordBoard.TileClickListener() {
                    @Override
                    public void onTileClick(View view) {
                        new GameScreen(activity, puzzle).show();
                    }
                }));
            }
        }

        scrollView = new NoFlingScrollView(activity);
        scrollView.setHorizontalScrollBarEnabled(false);
        // The strip is pages board widths wide, so page n starts exactly at x = n * boardSize,
        // which is the offset selectPage scrolls to.
        scrollView.addView(pagesLayout, new FrameLayout.LayoutParams(pages * MainActivity.boardSize, pagesHeight));
        GameUtils.placeView(scrollView, MainActivity.boardSize, pagesHeight, 0,
                tabsY + pagingView.getPagingHeight() + gap);
        contentLayout.addView(scrollView);
        // The scroll view can only move once it has been laid out.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                selectPage(page);
            }
        });
        return rootContainer;
    }

    /** Shows the page: PagingView has already marked its tab. */
    public void selectPage(int page) {
        this.page = page;
        scrollView.scrollTo(page * MainActivity.boardSize, 0);
    }
}
