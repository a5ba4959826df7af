/*
 * Runs on the UI thread as the last step of a level switch. It installs the prebuilt layout as the
 * activity's content and then records the new screen as its scene, so both change together.
 */
package app.game.board;

import android.widget.RelativeLayout;

public class LayoutApplyTask implements Runnable {
	public final LayoutBuildTask task;
	public final RelativeLayout layout;

	public LayoutApplyTask(LayoutBuildTask task, RelativeLayout layout) {
		this.task = task;
		this.layout = layout;
	}

	@Override
	public void run() {
		task.action.selector.activity.setContentView(layout);
		task.action.selector.activity.scene = task.screen;
	}

}
