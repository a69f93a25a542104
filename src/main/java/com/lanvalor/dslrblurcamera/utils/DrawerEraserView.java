/*
 * Erases strokes from a displayed bitmap by touch, with undo and redo. setImageBitmap keeps a
 * mutable copy of the image and shows a second bitmap, the mask, that strokes are cleared from
 * with a CLEAR-mode paint. A finger stroke is erased live in onDraw. On release, its path and
 * brush size are inserted into the history after historyIndex, and later redo entries are dropped.
 * Undo and redo rebuild the mask from the copy and replay the leading strokes of the history,
 * passing undo and redo counts to the listener. A non-null bitmap must be set before any touch or
 * draw, because maskCanvas exists only after that.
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

public class DrawerEraserView extends ImageView
{
    /**
     * erasePaint clears pixels under the stroke. Its width is set again before each stroke or
     * replay from that stroke's dp size.
     */
    public Paint erasePaint;
    public Paint strokePaint;

    /**
     * Mutable copy of the last non-null bitmap passed to setImageBitmap. Undo and redo restore the
     * unerased image from it.
     */
    public Bitmap originalBitmap;

    /**
     * The mask bitmap is what the view shows; every erase, live or replayed, draws into
     * maskCanvas.
     */
    public Canvas maskCanvas;
    public Bitmap maskBitmap;
    /**
     * strokePaths and strokeSizes are parallel lists. Entries up to historyIndex are applied, and
     * entries after it are redo steps.
     */
    public ArrayList<Path> strokePaths;
    public ArrayList<Integer> strokeSizes = new ArrayList<>();

    public Context context;

    /**
     * Brush size in dp, converted to pixels when a stroke starts, with a default of 5.
     */
    public int eraserSize = 5;

    /**
     * Index of the last applied stroke; -1 means none is applied.
     */
    public int historyIndex = -1;
    public UndoRedoListener listener;

    public interface UndoRedoListener {
        void onUndoChanged(boolean canUndo, int undoSteps);

        void onRedoChanged(boolean canRedo, int redoSteps);
    }

    public DrawerEraserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaths = new ArrayList<Path>();
        this.context = context;
        // Stroke Paint
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(Color.GREEN);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(),  1));
        // Erase Paint
        erasePaint = new Paint();
        erasePaint.setAlpha(0x0);
        erasePaint.setColor(Color.TRANSPARENT);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setAntiAlias(true);
        erasePaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), eraserSize));
        // Set PorterDuff xfer mode to CLEAR so the drawn path removes part of the image
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
    /**
     * With historyIndex at -1, discardRedoSteps removes every stored stroke. The mask itself is
     * not redrawn here.
     */
    public void reset(){
        historyIndex = -1;
        discardRedoSteps();
    }

    /**
     * Stores the brush size for the next stroke. Only when updateImage is true is image passed
     * through setImageBitmap, which rebuilds the copy and the mask.
     */
    public void showBitmap(Bitmap image, float blurScale, int eraser_size, int originalRotation, boolean updateImage){
        Log.e("width now 1",""+image.getWidth()+" ,"+image.getHeight());
        eraserSize = eraser_size;
        if(updateImage)
        setImageBitmap(image);
        invalidate();
    }

    /**
     * One entry is appended per finished stroke, and its size minus historyIndex+1 is the redo
     * count sent to the listener.
     */
    public ArrayList<Integer> stepCounts = new ArrayList<>();
    public final void discardRedoSteps(){
        int strokePathSize = strokePaths.size();
        Log.i("testings"," Curindx "+historyIndex+" Size "+strokePathSize);
        // i never advances, so removal repeats at the same index until the lists shrink to
        // historyIndex+1. Example: size 5 with historyIndex 2 removes index 3 twice.
        for (int i = historyIndex+1;i<strokePaths.size();){
            strokePaths.remove(i);
            stepCounts.remove(i);
            strokeSizes.remove(i);
        }
        if (listener != null)
        {
            listener.onUndoChanged(true, ((historyIndex+1) ));
            listener.onRedoChanged(false, ((stepCounts.size()-(historyIndex+1))));
        }

    }
    /**
     * Example: with historyIndex 1 and four strokes, the mask is reset and strokes 0 to 2 are
     * replayed, historyIndex becomes 2, and one redo step remains.
     */
    public void redo() {
        if(historyIndex+1 < strokePaths.size()) {
            // Passing originalBitmap back in gives a fresh mask with no erasing, so the replay
            // below starts from the unerased image.
            setImageBitmap(originalBitmap);
            for(int i =0;i<=(historyIndex+1);i++){
                currentPath = new Path(strokePaths.get(i));
                erasePaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(),  strokeSizes.get(i)));
                maskCanvas.drawPath(currentPath, erasePaint);
                currentPath.reset();
            }
            historyIndex++;
            if (listener != null){
                listener.onUndoChanged(true, ((historyIndex+1) ));
                listener.onRedoChanged(true, ((stepCounts.size()-(historyIndex+1))));
            }
            // After stepping onto the last stored stroke, redo is reported as unavailable.
            if (historyIndex + 1 >= strokePaths.size())
            {
                if ((listener != null)) {
                    listener.onRedoChanged(false, ((stepCounts.size() - (historyIndex + 1))));
                }
            }
        }
    }

    /**
     * The mask is reset and the first historyIndex strokes are replayed, leaving out the current
     * last one. Example: historyIndex 2 replays strokes 0 and 1 and then becomes 1.
     */
    public void undo() {
        setImageBitmap(originalBitmap);
        Log.e("undoChange",""+historyIndex);
        // i only counts iterations, and j indexes the strokes. With historyIndex 0 or -1 the loop
        // does not run, so the image is left unerased.
        for(int i =historyIndex,j=0;i>0;i--,j++){
            currentPath = new Path(strokePaths.get(j));
            erasePaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(),  strokeSizes.get(j)));
            maskCanvas.drawPath(currentPath, erasePaint);
            currentPath.reset();
            Log.i("testings",i+"  "+j+" "+strokeSizes.get(j));
        }
        // At -1 there is nothing to undo: the mask was reset above, but the index and the listener
        // stay unchanged.
        if (historyIndex >= 0) {

            historyIndex = (historyIndex - 1);
            if (listener != null)
            {
                listener.onUndoChanged(true, ((historyIndex+1) ));
                listener.onRedoChanged(true, ((stepCounts.size()-(historyIndex+1))));
            }
            // Undoing the first stroke leaves no strokes applied, so undo is then reported as
            // unavailable.
            if ((this.historyIndex < 0) &&
                    (this.listener != null)) {
                this.listener.onUndoChanged(false, (this.historyIndex + 1));
            }
        }
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While a finger is down, the growing path is cleared straight into the mask, and an
        // outline circle marks the touch point.
        if (drawingCursor) {
            maskCanvas.drawPath(currentPath, erasePaint);
            // eraserSize/2 is integer division, so the default 5 dp gives a 2 dp radius.
            canvas.drawCircle(touchX, touchY, DisplayUtils.dpToPx(context,eraserSize/2), strokePaint);

        } else {
            // Replaying the applied strokes on every draw re-clears pixels that are already
            // cleared, which leaves the mask unchanged unless it was rebuilt.
            if (historyIndex >= 0) {

                for (int i = 0; i <= historyIndex; i++) {
                    currentPath = new Path(strokePaths.get(i));
                    erasePaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), strokeSizes.get(i)));
                    maskCanvas.drawPath(currentPath, erasePaint);
                    currentPath.reset();
                }

            }
        }

    }

    public Path fullPath = new Path();

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }
    public int touchX = 0;
    public int touchY = 0;
    public boolean firstTouch = true;
    public boolean drawingCursor = false;
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float[] point = {ev.getX(), ev.getY()};
        // Set down x and y value when we first touch the screen
        float x = (int) ev.getX();
        float y = (int) ev.getY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                erasePaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), eraserSize));
                touchX = (int) point[0];
                touchY = (int) point[1];
                // Set starting point
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // The 1-pixel segment gives a tap with no movement a visible dot to erase.
                currentPath.lineTo(x + 1, 1 + y);
                // add to paths
                fullPath.moveTo(x, y);

                drawingCursor = true;
                firstTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // firstTouch stays true from down until up, so during moves the cursor circle
                // follows the finger.
                if(firstTouch){
                    touchX = (int) point[0];
                    touchY = (int) point[1];
                }

                fullPath.lineTo(x, y);
                currentPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                fullPath.lineTo(x, y);
                currentPath.lineTo(x, y);
                if(firstTouch) {
                    touchX = (int) point[0];
                    touchY = (int) point[1];
                    firstTouch = false;
                }
                invalidate();
                //add Curent Path
                strokePaths.add((historyIndex+1), new Path(currentPath));
                strokeSizes.add((historyIndex+1), eraserSize);
                currentPath.reset();

                // The stroke is already on the mask from the live erase, so it is counted as
                // applied without a replay.
                historyIndex++;
                drawingCursor = false;
                stepCounts.add(historyIndex + 1);
                discardRedoSteps();
                return true;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    public Path currentPath = new Path();

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null) {
        // The copy is mutable ARGB_8888 and becomes the restore source. The mask is created at the
        // same size and starts as a full draw of the copy.
        originalBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        maskBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(),
                Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        maskCanvas.drawBitmap(originalBitmap, 0, 0, null);
            super.setImageBitmap(maskBitmap);
        }
    }

    /**
     * Set listener for receiving undo/redo events
     *
     * @param listener
     *            The callback listener
     */

    public void setUndoRedoListener(UndoRedoListener listener) {
        this.listener = listener;
    }


}
