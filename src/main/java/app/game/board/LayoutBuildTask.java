/*
 * Builds a level screen's layout off the UI thread and then hands it to the activity's UI thread
 * through a LayoutApplyTask, since content views must be set on that thread.
 */
package app.game.board;

import android.widget.RelativeLayout;

import app.game.screen.GameScreen;

public class LayoutBuildTask implements Runnable {
	public final LevelChangeAction action;
	public final GameScreen screen;
	
	public LayoutBuildTask(LevelChangeAction action, GameScreen screen) {
		this.action = action;
		this.screen = screen;
	}

	@Override
	public void run() {
		RelativeLayout layout = screen.buildContent();
		action.selector.activity.runOnUiThread(new LayoutApplyTask(this, layout));
	}
	
}
