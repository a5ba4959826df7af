/*
 * Draws a text label together with a rounded bar along the bottom ninth of the view, using shared
 * paints. All geometry is fixed in the constructor, so onDraw only paints.
 */
package app.game.board;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import app.core.PaintCache;

public class BottomBarLabel extends View {
	public String text;
	public RectF barRect;
	public int textX, textY;
	public int barHeight, cornerRadius;
	
	public BottomBarLabel(Context ctx, String text, int width, int height) {
		super(ctx);
		// bottom bar height is 1/9 of the view height
		this.text = text;
		// Example: height 900 gives barHeight 100 and cornerRadius 25, so the bar spans y 800 to
		// 900.
		barHeight = height / 9;
		cornerRadius = barHeight / 4;
		// set the rects
		barRect = new RectF(0, height - barHeight, width, height);
		// measure text size to align in the center
		Rect textBounds = new Rect();
		PaintCache.overlayPaint.getTextBounds(text, 0, 1, textBounds);
		textX = (width - textBounds.right - textBounds.left) / 2;
		Rect charBounds = new Rect();
		// Vertical placement uses the bounds of "M", so the baseline stays the same whatever the
		// text is. It centers over the whole view height, not the bar.
		PaintCache.overlayPaint.getTextBounds("M", 0, 1, charBounds);
		textY = (height - charBounds.bottom - charBounds.top) / 2;
		// view bounds
		setLayoutParams(new RelativeLayout.LayoutParams(width, height));
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawText(text, textX, textY, PaintCache.overlayPaint);
		// The bar is drawn after the text, so it covers any text it overlaps.
		canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, PaintCache.trailPaint);
	}
	
}
