package app.dialog.actions;

import android.view.View;

import com.eldenia.minwords.activity.MainActivity;

import app.game.board.WordBoard.TileClickListener;

/**
 * Tile handler that opens the privacy policy page. It holds no dialog and dismisses nothing.
 */
public final class PrivacyPolicyAction implements TileClickListener {
  public final MainActivity activity;

  public PrivacyPolicyAction(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTileClick(View tile) {
    e.a.k.m.F1(activity,"https://www.app-studio.example/privacy-policy", null);
  }
}
