/*
 * Builds a rounded panel that shows "№ n" between a minus and a plus button for stepping the
 * level. Tapping an enabled button changes level, updates the buttons' enabled state and passes a
 * new LevelChangeAction to InterstitialManager; that action reads level when it runs. The plus
 * button starts disabled and is turned on from outside through setChangeNextLevelEnabled. The
 * panel paints its background, well and text in dispatchDraw, and each LevelButton paints itself
 * with corner radii from roundedPath.
 */
package app.game.board;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import app.core.InterstitialManager;
import app.core.PaintCache;
import app.util.GameUtils;

import com.eldenia.minwords.activity.MainActivity;

// level number panel with minus and plus buttons
public class LevelSelector extends RelativeLayout {
	/**
	 * Hosting activity; LevelChangeAction reads it to build and show the next screen.
	 */
	public MainActivity activity;
	public int height;
	public int padding, buttonWidth;
	public LevelButton minusButton, plusButton;
	public Rect textBounds;
	/**
	 * Current 1-based level. The click handlers change it before they create the LevelChangeAction
	 * that reads it.
	 */
	public int level;
	public String levelText;
	public int totalWidth;
	
	public LevelSelector(MainActivity activity, int height, int level) {
		super(activity);
		this.activity = activity;
		this.level = level;
		this.height = height;
		
		// level text
		levelText = "\u2116 " + level;
		// bounds
		padding = height / 12;
		// Example: height 120 gives padding 10 and buttonWidth (int)(1.05 * 110) = 115.
		buttonWidth = (int) (1.05f * (height - padding));

		// create and place the buttons
		minusButton = new LevelButton(activity, "-", buttonWidth, height - padding, false);
		this.addView(minusButton);
		plusButton = new LevelButton(activity, "+", buttonWidth, height - padding, true);
		// text bounds
		textBounds = new Rect();
		String longestLevelText = null;
		// Width is measured on the widest text with the same digit count, so the panel size
		// depends only on the number of digits. Any level above 99 uses the three-digit template.
		if (level <= 9) {
			longestLevelText = "№ 9";
		} else if (level <= 99) {
			longestLevelText = "№ 99";
		} else {
			longestLevelText = "№ 999";
		}
		PaintCache.panelPaint.getTextBounds(longestLevelText, 0, longestLevelText.length(), textBounds);
		int textWidth = (textBounds.right - textBounds.left);
		// Example: buttonWidth 115, padding 10 and textWidth 60 give 92 + 250 + 60 = 402.
		totalWidth = (int) (0.8f * buttonWidth + (2 * (padding + buttonWidth) + textWidth));
		// place the panel
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(totalWidth, height);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		this.setLayoutParams(params);
		
		// place buttons
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(buttonWidth, height - padding);
		// align the button to the right edge
		layoutParams.setMargins(totalWidth - buttonWidth, 0, 0, 0);
		plusButton.setLayoutParams(layoutParams);
		
		// place buttons
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(buttonWidth, height - padding);
		// align the button to the right edge
		layoutParams2.setMargins(totalWidth - buttonWidth, 0, 0, 0);
		this.addView(plusButton, layoutParams2);
		
		// add click animation
		GameUtils.addPressEffect(activity, minusButton, 1.05f, new WordBoard.TileClickListener() {
			@Override
			public void onTileClick(View view) {
				// LevelButton keeps its own enabled flag and leaves the View's state alone, so
				// clicks still arrive when the button looks disabled. This check drops them.
				if (minusButton.isEnabled()) {
					LevelSelector.this.level--;
					// Reaching level 1 disables minus, so this button can never take level below
					// 1.
					minusButton.setEnabled(LevelSelector.this.level != 1);
					InterstitialManager.showInterstitial(LevelSelector.this.activity, "change_level", new LevelChangeAction(LevelSelector.this));
				}
			}
		});
		GameUtils.addPressEffect(activity, plusButton, 1.05f, new WordBoard.TileClickListener() {
			@Override
			public void onTileClick(View view) {
				if (plusButton.isEnabled()) {
					LevelSelector.this.level++;
					// The next level's + waits for its own screen to tell whether it is passed.
					plusButton.setEnabled(false);
					InterstitialManager.showInterstitial(LevelSelector.this.activity, "change_level", new LevelChangeAction(LevelSelector.this));
				}
			}
		});
		
		// Only minus gets an initial state here; plus keeps its default false until
		// setChangeNextLevelEnabled.
		minusButton.setEnabled(level != 1);
	}
	
	/**
	 * Writes the plus button's flag directly and redraws only on a real change, with the same
	 * effect as its setEnabled.
	 */
	public void setChangeNextLevelEnabled(boolean enabled) {
		if (plusButton.enabled != enabled) {
			plusButton.enabled = enabled;
			plusButton.invalidate();
		}
	}

	/**
	 * An inner class, so onDraw can read the panel's padding for its insets.
	 */
	public class LevelButton extends View {
		public String text;
		public int buttonWidth, buttonHeight;
		/**
		 * Holds both the drawing and the click state. It is separate from the View's own enabled
		 * state and stays false until set.
		 */
		public boolean enabled;
		public boolean plus;

		public LevelButton(Context ctx, String text, int width, int height, boolean plus) {
			super(ctx);
			this.text = text;
			this.buttonWidth = width;
			this.buttonHeight = height;
			this.plus = plus;
			setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		}

		@Override
		public void onDraw(Canvas canvas) {
			Path path = null;
			// Example: buttonHeight 110 gives outer radius 15 and inner radius 7.
			int buttonRadius = buttonHeight / 7;
			int innerRadius = buttonHeight / 15;
			// Plus sits on the right, so its right corners get the large radius and its rect is
			// inset by padding from the right. Minus mirrors this on the left, and both are inset
			// by padding at the top.
			if (plus) {
				RectF arcRect = new RectF(0, padding, buttonWidth - padding, buttonHeight);
				path = roundedPath(arcRect, innerRadius, buttonRadius, buttonRadius, innerRadius);
			} else {
				RectF arcRect = new RectF(padding, padding, buttonWidth, buttonHeight);
				path = roundedPath(arcRect, buttonRadius, innerRadius, innerRadius, buttonRadius);
			}
			Paint fillPaint = null;
			Paint textPaint = null;
			// Enabled and disabled buttons differ only in their paints.
			if (enabled) {
				fillPaint = PaintCache.hintPaint;
				textPaint = PaintCache.panelPaint;
			} else {
				fillPaint = PaintCache.scorePaint;
				textPaint = PaintCache.menuPaint;
			}
			canvas.drawPath(path, fillPaint);
			Rect bounds = new Rect();
			textPaint.getTextBounds(text, 0, 1, bounds);
			int textX = (buttonWidth - bounds.right - bounds.left) / 2;
			// Centers the one-character symbol and pushes its baseline down by 5 percent.
			int textY = (int) (1.05 * (buttonHeight - bounds.bottom - bounds.top) / 2);
			canvas.drawText(text, textX, textY, textPaint);
		}
		
		@Override
		public boolean isEnabled() {
			return enabled;
		}
		
		@Override
		public void setEnabled(boolean enabled) {
			// Redraws only when the state actually changes, and does not call the View
			// implementation.
			if (this.enabled != enabled) {
				this.enabled = enabled;
				invalidate();
			}
		}
	}
	
	/**
	 * Builds a closed rectangle path with a separate radius for each corner, going clockwise from
	 * the top-left. left is the top-left radius, top the top-right, right the bottom-right and
	 * bottom the bottom-left. Negative radii become 0, and each corner is a quadratic curve whose
	 * control point is the rect's corner.
	 */
	public static Path roundedPath(RectF rf, float left, float top, float right, float bottom) {
		Path path = new Path();
		left = (left < 0) ? 0 : left;
		top = (top < 0) ? 0 : top;
		right = (right < 0) ? 0 : right;
		bottom = (bottom < 0) ? 0 : bottom;

		// Top left corner
		path.moveTo(rf.left + left, rf.top);

		// Top right corner
		path.lineTo(rf.right - top, rf.top);
		path.quadTo(rf.right, rf.top, rf.right, rf.top + top);

		// Bottom right corner
		path.lineTo(rf.right, rf.bottom - right);
		path.quadTo(rf.right, rf.bottom, rf.right - right, rf.bottom);

		// Bottom left corner
		path.lineTo(rf.left + bottom, rf.bottom);
		path.quadTo(rf.left, rf.bottom, rf.left, rf.bottom - bottom);

		// Top left corner
		path.lineTo(rf.left, rf.top + left);
		path.quadTo(rf.left, rf.top, rf.left + left, rf.top);

		path.close();
		return path;
	}

	/**
	 * Paints the panel behind its children: the background first, then the number well, then the
	 * text. super.dispatchDraw comes last, so the buttons are drawn on top.
	 */
	@Override
	public void dispatchDraw(Canvas canvas) {
		int cornerRadius = height / 6;
		RectF rect = new RectF(0, 0, totalWidth, height);
		canvas.drawRoundRect(rect, cornerRadius, cornerRadius, PaintCache.errorPaint);

		int wellCornerRadius = height / 15;
		// The well fills the space between the buttons, leaving a padding gap on each side. With
		// the example values it spans x 125 to 277 and y 10 to 110.
		RectF midRect = new RectF(buttonWidth + padding, padding, totalWidth - buttonWidth - padding, height - padding);
		canvas.drawRoundRect(midRect, wellCornerRadius, wellCornerRadius, PaintCache.crossPaint);
		
		// The text is centered over the whole panel, which also centers it in the well because the
		// well is symmetric. The bounds come from the template text, so the position depends only
		// on the digit count.
		int textX = (totalWidth - textBounds.right - textBounds.left) / 2;
		int textY = (height - textBounds.bottom - textBounds.top) / 2;
		canvas.drawText(levelText, textX, textY, PaintCache.panelPaint);
		super.dispatchDraw(canvas);
	}
	
}
