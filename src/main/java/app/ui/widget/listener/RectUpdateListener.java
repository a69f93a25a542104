/*
 * Called on every frame of an int animator: the current value becomes one shared alpha on the band
 * view's fill, border and dash paints, then a redraw is requested.
 */
package app.ui.widget.listener;

import android.animation.ValueAnimator;

import com.lanvalor.dslrblurcamera.utils.DrawerRectView;

/**
 * Fades the band guide: each animated value (255 down to 0) becomes the alpha of its three
 * paints, and the view is redrawn.
 */
public class RectUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DrawerRectView view;

    public RectUpdateListener(DrawerRectView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ofInt does; a float animator would fail
        // this cast.
        int alpha = (Integer) animation.getAnimatedValue();
        view.fillPaint.setAlpha(alpha);
        view.borderPaint.setAlpha(alpha);
        view.dashPaint.setAlpha(alpha);
        view.invalidate();
    }
}
