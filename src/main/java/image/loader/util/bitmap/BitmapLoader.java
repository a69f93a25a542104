/*
 * Loads an image from a Uri within a memory bound: it learns the size before decoding any pixels,
 * and both the decode and the scaling take their factors from that size.
 */
package image.loader.util.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {

    /**
     * Decodes the picture behind the Uri (content: or file:) through the ContentResolver, no larger
     * than maxWidth x maxHeight: it is first subsampled by a power of two while it stays at least
     * that large, then scaled down to fit with its aspect ratio kept. Returns null when the data is
     * no picture; a Uri that can't be opened throws IOException.
     */
    public static Bitmap loadBitmap(Context context, Uri uri, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds only, so no pixels are allocated; a size of 0 or less afterwards means the data
        // couldn't be read as an image.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // For 4000 x 3000 into 1000 x 1000, halving once gives 2000 x 1500 and halving again 1000
        // x 750, which is too short, so sampleSize stays 2 and the scaling below brings 2000 x
        // 1500 to 1000 x 750.
        while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        // Fresh options clear inJustDecodeBounds, and the first stream is used up, so the Uri is
        // opened again.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // Already within bounds: returned as decoded, never enlarged.
        if (scale >= 1.0f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
