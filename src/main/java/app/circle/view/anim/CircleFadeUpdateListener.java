/*
 * Called on every frame of an int animator: the current value becomes one shared alpha on the
 * circle view's fill, stroke and dash paints, then a redraw is requested.
 */
package app.circle.view.anim;

import android.animation.ValueAnimator;

import com.lanvalor.dslrblurcamera.utils.DrawerCircleView;

/**
 * Fades the circle guide: each animated value (255 down to 0) becomes the alpha of its three
 * paints, and the view is redrawn.
 */
public class CircleFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DrawerCircleView view;

    public CircleFadeUpdateListener(DrawerCircleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ofInt does; a float animator would fail
        // this cast.
        int alpha = (Integer) animation.getAnimatedValue();
        view.fillPaint.setAlpha(alpha);
        view.strokePaint.setAlpha(alpha);
        view.dashPaint.setAlpha(alpha);
        view.invalidate();
    }
}
