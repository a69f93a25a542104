/*
 * Lets the user erase parts of a bitmap with finger strokes and then undo or redo them.
 * setImageBitmap keeps a mutable copy of the image as originalBitmap and displays a separate
 * working bitmap drawn through workCanvas, so it must get a non-null bitmap before any touch or
 * draw. A gesture builds currentPath, and onDraw paints it onto the working bitmap with a
 * CLEAR-mode paint. On release, the path and its brush size are stored in parallel lists at
 * currentIndex + 1, and trimHistory drops later entries. Undo and redo reset from originalBitmap,
 * replay the stored strokes and report counts to the listener.
 */
package com.lanvalor.dslrblurcamera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.display.DisplayUtils;

import java.util.ArrayList;

public class DrawerBlurEraserView extends ImageView {

    /**
     * Erases rather than paints: the CLEAR transfer mode makes every covered pixel fully
     * transparent, so whatever lies beneath the view shows through.
     */
    public Paint eraserPaint;



    /**
     * Brush size in dp for each stored stroke, kept parallel to strokes. Replays convert it with
     * dpToPx, so each stroke keeps the width it was drawn with.
     */
    public ArrayList<Integer> strokeWidths = new ArrayList<>();
    /**
     * Brush size in dp for the next stroke; it is read at ACTION_DOWN.
     */
    public int brushSize = 5;
    public ArrayList<Path> strokes = new ArrayList<>();
    /**
     * Index of the last applied stroke, where -1 means none. Strokes 0 to currentIndex are drawn;
     * any stored after it are redo entries.
     */
    public int currentIndex = -1;
    public DrawerBlurEraserView.UndoRedoListener undoRedoListener;
    public Context context;
    public Paint cursorPaint;

    public Path fullPath = new Path();

    public Bitmap originalBitmap;
    public int cursorX = 0;
    public int cursorY = 0;
    public boolean firstMove = true;
    public boolean drawing = false;
    public Bitmap workBitmap;
    public Canvas workCanvas;
    /**
     * Third parallel list, with one entry per stored stroke holding the applied count when it was
     * added. Only its size is read, in the redo counts.
     */
    public ArrayList<Integer> historyIndices = new ArrayList<>();
    public Path currentPath = new Path();
    public int touchX = 0;
    public int touchY = 0;

    public DrawerBlurEraserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setDither(true);
        cursorPaint.setColor(Color.GREEN);
        cursorPaint.setStyle(Paint.Style.STROKE);  // Hollow circle
        cursorPaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 1));


        eraserPaint = new Paint();
        eraserPaint.setAlpha(0x00);
        eraserPaint.setColor(Color.TRANSPARENT);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setAntiAlias(true);
        // The width is set in px from the dp brush size. Touch-down and every replay set it again
        // per stroke, so this value only lasts until the first of those.
        eraserPaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), brushSize));
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }


    public void resetHistory() {
        // An index of -1 makes trimHistory delete every stored stroke from position 0 on; the
        // working bitmap is not redrawn here.
        currentIndex = -1;
        trimHistory();
    }

    /**
     * Only size is stored. It applies from the next ACTION_DOWN, and strokes already recorded keep
     * their own widths.
     */
    public void setBrushSize(Bitmap originalbitmap, ImageView image, float scaleFactor, int size, int groupSize) {
        brushSize = size;
        invalidate();
    }

    // Drops every stroke after the current index and updates the undo/redo state
    public final void trimHistory() {

        int stacksize = strokes.size();

        Log.i("testings", " Curindx " + currentIndex + " Size " + stacksize);

        int curindex = currentIndex + 1;

        // Removes the entry at currentIndex + 1 again and again, so all three lists shrink
        // together to currentIndex + 1 entries. Example: with a, b, c stored, one undo (index 1)
        // and then a new stroke d, the lists read a, b, d, c at index 2, and this loop removes c.
        while (stacksize > curindex) {
            strokes.remove(curindex);
            strokeWidths.remove(curindex);
            historyIndices.remove(curindex);
            stacksize = strokes.size();

        }

        if (undoRedoListener != null) {

            // The undo count is the number of applied strokes, and the flag passed is true even
            // when that count is 0, as after resetHistory. The redo count here is 0, because the
            // lists were just cut to currentIndex + 1 entries.
            int undoSteps = currentIndex + 1;
            undoRedoListener.onUndoChanged(true, undoSteps);

            int redoSteps = historyIndices.size() - (currentIndex + 1);
            undoRedoListener.onRedoChanged(false, redoSteps);
        }
    }

    public void redo() {
        Log.e("redoChange", strokes.size() + "");
        // Redo only acts while a stored stroke exists past currentIndex; otherwise nothing
        // changes.
        if ((currentIndex + 1) < strokes.size()) {
            // setImageBitmap rebuilds the working bitmap from a copy of the untouched image, then
            // strokes 0 to currentIndex + 1 are replayed, each at its recorded width. Example: at
            // index 0 with three strokes, strokes 0 and 1 are replayed, the index becomes 1 and
            // one redo step remains.
            setImageBitmap(originalBitmap);
            for (int i = 0; i <= (currentIndex + 1); i++) {
                currentPath = new Path(strokes.get(i));
                eraserPaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), strokeWidths.get(i)));
                workCanvas.drawPath(currentPath, eraserPaint);
                currentPath.reset();
            }
            currentIndex++;
            if (undoRedoListener != null) {

                int undoSteps = currentIndex + 1;
                undoRedoListener.onUndoChanged(true, undoSteps);

                int redoSteps = historyIndices.size() - (currentIndex + 1);
                undoRedoListener.onRedoChanged(true, redoSteps);
            }
            // After the step, if no stroke remains past the index, a second report marks redo
            // unavailable with 0 steps.
            if ((currentIndex + 1) >= strokes.size()) {
                if (undoRedoListener != null) {
                    int redoSteps = historyIndices.size() - (currentIndex + 1);
                    undoRedoListener.onRedoChanged(false, redoSteps);
                }
            }


        }
    }

    public void undo() {
        // Rebuilds from the original image, then the loop runs currentIndex times and replays
        // strokes 0 to currentIndex - 1. Example: at index 2 it replays strokes 0 and 1 and then
        // lowers the index to 1; at index 0 nothing is replayed and the index becomes -1.
        setImageBitmap(originalBitmap);
        int indx = 0;
        Log.e("undoChange", currentIndex + "");
        for (int i = currentIndex; i > 0; i--) {
            currentPath = new Path(strokes.get(indx));
            eraserPaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), strokeWidths.get(indx)));
            workCanvas.drawPath(currentPath, eraserPaint);
            currentPath.reset();
            Log.i("testings", i + "  " + indx + " " + strokeWidths.get(indx));
            indx++;
        }
        // At -1 the image is still reset, but the index and the listener are left as they are.
        if (currentIndex >= 0) {
            currentIndex--;
            if (undoRedoListener != null) {

                int undoSteps = currentIndex + 1;
                undoRedoListener.onUndoChanged(true, undoSteps);

                int redoSteps = historyIndices.size() - (currentIndex + 1);
                undoRedoListener.onRedoChanged(true, redoSteps);
            }
            // Reaching -1 sends a second undo report with false and 0 steps.
            if (currentIndex < 0) {
                if (undoRedoListener != null) {
                    undoRedoListener.onUndoChanged(false, currentIndex + 1);
                }
            }
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While a finger is down, only the current path is painted into the bitmap. The cursor
        // circle goes on the view canvas, not the bitmap, so it is never kept, and its radius uses
        // integer brushSize/2: a size of 5 gives 2 dp.
        if (drawing) {
            workCanvas.drawPath(currentPath, eraserPaint);
            canvas.drawCircle(cursorX, cursorY, DisplayUtils.dpToPx(context, brushSize/2), cursorPaint);
        } else if (currentIndex >= 0) {

            // Otherwise every applied stroke is replayed onto the working bitmap on each draw,
            // each at its own width.
            for (int i = 0; i <= currentIndex; i++) {
                currentPath = new Path(strokes.get(i));
                eraserPaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), strokeWidths.get(i)));
                workCanvas.drawPath(currentPath, eraserPaint);
                currentPath.reset();
            }
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Get the point where finger touches
        float[] eventXY = new float[]{event.getX(), event.getY()};
        // Touch coordinates are view pixels and are used on the bitmap canvas with no transform,
        // so strokes land under the finger only when the bitmap is shown unscaled from the view's
        // top-left corner.
        touchX = (int) event.getX();
        touchY = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starts a fresh path and fixes this gesture's stroke width from the current
                // brushSize.
                drawing = true;
                eraserPaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), brushSize));
                firstMove = true;
                currentPath = new Path();
                currentPath.moveTo(touchX, touchY);
                fullPath.moveTo(touchX, touchY);
                break;

            case MotionEvent.ACTION_MOVE:

                // firstMove stays true from DOWN until UP, so the cursor follows every move.
                if (firstMove) {
                    cursorX = (int) eventXY[0];
                    cursorY = (int) eventXY[1];
                }
                fullPath.lineTo(touchX, touchY);
                currentPath.lineTo(touchX, touchY);

                break;
            case MotionEvent.ACTION_UP:
                fullPath.lineTo(touchX, touchY);
                currentPath.lineTo(touchX, touchY);

                if (firstMove) {
                    cursorX = (int) eventXY[0];
                    cursorY = (int) eventXY[1];
                    firstMove = false;
                }

                invalidate();
                // The finished path is copied and inserted just after the applied strokes, with
                // its dp width, which pushes any redo entries back one place; trimHistory below
                // then removes them.
                strokes.add(currentIndex + 1, new Path(currentPath));
                strokeWidths.add(currentIndex + 1, brushSize);

                // The reset happens after the copy, so the stored path keeps its points.
                currentPath.reset();
                currentIndex++;

                drawing = false;
                // Appended at the end rather than at the index; trimHistory then cuts this list to
                // the same length as strokes.
                historyIndices.add(currentIndex + 1);
                trimHistory();
                // UP returns here, so the invalidate above is its only redraw request; DOWN and
                // MOVE reach the invalidate at the end of the method.
                return true;


            // Any other action returns without requesting a redraw.
            default:
                return true;
        }

        invalidate();
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap is ignored, and the previous images stay in place.
        if (bitmap != null) {
            // A mutable ARGB_8888 copy kept for undo and redo, which pass it back here to rebuild
            // the working bitmap.
            originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true) ;
            // A blank bitmap of the same size; drawing the original onto it gives the surface that
            // erasing changes, while originalBitmap stays untouched.
            workBitmap = Bitmap.createBitmap(
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888
            );

            workCanvas = new Canvas(workBitmap);
            workCanvas.drawBitmap(originalBitmap, 0, 0, null);

            super.setImageBitmap(workBitmap);
        }
    }

    public void setUndoRedoListener(DrawerBlurEraserView.UndoRedoListener listener) {
        undoRedoListener = listener;
    }


    /**
     * Told the applied stroke count after each change, and the count that can be redone.
     */
    public interface UndoRedoListener {
        void onUndoChanged(boolean canUndo, int undoSteps);

        /**
         * redoSteps is the stored stroke count minus the applied count, that is, historyIndices
         * size minus (currentIndex + 1).
         */
        void onRedoChanged(boolean canRedo, int redoSteps);
    }
}
