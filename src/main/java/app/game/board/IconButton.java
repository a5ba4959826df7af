/*
 * Draws a raised rounded button with a centred bitmap icon, choosing between two paint pairs by an
 * enabled flag. Size and positions are fixed in the constructor, and setEnabledState only changes
 * the colours and requests a redraw.
 */
package app.game.board;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import app.core.PaintCache;

public class IconButton extends View {

    // Properties
    public boolean enabled = true;

    // Size
    public int width;
    public int height;
    public int shadowOffset;
    public int cornerRadius;
    public int iconX;
    public int iconY;

    public Bitmap icon;

    public RectF topRect;
    public RectF shadowRect;

    public IconButton(Context context, Bitmap icon, int width, int height) {
        super(context);

        this.width = width;
        this.height = height;

        // This offset is thinner than the other tiles use: height 63 gives 3 px.
        shadowOffset = height / 21;
        topRect = new RectF(0, shadowOffset, width, height + shadowOffset);
        shadowRect = new RectF(0, 0, width, height);
        cornerRadius = height / 4;

        iconX = (width - icon.getWidth()) / 2;
        // The icon is centred over the full field height, offset included, unlike the text in the
        // other tiles.
        iconY = (getFieldHeight() - icon.getHeight()) / 2;
        this.icon = icon;

        setLayoutParams(new RelativeLayout.LayoutParams(getFieldWidth(), getFieldHeight()));
    }

    public int getFieldHeight() {
        return height + shadowOffset;
    }

    public int getFieldWidth() {
        return width;
    }

    /**
     * This is separate from View.setEnabled, so the flag only changes which paints onDraw picks.
     */
    public void setEnabledState(boolean enabled) {
        this.enabled = enabled;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint topPaint;
        Paint shadowPaint;
        if (enabled) {
            topPaint = PaintCache.crossPaint;
            shadowPaint = PaintCache.starPaint;
        } else {
            topPaint = PaintCache.gemPaint;
            shadowPaint = PaintCache.titlePaint;
        }

        // The offset rect is drawn first, then the upper rect, then the icon on top.
        canvas.drawRoundRect(topRect, cornerRadius, cornerRadius, shadowPaint);
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, topPaint);

        canvas.drawBitmap(icon, iconX, iconY, PaintCache.progressPaint);
    }

}
