/*
 * Replaces its dialog with a survey that asks for age and gender. On a tap it dismisses the
 * current dialog, inflates the survey layout and fills its labels. It feeds a two-entry gender
 * list to the spinner through an ArrayAdapter and builds a non-cancelable AlertDialog with OK and
 * cancel buttons. After the dialog is shown, OK is rebound to a SurveyClickListener that holds the
 * age field, validation text, spinner and dialog; cancel goes to SurveyCancelListener.
 */
package app.dialog.actions;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.eldenia.miniwords.R;
import com.eldenia.minwords.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.game.board.WordBoard.TileClickListener;
import app.util.GameUtils;

public final class SurveyAction implements TileClickListener {
  public final Dialog dialog;
  public final MainActivity activity;

  public SurveyAction(Dialog dialog, MainActivity activity) {
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public void onTileClick(View tile) {
    GameUtils.log("passTheSurvey");
    dialog.dismiss();

    MainActivity activity = this.activity;
    // The builder steps below still run on a finishing activity; only creating and showing the
    // dialog are skipped then.
    GameUtils.log("SurveyDialog " + activity.isFinishing());
    final AlertDialog.Builder surveyDialogBuilder = new AlertDialog.Builder(activity);
    final View surveyView =
            activity.getLayoutInflater().inflate(R.layout.survey_dialog, null);

    ((TextView) surveyView.findViewById(R.id.survey_dialog_title)).setText("Опрос");

    final TextView ageValidationTextView =
            surveyView.findViewById(R.id.age_validation_message_text);
    ((TextView) surveyView.findViewById(R.id.age_text)).setText("Ваш возраст");
    ((TextView) surveyView.findViewById(R.id.gender_text)).setText("Ваш пол");

    final EditText ageEditText = surveyView.findViewById(R.id.age);
    final Spinner genderSpinner = surveyView.findViewById(R.id.gender);

    // Spinner Drop down elements
    List<String> genders = new ArrayList<>();
    genders.add("Женщина");
    genders.add("Мужчина");

    // Spinner positions follow this list's order: index 0 is the first entry added and index 1 the
    // second.
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity,
            android.R.layout.simple_spinner_item,
            genders);
    dataAdapter.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item);

    genderSpinner.setAdapter(dataAdapter);

    // With cancel disabled, the back key and outside taps do not close the dialog; only its
    // buttons can.
    surveyDialogBuilder.setCancelable(false);
    surveyDialogBuilder.setView(surveyView);
    // The null listener only makes the button appear; its real handler is attached after show.
    surveyDialogBuilder.setPositiveButton(android.R.string.ok, null);
    surveyDialogBuilder.setNegativeButton("Отмена", new SurveyCancelListener());

    // Create dialog.
    if (!activity.isFinishing()) {
      AlertDialog surveyDialog = surveyDialogBuilder.create();

      // show must come before getButton, because before the dialog is shown the button does not
      // exist yet and getButton returns null.
      surveyDialog.show();

      // The positive button gets its own listener so the dialog stays open until input is valid
      final Button sendSurveyButton =
              surveyDialog.getButton(DialogInterface.BUTTON_POSITIVE);
      sendSurveyButton.setOnClickListener(new SurveyClickListener(
              activity, ageEditText, ageValidationTextView, genderSpinner, surveyDialog));
    }
  }
}
