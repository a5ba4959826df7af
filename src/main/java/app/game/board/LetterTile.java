/*
 * Draws one board cell: either a blank filler or a letter slot whose letter shows only once it is
 * revealed. Every flag is fixed at construction except revealed, which reveal sets before
 * redrawing. round chooses between a rounded fill and a plain colour over the whole view.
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

public class LetterTile extends View {

    public String letter;
    public boolean revealed;
    public boolean round;
    public int cornerRadius;
    public boolean blank;
    public boolean marked;
    public RectF rect;
    public int textX;
    public int textY;

    public LetterTile(Context context, String letter, int width, int height,
                      boolean round, boolean blank, boolean marked, boolean revealed) {
        super(context);

        this.letter = letter;
        this.blank = blank;
        this.marked = marked;
        this.revealed = revealed;
        this.round = round;

        // The board uses the same width/16 radius for its own rounded bands.
        cornerRadius = width / 16;
        rect = new RectF(0, 0, width, height);

        Rect bounds;

        if (!blank) {
            bounds = new Rect();
            // Only the first character is measured, so a non-blank tile needs a non-empty letter.
            PaintCache.glowPaint.getTextBounds(letter, 0, 1, bounds);
            textX = (width - bounds.right - bounds.left) / 2;
        }

        bounds = new Rect();
        String mockText = "M";
        PaintCache.glowPaint.getTextBounds(mockText, 0, mockText.length(), bounds);

        // The cap height of "M" gives every letter one baseline: height 80 with bounds -30..0
        // gives textY 55.
        textY = (height - bounds.bottom - bounds.top) / 2;

        setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    public void reveal() {
        revealed = true;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int color;
        Paint paint;
        if (blank) {
            color = PaintCache.blankTileColor;
            paint = PaintCache.gridPaint;
        } else {
            color = PaintCache.letterTileColor;
            paint = PaintCache.surfacePaint;
        }
        if (round) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        } else {
            // drawColor ignores rect and fills the entire view.
            canvas.drawColor(color);
        }
        if (!blank && revealed) {
            canvas.drawText(letter, textX, textY, PaintCache.glowPaint);
        }
    }
}
