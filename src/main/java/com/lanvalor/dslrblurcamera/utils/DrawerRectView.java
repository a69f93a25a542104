/*
 * Draws a rotatable, band-shaped guide over an image and writes a masked copy of the source bitmap
 * into another ImageView. configure supplies the source bitmap, the target view and the inner
 * band's half-height; the outer band is 20 dp taller on each side. createBlurMask paints the outer
 * band rotated about the pivot, feathers it by the gap between the two bands, and keeps the source
 * pixels only outside it. onDraw reruns that on every frame and draws the guides. Where
 * ACTION_DOWN lands decides whether a drag moves the pivot, rotates the band, or resizes the inner
 * or outer band. configure must run before the first draw.
 */
package com.lanvalor.dslrblurcamera.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.display.DisplayUtils;

import app.ui.widget.listener.RectUpdateListener;
import app.ui.widget.listener.RectAnimatorListener;

public class DrawerRectView extends View {
    public Paint fillPaint;

    public Paint borderPaint;
    public Paint dashPaint;


    /**
     * Read only as the feather fallback in createBlurMask, when halfHeight equals innerRadius.
     */
    public float blurScale;
    /**
     * Recomputed on every createBlurMask call, so the value given to configure lasts only until
     * the first draw.
     */
    public float blurRadius;
    public Bitmap sourceBitmap;
    /**
     * Upper limit for halfHeight while the outer edges are dragged: the larger half-dimension of
     * the view minus 10 dp.
     */
    public int maxRadius;

    public ImageView targetView;

    /**
     * View diagonal in pixels. Band rectangles run from -(diagonal-width) to 2*diagonal-width, so
     * they still cross the whole view after rotating about a pivot inside it.
     */
    public double diagonal;
    /**
     * Half-height in pixels of the inner band. Edge drags keep it at 15 or more.
     */
    public int innerRadius;
    /**
     * Half-height in pixels of the outer band. Edge drags keep it at least 30 above innerRadius.
     */
    public int halfHeight;
    public boolean showCircle = true;
    public Context context;
    /**
     * Band angle in degrees. Drawing rotates the canvas by -rotation, so positive values turn the
     * band counter-clockwise on screen.
     */
    public double rotation = 0;
    public boolean dragBigRect = false;
    /**
     * Set on ACTION_DOWN so that rotating by drag continues from the current angle instead of
     * jumping to the finger's angle.
     */
    public double rotationOffset = 0;
    public boolean firstDraw = true;
    public boolean touchingCenter = false;
    public boolean rectActive =false;
    public double startAngle = 0.0;

    public boolean dragBigBottom = false;
    public boolean dragBigUp = false;

    public boolean dragSmallBottom = false;
    public boolean dragSmallUp = false;

    public double previousRotation = 0.0D;
    public float touchX = 0.0F;
    public float touchY = 0.0F;
    public ValueAnimator rotateAnimator;
    public float pivotX = 0.0F;
    public float pivotY = 0.0F;

    public final Bitmap createBlurMask(int angle)
    {
        // The feather width is the gap between the bands. Example: halfHeight 140 and innerRadius
        // 100 give a 40 px blur.
        if (halfHeight - innerRadius != 0) {
            blurRadius = (halfHeight - innerRadius);
        } else {
            blurRadius = (blurScale / 10.0F);
        }
        Paint eraser = new Paint();
        eraser.setStyle(Paint.Style.FILL);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        eraser.setMaskFilter(null);

        Paint maskPaint = new Paint();
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        maskPaint.setAntiAlias(true);

        // The band coordinates are view coordinates drawn onto a bitmap of sourceBitmap's size, so
        // they line up only when the two sizes match.
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(resultBitmap);

        Path path = new Path();
        resultCanvas.save();
         if (angle != 0) {
             resultCanvas.rotate(-angle, pivotX, pivotY);
         }
        // Example: a 1080x1920 view has diagonal 2202, so the band spans x from -1122 to 3324,
        // covering 2*halfHeight around pivotY.
        path.addRect(-((int) diagonal - getWidth()), pivotY - halfHeight, (int) diagonal - getWidth() + (int) diagonal, pivotY + halfHeight, Path.Direction.CW);
        resultCanvas.drawPath(path, maskPaint);
        resultCanvas.restore();
        // SRC_OUT keeps source pixels in proportion to how transparent the band layer is. The band
        // area is emptied and fades back in across blurRadius at its edges.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        maskPaint.setMaskFilter(null);
        resultCanvas.drawBitmap(sourceBitmap, 0.0F, 0.0F, maskPaint);
        // The masked result goes only to targetView; the method returns the unchanged source.
        targetView.setImageBitmap(resultBitmap);
        return sourceBitmap;
    }

    /**
     * Example: radius 100 at density 2 gives halfHeight 100 + 40 = 140. blur is replaced by the
     * next createBlurMask call.
     */
    public void configure(int radius, Bitmap bitmap, ImageView imageView, float blur, float scale)
    {
        innerRadius = radius;
        halfHeight = (DisplayUtils.dpToPx(context, 20) + radius);
        sourceBitmap = bitmap;
        targetView = imageView;
        blurRadius = blur;
        blurScale = scale;
        invalidate();
    }

    /**
     * Builds a horizontal strip around the pivot and rotates it the same way onDraw does, then
     * tests the touch against it as a Region.
     */
    public final boolean isPointInRect(float x, float y, String rectName)
    {
        Path path = new Path();
        // CheckBigRact covers the whole outer band, and CheckBigUpRact covers a 20 dp strip
        // centred on its upper edge. Any other name falls through to the strip on the lower edge.
        if (rectName.equals("CheckBigRact")) {
            path.addRect(-((int) diagonal - getWidth()), pivotY - halfHeight, (int) diagonal - getWidth() + (int) diagonal, pivotY + halfHeight, Path.Direction.CW);
        } else if (rectName.equals("CheckBigUpRact")) {
            path.addRect(-((int) diagonal - getWidth()), pivotY - halfHeight - DisplayUtils.dpToPx(context, 10), (int) diagonal - getWidth() + (int) diagonal, pivotY - halfHeight + DisplayUtils.dpToPx(context, 10), Path.Direction.CW);
        } else {
            path.addRect(-((int) diagonal - getWidth()), pivotY + halfHeight - DisplayUtils.dpToPx(context, 10), (int) diagonal - getWidth() + (int) diagonal, pivotY + halfHeight + DisplayUtils.dpToPx(context, 10), Path.Direction.CW);
        }
        Matrix matrix = new Matrix();
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        // Rotating by -rotation about the pivot matches the canvas transform used in drawing, so
        // hit areas follow the drawn band.
        matrix.postRotate(-(int) rotation, pivotX, pivotY);
        path.transform(matrix);

        rectF = new RectF();
        path.computeBounds(rectF, true);
        Region region = new Region();
        // Region.setPath needs a clip, and the rotated path's bounds enclose the whole path.
        Region clip = new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        region.setPath(path, clip);
        return region.contains((int) x, (int) y);
    }

    /**
     * Same test as isPointInRect for 20 dp strips on the inner band's edges. Any name other than
     * CheckSmallUpRact tests the lower edge.
     */
    public final boolean isPointInSmallRect(float x, float y, String rectName)
    {
        Path path = new Path();
        if (rectName.equals("CheckSmallUpRact")) {
            path.addRect(-((int) diagonal - getWidth()), pivotY - innerRadius - DisplayUtils.dpToPx(context, 10), (int) diagonal - getWidth() + (int) diagonal, pivotY - innerRadius + DisplayUtils.dpToPx(context, 10), Path.Direction.CW);
        } else {
            path.addRect(-((int) diagonal - getWidth()), pivotY + innerRadius - DisplayUtils.dpToPx(context, 10), (int) diagonal - getWidth() + (int) diagonal, pivotY + innerRadius + DisplayUtils.dpToPx(context, 10), Path.Direction.CW);
        }
        Matrix matrix = new Matrix();
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        matrix.postRotate(-(int) rotation, pivotX, pivotY);
        path.transform(matrix);

        rectF = new RectF();
        path.computeBounds(rectF, true);
        Region region = new Region();
        Region clip = new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        region.setPath(path, clip);
        return region.contains((int) x, (int) y);
    }

    public DrawerRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setColor(Color.GREEN);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeJoin(Paint.Join.MITER);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setColor(Color.GREEN);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeJoin(Paint.Join.MITER);

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setDither(true);
        dashPaint.setColor(Color.GREEN);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeJoin(Paint.Join.MITER);
        // Dashes and gaps are 5 px each, phase 1.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{5F, 5F}, 1F));
        int borderWidth = DisplayUtils.dpToPx(context, 3);
        borderPaint.setStrokeWidth(borderWidth);
        fillPaint.setStrokeWidth(borderWidth);
        dashPaint.setStrokeWidth(borderWidth);
        dashPaint.setAlpha(255);

        // Before layout, getWidth and getHeight return 0, so the pivot is 0 and maxRadius is
        // negative until onSizeChanged sets real values.
        pivotX = (getWidth() / 2);
        pivotY = (getHeight() / 2);
        int width = getWidth() / 2;
        int height = getHeight() / 2;
        int breathingRoom = DisplayUtils.dpToPx(context, 10);
        if (width > height) {
            maxRadius = (width - breathingRoom);
        } else {
            maxRadius = (height - breathingRoom);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Both branches rebuild the mask and invalidate, so each draw schedules the next one and
        // the target image keeps being refreshed. Only the first pass clears firstDraw.
        if ((touchingCenter) || (!firstDraw)) {
            createBlurMask((int) rotation);
            invalidate();
        } else {
            createBlurMask((int) rotation);
            invalidate();
            firstDraw = false;
        }

        // During a rotate or edge drag, the inner band's outline is drawn and the mask is rebuilt
        // again with the current values.
        if (rectActive) {
            canvas.save();
            canvas.rotate(-(int) rotation, pivotX, pivotY);
            canvas.drawRect(new Rect(-((int) this.diagonal - getWidth()), (int) (pivotY - innerRadius), (int) diagonal - getWidth() + (int) diagonal, (int) (pivotY + innerRadius)), borderPaint);
            canvas.restore();
            createBlurMask((int) rotation);
        }
        if (dragSmallUp || dragSmallBottom) {
            canvas.save();
            canvas.rotate(-(int) rotation, pivotX, pivotY);
            canvas.drawRect(new Rect(-((int) diagonal - getWidth()), (int) (pivotY - innerRadius), (int) diagonal - getWidth() + (int) diagonal, (int) (pivotY + innerRadius)), borderPaint);
            canvas.restore();
            createBlurMask((int) rotation);
        }
        if (dragBigUp || dragBigBottom) {
            canvas.save();
            canvas.rotate(-(int) rotation, pivotX, pivotY);
            canvas.drawRect(new Rect(-((int) diagonal - getWidth()), (int) (pivotY - innerRadius), (int) diagonal - getWidth() + (int) diagonal, (int) (pivotY + innerRadius)), borderPaint);
            canvas.restore();
            createBlurMask((int) rotation);
        }
        // The guide is a 10 dp dot at the pivot, a solid inner band outline and a dashed outer
        // band outline, all rotated by -rotation.
        if (showCircle) {
            canvas.drawCircle(pivotX, pivotY, DisplayUtils.dpToPx(context, 10), fillPaint);
            canvas.save();
            canvas.rotate(-(int) rotation, pivotX, pivotY);
            canvas.drawRect(new Rect(-((int) diagonal - getWidth()), (int) (pivotY - innerRadius), (int) diagonal - getWidth() + (int) diagonal, (int) (pivotY + innerRadius)), borderPaint);
            canvas.drawRect(new Rect(-((int) diagonal - getWidth()), (int) (pivotY - halfHeight), (int) diagonal - getWidth() + (int) diagonal, (int) (pivotY + halfHeight)), dashPaint);
            canvas.restore();
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        pivotX = (getWidth() / 2);
        pivotY = (getHeight() / 2);
        diagonal = Math.sqrt(Math.pow(getWidth(), 2.0D) + Math.pow(getHeight(), 2.0D));
        int halfViewWidth = getWidth() / 2;
        int halfViewHeight = getHeight() / 2;
        if (halfViewWidth > halfViewHeight) {
            maxRadius = (halfViewWidth - DisplayUtils.dpToPx(context, 10));
        } else {
            maxRadius = (halfViewHeight - DisplayUtils.dpToPx(context, 10));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch stops the running 255-to-0 animation started on the last release and
                // restores full opacity on the guide paints.
                if (rotateAnimator != null) {
                    rotateAnimator.cancel();
                }
                borderPaint.setAlpha(255);
                fillPaint.setAlpha(255);
                dashPaint.setAlpha(255);
                float differenceX = touchX - pivotX;
                float differenceY = touchY - pivotY;
                double centerPoint = Math.sqrt(differenceY * differenceY + differenceX * differenceX);
                // Touch within the ring around the pivot moves the band
                if (!(centerPoint <= 25 - DisplayUtils.dpToPx(context, 10)) && !(centerPoint >= DisplayUtils.dpToPx(context, 10) + 25)) {
                    // For a near-horizontal band (|rotation| up to 25 or from 155), only pivotY
                    // jumps to the touch. For steeper angles, only pivotX does.
                    if (rotation <= -155 || rotation >= -25) {
                        if (rotation <= 25 || rotation >= 155) {
                            pivotY = touchY;
                        } else {
                            pivotX = touchX;
                        }
                    } else {
                        pivotX = touchX;
                    }
                    touchingCenter = true;

                    dragSmallUp = false;
                    dragSmallBottom = false;

                    dragBigUp = false;
                    dragBigBottom = false;
                } else if (isPointInRect(touchX, touchY, "CheckBigRact")) {
                    touchingCenter = false;
                    dragBigRect = true;
                    rectActive = true;
                    dragSmallUp = false;
                    invalidate();
                }
                if (isPointInSmallRect(touchX, touchY, "CheckSmallUpRact")) {
                    touchingCenter = false;
                    dragBigRect = false;
                    rectActive = false;

                    dragSmallUp = true;
                    dragSmallBottom = false;

                    dragBigUp = false;
                    dragBigBottom = false;
                    invalidate();
                }
                if (isPointInSmallRect(touchX, touchY, "CheckSmallBottomRact")) {
                    touchingCenter = false;
                    dragBigRect = false;
                    rectActive = false;

                    dragSmallUp = false;
                    dragSmallBottom = true;

                    dragBigUp = false;
                    dragBigBottom = false;
                    invalidate();
                }
                if (isPointInRect(touchX, touchY, "CheckBigUpRact")) {
                    touchingCenter = false;
                    dragBigRect = false;
                    rectActive = false;

                    dragSmallUp = false;
                    dragSmallBottom = false;

                    dragBigUp = true;
                    dragBigBottom = false;
                    invalidate();
                }
                if (isPointInRect(touchX, touchY, "CheckBigBottomRact")) {
                    touchingCenter = false;
                    dragBigRect = false;
                    rectActive = false;

                    dragSmallUp = false;
                    dragSmallBottom = false;

                    dragBigUp = false;
                    dragBigBottom = true;
                    invalidate();
                }
                previousRotation = rotation;
                // Angle of the touch around the pivot in degrees, with y flipped so
                // counter-clockwise is positive. The pivot may already have moved above.
                startAngle = Math.atan2(pivotY - event.getY(), event.getX() - pivotX) * 180.0D / Math.PI;
                // Example: rotation 10 with the touch at 40 gives offset -30, so moving the finger
                // to 50 yields rotation 20.
                rotationOffset = (previousRotation - startAngle);
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (touchingCenter) {
                    touchingCenter = false;
                    // The pivot only moves to the release point when it stays inside these pixel
                    // margins from the view edges.
                    if (touchY > 25 && touchY < this.getHeight() - 20) {
                        if (touchX > 5 && touchX < this.getWidth() - 20) {
                            touchingCenter = false;
                            pivotX = touchX;
                            pivotY = touchY;
                        }
                    }
                }
                if (dragBigRect) {
                    rectActive = false;
                    dragBigRect = false;
                }
                if (dragSmallUp) {
                    dragSmallUp = false;
                }
                if (dragSmallBottom) {
                    dragSmallBottom = false;
                }
                if (dragBigUp) {
                    dragBigUp = false;
                }
                if (dragBigBottom) {
                    dragBigBottom = false;
                }

                // Counts from 255 to 0 over 2 seconds. The update and end listeners receive this
                // view. Adding the end listener after start still registers it for the end.
                rotateAnimator = ValueAnimator.ofInt(255, 0);
                rotateAnimator.setDuration(2000);
                rotateAnimator.addUpdateListener(new RectUpdateListener(this));
                rotateAnimator.start();
                rotateAnimator.addListener(new RectAnimatorListener(this));
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                borderPaint.setAlpha(255);
                fillPaint.setAlpha(255);
                dashPaint.setAlpha(255);
                if (touchingCenter) {
                    // Same margins as on release: moves that would leave them do not move the
                    // pivot.
                    if (touchY > 25 && touchY < this.getHeight() - 20) {
                        if (touchX > 5 && touchX < this.getWidth() - 20) {
                            pivotX = touchX;
                            pivotY = touchY;
                            createBlurMask((int) rotation);
                            invalidate();
                        }
                    }
                }
                if (dragBigRect) {
                    rotation = Math.atan2(pivotY - event.getY(), event.getX() - pivotX) * 180.0D / Math.PI;
                    Log.e("angle is", "" + rotation + " ," + rotationOffset);
                    // Kept within -180..180, the range the touch-down test expects.
                    rotation = Math.IEEEremainder(rotation + rotationOffset, 360);
                    rectActive = true;
                    invalidate();
                }
                // Distance times this sine is the perpendicular distance of the touch above the
                // band's centre line. Example: at rotation 0, a touch 100 px straight above gives
                // atan2 -π/2 and sin 1, so radius 100.
                if (dragSmallUp) {
                    float dx = touchX - pivotX;
                    float dy = touchY - pivotY;
                    double angle = rotation / 57.29577951308232D;
                    double sin = Math.sin(-(Math.atan2(dy, dx) + angle));
                    int radious = (int) (Math.sqrt(dy * dy + dx * dx) * sin);
                    // Values from 15 up to halfHeight-30 are taken; larger values are ignored, and
                    // values under 15 are clamped to 15.
                    if (radious >= 15 && radious < halfHeight - 30) {
                        innerRadius = radious;
                        Log.e("radious nowA", "" + innerRadius);
                        invalidate();
                    } else if (radious >= 15) {
                        Log.e("radious nowC", "" + innerRadius);
                    } else {
                        Log.e("radious nowB", "" + innerRadius);
                        innerRadius = 15;
                        invalidate();
                    }
                }
                // The sign is flipped from the upper case, so this measures distance below the
                // line. At rotation 0, a touch 100 px straight below gives 100.
                if (dragSmallBottom) {
                    float dx = touchX - pivotX;
                    float dy = touchY - pivotY;
                    double angle = rotation / 57.29577951308232D;
                    double sin = Math.sin(Math.atan2(dy, dx) + angle);
                    int radious = (int) (Math.sqrt(dy * dy + dx * dx) * sin);
                    if (radious >= 15 && radious < halfHeight - 30) {
                        innerRadius = radious;
                        Log.e("radious nowA", "" + innerRadius);
                        invalidate();
                    } else if (radious >= 15) {
                        Log.e("radious nowC", "" + innerRadius);
                    } else {
                        Log.e("radious nowB", "" + innerRadius);
                        innerRadius = 15;
                        invalidate();
                    }
                }
                // Uses the same upward distance, but sets the outer half-height, bounded by
                // innerRadius+30 below and maxRadius above.
                if (dragBigUp) {
                    float dx = touchX - pivotX;
                    float dy = touchY - pivotY;
                    double angle = rotation / 57.29577951308232D;
                    double sin = Math.sin(-(Math.atan2(dy, dx) + angle));
                    int radious = (int) (Math.sqrt(dy * dy + dx * dx) * sin);
                    // Beyond maxRadius, halfHeight keeps its last value; below the minimum it is
                    // clamped to innerRadius+30.
                    if (radious >= innerRadius + 30 && radious <= maxRadius) {
                        halfHeight = radious;
                        invalidate();
                    } else if (radious < innerRadius + 30) {
                        halfHeight = (innerRadius + 30);
                        invalidate();
                    }
                }
                if (dragBigBottom) {
                    float dx = touchX - pivotX;
                    float dy = touchY - pivotY;
                    double angle = rotation / 57.29577951308232D;
                    double sin = Math.sin(Math.atan2(dy, dx) + angle);
                    int radious = (int) (Math.sqrt(dy * dy + dx * dx) * sin);
                    // Downward counterpart of the upper edge: out-of-range distances above
                    // maxRadius leave halfHeight unchanged, and short ones clamp to
                    // innerRadius+30.
                    if ((radious < innerRadius + 30) || (radious > maxRadius)) {
                        if (radious < innerRadius + 30) {
                            halfHeight = (innerRadius + 30);
                        }
                    } else {
                        halfHeight = radious;
                    }
                    invalidate();
                }
                break;
            }
            default: {
                break;
            }
        }
        return true;
    }

    /**
     * Swaps the source image only; the next draw rebuilds the mask from it with the current band
     * and pivot.
     */
    public void setValuesOnCanvas1(Bitmap bitmap){
        sourceBitmap = bitmap;
        invalidate();
    }


}
