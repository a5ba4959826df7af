/*
 * Draws a rounded box over an offset lower layer, with one to three lines of centered text at
 * fixed fractions of the height. Text arrives only through setText, which must run before the
 * first draw because onDraw splits it. getFieldHeight includes gap to cover the lower layer.
 */
package app.game.board;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import app.core.PaintCache;

public class MultiLineLabel extends View {
	public String text;
	public int width, height, gap;
	public RectF topRect, bodyRect;
	public int cornerRadius;
	
	public MultiLineLabel(Context ctx, int width, int height) {
		super(ctx);
		this.width = width;
		this.height = height;
		// Example: height 230 gives gap 10 and cornerRadius 28.
		this.gap = height / 23;
		topRect = new RectF(0, gap, width, gap + height);
		bodyRect = new RectF(0, 0, width, height);
		cornerRadius = height / 8;
		setLayoutParams(new RelativeLayout.LayoutParams(getFieldWidth(), getFieldHeight()));
	}
	
	public int getFieldWidth() {
		return width; 
	}
	
	public int getFieldHeight() {
		return height + gap; 
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawRoundRect(topRect, cornerRadius, cornerRadius, PaintCache.highlightPaint);
		canvas.drawRoundRect(bodyRect, cornerRadius, cornerRadius, PaintCache.strokePaint);
		// split drops trailing empty strings, so "a\n" draws as one line, and an empty text still
		// yields one empty line. Four or more lines draw only the boxes.
		String[] lines = text.split("\n");
		if (lines.length == 1) {
			Rect bounds = new Rect();
			PaintCache.overlayPaint.getTextBounds(text, 0, text.length(), bounds);
			int textX = (width - bounds.right - bounds.left) / 2;
			// A single line is centered vertically, with its baseline pushed down by 10 percent.
			int textY = (int) (1.1f * (height - bounds.bottom - bounds.top) / 2);
			canvas.drawText(text, textX, textY, PaintCache.overlayPaint);
		} else if (lines.length == 2) {
			Rect bounds1 = new Rect();
			PaintCache.overlayPaint.getTextBounds(lines[0], 0, lines[0].length(), bounds1);
			int textX1 = (width - bounds1.right - bounds1.left) / 2;
			Rect bounds2 = new Rect();
			PaintCache.overlayPaint.getTextBounds(lines[1], 0, lines[1].length(), bounds2);
			int textX2 = (width - bounds2.right - bounds2.left) / 2;
			canvas.drawText(lines[0], textX1, (int) (0.45f * height), PaintCache.overlayPaint);
			canvas.drawText(lines[1], textX2, (int) (0.75f * height), PaintCache.overlayPaint);
		} else if (lines.length == 3) {
			Rect bounds1 = new Rect();
			PaintCache.overlayPaint.getTextBounds(lines[0], 0, lines[0].length(), bounds1);
			int textX1 = (width - bounds1.right - bounds1.left) / 2;
			Rect bounds2 = new Rect();
			PaintCache.overlayPaint.getTextBounds(lines[1], 0, lines[1].length(), bounds2);
			int textX2 = (width - bounds2.right - bounds2.left) / 2;
			Rect bounds3 = new Rect();
			PaintCache.overlayPaint.getTextBounds(lines[2], 0, lines[2].length(), bounds3);
			int textX3 = (width - bounds3.right - bounds3.left) / 2;
			// Three lines sit at 30, 60 and 90 percent of the height; with height 230 that is 69,
			// 138 and 207.
			canvas.drawText(lines[0], textX1, (int) (0.3f * height), PaintCache.overlayPaint);
			canvas.drawText(lines[1], textX2, (int) (0.6f * height), PaintCache.overlayPaint);
			canvas.drawText(lines[2], textX3, (int) (0.9f * height), PaintCache.overlayPaint);
		}
	}

	public void setText(String text) {
		// null becomes an empty string, so onDraw can always split the text.
		this.text = text != null ? text : "";
		invalidate();
	}
	
}
