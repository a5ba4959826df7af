package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Builds the game's toasts: white text on a rounded plate, green for good news (type 1), red for
 * an error (type 2), grey otherwise.
 */
public class ToastFactory {

    public static Toast create(Context context, String message, int duration, byte type) {
        Toast toast = Toast.makeText(context, message, duration);
        // Sized in dp and sp, since a toast may come before the board is measured.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        GradientDrawable plate = new GradientDrawable();
        plate.setColor(type == 1 ? Color.parseColor("#1E8501")
                : type == 2 ? Color.parseColor("#BA0020") : Color.parseColor("#4F4F4F"));
        plate.setCornerRadius(padding);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        text.setPadding(padding * 2, padding, padding * 2, padding);
        text.setBackground(plate);
        toast.setView(text);
        return toast;
    }
}
