/*
 * Resizes with the aspect ratio kept: the smaller of the two ratios bounds both sides, and a
 * smaller bitmap is enlarged.
 */
package c.c.a.d;

import android.graphics.Bitmap;

public class BitmapScaler {

    /**
     * The bitmap scaled to the largest size that fits inside width x height with its aspect ratio
     * kept. Example: 1000 x 500 into 320 x 359 gives 320 x 160.
     */
    public static Bitmap fitInside(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Never below 1 pixel, so a thin bitmap can't round to zero.
        int fitWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int fitHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, fitWidth, fitHeight, true);
    }
}
