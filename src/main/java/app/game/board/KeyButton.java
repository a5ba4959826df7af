/*
 * Draws one key: a raised rounded rect, or a circle for CLEAR_BUTTON, with centred text. KeyType
 * selects the fill pair in updateColors and the text paint in updateTextPaint, and enabled and
 * unused then switch those choices at runtime. Setters recompute the affected paint or position,
 * so onDraw only reads precomputed state.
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

public class KeyButton extends View {

    // Properties
    public KeyType type;
    public String text;
    public boolean unused;
    public boolean enabled = true;

    // Size
    public int width;
    public int height;
    public int shadowOffset;
    public int cornerRadius;
    public int circleRadius;

    // Paints
    public RectF topRect;
    public RectF shadowRect;
    public Paint topPaint = null;
    public Paint shadowPaint = null;
    public Paint textPaint;

    public int textX;
    public int textY;

    public KeyButton(Context context, KeyType type, String text, int width, int height) {
        super(context);

        this.type = type;
        this.text = text;
        this.width = width;
        this.height = height;

        shadowOffset = height / 15;
        topRect = new RectF(0, shadowOffset, width, height + shadowOffset);
        shadowRect = new RectF(0, 0, width, height);
        cornerRadius = height / 4;
        // Clear keys are drawn as a circle of this radius, touching the left and top edges.
        circleRadius = width / 2;

        // Paints must be chosen before centerText, which measures with textPaint; reversing the
        // order would measure with a null paint.
        updateColors();
        updateTextPaint();

        centerText();

        Rect bounds = new Rect();

        String mockText = "M";
        textPaint.getTextBounds(mockText, 0, mockText.length(), bounds);

        // The cap height of "M" centres the baseline over the upper rect: height 60 with bounds
        // top -20 and bottom 0 gives baseline 40.
        textY = (height - bounds.bottom - bounds.top) / 2;

        setLayoutParams(new RelativeLayout.LayoutParams(getFieldWidth(), getFieldHeight()));
    }

    public final void updateColors() {
        // With no type, both fill paints stay as they were, initially null.
        if (type == null) {
            return;
        }
        switch (type) {
            case CHAR_BUTTON:
            case SETTINGS_BUTTON:
                // Only character and settings keys react to enabled; clear and title keys keep a
                // single pair.
                if (enabled) {
                    topPaint = PaintCache.crossPaint;
                    shadowPaint = PaintCache.starPaint;
                } else {
                    topPaint = PaintCache.gemPaint;
                    shadowPaint = PaintCache.titlePaint;
                }
                break;

            case CLEAR_BUTTON:
                topPaint = PaintCache.linePaint;
                shadowPaint = PaintCache.shadowPaint;
                break;

            case TITLE_BUTTON:
                topPaint = PaintCache.countPaint;
                shadowPaint = PaintCache.headerPaint;
                break;
        }
    }

    public final void centerText() {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // Subtracting left too cancels the side bearing: width 100 with bounds 4..44 gives textX
        // 26, so the text spans 30..70.
        textX = (width - bounds.right - bounds.left) / 2;
    }

    public final void updateTextPaint() {
        // Settings and title keys ignore unused; any other type, null included, picks one of two
        // paints by unused.
        textPaint = type == KeyType.SETTINGS_BUTTON ?
                PaintCache.outlinePaint : (type == KeyType.TITLE_BUTTON ?
                PaintCache.foregroundPaint : unused ? PaintCache.dividerPaint : PaintCache.backgroundPaint);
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

        updateColors();
        invalidate();
    }

    public String getText() {
        return text;
    }

    /**
     * This recentres horizontally only; textY stays from the "M" measurement, so every key text
     * shares one baseline.
     */
    public void setText (String text) {
        this.text = text;
        centerText();
    }

    public void setUnused(boolean unused) {
        this.unused = unused;
        updateTextPaint();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (type == KeyType.CLEAR_BUTTON) {
            // The shadow circle is shifted down by shadowOffset, then the face circle is drawn at
            // the top.
            canvas.drawCircle(circleRadius, circleRadius + shadowOffset, circleRadius, shadowPaint);
            canvas.drawCircle(circleRadius, circleRadius, circleRadius, topPaint);
        } else {
            canvas.drawRoundRect(topRect, cornerRadius, cornerRadius, shadowPaint);
            canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, topPaint);
        }

        canvas.drawText(text, textX, textY, textPaint);
    }

    public enum KeyType {
        CHAR_BUTTON,
        CLEAR_BUTTON,
        SETTINGS_BUTTON,
        TITLE_BUTTON
    }

}
