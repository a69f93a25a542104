/*
 * Runs once a fade run has ended and only asks DrawerCircleView to redraw, so the last frame shows
 * the alpha the update listener set last.
 */
package app.circle.view.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lanvalor.dslrblurcamera.utils.DrawerCircleView;

/**
 * Redraws the circle guide once its fade has ended.
 */
public class CircleFadeAnimatorListener extends AnimatorListenerAdapter {
    public final DrawerCircleView view;

    public CircleFadeAnimatorListener(DrawerCircleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.invalidate();
    }
}
