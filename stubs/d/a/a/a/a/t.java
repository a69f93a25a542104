// Stand-in for an obfuscated GPU image-filter library: the glass (frosted) blur. Each pixel takes
// the colour of a neighbour picked at random within the set distance, edges clamped.
package d.a.a.a.a;

import java.util.Random;

public class t extends e {
    int distance = 1;

    /** Sets how far, in pixels, a pixel may take its colour from. */
    public void a(float distance) {
        this.distance = Math.max(1, Math.round(distance));
    }

    @Override
    int[] filter(int[] pixels, int width, int height) {
        Random random = new Random(width * 31L + height);
        int[] result = new int[pixels.length];
        int span = 2 * distance + 1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sx = Math.max(0, Math.min(width - 1, x + random.nextInt(span) - distance));
                int sy = Math.max(0, Math.min(height - 1, y + random.nextInt(span) - distance));
                result[y * width + x] = pixels[sy * width + sx];
            }
        }
        return result;
    }
}
