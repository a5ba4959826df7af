/*
 * Holds the screen and puzzle that WordBoard receives as its BoardHost; the timer tasks reach the
 * screen's countdown view through it.
 */
package app.game.screen;

import app.game.board.WordBoard;
import app.words.game.model.WordPuzzle;

public class GameBinding implements WordBoard.BoardHost {
    public final GameScreen screen;
    public final WordPuzzle level;

    public GameBinding(GameScreen screen, WordPuzzle level) {
        this.screen = screen;
        this.level = level;
    }

}
