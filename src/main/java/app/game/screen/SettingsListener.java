/*
 * Each tap builds a new dialog whose content is a rounded white panel: three icon toggles in a
 * row, then the privacy button and the rate button stacked under them. Every size is a fraction of
 * MainActivity.boardSize. Each control's position comes from the controls placed before it, so the
 * panel height can only be set after the last button. addToggle loads an icon, shows the current
 * switch state and attaches the press effect with its action.
 */
package app.game.screen;

import android.app.Dialog;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.eldenia.miniwords.R;
import com.eldenia.minwords.activity.MainActivity;

import app.core.ButtonTouchListener;
import app.core.FeedbackPlayer;
import app.dialog.actions.MusicToggleAction;
import app.dialog.actions.OpenScreenAction;
import app.dialog.actions.PrivacyPolicyAction;
import app.dialog.actions.SoundToggleAction;
import app.dialog.actions.VibrationToggleAction;
import app.game.board.IconButton;
import app.game.board.KeyButton;
import app.game.board.WordBoard;
import app.util.GameUtils;

import java.io.IOException;

/**
 * The menu's settings button: a dialog with the music, sound and vibration toggles, the privacy
 * policy and the rate link.
 */
public class SettingsListener implements WordBoard.TileClickListener {
    public final MenuScreen screen;

    public SettingsListener(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onTileClick(View view) {
        MainActivity activity = screen.activity;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background is made transparent so only the rounded panel shows, and its
        // corners are not filled by the default dialog background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_layout);

        int dialogWidth = (int) (MainActivity.boardSize * 0.75d);
        int toggleWidth = dialogWidth / 5;
        // Three toggles of a fifth of the width leave room for four equal gaps: with boardSize
        // 1000 the dialog is 750 wide, toggles are 150, the gap is (750 - 450) / 4 = 75, and the
        // toggles start at x 75, 300 and 525.
        int toggleGap = (dialogWidth - toggleWidth * 3) / 4;
        int buttonWidth = (int) (dialogWidth * 0.75f);
        int buttonHeight = MainActivity.boardSize / 10;
        int buttonGap = buttonHeight / 2;

        RelativeLayout backgroundView = dialog.findViewById(R.id.dialog_background);
        int round = MainActivity.boardSize / 30;
        // RoundRectShape takes an x and a y radius for each of the four corners, so all eight
        // values are the same radius; with no inset the shape is filled solid.
        float[] outerR = new float[]{round, round, round, round, round, round, round, round};
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
        shapeDrawable.getPaint().setColor(activity.getResources().getColor(R.color.white));
        backgroundView.setBackground(shapeDrawable);

        // The toggles show the player's current switches; each action flips its own one.
        FeedbackPlayer player = activity.soundPlayer;
        // Only the music toggle is kept, because its height sets where the button column starts;
        // the other two return values are not needed.
        IconButton music = addToggle(backgroundView, "music.png", toggleWidth, toggleGap, buttonGap,
                player.musicEnabled, new MusicToggleAction(activity));
        addToggle(backgroundView, "sound.png", toggleWidth, toggleGap * 2 + toggleWidth, buttonGap,
                player.buttonSoundEnabled, new SoundToggleAction(activity));
        addToggle(backgroundView, "vibration.png", toggleWidth, toggleGap * 3 + toggleWidth * 2, buttonGap,
                player.vibrationEnabled, new VibrationToggleAction(activity));

        int buttonX = (dialogWidth - buttonWidth) / 2;
        // The toggle row sits one gap below the top, so the first button goes one more gap below
        // that row.
        int buttonY = buttonGap + music.getFieldHeight() + buttonGap;
        KeyButton privacy = new KeyButton(activity, KeyButton.KeyType.SETTINGS_BUTTON,
                "Политика конфиденциальности", buttonWidth, buttonHeight);
        GameUtils.placeView(privacy, privacy.getFieldWidth(), privacy.getFieldHeight(), buttonX, buttonY);
        backgroundView.addView(privacy);
        privacy.setOnTouchListener(new ButtonTouchListener(1.05f, activity, new PrivacyPolicyAction(activity)));

        buttonY += privacy.getFieldHeight() + buttonGap;
        KeyButton rate = new KeyButton(activity, KeyButton.KeyType.SETTINGS_BUTTON,
                "Оценить игру", buttonWidth, buttonHeight);
        GameUtils.placeView(rate, rate.getFieldWidth(), rate.getFieldHeight(), buttonX, buttonY);
        backgroundView.addView(rate);
        rate.setOnTouchListener(new ButtonTouchListener(1.05f, activity, new OpenScreenAction(activity)));

        // The panel height is the rate button's bottom edge plus one gap. It is set last because
        // it only exists once both buttons are placed.
        backgroundView.setLayoutParams(new FrameLayout.LayoutParams(dialogWidth,
                buttonY + rate.getFieldHeight() + buttonGap));
        dialog.show();
    }

    /**
     * Returns the placed button so the caller can measure it. Every toggle shares the y position
     * and the 1.05 press scale, and only x, icon, state and action differ.
     */
    public IconButton addToggle(RelativeLayout parent, String icon, int width, int x, int y, boolean enabled,
                                WordBoard.TileClickListener action) {
        Bitmap bitmap = null;
        try {
            AssetManager assets = screen.activity.getAssets();
            // With no sub-folder the path is game/ plus icon, scaled to 60% of the button width in
            // height (150 gives 90) and unfiltered.
            bitmap = GameUtils.loadBitmap(assets, true, "game", null, icon, (int) (width * 0.6f), false);
        } catch (IOException e) {
            // On a read failure the error is only logged, and the button is still built with a
            // null bitmap.
            GameUtils.logError(e);
        }
        IconButton button = new IconButton(screen.activity, bitmap, width, width);
        // Shows whether the switch is on at the moment the dialog opens.
        button.setEnabledState(enabled);
        GameUtils.placeView(button, button.getFieldWidth(), button.getFieldHeight(), x, y);
        parent.addView(button);
        button.setOnTouchListener(new ButtonTouchListener(1.05f, screen.activity, action));
        return button;
    }
}
