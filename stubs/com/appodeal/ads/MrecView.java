package com.appodeal.ads;

import android.content.Context;
import android.view.View;

// Stand-in for the ad SDK's MREC view.
public class MrecView extends View {
    public MrecView(Context context) {
        super(context);
    }
}
