/*
 * A horizontal scroll view that ignores fling requests, so a released drag stops scrolling.
 */
package app.game.board;

import android.content.Context;
import android.widget.HorizontalScrollView;

public class NoFlingScrollView extends HorizontalScrollView {

	public NoFlingScrollView(Context context) {
		super(context);
	}

	@Override
	public void fling(int velocityX) {
		// Skip the fling
		return;
	}
}
