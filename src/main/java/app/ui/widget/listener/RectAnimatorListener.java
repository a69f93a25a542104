/*
 * Counterpart for DrawerRectView: when a fade run ends, it only asks the band view to redraw with
 * the paints' final alpha.
 */
package app.ui.widget.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lanvalor.dslrblurcamera.utils.DrawerRectView;

/**
 * Redraws the band guide once its fade has ended.
 */
public class RectAnimatorListener extends AnimatorListenerAdapter {
    public final DrawerRectView view;

    public RectAnimatorListener(DrawerRectView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.invalidate();
    }
}
