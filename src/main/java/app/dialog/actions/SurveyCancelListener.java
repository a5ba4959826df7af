/*
 * Handles the survey dialog's negative button by only logging the cancellation. The AlertDialog
 * closes itself after a button click.
 */
package app.dialog.actions;

import android.content.DialogInterface;
import app.util.GameUtils;

public final class SurveyCancelListener implements android.content.DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
    GameUtils.log("SurveyDialog canceled");
  }
}
