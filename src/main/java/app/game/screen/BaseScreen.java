/*
 * Abstract base for the app's screens, which builds a shared frame and then hands building to
 * subclasses. createScreen inflates the background layout and adds two things to it. The first is
 * a horizontally centered content area sized boardSize by viewHeight, kept in contentLayout. The
 * second is a colored header bar holding the title. A subclass's buildContent is expected to call
 * createScreen, add its views to contentLayout and return the root. show runs that on a background
 * thread, then attaches the result on the UI thread. handleActivityResult is an empty hook for
 * subclasses.
 */
package app.game.screen;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldenia.miniwords.R;
import com.eldenia.minwords.activity.MainActivity;

public abstract class BaseScreen {
    /**
     * Owning activity; its static sizes drive every measurement here, and show() gives it the
     * finished layout and the scene reference.
     */
    public MainActivity activity;
    /**
     * Central area made by createScreen; it is null until that method runs, so subclasses must
     * call createScreen before adding views to it.
     */
    public RelativeLayout contentLayout;

    public BaseScreen(MainActivity activity) {
        this.activity = activity;
    }

    public abstract RelativeLayout buildContent();

    /**
     * Title bar from the most recent createScreen call; each call replaces it.
     */
    public RelativeLayout headerBar;

    public RelativeLayout createScreen(String title) {
        RelativeLayout rootContainer = (RelativeLayout) LayoutInflater.from(activity)
                .inflate(R.layout.background_layout, null);
        contentLayout = new RelativeLayout(activity);
        // Uses board coordinates (boardSize by viewHeight) rather than the full view width, so
        // subclasses can place children with board-based offsets.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(MainActivity.boardSize, MainActivity.viewHeight);
        contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootContainer.addView(contentLayout, contentParams);
        headerBar = new RelativeLayout(activity);
        headerBar.setBackgroundColor(Color.parseColor("#008577"));

        headerBar.setPadding(MainActivity.viewWidth / 30, 0, MainActivity.viewWidth / 30, 0);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                MainActivity.boardSize / 10
        );
        // Added after the content area, so it draws over it where they overlap. With no position
        // rule it sits at the top-left of the root and is a tenth of boardSize tall, for example
        // 90 px for a 900 px board.
        rootContainer.addView(headerBar, headerParams);
        TextView textView = new TextView(activity);
        textView.setText(title);
        textView.setTextColor(Color.WHITE);
        // The size is in pixels, at a twentieth of boardSize, which is half the bar height: 45 px
        // text in a 90 px bar.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MainActivity.boardSize / 20);
        textView.setTypeface(null, Typeface.BOLD);

        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        centerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        headerBar.addView(textView, centerParams);
        return rootContainer;
    }


    /**
     * Builds this screen off the UI thread and shows it on the UI thread; it becomes the scene once
     * its layout is attached.
     */
    public void show() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                final RelativeLayout layout = buildContent();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.setContentView(layout);
                        activity.scene = BaseScreen.this;
                    }
                });
            }
        });
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Переопределить при обработке результатов от внешних Activity
    }
}
