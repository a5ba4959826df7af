/*
 * Draws a fixed three-line label ("BLUE", "CRATE", "LABS") over two stacked rounded rectangles.
 * All positions come from the constructor's width and height. Each label is centred horizontally
 * using its measured text bounds. The reported height extends past the box, so the bottom label
 * shows below it.
 */
package app.game.board;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import app.core.PaintCache;

public class LabelBoxView extends View {
	public RectF boxRect;
	public RectF fieldRect;
	
	public String topLabel = "BLUE";
	public String middleLabel = "CRATE";
	public String bottomLabel = "LABS";
	public int topTextY;
	public int topTextX;
	public int middleTextX;
	public int bottomTextX;
	public int bottomTextHeight;
	public int bottomTextY;
	public int middleTextY;
	public int topPadding;
	public int boxWidth;
	public int cornerRadius;
		
	public LabelBoxView(Context context, int width, int height) {
		super(context);
	
		boxWidth = width;
		// For a height of 210, the padding is 10, so the back box spans 10 to 220 and the front
		// box spans 0 to 210.
		topPadding = height / 21;
		
		boxRect = new RectF(0f, topPadding, width, topPadding + height);
		fieldRect = new RectF(0f, 0f, width, height);
		cornerRadius = height / 4;
		topTextY = (int) (height * 0.45f);
		middleTextY = (int) (height * 0.84f);		
		// This baseline is below the box, at 1.4 × height. Height 210 gives 294, while the top and
		// middle baselines are 94 and 176.
		bottomTextY = (int) (height * 1.4f);	

		Rect bounds = new Rect();
		PaintCache.successPaint.getTextBounds(topLabel, 0, topLabel.length(), bounds);			
		topTextX = (width - bounds.right - bounds.left) / 2;
		
		bounds = new Rect();		
		PaintCache.successPaint.getTextBounds(middleLabel, 0, middleLabel.length(), bounds);		
		middleTextX = (width - bounds.right - bounds.left) / 2;
		
		bounds = new Rect();				
		PaintCache.selectedPaint.getTextBounds(bottomLabel, 0, bottomLabel.length(), bounds);
		// bounds.bottom is the descent below the baseline, so adding it to bottomTextY keeps the
		// bottom label's descenders inside the view.
		bottomTextHeight = bounds.bottom;				
		bottomTextX = (width - bounds.right - bounds.left) / 2;
		
		// This must run after bottomTextY and bottomTextHeight are set, because getFieldHeight reads
		// them.
		this.setLayoutParams(new RelativeLayout.LayoutParams(getFieldWidth(), getFieldHeight()));		
	}

	public int getFieldHeight() {
		return bottomTextY + bottomTextHeight;
	}

	public int getFieldWidth() {
		return boxWidth;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The back box is drawn first and shifted down by topPadding, so it shows only as a strip
		// under the front box.
		canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, PaintCache.coinPaint);	
		canvas.drawRoundRect(fieldRect, cornerRadius, cornerRadius, PaintCache.heartPaint);			
		canvas.drawText(topLabel, topTextX, topTextY, PaintCache.successPaint);
		canvas.drawText(middleLabel, middleTextX, middleTextY, PaintCache.successPaint);
		canvas.drawText(bottomLabel, bottomTextX, bottomTextY, PaintCache.selectedPaint);
	}
}
