/*
 * Runnable that empties the word input first and then resets the letter keys, the reverse order of
 * ResetClickListener.
 */
package app.game.screen;

public class ResetLettersTask implements Runnable {
    public final GameScreen screen;

    public ResetLettersTask(GameScreen screen) {
        this.screen = screen;
    }

    public void run() {
        this.screen.wordInput.reset();
        this.screen.resetLetters(null);
    }
}
