/*
 * Validates a survey dialog's age and gender on click, stores the answers in default
 * SharedPreferences and rewards completion with three tips. The age is checked first, and any
 * failure shows a message in inputAgeError and leaves the dialog open for another try. Only a
 * valid age lets the gender be stored, the completion flag s56 be set and the dialog be dismissed.
 */
package app.dialog.actions;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.appodeal.ads.UserSettings;
import com.eldenia.minwords.activity.MainActivity;

import app.game.screen.GameScreen;
import app.util.GameUtils;

public final class SurveyClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final EditText inputAge;
    public final TextView inputAgeError;
    public final Spinner gender;
    public final AlertDialog dialog;

    public SurveyClickListener(MainActivity activity, EditText inputAge, TextView inputAgeError, Spinner gender, AlertDialog dialog) {
        this.activity = activity;
        this.inputAge = inputAge;
        this.inputAgeError = inputAgeError;
        this.gender = gender;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        GameUtils.log("SurveyDialog closed");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        boolean ok = true;

        String ageStr = inputAge.getText().toString();
        // An empty field shows the required message; non-numeric text reaches the
        // NumberFormatException branch and shows the incorrect-value message.
        if (ageStr.isEmpty()) {
            ok = false;
            inputAgeError.setText("Обязательно к заполнению");
            inputAgeError.setVisibility(View.VISIBLE);
        } else
            try {
                int age = Integer.parseInt(ageStr);
                // Accepts 3 to 100 inclusive, so 2 and 101 are rejected while 3 and 100 are kept;
                // a valid age is saved under s50 at once with its own commit.
                if (age <= 2 || age > 100) {
                    inputAgeError.setText("Некорректное значение");
                    inputAgeError.setVisibility(View.VISIBLE);
                    ok = false;
                } else
                    prefs.edit().putInt("s50", age).commit();
            } catch (NumberFormatException e) {
                ok = false;
                inputAgeError.setText("Некорректное значение");
                inputAgeError.setVisibility(View.VISIBLE);
            }
        if (ok) {
            SharedPreferences.Editor edit = prefs.edit();

            UserSettings.Gender g;
            // Compares the spinner's selected text with the Russian labels for woman and man;
            // anything else maps to OTHER, and the result is stored as its int value under s51.
            String selected = gender.getSelectedItem().toString();
            if ("Женщина".equals(selected))
                g = UserSettings.Gender.FEMALE;
            else if ("Мужчина".equals(selected))
                g = UserSettings.Gender.MALE;
            else g = UserSettings.Gender.OTHER;

            edit.putInt("s51", g.getIntValue());
            edit.putBoolean("s56", true);
            edit.commit();

            // Tips are added only after all answers are committed, and an open GameScreen gets
            // setTipsCount(null) before the dialog closes.
            GameUtils.addTips(activity, 3,true);
            if (activity.scene instanceof GameScreen)
                ((GameScreen) activity.scene).setTipsCount(null);
            dialog.dismiss();
        }
    }
}
