// Stand-in for the Facebook Audience Network SDK: a full-screen ad with no network behind it. It
// never fills: loadAd() reports "No fill" on the main thread's next turn, and show() shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdError.postNoFill(this);
    }

    /** A destroyed ad reports to no listener. */
    public void destroy() {
        adListener = null;
    }

    /**
     * This is always false, where the real SDK shows a loaded ad and returns true.
     */
    public boolean show() {
        return false;
    }
}
