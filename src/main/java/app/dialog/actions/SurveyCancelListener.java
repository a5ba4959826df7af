package app.dialog.actions;

import android.content.DialogInterface;

/**
 * Negative-button listener for the survey. AlertDialog dismisses itself after the click, so this
 * only logs.
 */
public final class SurveyCancelListener implements android.content.DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
    e.a.k.m.e1("SurveyDialog canceled");
  }
}
