// Stand-in for the Facebook Audience Network SDK (an ad service): no ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner slot: it takes its place in the layout and shows nothing. */
public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
