// Stand-in for the Facebook Audience Network SDK (an ad service): no ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** An empty banner slot: like a banner that never fills, it holds no child, takes no room and shows nothing. */
public class AdView extends RelativeLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
