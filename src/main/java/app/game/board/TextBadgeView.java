/*
 * Draws a rounded badge whose width follows its text. The constructor sets only the height and the
 * starting rectangle. setText measures the string and resizes the badge, its layout params and the
 * text position, then redraws. onDraw draws the text field, so setText must be called before the
 * first draw.
 */
package app.game.board;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import app.core.PaintCache;
import com.eldenia.minwords.activity.MainActivity;

public class TextBadgeView extends View {
	
	public RectF badgeRect;
	public int badgeWidth;
	public int badgeHeight;
	public int textY;
	public int textX;
	public int cornerRadius;
	public String text;
		
	public TextBadgeView(MainActivity activity, int baseWidth, int baseHeight) {
		super(activity);
	
		this.badgeWidth = baseWidth;
		this.badgeHeight = baseHeight;
		
		badgeRect = new RectF(0f, 0f, baseWidth, baseHeight);
		cornerRadius = baseHeight / 4;
	}
	
	public int getFieldHeight() {
		return badgeHeight;
	}

	public int getFieldWidth() {
		return badgeWidth;
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawRoundRect(badgeRect, cornerRadius, cornerRadius, PaintCache.checkPaint);	
		canvas.drawText(text, textX, textY, PaintCache.dotPaint);		
	}

	public void setText(String text) {
		this.text = text;
				
		Rect bounds = new Rect();		
		PaintCache.dotPaint.getTextBounds(text, 0, text.length(), bounds);
		int textWidth = bounds.right - bounds.left;
		// The width is the text width plus horizontal padding of 0.65 × height. For example, text
		// 50 wide in a badge 40 high gives 50 + 26 = 76.
		badgeWidth = textWidth + (int)(badgeHeight * 0.65);
		badgeRect = new RectF(0f, 0f, badgeWidth, badgeHeight);
		this.setLayoutParams(new RelativeLayout.LayoutParams(badgeWidth, badgeHeight));
			
		// The text is centred in the new width: negative bounds.top lifts the baseline, and
		// subtracting bounds.left corrects for glyph side bearing.
		this.textY = (badgeHeight - bounds.bottom - bounds.top) / 2;
		this.textX = (badgeWidth - bounds.right - bounds.left) / 2;
		invalidate();
	}
}
