/*
 * Sets up in-app purchasing for the main activity and turns purchase results into stored
 * preference flags and tip grants. The constructor builds a d_2 around a purchase-update listener
 * and then tries to bind to the Play Store billing service. A config listener then either gets the
 * setup result directly or, when binding succeeds, is handed to u. On a result whose a is 0, that
 * listener requests details for nine product ids and restores owned purchases. Both listeners
 * write to the default SharedPreferences, so flags s43, s60, s61 and s62 can be set from either
 * path, while in this class tips are granted only by the update listener.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;
import com.eldenia.minwords.activity.MainActivity;

import app.game.screen.GameScreen;
import app.util.GameUtils;

import f.a.a.a.a;
import f.a.a.a.a0;
import f.a.a.a.b0;
import f.a.a.a.c;
import f.a.a.a.c0;
import f.a.a.a.d_2;
import f.a.a.a.e_2;
import f.a.a.a.f0;
import f.a.a.a.g0;
import f.a.a.a.g_2;
import f.a.a.a.h_2;
import f.a.a.a.j_2;
import f.a.a.a.k_2;
import f.a.a.a.o;
import f.a.a.a.q;
import f.a.a.a.u;
import f.a.a.a.v;
import f.a.a.a.x;
import f.a.a.a.y;
import f.a.a.a.z;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BillingManager {
    public MainActivity activity;
    /**
     * Assigned the d_2 built in the constructor; every later use casts it back to d_2.
     */
    public c billingClient;
    public Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Filled only by the restore step with each owned purchase whose state is not 4, keyed by b();
     * a second purchase with the same b() replaces the first.
     */
    public Map<String, j_2> purchasesMap = new HashMap<>();

    /**
     * All setup happens inside the constructor, so when it returns the config listener has either
     * already run or been handed to the bind step.
     */
    public BillingManager(final MainActivity activity) {
        boolean PURCHASES_BONUS;
        boolean PURCHASES_ALL;
        boolean PURCHASES_HACC;
        boolean PURCHASES_DISABLE_ADS;
        SharedPreferences edit = PreferenceManager.getDefaultSharedPreferences(activity);
        PURCHASES_BONUS = edit.getBoolean("s43", false);
        PURCHASES_ALL = edit.getBoolean("s60", false);
        PURCHASES_HACC = edit.getBoolean("s62", false);
        PURCHASES_DISABLE_ADS = edit.getBoolean("s61", false);

        this.activity = activity;
        // Result code 0 processes the delivered purchases, codes -1, -3, 2, 3 and 6 each choose a
        // toast, and any other code does nothing.
        k_2 purchasesUpdatedListener = new k_2() {
            @Override
            public void a(g_2 billingResult, List<j_2> purchases) {
                String toast = null;
                switch (billingResult.a) {
                    case -1:
                        toast = "Отсутствует соединение с Google Play";
                        break;
                    case -3:
                        toast = "Таймаут соединения с Google Play";
                        break;
                    case 2:
                        toast = "Отсутствует интернет соединение";
                        break;
                    case 0:
                        //purchase success
                        if (purchases != null) {
                            for (j_2 purchase : purchases) {
                                // A missing purchaseState defaults to 1, so only an explicit state
                                // 4 skips a purchase; every other value is handled as bought.
                                int state = purchase.c.optInt("purchaseState", 1);
                                boolean purchased = state == 4 ? false : true;

                                if (purchased) {
                                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BillingManager.this.activity);
                                    SharedPreferences.Editor edit = sp.edit();

                                    // set only for the consumable tip packs
                                    boolean bonus_item_purchased = false;
                                    // Stays 0 unless a tip-granting product arrives with a token
                                    // not seen before, so a repeated delivery of the same purchase
                                    // adds nothing.
                                    int new_tips_count = 0;
                                    if ("all_levels_unlock".equals(purchase.b())) {
                                        edit.putBoolean("s60", true);
                                        if (BillingManager.this.activity.scene instanceof GameScreen) {
                                            GameScreen game = (GameScreen) BillingManager.this.activity.scene;
                                            // Keeps the next-level button enabled unless the
                                            // current level is the last one; with 40 levels and
                                            // level 40 open, the argument is false.
                                            game.nextLevelButton.setChangeNextLevelEnabled(game.level.level != GameUtils.levels.size());
                                        }
                                    } else if ("bonus_levels_unlock".equals(purchase.b())) {
                                        edit.putBoolean("s43", true);
                                    } else if ("disable_ad".equals(purchase.b())) {
                                        edit.putBoolean("s61", true);
                                    } else if ("hints_accelerator".equals(purchase.b())) {
                                        edit.putBoolean("s62", true);
                                    } else if ("disable_ads_plus_hints_accelerator".equals(purchase.b())) {
                                        // Sets both the ad flag and the accelerator flag, the same
                                        // pair the restore step sets for this bundle.
                                        edit.putBoolean("s61", true);
                                        edit.putBoolean("s62", true);
                                    } else if ("disable_ads_plus_hints_accelerator_plus_100_tips".equals(purchase.b())) {
                                        //одноразовая покупка, поэтому при повторной покупке продукт не докупится
                                        edit.putBoolean("s61", true);
                                        edit.putBoolean("s62", true);
                                        // Tips are granted only when this token differs from the
                                        // one saved under s63, and the token is saved afterwards;
                                        // on a first delivery the stored value is null,
                                        // equals(null) is false, so 100 tips are added, and a
                                        // second delivery adds 0.
                                        String purchaseToken = purchase.a();
                                        String lastToken = sp.getString("s63", null);
                                        if (!purchaseToken.equals(lastToken))
                                            new_tips_count = 100;
                                        edit.putString("s63", purchaseToken);
                                    } else if ("buy_tips_20".equals(purchase.b())) {
                                        // Each tip pack keeps its own last-token key (s64, s65,
                                        // s66), so a token saved for one pack never blocks another
                                        // pack.
                                        String purchaseToken = purchase.a();
                                        String lastToken = sp.getString("s64", null);
                                        if (!purchaseToken.equals(lastToken))
                                            new_tips_count = 20;
                                        edit.putString("s64", purchaseToken);
                                        bonus_item_purchased = true;
                                    } else if ("buy_tips_50".equals(purchase.b())) {
                                        String purchaseToken = purchase.a();
                                        String lastToken = sp.getString("s65", null);
                                        if (!purchaseToken.equals(lastToken))
                                            new_tips_count = 50;
                                        edit.putString("s65", purchaseToken);
                                        bonus_item_purchased = true;
                                    } else if ("buy_tips_100".equals(purchase.b())) {
                                        String purchaseToken = purchase.a();
                                        String lastToken = sp.getString("s66", null);
                                        if (!purchaseToken.equals(lastToken))
                                            new_tips_count = 100;
                                        edit.putString("s66", purchaseToken);
                                        bonus_item_purchased = true;
                                    }
                                    // commit() writes synchronously, so flags and tokens are
                                    // stored before tips are added or any request is sent.
                                    edit.commit();
                                    // Adds the tips, then calls setTipsCount(null) on the scene
                                    // only when it is a GameScreen.
                                    if (new_tips_count > 0) {
                                        GameUtils.log("Tips bought " + new_tips_count);
                                        GameUtils.addTips(BillingManager.this.activity,new_tips_count,false);
                                        if (BillingManager.this.activity.scene instanceof GameScreen)
                                            ((GameScreen) BillingManager.this.activity.scene).setTipsCount(null);
                                    }

                                    if (!bonus_item_purchased) {
                                        if (BillingManager.this.activity.scene instanceof GameScreen) {
                                            GameScreen screen = (GameScreen) BillingManager.this.activity.scene;
                                        }
                                    }

                                    // A missing acknowledged value defaults to true, so only
                                    // purchases explicitly marked false are sent back; tip packs
                                    // take the consume route, every other product the acknowledge
                                    // route.
                                    if (!purchase.c.optBoolean("acknowledged", true)) {
                                        String purchaseToken = purchase.a();
                                        if (bonus_item_purchased) {
                                            // tip packs are consumed so they can be bought again
                                            if (purchaseToken == null)
                                                throw new IllegalArgumentException("Purchase token must be set");
                                            // The request runs through client.g with a 30000 ms
                                            // timeout and c0 as the timeout handler; a null return
                                            // leads to client.c(), and nothing is sent when
                                            // client.a() is false.
                                            h_2 consumeParams = new h_2();
                                            consumeParams.a = purchaseToken;
                                            ConsumeListener consumeListener = new ConsumeListener(BillingManager.this);
                                            d_2 client = (d_2) billingClient;
                                            if (client.a()) {
                                                if (client.g(new b0(client, consumeParams, consumeListener), 30000L, new c0(consumeListener, consumeParams)) == null)
                                                    client.c();
                                            }
                                        } else {
                                            if (purchaseToken == null)
                                                throw new IllegalArgumentException("Purchase token must be set");
                                            a acknowledgePurchaseParams = new a();
                                            acknowledgePurchaseParams.a = purchaseToken;
                                            AcknowledgeListener acknowledgeListener = new AcknowledgeListener(BillingManager.this);
                                            d_2 client = (d_2) billingClient;
                                            if (client.a()) {
                                                // Acknowledging also needs a non-empty token and
                                                // client.l to be true; an empty token is only
                                                // logged, and a false client.l sends nothing.
                                                if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                                                    f.f.b.b.h.j.a.b("BillingClient", "Please provide a valid purchase token.");
                                                } else if (client.l) {
                                                    if (client.g(new f0(client, acknowledgePurchaseParams, acknowledgeListener), 30000L, new g0(acknowledgeListener)) == null)
                                                        client.c();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case 3:
                        toast = "Внутренние покупки не доступны на устройстве";
                        break;
                    case 6:
                        toast = "Фатальная ошибка Google Play";
                        break;
                }
                // Only the error codes set a toast; code 0 and unlisted codes show nothing.
                if (toast != null)
                    BillingManager.this.activity.showToast(toast, Toast.LENGTH_SHORT, (byte) 2);
            }
        };

        if (activity == null)
            throw new IllegalArgumentException("Please provide a valid Context.");
        d_2 client = new d_2(null, activity, purchasesUpdatedListener);
        billingClient = client;

        // Does nothing unless the result's a is 0; otherwise it first asks for details of the
        // product ids through ConfigResponseHandler, then synchronously loads owned purchases and
        // stores their flags.
        e_2 configResponseListener = new e_2() {
            @Override
            public void a(g_2 billingResult) {
                if (billingResult.a == 0) {
                    // These nine ids are the same nine the purchase-update listener handles.
                    ArrayList<String> skuList = new ArrayList<>();
                    skuList.add("bonus_levels_unlock");
                    skuList.add("all_levels_unlock");
                    skuList.add("hints_accelerator");
                    skuList.add("buy_tips_100");
                    skuList.add("buy_tips_50");
                    skuList.add("buy_tips_20");
                    skuList.add("disable_ad");
                    skuList.add("disable_ads_plus_hints_accelerator_plus_100_tips");
                    skuList.add("disable_ads_plus_hints_accelerator");
                    ArrayList<String> skus = new ArrayList<String>(skuList);
                    ConfigResponseHandler skuDetailsHandler = new ConfigResponseHandler(BillingManager.this);
                    d_2 skuClient = (d_2) billingClient;
                    // When client.a() is false the handler receives v.l and no request is made;
                    // when client.g returns null it receives client.c().
                    if (!skuClient.a()) {
                        skuDetailsHandler.a(v.l, null);
                    } else if (TextUtils.isEmpty("inapp")) {
                        f.f.b.b.h.j.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                        skuDetailsHandler.a(v.f, null);
                    } else {
                        ArrayList<x> skuEntries = new ArrayList<>();
                        for (String sku : skus) {
                            // An empty id throws IllegalArgumentException; the fixed list above
                            // holds none.
                            if (TextUtils.isEmpty(sku))
                                throw new IllegalArgumentException("SKU must be set.");
                            skuEntries.add(new x(sku));
                        }
                        if (skuClient.g(new q(skuClient, "inapp", skuEntries, skuDetailsHandler), 30000L, new a0(skuDetailsHandler)) == null)
                            skuDetailsHandler.a(skuClient.c(), null);
                    }

                    d_2 purchasesClient = (d_2) BillingManager.this.billingClient;
                    j_2.a purchasesResult;
                    if (!purchasesClient.a()) {
                        purchasesResult = new j_2.a(v.l, null);
                    } else if (TextUtils.isEmpty("inapp")) {
                        f.f.b.b.h.j.a.b("BillingClient", "Please provide a valid SKU type.");
                        purchasesResult = new j_2.a(v.f, null);
                    } else {
                        // Blocks the calling thread up to 5000 ms; a timeout or cancellation
                        // yields v.m and any other failure v.j, both with a null list, so nothing
                        // below is stored.
                        Future<?> future = purchasesClient.g(new o(purchasesClient, "inapp"), 5000L, null);
                        try {
                            purchasesResult = (j_2.a) future.get(5000L, TimeUnit.MILLISECONDS);
                        } catch (TimeoutException | CancellationException e) {
                            purchasesResult = new j_2.a(v.m, null);
                        } catch (Exception e) {
                            purchasesResult = new j_2.a(v.j, null);
                        }
                    }

                    List<j_2> purchasesList = purchasesResult.a;
                    if (purchasesList != null) {
                        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(BillingManager.this.activity).edit();
                        for (j_2 purchase : purchasesList) {
                            int state = purchase.c.optInt("purchaseState", 1);
                            boolean purchased = state == 4 ? false : true;
                            if (purchased) {
                                // The restore step is the only place in this class that fills
                                // purchasesMap.
                                BillingManager.this.purchasesMap.put(purchase.b(), purchase);
                                String key = null;
                                if ("all_levels_unlock".equals(purchase.b()))
                                    key = "s60";
                                else if ("bonus_levels_unlock".equals(purchase.b()))
                                    key = "s43";
                                else if ("disable_ad".equals(purchase.b()))
                                    key = "s61";
                                else if ("hints_accelerator".equals(purchase.b())) {
                                    key = "s62";
                                } else if ("disable_ads_plus_hints_accelerator".equals(purchase.b()) || "disable_ads_plus_hints_accelerator_plus_100_tips".equals(purchase.b())) {
                                    key = "s62";
                                    edit.putBoolean("s61", true);
                                }
                                if (key != null)
                                    edit.putBoolean(key, true);
                            }
                        }
                        // One commit writes every restored flag after the loop.
                        edit.commit();
                    }
                }
            }
        };

        g_2 setupResult;
        // An already connected client skips binding and reports v.k straight to the config
        // listener.
        if (client.a()) {
            f.f.b.b.h.j.a.a("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupResult = v.k;
        } else {
            // Going by the log messages, a_5 is 1 while connecting and 3 once closed; any other
            // value starts a new connection.
            int clientState = client.a_5;
            if (clientState == 1) {
                f.f.b.b.h.j.a.b("BillingClient",
                        "Client is already in the process of connecting to billing service.");
                setupResult = v.d;
            } else if (clientState == 3) {
                f.f.b.b.h.j.a.b("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                setupResult = v.l;
            } else {
                // Marked as connecting before binding; it is reset to 0 below when binding cannot
                // happen.
                client.a_5 = 1;
                z broadcastManager = client.d;
                y receiver = broadcastManager.b;
                Context context = broadcastManager.a_5;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // receiver.b guards registration so this receiver is registered for the
                // purchases-updated broadcast at most once.
                if (!receiver.b) {
                    context.registerReceiver(receiver.c.b, filter);
                    receiver.b = true;
                }
                f.f.b.b.h.j.a.a("BillingClient", "Starting in-app billing setup.");
                // The config listener is wrapped in u, stored as client.g and passed as the
                // ServiceConnection to bindService below.
                client.g = new u(client, configResponseListener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // Only the first service matching the bind intent is checked, and it must belong
                // to com.android.vending and have a non-null class name.
                List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        String message;
                        if ("com.android.vending".equals(packageName) && name != null) {
                            ComponentName componentName = new ComponentName(packageName, name);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(componentName);
                            bindIntent.putExtra("playBillingLibraryVersion", client.b);
                            // Flag 1 is Context.BIND_AUTO_CREATE; on success the constructor
                            // returns without calling the config listener itself.
                            if (client.e.bindService(bindIntent, client.g, 1)) {
                                f.f.b.b.h.j.a.a("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            message = "Connection to Billing service is blocked.";
                        } else {
                            message = "The device doesn't have valid Play Store.";
                        }
                        f.f.b.b.h.j.a.b("BillingClient", message);
                    }
                }
                // Reached when no service matches, its info is null, the package is wrong or
                // binding fails; the state goes back to 0, so a later setup takes the connect
                // branch again, and v.c is reported.
                client.a_5 = 0;
                f.f.b.b.h.j.a.a("BillingClient", "Billing service unavailable on device.");
                setupResult = v.c;
            }
        }
        // Every path that did not return above reports here synchronously, and the queries run
        // only if that result's a is 0.
        configResponseListener.a(setupResult);
    }
}
