/*
 * Share helpers that favour the four apps listed in SHARE_PACKAGES. isShareReminderDue compares a
 * stored time with now. hasShareApps tells whether any favoured app is installed for text sharing.
 * shareWithApps builds a send intent aimed at one installed favoured app and offers the rest as
 * extra chooser entries.
 */
package app.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util.GameUtils;

public class ShareUtils {
    /**
     * A HashSet, so iteration order does not follow the order in which the names are added.
     */
    public static final Set<String> SHARE_PACKAGES = new HashSet<>();

    static {
        SHARE_PACKAGES.add("com.vkontakte.android");
        SHARE_PACKAGES.add("ru.ok.android");
        SHARE_PACKAGES.add("com.facebook.katana");
        SHARE_PACKAGES.add("com.facebook.lite");
    }

    // True once 20 hours have passed since the stored time.
    public static boolean isShareReminderDue(SharedPreferences prefs) {
        // The stored value is in milliseconds since the epoch; a missing key reads as 0, so the
        // reminder is due at once.
        long reminderTime = prefs.getLong("s13", 0);
        // 3600000 * 20 = 72,000,000 ms, or 20 hours, which fits in an int; with 1,000,000 stored,
        // the check turns true after 73,000,000.
        return new Date().getTime() > reminderTime + 3600000 * 20;
    }

    public static void shareWithApps(Context context, Uri imageUri, String text, String chooserTitle, Integer requestedCode) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (imageUri != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("image/*");
        } else {
            shareIntent.setType("text/plain");
        }


        PackageManager pm = context.getPackageManager();
        // Installed apps are found with a plain-text send query, even when an image is attached.
        final Intent matcherIntent = new Intent(Intent.ACTION_SEND);
        matcherIntent.setType("text/plain");
        final List<ResolveInfo> resolvedInfoList = pm.queryIntentActivities(matcherIntent, 0);

        final HashMap<String, ResolveInfo> resolvedIntentsInfoMap = new HashMap<>();
        for (int i = 0; i < resolvedInfoList.size(); ++i) {
            final ResolveInfo resolveInfo = resolvedInfoList.get(i);
            // Keyed by package name, so when one package has several matching activities, the last
            // one listed is kept.
            resolvedIntentsInfoMap.put(resolveInfo.activityInfo.packageName, resolveInfo);
        }

        // The first installed preferred app becomes the main target, the others are offered as extra choices.
        List<LabeledIntent> intentList = new ArrayList<>();
        boolean main = true;
        // Because SHARE_PACKAGES is unordered, which installed app becomes the main target is not
        // fixed by the order of the static block.
        for (String packName : SHARE_PACKAGES) {
            ResolveInfo resolveInfo = resolvedIntentsInfoMap.get(packName);
            if (resolveInfo != null) {
                if (main) {
                    // If none of the packages is installed, shareIntent stays unrestricted and the
                    // chooser lists every matching app.
                    shareIntent.setPackage(packName);
                    main = false;
                } else {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packName, resolveInfo.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_TEXT, text);

                    if (imageUri != null) {
                        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        intent.setType("image/*");
                    } else {
                        intent.setType("text/plain");
                    }

                    intentList.add(new LabeledIntent(intent, packName, resolveInfo.loadLabel(pm), resolveInfo.icon));
                }
            }
        }

        LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);
        Intent chooserIntent = Intent.createChooser(shareIntent, chooserTitle);
        // EXTRA_INITIAL_INTENTS places these labelled intents at the front of the chooser's list.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);

        // With a request code, context must be an Activity, since it is cast to one to get a
        // result back.
        if (requestedCode == null) {
            context.startActivity(chooserIntent);
        } else {
            ((Activity) context).startActivityForResult(chooserIntent, requestedCode);
        }
    }

    public static boolean hasShareApps(Context context) {
        Intent shareIntent = new Intent();
        shareIntent.setType("text/plain");
        PackageManager pm = context.getPackageManager();
        try {
            // The query intent has a type but no action; MATCH_DEFAULT_ONLY limits results to
            // activities in the default category.
            List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (int i = 0; i < resInfo.size(); i++) {
                ResolveInfo ri = resInfo.get(i);
                String packName = ri.activityInfo.packageName;
                if (SHARE_PACKAGES.contains(packName)) {
                    return true;
                }
            }
        } catch (RuntimeException e) {
            // Any runtime failure of the query is logged, and the method then returns false.
            Exception ex = new Exception("Stupid exception on retrieve share apps list", e);
            GameUtils.logError(ex);
        }
        return false;
    }
}
