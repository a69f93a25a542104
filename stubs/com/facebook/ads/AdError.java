// Stand-in for the Facebook Audience Network SDK: the error an ad reports when it does not load.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    private final String errorMessage;

    /**
     * The real AdError also carries an error code; this one holds only the message.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * There is no network here, so no ad ever fills. The error goes, on the main thread's next
     * turn, to whatever listener the ad holds by then.
     */
    static void postNoFill(final Ad ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = ad instanceof AdView
                        ? ((AdView) ad).adListener : ((InterstitialAd) ad).adListener;
                if (listener != null) {
                    listener.onError(ad, new AdError("No fill"));
                }
            }
        });
    }
}
