package com.squareup.picasso;

import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

public class AssetRequestHandler extends RequestHandler {
    public final Object lock = new Object();
    public final android.content.Context context;
    public AssetManager assetManager;

    public AssetRequestHandler(android.content.Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        final Uri uri = data.uri;
        return ("file".equals(uri.getScheme()) &&
                !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0)));
    }

    @Override
    public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
        // The asset manager is fetched once, under lock, on the first load.
        if (assetManager == null) {
            synchronized (lock) {
                // Checked again inside the lock, so a thread that passed the outer check while
                // another was assigning does not fetch the assets again.
                if (assetManager == null) {
                    assetManager = context.getAssets();
                }
            }
        }

        // 22 is the length of "file:///android_asset/".
        final Source source = Okio.source(assetManager.open(request.uri.toString().substring(22)));
        return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
    }
}
