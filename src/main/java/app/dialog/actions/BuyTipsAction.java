/*
 * Starts a Play Billing purchase for the "buy_tips_100" product when its tile is tapped. It reads
 * that product's details from the skuDetailsMap of the activity's BillingManager and wraps them in
 * a one-item list. It builds BillingFlowParams from the list's first entry and launches the flow
 * on the manager's activity. When no details are cached, it shows a toast instead.
 */
package app.dialog.actions;

import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.eldenia.minwords.activity.MainActivity;

import app.core.BillingManager;
import app.game.board.WordBoard.TileClickListener;
import app.util.GameUtils;

import java.util.ArrayList;
import java.util.List;

public final class BuyTipsAction implements TileClickListener {
  public final MainActivity activity;

  public BuyTipsAction(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTileClick(View clickedTile) {
    GameUtils.log("buyTips");

    BillingManager billingManager = activity.billingClient;
    // The map is filled elsewhere. A null here means the product details were not loaded, so no
    // purchase can start.
    SkuDetails tips100SkuDetails = billingManager.skuDetailsMap.get("buy_tips_100");

    if (tips100SkuDetails != null) {
      ArrayList<SkuDetails> inAppItemsList = new ArrayList<>();
      inAppItemsList.add(tips100SkuDetails);

      BillingFlowParams params = buildSkuDetailsParams(inAppItemsList);
      billingManager.billingClient.launchBillingFlow(billingManager.activity, params);
    }
    else {
      billingManager.activity.showToast(
              "Нет доступа к Google Play. Проверьте наличие интернет-соединения и перезапустите игру.",
              Toast.LENGTH_SHORT, (byte) 2);
    }
  }

  /**
   * Reads only index 0, so an empty list would throw IndexOutOfBoundsException; the caller always
   * adds exactly one item.
   */
  private BillingFlowParams buildSkuDetailsParams(final List<SkuDetails> skuDetails) {
    return BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails.get(0))
            .build();
  }
}
