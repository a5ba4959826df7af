package app.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.eldenia.minwords.activity.MainActivity;
import com.google.gson.Gson;
import com.wordgame.app.core.WordHints;

import app.core.AnimationEndListener;
import app.core.ButtonTouchListener;
import app.core.ShareUtils;
import app.core.StringSetTypeToken;
import app.core.StringSetTypeTokenAlt;
import app.core.StringSetTypeTokenSecond;
import app.game.board.WordBoard;
import app.progress.model.SaveData;
import app.progress.model.WordEntry;
import app.words.game.model.WordPuzzle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shared helpers of the game: logging, layout, saved progress, level data, tips and links.
 */
public class GameUtils {
    public static final String TAG = "MiniWords";

    public static void log(String line) {
        Log.d(TAG, line);
    }

    public static void logError(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    // A task that completes once both tasks have completed, whether they succeeded or not.
    public static f.f.b.b.l.i_2<Void> whenAll(f.f.b.b.l.i_2<?> first, f.f.b.b.l.i_2<?> second) {
        return first.f(Runnable::run, done -> second.f(Runnable::run, alsoDone -> e.a.k.m.<Void>n0(null)));
    }

    // The levels of the asset levels.json, in order; null until loadLevels.
    public static List<WordPuzzle> levels;

    /**
     * Reads the level data once (each level ten [word, hint] pairs, the answer first), then the
     * saved found and hinted words of every level.
     */
    public static void loadLevels(Context context) {
        if (levels == null) {
            String[][][] data;
            try {
                InputStream in = context.getAssets().open("levels.json");
                data = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), String[][][].class);
                in.close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            List<WordPuzzle> list = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                WordPuzzle puzzle = new WordPuzzle();
                puzzle.id = i + 1;
                puzzle.level = i + 1;
                puzzle.answer = data[i][0][0];
                WordHints.hints.put(puzzle.answer, data[i][0][1]);
                for (int w = 1; w < data[i].length; w++) {
                    puzzle.words.add(data[i][w][0]);
                    WordHints.hints.put(data[i][w][0], data[i][w][1]);
                }
                list.add(puzzle);
            }
            levels = list;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        for (WordPuzzle puzzle : levels) {
            String found = prefs.getString("f_" + puzzle.id, null);
            puzzle.foundWords = found == null ? new HashSet<String>()
                    : gson.<HashSet<String>>fromJson(found, new StringSetTypeTokenAlt().getType());
            String hinted = prefs.getString("h_" + puzzle.id, null);
            puzzle.hintWords = hinted == null ? new HashSet<String>()
                    : gson.<HashSet<String>>fromJson(hinted, new StringSetTypeTokenSecond().getType());
        }
    }

    public static void saveFoundWords(Context context, int id, Set<String> foundWords) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("f_" + id, new Gson().toJson(foundWords, new StringSetTypeToken().getType()));
        editor.commit();
    }

    /** The saved letters revealed for the level with this answer ("s14" + answer). */
    public static SaveData loadSaveData(SharedPreferences prefs, String answer, Gson gson) {
        String json = prefs.getString("s14" + answer, null);
        return json == null ? new SaveData() : gson.fromJson(json, SaveData.class);
    }

    /** The positions recorded for word in entries; empty when it has none. */
    public static List<Integer> getRevealedPositions(String word, List<WordEntry> entries) {
        List<Integer> positions = new ArrayList<>();
        for (WordEntry entry : entries) {
            if (entry.word.equals(word)) {
                positions.addAll(entry.positions);
            }
        }
        return positions;
    }

    /** Gives the view size (width, height) at (x, y) of its RelativeLayout parent. */
    public static void placeView(View view, int width, int height, int x, int y) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        view.setLayoutParams(params);
    }

    public static void addPressEffect(MainActivity activity, View view, float scale, WordBoard.TileClickListener listener) {
        view.setOnTouchListener(new ButtonTouchListener(scale, activity, listener));
    }

    /** Scales the view back to full size in 50 ms, then runs the callback (if any). */
    public static void runClick(View view, WordBoard.TileClickListener callback) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)).setDuration(50);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimationEndListener(callback, view));
        animator.start();
    }

    /**
     * Reads dir/name (or dir/subDir/name) from the assets; scaled gives it size pixels of height,
     * keeping its proportions, filtered as filter says.
     */
    public static Bitmap loadBitmap(AssetManager assets, boolean scaled, String dir, String subDir, String name,
                                    int size, boolean filter) throws IOException {
        InputStream in = assets.open(subDir == null ? dir + "/" + name : dir + "/" + subDir + "/" + name);
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        in.close();
        if (!scaled) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * size / bitmap.getHeight(), size, filter);
    }

    public static int getTipsCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("s10", 5);
    }

    public static void addTips(MainActivity activity, int count, boolean showToast) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        prefs.edit().putInt("s10", prefs.getInt("s10", 5) + count).commit();
        if (showToast) {
            activity.showToast("Подсказок добавлено: " + count, Toast.LENGTH_SHORT, (byte) 1);
        }
    }

    /** Opens a link in the browser; with a request code the result comes back to the activity. */
    public static void openLink(Activity activity, String url, Integer requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (requestCode == null) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** Opens this app's store page; a request code of 0 asks for no result. */
    public static void openStorePage(Activity activity, int requestCode) {
        openLink(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                requestCode != 0 ? Integer.valueOf(requestCode) : null);
    }

    /**
     * Draws the current screen into a picture in the shared gallery (before Android 10 that needs
     * the storage write permission) and offers it to friends with a store link; result 325.
     */
    public static void shareScreenshot(MainActivity activity) {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // null when the picture could not be stored; the link is then shared without it.
        String imagePath = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "Миниворды", null);
        Uri imageUri = imagePath == null ? null : Uri.parse(imagePath);
        String message = "Помогите отгадать слово в Минивордах! \nhttps://play.google.com/store/apps/details?id="
                + activity.getPackageName();
        ShareUtils.shareWithApps(activity, imageUri, message, "Поделиться через", 325);
    }
}
