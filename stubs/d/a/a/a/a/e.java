// Stand-in for an obfuscated GPU image-filter library (no registry here serves it): the base of its
// filters. There is no GL here, so each filter works on the bitmap's pixels on the CPU.
package d.a.a.a.a;

import android.graphics.Bitmap;

public abstract class e {
    /** The filtered pixels of a width x height picture, as a new array. */
    abstract int[] filter(int[] pixels, int width, int height);

    final Bitmap apply(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        return Bitmap.createBitmap(filter(pixels, width, height), width, height, Bitmap.Config.ARGB_8888);
    }
}
