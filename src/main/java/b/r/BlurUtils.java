/*
 * Works on ARGB int arrays read out of bitmaps. gaussianBlur shrinks the picture, builds a
 * fixed-point kernel with gaussianKernel, runs convolve once along every row and once along every
 * column, then scales back up. radialBlur averages RADIAL_SAMPLES points along each pixel's line
 * to a centre. Both unpack the channels with shifts, pack them again after each step, and return
 * new bitmaps without writing to the input, while clamp keeps every read inside the array.
 */
package b.r;

import android.graphics.Bitmap;

public class BlurUtils {
    /** Samples each pixel of the radial blur averages along its line to the centre. */
    private static final int RADIAL_SAMPLES = 10;

    /**
     * The "simple" gaussian blur: a new bitmap of the same size, blurred over about radius pixels
     * (sigma radius / 3) in a horizontal and a vertical pass. The work is done on the bitmap scaled
     * by scale, so a scale below 1 blurs faster and wider.
     */
    public static Bitmap gaussianBlur(Bitmap bitmap, float scale, int radius) {
        // The working size never drops below 1 x 1; 320 x 200 at scale 0.25 gives 80 x 50, where a
        // radius of 5 spans about 20 original pixels once scaled back.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        // A radius below 1 is raised to 1, so the kernel always has at least three weights.
        int[] kernel = gaussianKernel(Math.max(1, radius));
        // The row pass writes into rows and the column pass reads rows back into pixels, so every
        // column sees fully row-blurred values; pixels may be overwritten because the row pass is
        // done with it.
        int[] rows = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            convolve(pixels, rows, kernel, y * width, 1, width);
        }
        for (int x = 0; x < width; x++) {
            convolve(rows, pixels, kernel, x, width, height);
        }
        Bitmap blurred = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        // Brought back to the input's exact size so the blur can be laid over the original pixel
        // for pixel.
        return Bitmap.createScaledBitmap(blurred, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /**
     * The "line" blur, a radial (zoom) blur round (cx, cy): each pixel averages samples taken along
     * its line towards the centre, each amount of the distance further in. The spread grows with
     * the distance, so the centre stays sharp and the edges streak.
     */
    public static Bitmap radialBlur(Bitmap bitmap, int cx, int cy, float amount) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] result = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0;
                for (int i = 0; i < RADIAL_SAMPLES; i++) {
                    // Step i moves amount * i of the way towards (cx, cy), and i = 0 is the pixel
                    // itself; at the centre every sample is that pixel, so it stays unchanged, and
                    // with amount 0.02 the last sample lies 18 % of the way in.
                    int sx = Math.round(x + (cx - x) * amount * i);
                    int sy = Math.round(y + (cy - y) * amount * i);
                    // Once amount * 9 passes 1, samples overshoot the centre and can leave the
                    // picture, so both coordinates are clamped to the edge.
                    int c = pixels[clamp(sy, height) * width + clamp(sx, width)];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                }
                // Integer division truncates each channel's average.
                result[y * width + x] = (a / RADIAL_SAMPLES) << 24 | (r / RADIAL_SAMPLES) << 16
                        | (g / RADIAL_SAMPLES) << 8 | (b / RADIAL_SAMPLES);
            }
        }
        return Bitmap.createBitmap(result, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Weights of a gaussian of sigma radius / 3 over -radius..radius, in 1/65536 parts. */
    private static int[] gaussianKernel(int radius) {
        // Radius 3 gives sigma 1 and seven weights exp(-i²/2) for i = -3..3, largest in the
        // middle.
        double sigma = radius / 3.0;
        double[] weights = new double[2 * radius + 1];
        double sum = 0;
        for (int i = -radius; i <= radius; i++) {
            weights[i + radius] = Math.exp(-(i * i) / (2 * sigma * sigma));
            sum += weights[i + radius];
        }
        int[] kernel = new int[weights.length];
        for (int i = 0; i < weights.length; i++) {
            // Scaled to sum to about 65536; rounding can leave the sum a little off, and channel
            // absorbs that by clamping.
            kernel[i] = (int) Math.round(weights[i] / sum * 65536);
        }
        return kernel;
    }

    /** Convolves one line of count pixels that starts at start and steps by step, edges clamped. */
    private static void convolve(int[] in, int[] out, int[] kernel, int start, int step, int count) {
        int radius = kernel.length / 2;
        for (int i = 0; i < count; i++) {
            long a = 0, r = 0, g = 0, b = 0;
            for (int k = -radius; k <= radius; k++) {
                // Reads past either end of the line repeat its first or last pixel.
                int c = in[start + clamp(i + k, count) * step];
                int weight = kernel[k + radius];
                a += (long) (c >>> 24) * weight;
                r += (long) ((c >> 16) & 0xFF) * weight;
                g += (long) ((c >> 8) & 0xFF) * weight;
                b += (long) (c & 0xFF) * weight;
            }
            out[start + i * step] = channel(a) << 24 | channel(r) << 16 | channel(g) << 8 | channel(b);
        }
    }

    private static int channel(long weighted) {
        // Adding 32768 rounds to nearest before the 16-bit shift, so 200 * 65536 comes back as
        // 200; the clamp holds the result in 0..255.
        return (int) Math.min(255, Math.max(0, (weighted + 32768) >> 16));
    }

    private static int clamp(int i, int count) {
        // Pulls an index into 0..count-1.
        return Math.max(0, Math.min(count - 1, i));
    }
}
