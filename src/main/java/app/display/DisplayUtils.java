/*
 * Unit conversion for sizing: dp times the display density, so 24 dp at density 2.0 gives 48 px.
 */
package app.display;

import android.content.Context;

public class DisplayUtils {

    /**
     * Converts density-independent pixels to whole pixels on this display, rounded to the nearest.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
