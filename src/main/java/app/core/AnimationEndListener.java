/*
 * Animator listener that passes its stored view to a tile click callback when an animation ends;
 * start, cancel and repeat do nothing.
 */
package app.core;

import android.animation.Animator;
import android.view.View;

import app.game.board.WordBoard.TileClickListener;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final TileClickListener callback;
    public final View view;

    public AnimationEndListener(final TileClickListener callback, final View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onAnimationStart(final Animator animator) {
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
    }

    @Override
    public void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public void onAnimationEnd(final Animator unused) {
        // Android calls onAnimationEnd after onAnimationCancel as well, so a cancelled animation
        // still triggers the callback; a null callback skips it.
        if (callback != null) {
            callback.onTileClick(view);
        }
    }
}
