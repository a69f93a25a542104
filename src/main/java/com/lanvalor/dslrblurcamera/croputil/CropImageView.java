/*
 * Keeps the frame in cropRect in bitmap pixels, while touches arrive in view pixels and are
 * converted through the image matrix: bitmapScale converts drag distances and frameInView places
 * the frame for hit tests and drawing. onTouchEvent chooses dragMode on touch-down, moveFrame
 * applies each move within the bounds and minimum size, and onDraw shades outside the frame.
 * Without a bitmap, touches are refused and nothing is drawn over the picture.
 */
package com.lanvalor.dslrblurcamera.croputil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.display.DisplayUtils;

/**
 * Shows a bitmap fitted in the view with a crop frame over it, at first the whole picture. A drag
 * that starts near a corner moves that corner; a drag inside the frame moves the frame. The frame
 * is kept in the bitmap's own pixels, stays inside the picture and keeps a minimum size.
 */
public class CropImageView extends ImageView {
    // Distance in dp within which a touch grabs a corner, and the frame's smallest side in dp.
    public static final int CORNER_TOUCH_DP = 24;
    public static final int MIN_FRAME_DP = 64;

    /**
     * Set only through setImageBitmap, which also resets the frame; getCroppedImage cuts from it.
     */
    public Bitmap bitmap;
    // The frame in bitmap pixels.
    public RectF cropRect = new RectF();
    // -1 no drag, 0..3 the corner dragged (left-top, right-top, right-bottom, left-bottom), 4 the
    // whole frame.
    public int dragMode = -1;
    /**
     * Position of the previous touch event in view pixels; each move applies the difference.
     */
    public float lastX;
    public float lastY;
    public Paint framePaint;
    public Paint shadePaint;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER scales the picture evenly, which bitmapScale relies on when it reads only the
        // x scale.
        setScaleType(ScaleType.FIT_CENTER);
        framePaint = new Paint();
        framePaint.setAntiAlias(true);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(DisplayUtils.dpToPx(context, 2));
        shadePaint = new Paint();
        shadePaint.setColor(0x99000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        // A new bitmap starts framed whole; a null one leaves cropRect as it was, unused while
        // bitmap is null.
        if (bm != null) {
            cropRect.set(0, 0, bm.getWidth(), bm.getHeight());
        }
        super.setImageBitmap(bm);
    }

    /**
     * The framed part in the bitmap's own pixels, or null when there is no bitmap.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        // Rounded to whole pixels. The min keeps left + width inside the bitmap when rounding
        // pushes past it, so left 10.6 and width 89.6 on a 100-wide bitmap give 11 and 89, and the
        // max keeps at least one pixel.
        int left = Math.round(cropRect.left);
        int top = Math.round(cropRect.top);
        int width = Math.min(bitmap.getWidth() - left, Math.round(cropRect.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(cropRect.height()));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
    }

    /** Bitmap pixels per view pixel as the picture is shown. */
    public float bitmapScale() {
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        // The matrix maps bitmap to view, so its inverse is needed: a 1000-pixel picture shown 500
        // wide has scale 0.5 and gives 2. A zero scale falls back to 1 instead of dividing by
        // zero.
        return values[Matrix.MSCALE_X] == 0 ? 1.0f : 1.0f / values[Matrix.MSCALE_X];
    }

    /** The frame as shown, in view pixels. */
    public RectF frameInView() {
        RectF frame = new RectF(cropRect);
        getImageMatrix().mapRect(frame);
        // The image matrix leaves out the padding, so it is added to reach view coordinates.
        frame.offset(getPaddingLeft(), getPaddingTop());
        return frame;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Without a bitmap the touch is declined and passes on.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF frame = frameInView();
                float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
                        {frame.right, frame.bottom}, {frame.left, frame.bottom}};
                // reach shrinks to each hit's distance, so when corners lie close together the
                // nearest one within range wins.
                float reach = DisplayUtils.dpToPx(getContext(), CORNER_TOUCH_DP);
                dragMode = -1;
                for (int i = 0; i < corners.length; i++) {
                    float distance = (float) Math.hypot(x - corners[i][0], y - corners[i][1]);
                    if (distance <= reach) {
                        dragMode = i;
                        reach = distance;
                    }
                }
                // Corners take priority; a touch inside the frame but away from them moves the
                // whole frame, and one outside starts no drag.
                if (dragMode < 0 && frame.contains(x, y)) {
                    dragMode = 4;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float scale = bitmapScale();
                // The view delta and the minimum size are converted to bitmap pixels; a move with
                // no drag reaches moveFrame, which then changes nothing.
                moveFrame((x - lastX) * scale, (y - lastY) * scale, DisplayUtils.dpToPx(getContext(), MIN_FRAME_DP) * scale);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = -1;
                break;
        }
        // Updated after every event, so the first move measures from the touch-down point.
        lastX = x;
        lastY = y;
        // Returning true claims the gesture so the later move events arrive.
        return true;
    }

    /** Applies a drag of (dx, dy) bitmap pixels to the grabbed corner or to the whole frame. */
    public void moveFrame(float dx, float dy, float minSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Capped so the minimum can always fit inside a small bitmap.
        minSize = Math.min(minSize, Math.min(width, height));
        if (dragMode == 4) {
            // Whole-frame moves are clamped so the frame stays inside without resizing: left 10
            // and right 90 on a 100-wide bitmap let dx reach at most 10.
            dx = Math.max(-cropRect.left, Math.min(width - cropRect.right, dx));
            dy = Math.max(-cropRect.top, Math.min(height - cropRect.bottom, dy));
            cropRect.offset(dx, dy);
            return;
        }
        if (dragMode == 0 || dragMode == 3) {
            // The left edge stays in 0..right - minSize, so with right 300 and minSize 128 it
            // can't pass 172.
            cropRect.left = Math.max(0, Math.min(cropRect.right - minSize, cropRect.left + dx));
        } else if (dragMode == 1 || dragMode == 2) {
            cropRect.right = Math.min(width, Math.max(cropRect.left + minSize, cropRect.right + dx));
        }
        // Vertical edges are handled separately from horizontal ones, so a corner moves both of
        // its edges, each bounded on its own.
        if (dragMode == 0 || dragMode == 1) {
            cropRect.top = Math.max(0, Math.min(cropRect.bottom - minSize, cropRect.top + dy));
        } else if (dragMode == 2 || dragMode == 3) {
            cropRect.bottom = Math.min(height, Math.max(cropRect.top + minSize, cropRect.bottom + dy));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF frame = frameInView();
        // The top and bottom bands span the full width and the side bands only the frame's height,
        // so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }
}
