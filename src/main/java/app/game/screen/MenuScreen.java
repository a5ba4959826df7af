/*
 * Builds the main menu layout inside the content area from createScreen(""). It adds a title of
 * letter tiles in two rows, with a star image beside each end of the first row, then three stacked
 * menu buttons. It also adds a bottom-right button with a label above it and a bottom-left
 * settings button. Every size is derived from boardSize and viewHeight, and every view is
 * positioned with GameUtils.placeView at absolute coordinates. Each button's touches go through a
 * ButtonTouchListener with factor 1.05 that wraps a listener given this screen. bottomY and
 * sideMargin stay in fields after buildContent.
 */
package app.game.screen;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldenia.minwords.activity.MainActivity;

import app.util.GameUtils;
import app.game.board.IconButton;
import app.game.board.KeyButton;
import app.game.board.LabelBoxView;
import app.game.board.MoreAppsLabel;
import app.core.ButtonTouchListener;

import java.io.IOException;

public class MenuScreen extends BaseScreen {

    /**
     * Top edge of the bottom-row buttons; it is zero until buildContent runs.
     */
    public int bottomY;
    /**
     * Gap between the bottom-row buttons and the board's side edges, a twentieth of boardSize.
     */
    public int sideMargin;

    public MenuScreen(MainActivity activity) {
        super(activity);
    }

    @Override
    public RelativeLayout buildContent() {
        // The empty title still creates the header bar but gives it no text. The call must come
        // first because it is what creates contentLayout.
        RelativeLayout rootContainer = createScreen("");
        RelativeLayout container = contentLayout; // используем созданный layout

        // With boardSize 900: small tiles are 100 wide, title tiles 105 wide and 110 tall, the
        // small gap is 14 and the title gap 15.
        int smallButtonWidth = MainActivity.boardSize / 9;
        int titleButtonWidth = (int) (smallButtonWidth * 1.05);
        int smallMiss = smallButtonWidth / 7;
        int buttonsMiss = smallMiss * 3;
        int startX = (MainActivity.boardSize - smallButtonWidth * 4 - buttonsMiss) / 2;
        int startY = MainActivity.viewHeight / 7;
        int titleButtonHeight = (int) (1.05 * titleButtonWidth);
        int titleMiss = titleButtonWidth / 7;
        int titleMisses = titleMiss * 3;
        // Centers four title tiles and three gaps: (900 - 420 - 45) / 2 = 217, with each next tile
        // 120 further right.
        startX = (MainActivity.boardSize - titleButtonWidth * 4 - titleMisses) / 2;
        // буквы заголовка, первая строка
        KeyButton buttonM = new KeyButton(activity, KeyButton.KeyType.TITLE_BUTTON, 
                "\u041c", titleButtonWidth, titleButtonHeight);
        container.addView(buttonM);
        GameUtils.placeView(buttonM, buttonM.getFieldWidth(), buttonM.getFieldHeight(), startX, startY);
        startX += titleButtonWidth + titleMiss;

        KeyButton buttonI = new KeyButton(activity, KeyButton.KeyType.TITLE_BUTTON, 
                "\u0418", titleButtonWidth, titleButtonHeight);
        container.addView(buttonI);
        GameUtils.placeView(buttonI, buttonI.getFieldWidth(), buttonI.getFieldHeight(), startX, startY);
        startX += titleButtonWidth + titleMiss;

        KeyButton buttonN = new KeyButton(activity, KeyButton.KeyType.TITLE_BUTTON, 
                "\u041d", titleButtonWidth, titleButtonHeight);
        container.addView(buttonN);
        GameUtils.placeView(buttonN, buttonN.getFieldWidth(), buttonN.getFieldHeight(), startX, startY);
        startX += titleButtonWidth + titleMiss;

        KeyButton buttonI2 = new KeyButton(activity, KeyButton.KeyType.TITLE_BUTTON, 
                "\u0418", titleButtonWidth, titleButtonHeight);
        container.addView(buttonI2);
        GameUtils.placeView(buttonI2, buttonI2.getFieldWidth(), buttonI2.getFieldHeight(), startX, startY);
        // Keeps the last first-row tile's x (577 in the example) so the stars can be placed
        // relative to the whole row.
        int lastTitleX = startX;
        // The second row begins one title width plus three small gaps below the first row's top:
        // 110 + 105 + 42.
        int rowY = startY + titleButtonWidth + buttonsMiss;

        // вторая строка заголовка
        startX = (MainActivity.boardSize - smallButtonWidth * 5 - smallMiss * 4) / 2;
        // Second-row tiles are smallButtonWidth wide but titleButtonWidth tall.
        KeyButton key1 = new KeyButton(activity, KeyButton.KeyType.TITLE_BUTTON, 
                "\u0412", smallButtonWidth, titleButtonWidth);
        container.addView(key1);
        GameUtils.placeView(key1, key1.getFieldWidth(), key1.getFieldHeight(), startX, rowY);
        startX += smallButtonWidth + smallMiss;

        KeyButton key2 = new KeyButton(activity, KeyButton.KeyType.TITLE_BUTTON, 
                "\u041e", smallButtonWidth, titleButtonWidth);
        container.addView(key2);
        GameUtils.placeView(key2, key2.getFieldWidth(), key2.getFieldHeight(), startX, rowY);
        startX += smallButtonWidth + smallMiss;

        KeyButton key3 = new KeyButton(activity, KeyButton.KeyType.TITLE_BUTTON, 
                "\u0420", smallButtonWidth, titleButtonWidth);
        container.addView(key3);
        GameUtils.placeView(key3, key3.getFieldWidth(), key3.getFieldHeight(), startX, rowY);
        startX += smallButtonWidth + smallMiss;

        KeyButton key4 = new KeyButton(activity, KeyButton.KeyType.TITLE_BUTTON, 
                "\u0414", smallButtonWidth, titleButtonWidth);
        container.addView(key4);
        GameUtils.placeView(key4, key4.getFieldWidth(), key4.getFieldHeight(), startX, rowY);
        startX += smallButtonWidth + smallMiss;

        KeyButton key5 = new KeyButton(activity, KeyButton.KeyType.TITLE_BUTTON, 
                "\u042b", smallButtonWidth, titleButtonWidth);
        container.addView(key5);
        GameUtils.placeView(key5, key5.getFieldWidth(), key5.getFieldHeight(), startX, rowY);
        // две звезды по бокам первой строки заголовка
        try {
            AssetManager assets = activity.getAssets();
            // The star size is 52 percent of a title tile, 54 px in the example; placement below
            // uses the loaded bitmap's actual size.
            int starSize = (int) (0.52 * titleButtonWidth); // размер звезд

            Bitmap starBitmap = GameUtils.loadBitmap(assets, true, "game", null, "title_star2.png", starSize, false);
            ImageView starLeft = new ImageView(activity);
            starLeft.setImageBitmap(starBitmap);
            container.addView(starLeft);
            // Centers the star vertically against the first-row tiles.
            int starY = startY + (titleButtonHeight - starBitmap.getHeight()) / 2;
            double starGap = titleMiss * 2.5;
            // The first star starts starGap (2.5 title gaps, 37.5 px) past the last tile's right
            // edge: 577 + 105 + 37.5 truncates to 719.
            int starLeftX = (int) (titleButtonWidth + starGap + lastTitleX);
            GameUtils.placeView(starLeft, starBitmap.getWidth(), starBitmap.getHeight(),
                    starLeftX, starY);

            ImageView starRight = new ImageView(activity);
            starRight.setImageBitmap(starBitmap);
            container.addView(starRight);
            // Subtracting the row width (four tiles and three gaps) and two starGaps from
            // starLeftX lands starGap left of the first tile. Taking off the star's width then
            // makes its right edge end there, mirroring the other star.
            int starRightX = (int) ((-titleButtonWidth * 4 - titleMisses) - starGap - starGap - starBitmap.getWidth() + starLeftX);
            GameUtils.placeView(starRight, starBitmap.getWidth(), starBitmap.getHeight(),
                    starRightX, starY);

        } catch (IOException e) {
            // Only loadBitmap throws here, before any star is added, so a failed load leaves out
            // both stars and the rest of the menu is still built.
            e.printStackTrace();
        }


        // кнопки меню
        int menuButtonWidth = (int) (MainActivity.boardSize * 0.55f);
        int menuButtonHeight = MainActivity.boardSize / 9;
        KeyButton playButton = new KeyButton(activity, KeyButton.KeyType.CHAR_BUTTON, 
                "\u0418\u0413\u0420\u0410\u0422\u042c", menuButtonWidth, menuButtonHeight);
        KeyButton rewardsButton = new KeyButton(activity, KeyButton.KeyType.CHAR_BUTTON, 
                "\u041d\u0410\u0413\u0420\u0410\u0414\u042b", menuButtonWidth, menuButtonHeight);
        KeyButton recordsButton = new KeyButton(activity, KeyButton.KeyType.CHAR_BUTTON, 
                "\u0420\u0415\u041a\u041e\u0420\u0414\u042b", menuButtonWidth, menuButtonHeight);

        // The vertical gap between menu buttons is 70 percent of a button height, 70 px in the
        // example.
        int padding = (int) (menuButtonHeight * 0.7f);
        startX = (MainActivity.boardSize - menuButtonWidth) / 2;
        // Centers the three-button block in viewHeight, stretching the free space by 1.1 and
        // adding half a button height so it sits lower. With viewHeight 1600: 50 + (1600 - 300 -
        // 140) * 1.1 / 2 = 688, then 858 and 1028.
        startY = (int) (menuButtonHeight * 0.5 + (MainActivity.viewHeight - menuButtonHeight * 3 - padding * 2) * 1.1f / 2.0f);
        GameUtils.placeView(playButton, playButton.getFieldWidth(), playButton.getFieldHeight(), startX, startY);
        startY += menuButtonHeight + padding;
        GameUtils.placeView(rewardsButton, rewardsButton.getFieldWidth(), rewardsButton.getFieldHeight(), startX, startY);
        startY += menuButtonHeight + padding;
        GameUtils.placeView(recordsButton, recordsButton.getFieldWidth(), recordsButton.getFieldHeight(), startX, startY);
        container.addView(playButton);
        container.addView(rewardsButton);
        container.addView(recordsButton);

        // The second and third buttons swap listener names: rewards gets ThirdCharListener and
        // records gets SecondCharListener.
        playButton.setOnTouchListener(new ButtonTouchListener(1.05f, activity, new FirstCharListener(MenuScreen.this)));
        rewardsButton.setOnTouchListener(new ButtonTouchListener(1.05f, activity, new ThirdCharListener(MenuScreen.this)));
        recordsButton.setOnTouchListener(new ButtonTouchListener(1.05f, activity, new SecondCharListener(MenuScreen.this)));


        // кнопка в правом нижнем углу
        LabelBoxView bottomButton = new LabelBoxView(activity,
                MainActivity.boardSize / 8, (int) (MainActivity.boardSize / 8 * 1.02));
        // The bottom row sits 1.2 button heights above the view's bottom: 1600 - 114 * 1.2
        // truncates to 1463.
        bottomY = (int) ((MainActivity.viewHeight - bottomButton.getFieldHeight() * 1.2f));
        sideMargin = MainActivity.boardSize / 20;
        // Right-aligned inside sideMargin: 900 - 112 - 45 = 743.
        int bottomButtonX = MainActivity.boardSize - bottomButton.getFieldWidth() - sideMargin;
        GameUtils.placeView(bottomButton, bottomButton.getFieldWidth(), bottomButton.getFieldHeight(),
                bottomButtonX, bottomY);
        container.addView(bottomButton);

        bottomButton.setOnTouchListener(new ButtonTouchListener(1.05f, activity, new BottomButtonListener(MenuScreen.this)));

        // надпись над кнопкой, выровненная по её центру
        MoreAppsLabel moreApps = new MoreAppsLabel(activity);
        // Half the width difference centers the label on the button; when the label is narrower
        // the value is negative and shifts the label right.
        int diff = (moreApps.getFieldWidth() - bottomButton.getFieldWidth()) / 2;
        GameUtils.placeView(moreApps, moreApps.getFieldWidth(), moreApps.getFieldHeight(),
                bottomButtonX - diff, bottomY - moreApps.getFieldHeight()*2);
        container.addView(moreApps);

        // кнопка настроек
        int settingsButtonWidth = MainActivity.boardSize / 8;
        int settingsButtonHeight = (int) (settingsButtonWidth * 1.02);

        IconButton settingsButton = null;


        AssetManager settingsAssetManager = activity.getAssets();
        Bitmap settingsImgBitmap = null;
        try {
            // The icon is 72 percent of the button width.
            settingsImgBitmap = GameUtils.loadBitmap(settingsAssetManager, true, "game", null, "settings4.png", (int)(settingsButtonWidth*0.72), false);
        } catch (IOException e) {
            // On failure settingsImgBitmap stays null and is still passed to IconButton.
            e.printStackTrace();

        }
        settingsButton = new IconButton(activity, settingsImgBitmap, settingsButtonWidth, settingsButtonHeight);


        GameUtils.placeView(settingsButton, settingsButton.getFieldWidth(), settingsButton.getFieldHeight(),
                sideMargin, bottomY);
        container.addView(settingsButton);

        settingsButton.setOnTouchListener(new ButtonTouchListener(1.05f, activity, new SettingsListener(MenuScreen.this)));

        return rootContainer;
    }
}
