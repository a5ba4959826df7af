/*
 * Draws a rounded bonus tile with a label and, when count is non-zero, a "+count" badge at its
 * right edge. It uses shared paints from PaintCache. The constructor computes every position from
 * text bounds, so onDraw only draws. Two rounded rects set shadowOffset apart give a raised look,
 * and the layout height includes that offset.
 */
package app.game.board;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import app.core.PaintCache;

public class BonusTile extends View {

    // Properties
    public String text;
    public int count;
    public boolean enabled = true;

    public RectF topRect;
    public RectF shadowRect;

    // Size
    public int width;
    public int height;
    public int shadowOffset;
    public int cornerRadius;

    public int textX;
    public int textY;

    public int countX;
    public String countText;

    public BonusTile(Context context, String text, int count, int width, int height) {
        super(context);

        this.text = text;
        this.count = count;
        this.width = width;
        this.height = height;

        // Example: height 60 gives a 4 px offset, so the view is 64 px tall.
        shadowOffset = height / 15;

        Rect bounds = null;

        // Centered text without a count, otherwise left-aligned
        if (count == 0) {
            bounds = new Rect();
            PaintCache.outlinePaint.getTextBounds(text, 0, text.length(), bounds);

            // Subtracting left as well as right cancels the glyph's side bearing: width 300 with
            // bounds 10..110 gives textX 90, so the text spans 100..200.
            textX = (width - bounds.right - bounds.left) / 2;
        } else {
            textX = (int) (0.5 * height);
        }

        countText = "+" + count;
        bounds = new Rect();
        PaintCache.outlinePaint.getTextBounds(countText, 0, countText.length(), bounds);

        // The badge ends textX from the right edge, mirroring the label's left margin. It is
        // measured even when count is 0, but drawn only otherwise.
        countX = width - textX - bounds.right - bounds.left;

        topRect = new RectF(0, shadowOffset, width, height + shadowOffset);
        shadowRect = new RectF(0, 0, width, height);

        cornerRadius = height / 4;

        bounds = new Rect();
        String mockText = "M";
        PaintCache.outlinePaint.getTextBounds(mockText, 0, mockText.length(), bounds);

        // The cap height of "M" centres the baseline in the upper height, ignoring the offset:
        // height 60 with bounds top -20 and bottom 0 gives textY 40.
        textY = (height - bounds.bottom - bounds.top) / 2;
        setLayoutParams(new RelativeLayout.LayoutParams(getFieldWidth(), getFieldHeight()));
    }

    public int getFieldHeight() {
        return height + shadowOffset;
    }

    public int getFieldWidth() {
        return width;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The offset rect is drawn first and shows only as a band below the rect drawn over it.
        canvas.drawRoundRect(topRect, cornerRadius, cornerRadius, PaintCache.starPaint);
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, PaintCache.crossPaint);

        canvas.drawText(text, textX, textY, PaintCache.outlinePaint);
        if (count != 0) {
            canvas.drawText(countText, countX, textY, PaintCache.outlinePaint);
        }
    }

}
