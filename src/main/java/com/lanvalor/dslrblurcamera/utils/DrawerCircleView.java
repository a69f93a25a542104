/*
 * Draws a movable pair of green rings around a dot: a solid inner circle and a dashed outer one.
 * After each change it renders a soft-edged hole into a copy of a source bitmap and shows the copy
 * in another ImageView. configure must run before the first draw, because applyBlurMask reads
 * sourceBitmap and targetImageView. ACTION_DOWN picks a mode from where the finger lands (move the
 * center, resize the outer ring or resize the inner ring), ACTION_MOVE applies it, and ACTION_UP
 * clears it and starts a two-second fade animator from 255 to 0. onSizeChanged sets the center and
 * the largest outer radius from the view size.
 */
package com.lanvalor.dslrblurcamera.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.circle.view.anim.CircleFadeAnimatorListener;
import app.circle.view.anim.CircleFadeUpdateListener;
import app.display.DisplayUtils;

public class DrawerCircleView extends View {
    public Context context;
    /**
     * Radii are in pixels; touch handling keeps the outer ring more than 30 px beyond the inner
     * one.
     */
    public int innerRadius;
    public int outerRadius;
    /**
     * Upper bound for outerRadius, set from the view size in onSizeChanged.
     */
    public int maxRadius;
    /**
     * Last touch point; a 0 on either axis is read as no touch yet by the center-move and draw
     * checks.
     */
    public float touchX = 0;
    public float touchY = 0;
    public Bitmap sourceBitmap;
    public ImageView targetImageView;
    public float centerX = 0;
    public float centerY = 0;
    /**
     * Outer radius minus inner radius, used as the blur mask radius so the hole's edge fades
     * across the ring.
     */
    public float blurRadius;
    public Paint fillPaint;
    public Paint strokePaint;

    public Paint dashPaint;
    /**
     * The three mode flags are set on ACTION_DOWN and cleared on ACTION_UP.
     */
    public boolean movingCenter = false;
    public boolean resizingOuter = false;
    public boolean resizingInner = false;
    /**
     * Kept so that a new touch can cancel a fade that is still running.
     */
    public ValueAnimator fadeAnimator;

    public DrawerCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setColor(Color.GREEN);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(Color.GREEN);
        strokePaint.setStyle(Paint.Style.STROKE);

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setDither(true);
        dashPaint.setColor(Color.GREEN);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 1));
        dashPaint.setStyle(Paint.Style.STROKE);

        int borderWidth = DisplayUtils.dpToPx(context, 3);
        strokePaint.setStrokeWidth(borderWidth);
        dashPaint.setStrokeWidth(borderWidth);

        // The view is not yet laid out in its constructor, so getWidth and getHeight return 0. The
        // center therefore starts at (0, 0) and maxRadius at minus dpToPx(10) until onSizeChanged
        // runs.
        centerX = getWidth() / 2; // center x
        centerY = getHeight() / 2; // center y
        int width = getWidth() / 2;
        int height = getHeight() / 2;
        int breathingRoom = DisplayUtils.dpToPx(context, 10);
        if (width > height) {
            maxRadius = width - breathingRoom;
        } else {
            maxRadius = height - breathingRoom;
        }
    }

    // Touch handling
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In center mode the center moves to the previous touch point before the new one is read,
        // so it trails the finger by one event.
        if (touchX != 0f && touchY != 0f && movingCenter) {
            centerX = touchX;
            centerY = touchY;
        }

        touchX = event.getX();
        touchY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (fadeAnimator != null) {
                    fadeAnimator.cancel();
                }
                // Setting full alpha on all three paints undoes any fade left from the last
                // gesture.
                strokePaint.setAlpha(255);
                dashPaint.setAlpha(255);
                fillPaint.setAlpha(255);
                float dx = touchX - centerX;
                float dy = touchY - centerY;
                double distanceFromCenter = Math.sqrt(dx * dx + dy * dy);

                // Center hit test: a band of dpToPx(10) on either side of 25 px from the center.
                // If dpToPx(10) returned 30, the band would be -5 to 55, so any touch closer than
                // 55 px would grab the center.
                if ((distanceFromCenter > 25 - (DisplayUtils.dpToPx(context, 10))) && (distanceFromCenter < 25 + (DisplayUtils.dpToPx(context, 10)))) {
                    centerX = touchX;
                    centerY = touchY;
                    movingCenter = true;
                    resizingInner = false;
                } else {
                    // A touch inside the inner ring's band never reaches the outer check, so the
                    // inner ring wins where the two bands overlap. The early return leaves
                    // resizingOuter set by skipping the reset after this block.
                    if ((distanceFromCenter <= innerRadius - (DisplayUtils.dpToPx(context, 10))) || (distanceFromCenter >= innerRadius + (DisplayUtils.dpToPx(context, 10)))) {
                        if ((distanceFromCenter > outerRadius - (DisplayUtils.dpToPx(context, 10))) && (distanceFromCenter < outerRadius + (DisplayUtils.dpToPx(context, 10)))) {
                            movingCenter = false;
                            resizingOuter = true;
                            resizingInner = false;
                            return true;
                        }
                    }
                    // Every other touch, including one far from both rings, resizes the inner
                    // ring.
                    movingCenter = false;
                    resizingInner = true;
                }
                resizingOuter = false;

                break;

            case MotionEvent.ACTION_MOVE:
                strokePaint.setAlpha(255);
                dashPaint.setAlpha(255);
                fillPaint.setAlpha(255);
                float moveX = touchX - centerX;
                float moveY = touchY - centerY;
                double distance = Math.sqrt(moveX * moveX + moveY * moveY);
                // A rejected radius returns early without redrawing. The inner radius must stay
                // below outerRadius - 30: with inner 100 and outer 150, a drag to 125 is ignored
                // and a drag to 110 sets inner to 110.
                if (resizingInner) {
                    if (outerRadius - 30 <= (int) distance) {
                        return true;
                    } else {
                        innerRadius = (int) distance;
                    }
                } else if (resizingOuter || !movingCenter) {
                    // The outer radius is accepted only when it is strictly between innerRadius +
                    // 30 and maxRadius.
                    if (maxRadius > (int) distance && (int) distance > innerRadius + 30) {
                        outerRadius = (int) distance;
                    } else {
                        return true;
                    }
                }
                // In center mode neither branch runs, and this redraws with the center set at the
                // top of the method.
                applyBlurMask(centerX, centerY);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (movingCenter) {
                    movingCenter = false;
                }
                if (resizingInner) {
                    resizingInner = false;

                }
                if (resizingOuter) {
                    resizingOuter = false;
                }
                // Fades from 255 to 0 over 2000 ms; the update and end listeners both receive this
                // view.
                fadeAnimator = ValueAnimator.ofInt(255, 0);
                fadeAnimator.setDuration(2000);
                fadeAnimator.addUpdateListener(new CircleFadeUpdateListener(this));
                fadeAnimator.start();
                fadeAnimator.addListener(new CircleFadeAnimatorListener(this));
                break;
        }

        return true;
    }

    public final Bitmap applyBlurMask(float x, float y) {
        // Example: configure(80, …) sets the outer radius to 110, so the blur radius is 30.
        // BlurMaskFilter needs a radius above 0, and the gap set by configure and kept on moves
        // keeps it positive.
        blurRadius = outerRadius - innerRadius;

        Paint blurPaint = new Paint();
        blurPaint.setStyle(Paint.Style.FILL);
        blurPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        blurPaint.setAntiAlias(true);

        // A new bitmap the size of the source is made on every call, including every onDraw.
        Bitmap blurredBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas blurCanvas = new Canvas(blurredBitmap);
        Path circlePath = new Path();
        circlePath.addCircle(x, y, outerRadius, Path.Direction.CW);
        // First pass: an opaque circle of outerRadius whose edge is blurred by blurRadius, so its
        // alpha falls off from inside to outside.
        blurCanvas.drawPath(circlePath, blurPaint);

        // SRC_OUT keeps each source pixel scaled by one minus the circle's alpha: fully kept
        // outside the blurred edge, removed inside the circle and partly kept across the soft
        // edge. x and y are view pixels used directly as bitmap coordinates.
        blurPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        blurPaint.setMaskFilter(null);
        blurCanvas.drawBitmap(sourceBitmap, 0, 0, blurPaint);
        targetImageView.setImageBitmap(blurredBitmap);

        // The result goes to targetImageView; the value returned is the unchanged source bitmap.
        return sourceBitmap;
    }

    public void configure(int innerRadius, Bitmap bitmap, ImageView imageView, float scale) {
        this.innerRadius = innerRadius;
        // The outer ring starts 30 px beyond the given inner radius.
        this.outerRadius = innerRadius + 30;
        this.sourceBitmap = bitmap;
        this.targetImageView = imageView;
        invalidate();
    }

    // Rendering
    @Override
    public void onDraw(Canvas canvas) {
        // While the center is being dragged, the rings follow the latest touch point, but the blur
        // below still uses centerX and centerY.
        if (movingCenter && !resizingInner && !resizingOuter && touchX != 0 && touchY != 0) {
            canvas.drawCircle(touchX, touchY, DisplayUtils.dpToPx(context, 10), fillPaint);
            canvas.drawCircle(touchX, touchY, innerRadius, strokePaint);
            canvas.drawCircle(touchX, touchY, outerRadius, dashPaint);
        } else {
            canvas.drawCircle(centerX, centerY, DisplayUtils.dpToPx(context, 10), fillPaint);
            canvas.drawCircle(centerX, centerY, innerRadius, strokePaint);
            canvas.drawCircle(centerX, centerY, outerRadius, dashPaint);
        }
        // Every draw rebuilds the blurred image, including frames where only the ring alpha
        // changed during the fade.
        applyBlurMask(centerX, centerY);

    }


    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The center goes to the middle of the view and maxRadius to the larger half size minus
        // dpToPx(10). For a 1080 by 1920 view, that gives center (540, 960) and maxRadius 960 -
        // dpToPx(10).
        centerX = getWidth() / 2; // center x
        centerY = getHeight() / 2; // center y
        int halfViewWidth = getWidth() / 2;
        int halfViewHeight = getHeight() / 2;
        if (halfViewWidth > halfViewHeight) {
            maxRadius = halfViewWidth - DisplayUtils.dpToPx(context, 10);
        } else {
            maxRadius = halfViewHeight - DisplayUtils.dpToPx(context, 10);
        }
    }


    public void setValuesOnCanvas1(Bitmap bitMap) {
        // Swaps the source without touching the radii; the redraw reruns applyBlurMask on the new
        // bitmap.
        this.sourceBitmap = bitMap;
        invalidate();
    }

}
