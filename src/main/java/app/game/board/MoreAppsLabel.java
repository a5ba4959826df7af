/*
 * Draws the fixed "MORE APPS" text in a view sized from the text's measured bounds, so the view
 * fits the glyphs.
 */
package app.game.board;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import app.core.PaintCache;

public class MoreAppsLabel extends View {
	public String label;
	public Rect textBounds;
	public int width, height;
	
	public MoreAppsLabel(Context ctx) {
		super(ctx);
		label = "MORE APPS";
		textBounds = new Rect();
		PaintCache.dimPaint.getTextBounds(label, 0, label.length(), textBounds);
		height = textBounds.bottom - textBounds.top; 
		width = textBounds.right + textBounds.left; 
		// view bounds
		setLayoutParams(new RelativeLayout.LayoutParams(getFieldWidth(), getFieldHeight()));
	}
	
	public int getFieldWidth() {
		return width; 
	}
	
	public int getFieldHeight() {
		return height; 
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// The bounds' top is negative above the baseline, so drawing at -top puts the tallest
		// glyph at the view's top edge. For example, top -30 gives baseline 30.
		canvas.drawText(label, 0, -textBounds.top, PaintCache.dimPaint);
	}
	
}
