/*
 * Handles the clear button: resets the letter keys through resetLetters, then empties the word
 * input.
 */
package app.game.screen;

import android.view.View;

import app.game.board.WordBoard;

public class ResetClickListener implements WordBoard.TileClickListener {
    public final GameScreen screen;

    public ResetClickListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onTileClick(View tile) {
        this.screen.resetLetters(null);
        this.screen.wordInput.reset();
    }
}
