/*
 * Draws one level tile: a rounded body over an offset lower layer, the level number, and either a
 * lock or a centered row of starCount stars. The lock and star bitmaps and their positions are
 * static; the first tile constructed loads them and every later tile reuses them. getFieldHeight
 * adds topGap to cover the lower layer.
 */
package app.game.board;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import app.core.PaintCache;
import app.util.GameUtils;

import java.io.IOException;

// level button that shows its number and either a lock or a row of stars
public class LevelStarView extends View {
	public int level;
	public RectF topRect, bodyRect;
	public int width, height, topGap;
	public boolean unlocked;
	public String levelText;
	public int textX, textY;
	/**
	 * Shared by all tiles and sized from the height of the first tile built, so later tiles of
	 * other heights reuse those sizes.
	 */
	public static Bitmap lockBitmap, starBitmap;
	public static int lockX;
	public static float starY;
	public static float starSpacing;
	public float firstStarX;
	public int starCount;

	public LevelStarView(Context ctx, int width, int height, int level, boolean unlocked, int starCount) {
		super(ctx);
		
		this.level = level;
		this.unlocked = unlocked;
		
		this.width = width;
		this.height = height;

		this.starCount = starCount;
		this.topGap = height / 18;
		// Same size as the body but shifted down by topGap, so only a strip of it shows below the
		// body.
		topRect = new RectF(0, topGap, width, topGap + height);
		bodyRect = new RectF(0, 0, width, height);

		// text bounds
		levelText = String.valueOf(level);
		Rect bounds = new Rect();
		PaintCache.pressedPaint.getTextBounds(levelText, 0, levelText.length(), bounds);
		textX = (width - bounds.right - bounds.left) / 2;
		textY = (int) (0.42 * height);
		
        // Loads only once; later constructors skip this block and keep the static values.
        if (lockBitmap == null) {
	        AssetManager assetManager = ctx.getAssets();
	        try {
	        	int lockSize = height / 3;
	        	int starSize = height / 3;
	        	lockBitmap = GameUtils.loadBitmap(assetManager, true, "game", null, "lock2.png", lockSize, false);
	        	starBitmap = GameUtils.loadBitmap(assetManager, true, "game", null, "star3.png", starSize, false);
	        	lockX = (width - lockBitmap.getWidth()) / 2;
	        	starY = 0.6f * bodyRect.bottom;
	        	// Uses integer division: a star 40 pixels wide gives spacing 10.
	        	starSpacing = starBitmap.getWidth() / 4;
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
        // Centers the row of stars, with gaps between them. Example: width 200, three stars 40
        // wide and spacing 10 give (200 - 120 - 20) / 2 = 30.
        this.firstStarX = (width - (this.starCount * starBitmap.getWidth()) - (starSpacing * (this.starCount - 1))) / 2;
	}
	
	public int getFieldWidth() {
		return width; 
	}
	
	public int getFieldHeight() {
		return height + topGap; 
	}
	
	public int getLevel() {
		return level;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawRoundRect(topRect, height / 4, height / 4, PaintCache.labelPaint);
		canvas.drawRoundRect(bodyRect, height / 4, height / 4, PaintCache.logoPaint);
		canvas.drawText(levelText, textX, textY, PaintCache.pressedPaint);
		// A locked tile shows only the lock, at the same height the stars use.
		if (!unlocked) {
			canvas.drawBitmap(lockBitmap, lockX, starY, PaintCache.progressPaint);
		} else {
			float starX = this.firstStarX;
			for (int i = 0; i < starCount; ++i) {
				canvas.drawBitmap(starBitmap, starX, starY, PaintCache.progressPaint);
				starX += starBitmap.getWidth() + starSpacing;
			}
		}
	}

}
