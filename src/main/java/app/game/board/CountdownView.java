/*
 * Draws a rounded badge showing a countdown as minutes and seconds, starting from 31 seconds. The
 * text comes from the public seconds field through updateText, and onDraw paints it with cached
 * paints. Callers that change seconds must call updateText and then invalidate.
 */
package app.game.board;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;

import app.core.PaintCache;
import com.eldenia.minwords.activity.MainActivity;

public class CountdownView extends View {
	
	public interface TimerListener { }
	public int seconds = 31;
	public TimerListener listener;
	public CountDownTimer timer;
	public RectF bounds;
	public int width;
	public int height;
	public int textY;
	public int textX;
	public int cornerRadius;
	public String text;
		
	public CountdownView(MainActivity activity, int badgeWidth, int badgeHeight) {
		super(activity);
	
		width = badgeWidth;
		height = badgeHeight;
		
		bounds = new RectF(0f, 0f, width, height);
		cornerRadius = height / 4;
		
		updateText();
				
		Rect bounds = new Rect();		
		PaintCache.dotPaint.getTextBounds(text, 0, text.length(), bounds);			
		// The text offsets are measured once, from the first text, and later strings reuse them.
		// Bounds top is negative above the baseline, so with height 40, top -20 and bottom 0 the
		// baseline is (40 - 0 + 20) / 2 = 30, which centres the glyphs.
		this.textY = (height - bounds.bottom - bounds.top) / 2;
		this.textX = (width - bounds.right - bounds.left) / 2;	
			
		this.setLayoutParams(new RelativeLayout.LayoutParams(getFieldWidth(), getFieldHeight()));				
	}
	
	/**
	 * Splits seconds into whole minutes and the rest, prefixing a zero to the minutes. For
	 * example, 31 gives "00:31" and 65 gives "01:05".
	 */
	public final void updateText() {
		int minutes = seconds / 60;
		int minutesSeconds = minutes * 60;
		int remainingSeconds = seconds - minutesSeconds;
		text = "0" + minutes + ":";
		// A rest of 0 to 9 gets a leading zero, so the seconds part is always two digits.
		if (remainingSeconds <= 9) {
			text += "0";
		}
		text += remainingSeconds;
	}

	public int getFieldHeight() {
		return height;
	}

	public int getFieldWidth() {
		return width;
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, PaintCache.arrowPaint);	
		canvas.drawText(text, textX, textY, PaintCache.dotPaint);
	}
}
