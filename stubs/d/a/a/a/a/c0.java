// Stand-in for an obfuscated GPU image-filter library: pixelation. The picture is cut into square
// blocks of the set size, and each block takes the mean colour of its pixels.
package d.a.a.a.a;

public class c0 extends e {
    int block = 1;

    /** Sets the block's side in pixels. */
    public void a(float pixel) {
        block = Math.max(1, (int) pixel);
    }

    @Override
    int[] filter(int[] pixels, int width, int height) {
        int[] result = new int[pixels.length];
        for (int top = 0; top < height; top += block) {
            for (int left = 0; left < width; left += block) {
                int bottom = Math.min(height, top + block);
                int right = Math.min(width, left + block);
                long a = 0, r = 0, g = 0, bl = 0;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        int c = pixels[y * width + x];
                        a += c >>> 24;
                        r += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        bl += c & 0xFF;
                    }
                }
                long n = (long) (bottom - top) * (right - left);
                int mean = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (bl / n);
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        result[y * width + x] = mean;
                    }
                }
            }
        }
        return result;
    }
}
