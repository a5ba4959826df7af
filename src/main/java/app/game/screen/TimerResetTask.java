/*
 * Runnable that stops the screen's countdown: it shows 00:00, cancels and drops any running
 * GameTimer, and redraws; the null check lets it run with no timer active.
 */
package app.game.screen;

import app.game.board.CountdownView;

public class TimerResetTask implements Runnable {
    public final GameBinding owner;

    public TimerResetTask(GameBinding owner) {
        this.owner = owner;
    }

    public void run() {
        CountdownView timer = this.owner.screen.timerView;
        timer.text = "00:00";
        if (timer.timer != null) {
            timer.timer.cancel();
            timer.timer = null;
        }
        timer.invalidate();
    }
}
