/*
 * Gives buttons press feedback and decides whether a touch counts as a click. On press the view
 * scales to the given factor. On release the shared FeedbackPlayer's flags decide whether sound
 * and vibration play, and the stored callback goes to GameUtils.runClick only if the finger is
 * still over the view. Otherwise, and on cancel, null is passed instead. Every event is reported
 * as consumed.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.eldenia.minwords.activity.MainActivity;

import app.game.board.WordBoard.TileClickListener;
import app.util.GameUtils;

public final class ButtonTouchListener implements View.OnTouchListener {
    public final float scale;
    public final MainActivity activity;
    public final TileClickListener clickCallback;

    public ButtonTouchListener(final float scale, final MainActivity activity, final TileClickListener callback) {
        this.scale = scale;
        this.activity = activity;
        this.clickCallback = callback;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            final float scale = this.scale;
            final PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat(View.SCALE_X, scale);
            final PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat(View.SCALE_Y, scale);
            // Both axes animate together from their current values to the target in 50 ms.
            final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, holderX, holderY).setDuration(50);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (activity != null) {
                final FeedbackPlayer feedbackPlayer = activity.soundPlayer;
                if (feedbackPlayer.buttonSoundEnabled) {
                    final MediaPlayer player = feedbackPlayer.buttonSound;
                    if (player != null) {
                        // Rewinding first makes each tap restart the sound from the beginning,
                        // even if the last play has not finished.
                        player.seekTo(0);
                        feedbackPlayer.buttonSound.start();
                    }
                }
                if (feedbackPlayer.vibrationEnabled) {
                    // A repeat index of -1 plays the pattern once instead of looping.
                    feedbackPlayer.vibrator.vibrate(FeedbackPlayer.VIBRATION_PATTERN, -1);
                }
            }
            // The click only fires when the finger is lifted inside the view.
            final Rect hitBox = new Rect(view.getLeft(), view.getTop(),
                    view.getRight(), view.getBottom());
            // getX and getY are relative to the view, so adding left and top moves them into
            // hitBox's parent coordinates; e.g. left 100, width 50 and x 60 give 160, outside
            // [100, 150).
            if (hitBox.contains(view.getLeft() + (int) motionEvent.getX(),
                    view.getTop() + (int) motionEvent.getY())) {
                GameUtils.runClick(view, clickCallback);
                return true;
            }
            GameUtils.runClick(view, null);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            GameUtils.runClick(view, null);
        }
        // Returning true for every action keeps this view receiving the rest of the gesture,
        // including the later up or cancel event.
        return true;
    }
}
