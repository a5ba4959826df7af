/*
 * Draws a rounded label whose fill shows whether it is active, with its text centered
 * horizontally. getFieldHeight adds gap below the body, which onDraw leaves unpainted. setActive
 * switches the fill and redraws.
 */
package app.game.board;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import app.core.PaintCache;

// rounded label drawn in an active or inactive style
public class ToggleLabel extends View {
	public String text;
	public int width, height, gap;
	public int textX, textY;
	public RectF bodyRect;
	public int cornerRadius;
	public boolean active;

	public ToggleLabel(Context ctx, String text, int width, int height, boolean active) {
		super(ctx);
		this.text = text;
		this.width = width;
		this.height = height;
		this.active = active;
		
		this.gap = height / 15;
		bodyRect = new RectF(0, 0, width, height);
		// Example: height 90 gives gap 6 and cornerRadius 15.
		cornerRadius = height / 6;
		
		// measure text size to align in the center
		Rect bounds = new Rect();
		PaintCache.badgePaint.getTextBounds(text, 0, text.length(), bounds);
		textX = (width - bounds.right - bounds.left) / 2;
		// The baseline is fixed at 55 percent of the height rather than measured.
		textY = (int) (0.55 * height);
		
		// view bounds
		setLayoutParams(new RelativeLayout.LayoutParams(getFieldWidth(), getFieldHeight()));
	}
	
	public int getFieldWidth() {
		return this.width;
	}
	
	public int getFieldHeight() {
		return this.height + gap;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
	    // Only the fill changes with active; the text paint stays the same.
	    Paint bubblePaint = active ? PaintCache.iconPaint : PaintCache.fillPaint; 
		canvas.drawRoundRect(bodyRect, cornerRadius, cornerRadius, bubblePaint);
		canvas.drawText(text, textX, textY, PaintCache.badgePaint);
	}
	
	public void setActive(boolean active) {
		this.active = active;
		// Redraws on every call, even when the state is unchanged.
		invalidate();
	}

}
