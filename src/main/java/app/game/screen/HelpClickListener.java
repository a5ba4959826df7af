/*
 * Handles taps on the tips badge. When GameUtils.getTipsCount returns a nonzero count, it clears
 * the input and keys and toggles the screen's tips mode, unless the input is showing the whole
 * word. With no tips left, it builds a rounded white dialog with one column of bonus buttons, one
 * per row. Ask-friends and buy-tips rows always appear. The video row needs ads enabled and a
 * loaded rewarded video, the share row needs share apps, and the survey and rate rows appear only
 * until the "s56" and "s12" flags are set. The readiness check and the share reminder can leave
 * share and rate rows visible but disabled.
 */
package app.game.screen;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.appodeal.ads.Appodeal;
import com.eldenia.miniwords.R;
import com.eldenia.minwords.activity.MainActivity;

import app.core.ButtonTouchListener;
import app.core.InterstitialManager;
import app.core.RandomSource;
import app.core.ShareUtils;
import app.dialog.actions.BuyTipsAction;
import app.dialog.actions.RateAppAction;
import app.dialog.actions.ScreenshotAction;
import app.dialog.actions.ShareAppAction;
import app.dialog.actions.SurveyAction;
import app.dialog.actions.WatchVideoAction;
import app.game.board.BonusTile;
import app.game.board.WordBoard;
import app.util.GameUtils;

public class HelpClickListener implements WordBoard.TileClickListener {
    /**
     * Screen whose tipsMode, wordInput and resetLetters this handler drives.
     */
    public final GameScreen screen;

    public HelpClickListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onTileClick(View badge) {
        Dialog dialog;
        // The dialog opens only when GameUtils.getTipsCount returns 0; any other value toggles tips mode instead.
        if (GameUtils.getTipsCount(this.screen.activity) == 0) {

            final MainActivity activity = this.screen.activity;

            dialog = new Dialog(activity);
            // Requested before setContentView, as it must be.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the rounded shape drawn below visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_layout);

            // Example with boardSize 900: dialogWidth 675, buttonSize 506, buttonHeight 90,
            // buttonGap 45.
            int dialogWidth = (int) (MainActivity.boardSize * 0.75d);
            int buttonSize = (int) (dialogWidth * 0.75f);
            int buttonHeight = MainActivity.boardSize / 10;
            int buttonGap = (int) (buttonHeight * 0.5f);

            RelativeLayout backgroundView = dialog.findViewById(R.id.dialog_background);
            int round = MainActivity.boardSize / 30;

            Paint paint;
            // Eight radii give each of the four corners the same x and y rounding.
            float[] outerR = new float[]{round, round, round, round, round, round, round, round};
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
            paint = shapeDrawable.getPaint();
            paint.setColor(activity.getResources().getColor(R.color.white));
            backgroundView.setBackground(shapeDrawable);


            BonusTile askPlayer = new BonusTile(activity, "Попросить друзей помочь", 0, buttonSize, buttonHeight);
            BonusTile advisePlayer = new BonusTile(activity, "Посоветовать Друзьям", 1, buttonSize, buttonHeight);
            BonusTile ratePlayer = new BonusTile(activity, "Оценить Игру", 5, buttonSize, buttonHeight);
            BonusTile tvPlayer = new BonusTile(activity, "Посмотреть Видео", 2, buttonSize, buttonHeight);
            BonusTile iapPlayer = new BonusTile(activity, "Купить Подсказки", 100, buttonSize, buttonHeight);
            BonusTile surveyPlayer = new BonusTile(activity, "Пройти Опрос", 2, buttonSize, buttonHeight);


            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            boolean hasRated = prefs.getBoolean("s12", false);
            // This result decides below whether the rate and share rows are enabled.
            boolean online = RandomSource.isReady(activity);
            boolean hasUserSurveyed = prefs.getBoolean("s56", false);
            // The first row sits one gap below the top; each later row is buttonX-centred and
            // moves down by estimatedDialogHeight.
            int buttonY = buttonGap;
            int buttonX = (dialogWidth - buttonSize) / 2;
            // estimatedDialogHeight is the vertical step per row: one button height plus one gap.
            int estimatedDialogHeight = buttonHeight + buttonGap;

            // Counts the rows placed; it starts at 1 for the ask-friends row, which is always
            // shown.
            int tipsButtonsRowsCount = 1;

            GameUtils.placeView(askPlayer, askPlayer.getFieldWidth(), askPlayer.getFieldHeight(), buttonX, buttonY);
            backgroundView.addView(askPlayer);

            boolean hasTvPlayer = !InterstitialManager.adsDisabled && Appodeal.isLoaded(Appodeal.REWARDED_VIDEO);

            if (hasTvPlayer) {
                buttonY += estimatedDialogHeight;
                tipsButtonsRowsCount++;
                GameUtils.placeView(tvPlayer, tvPlayer.getFieldWidth(), tvPlayer.getFieldHeight(), buttonX, buttonY);
                backgroundView.addView(tvPlayer);
            }
            if (ShareUtils.hasShareApps(activity)) {
                buttonY += estimatedDialogHeight;
                tipsButtonsRowsCount++;
                GameUtils.placeView(advisePlayer, advisePlayer.getFieldWidth(), advisePlayer.getFieldHeight(), buttonX, buttonY);
                backgroundView.addView(advisePlayer);
            }
            if (!hasUserSurveyed) {
                buttonY += estimatedDialogHeight;
                tipsButtonsRowsCount++;
                GameUtils.placeView(surveyPlayer, surveyPlayer.getFieldWidth(), surveyPlayer.getFieldHeight(), buttonX, buttonY);
                backgroundView.addView(surveyPlayer);
            }
            if (!hasRated) {
                buttonY += estimatedDialogHeight;
                tipsButtonsRowsCount++;
                GameUtils.placeView(ratePlayer, ratePlayer.getFieldWidth(), ratePlayer.getFieldHeight(), buttonX, buttonY);
                backgroundView.addView(ratePlayer);
            }

            // The buy-tips row is always the last one.
            buttonY += estimatedDialogHeight;
            tipsButtonsRowsCount++;
            GameUtils.placeView(iapPlayer, iapPlayer.getFieldWidth(), iapPlayer.getFieldHeight(), buttonX, buttonY);
            backgroundView.addView(iapPlayer);


            // The share row can still be shown but disabled when its reminder is not due, and rate
            // and share are both disabled when the readiness check fails.
            if (!ShareUtils.isShareReminderDue(prefs)) {
                advisePlayer.setEnabled(false);
            }
            if (!online) {
                ratePlayer.setEnabled(false);
                advisePlayer.setEnabled(false);
            }

            // Every row scales to 1.05 while pressed and runs its action; the buy action gets only
            // the activity, while the others also get the dialog.
            ButtonTouchListener touchListener = new ButtonTouchListener(1.05f, activity, new BuyTipsAction(activity));
            iapPlayer.setOnTouchListener(touchListener);

            touchListener = new ButtonTouchListener(1.05f, activity,
                    new WatchVideoAction(activity, dialog));
            // The video row gets its listener even when it was not added to the dialog.
            tvPlayer.setOnTouchListener(touchListener);

            touchListener = new ButtonTouchListener(1.05f, activity,
                    new ScreenshotAction(dialog, activity));
            askPlayer.setOnTouchListener(touchListener);

            touchListener = new ButtonTouchListener(1.05f, activity,
                    new SurveyAction(dialog, activity));
            surveyPlayer.setOnTouchListener(touchListener);

            touchListener = new ButtonTouchListener(1.05f, activity,
                    new ShareAppAction(dialog, activity));
            advisePlayer.setOnTouchListener(touchListener);

            touchListener = new ButtonTouchListener(1.05f, activity,
                    new RateAppAction(dialog, activity));
            ratePlayer.setOnTouchListener(touchListener);

            // For n rows this works out to n button heights plus n + 1 gaps; for example, 3 rows
            // of 90 with a gap of 45 give 270 + 180 = 450.
            int estimatedTipsDialogHeight = buttonHeight * tipsButtonsRowsCount + buttonGap;
            backgroundView.setLayoutParams(new FrameLayout.LayoutParams(dialogWidth, estimatedTipsDialogHeight + buttonGap * (tipsButtonsRowsCount - 1) + buttonGap));
            dialog.show();
        }
        else {
            // The input and keys are reset before the toggle, so each mode starts from an empty
            // word; nothing changes while the whole word is shown.
            if (!this.screen.wordInput.revealAll) {
                this.screen.resetLetters(null);
                this.screen.wordInput.reset();
                this.screen.tipsMode = !this.screen.tipsMode;
                this.screen.wordInput.setTipsMode(this.screen.tipsMode);
            }
        }

    }
}
