// Stand-in for an obfuscated GPU image-filter library: the box blur. Each pixel becomes the mean of
// the (2r+1) x (2r+1) square round it, edges clamped, in one horizontal and one vertical pass.
package d.a.a.a.a;

public class d_2 extends e {
    int radius = 1;

    /** Sets the blur's half-width in pixels. */
    public void a(float blurSize) {
        radius = Math.max(1, Math.round(blurSize));
    }

    @Override
    int[] filter(int[] pixels, int width, int height) {
        int[] rows = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            pass(pixels, rows, y * width, 1, width);
        }
        int[] result = new int[pixels.length];
        for (int x = 0; x < width; x++) {
            pass(rows, result, x, width, height);
        }
        return result;
    }

    /** Box-averages one line of count pixels that starts at start and steps by step. */
    private void pass(int[] in, int[] out, int start, int step, int count) {
        int window = 2 * radius + 1;
        long a = 0, r = 0, g = 0, bl = 0;
        for (int i = -radius; i <= radius; i++) {
            int c = in[start + clamp(i, count) * step];
            a += c >>> 24;
            r += (c >> 16) & 0xFF;
            g += (c >> 8) & 0xFF;
            bl += c & 0xFF;
        }
        for (int i = 0; i < count; i++) {
            out[start + i * step] = (int) (a / window) << 24 | (int) (r / window) << 16
                    | (int) (g / window) << 8 | (int) (bl / window);
            int add = in[start + clamp(i + radius + 1, count) * step];
            int drop = in[start + clamp(i - radius, count) * step];
            a += (add >>> 24) - (drop >>> 24);
            r += ((add >> 16) & 0xFF) - ((drop >> 16) & 0xFF);
            g += ((add >> 8) & 0xFF) - ((drop >> 8) & 0xFF);
            bl += (add & 0xFF) - (drop & 0xFF);
        }
    }

    private static int clamp(int i, int count) {
        return Math.max(0, Math.min(count - 1, i));
    }
}
