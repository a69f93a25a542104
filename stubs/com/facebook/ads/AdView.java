// Stand-in for the Facebook Audience Network SDK: a banner view with no network behind it. It never
// fills: loadAd() reports "No fill" on the main thread's next turn, and the empty view takes no room.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Unlike the real SDK, which fetches an ad, this always ends in onError.
     */
    public void loadAd() {
        AdError.postNoFill(this);
    }

    /** A destroyed ad reports to no listener. */
    public void destroy() {
        adListener = null;
    }
}
