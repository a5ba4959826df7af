/*
 * Draws a round button with centered text and a rounded badge at its top-right that holds the tips
 * count, capped at 99. The badge overhangs the circle, so the view is taller by half the badge
 * height and wider by the badge width, and the circles are shifted down by that half. setTipsCount
 * stores the count, recomputes where its text sits inside the badge and redraws.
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

// round label with a badge showing the tips count
public class TipsBadgeView extends View {
	public String text;
	public int width, height;
	public int textY;
	public int badgeHeight, badgeWidth;
	public int badgeX;
	public int bottomGap;
	/**
	 * Replaced by the constructor's setTipsCount call.
	 */
	public int tipsCount = -1;
	public float tipsTextX = 0, tipsTextY = 0;

	public TipsBadgeView(Context ctx, String text, int width, int height, int tipsCount) {
		super(ctx);
		this.text = text;
		this.width = width;
		this.height = height;
		
		bottomGap = height / 15;
		// badgeHeight is still 0 when getFieldHeight runs here, so the result is a third of height
		// plus bottomGap. Example: height 150 gives bottomGap 10 and badgeHeight 53.
		badgeHeight = getFieldHeight() / 3;
		// measure text size to align in the center
		Rect charBounds = new Rect();
		PaintCache.backgroundPaint.getTextBounds("M", 0, 1, charBounds);
		// The label's baseline is the circle's vertical center, measured with "M", shifted down by
		// half the badge height.
		textY = badgeHeight / 2 + (height - charBounds.bottom - charBounds.top) / 2;
		// view bounds
		setLayoutParams(new RelativeLayout.LayoutParams(getFieldWidth(), getFieldHeight()));
		
		Rect maxCountBadgeBounds = new Rect();
		PaintCache.ripplePaint.getTextBounds("99", 0, 2, maxCountBadgeBounds);
		// Sized for "99", the widest count setTipsCount allows, plus half the badge height as side
		// room.
		badgeWidth = maxCountBadgeBounds.width() + badgeHeight / 2;
		
		setTipsCount(tipsCount);
	}
	
	public int getFieldWidth() {
		return this.width + badgeWidth;
	}
	
	/**
	 * Example with the numbers above: 150 + 10 + 26 = 186.
	 */
	public int getFieldHeight() {
		return this.height + bottomGap + getTipsCountLabelBgShiftY();
	}
	
	public int getTipsCountLabelBgShiftY() {
		return badgeHeight / 2;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// The lower circle, shifted down by bottomGap, is drawn first and shows as a rim below the
		// upper one.
		canvas.drawCircle(width / 2, width / 2 + bottomGap + badgeHeight / 2, width / 2, PaintCache.buttonPaint);
		canvas.drawCircle(width / 2, width / 2 + badgeHeight / 2, width / 2, PaintCache.textPaint);

		Paint labelPaint = PaintCache.backgroundPaint;

		Rect textBounds = new Rect();
		labelPaint.getTextBounds(text, 0, text.length(), textBounds);
		int textX = (width - textBounds.right - textBounds.left) / 2;
		
		canvas.drawText(text, textX, textY, labelPaint);

		RectF badgeRect = new RectF(badgeX, 0, badgeX + badgeWidth, badgeHeight);
		canvas.drawRoundRect(badgeRect, badgeHeight / 2, badgeHeight / 2, PaintCache.crossPaint);
		
		canvas.drawText(String.valueOf(tipsCount), tipsTextX, tipsTextY, PaintCache.ripplePaint);
	}

	public void setTipsCount(int tipsCount) {
		// Only an upper bound is applied, and the count is stored after capping, so 150 shows as
		// 99.
		tipsCount = Math.min(tipsCount, 99);
		this.tipsCount = tipsCount;
		Paint labelPaint = PaintCache.ripplePaint;
		Rect tipsTextBounds = new Rect();
		labelPaint.getTextBounds(String.valueOf(tipsCount), 0, String.valueOf(tipsCount).length(), tipsTextBounds);
		tipsTextY = 0.7f * getFieldHeight();
		tipsTextX = 0.7f * getFieldWidth();
		
		// badge position
		badgeX = width - badgeWidth + badgeHeight / 4;
		
		// center the count inside the badge
		Rect reservedCountBounds = new Rect();
		String reservedCountText = String.valueOf(tipsCount);
		labelPaint.getTextBounds(reservedCountText, 0, reservedCountText.length(), reservedCountBounds);

		// Replaces the values set above. It centers the count horizontally in the badge and places
		// the baseline so the text's bounds sit vertically centered in it.
		tipsTextX = ((badgeWidth - reservedCountBounds.right - reservedCountBounds.left) / 2) + badgeX;
		tipsTextY = -reservedCountBounds.top + (badgeHeight - reservedCountBounds.height()) / 2;
		
		invalidate();
	}
	
}
