/*
 * Runnable that restarts the screen's countdown. It installs a new Listener, sets 31 seconds and
 * 00:00, cancels any running GameTimer, then starts a fresh one for 31000 ms ticking every 1000
 * ms, redrawing before and after.
 */
package app.game.screen;

import app.game.board.CountdownView;
import app.game.board.GameTimer;

public class TimerStartTask implements Runnable {
    public final GameBinding owner;

    public TimerStartTask(GameBinding owner) {
        this.owner = owner;
    }

    public void run() {
        CountdownView timer = this.owner.screen.timerView;
        timer.listener = new Listener();

        // Matches the 31000 ms duration given to GameTimer below.
        timer.seconds = 31;
        timer.text = "00:00";
        if (timer.timer != null) {
            timer.timer.cancel();
            timer.timer = null;
        }
        timer.invalidate();

        timer.timer = new GameTimer(timer, 31000L, 1000L).start();
        timer.invalidate();
    }

    /**
     * Lets GameTimer reach this task's owner when the countdown ends.
     */
    public class Listener implements CountdownView.TimerListener {
        public final TimerStartTask outer = TimerStartTask.this;
    }
}
