/*
 * Touches build Paths in view pixels, and on release each closes into the outlines list, whose
 * live length currentIndex tracks. Every change to outlines, currentIndex, picked or inside goes
 * through refresh, which repaints resultBitmap from originalBitmap, hands it to the ImageView and
 * reports the undo and redo counts to undoRedoListener. onDraw adds the outline strokes on top.
 * Until setImageBitmap has given a picture, refresh only reports the counts.
 */
package com.lanvalor.dslrblurcamera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The cut tool. While editable in MODE 3, a finger stroke draws an outline that closes on release;
 * each closed outline is one undo step. Until inside or outside is picked the whole sharp picture
 * shows; setInsideMode(true) keeps it only inside the outlines and setInsideMode(false) only
 * outside, transparent elsewhere so the blur beneath shows. MODE 3 draws the outlines over the
 * picture, MODE 0 shows the result as it is saved, without them.
 */
public class DrawerCutBlurView extends ImageView {
    /**
     * Own copy of the picture given to setImageBitmap; refresh reads it and never draws on it.
     */
    public Bitmap originalBitmap;
    /**
     * Made anew by each refresh and shown as the view's image.
     */
    public Bitmap resultBitmap;
    /**
     * Outlines 0..currentIndex stand; the ones after currentIndex can be redone until the next
     * new outline drops them. -1 means none stands.
     */
    public ArrayList<Path> outlines = new ArrayList<>();
    public int currentIndex = -1;
    // The outline being drawn; null while no finger is down.
    public Path currentPath;
    public Paint outlinePaint;
    public Paint cutPaint;
    /**
     * False by default, so touches pass through until setEditable(true).
     */
    public boolean editable = false;
    /**
     * Only 3 is told apart from other values: it allows drawing and shows the outlines.
     */
    public int MODE = 3;
    // How far above the finger the line is drawn, in pixels.
    public int offset = 0;
    // picked is set by setInsideMode and cleared by each new outline; inside says which part stays.
    public boolean picked = false;
    public boolean inside = true;
    public UndoRedoListener undoRedoListener;

    public interface UndoRedoListener {
        void onUndoChanged(boolean canUndo, int undoSteps);

        void onRedoChanged(boolean canRedo, int redoSteps);
    }

    public DrawerCutBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(0x8000FF00);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setStrokeCap(Paint.Cap.ROUND);
        cutPaint = new Paint();
        cutPaint.setAntiAlias(true);
        cutPaint.setStyle(Paint.Style.FILL);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setMODE(int mode) {
        MODE = mode;
        invalidate();
    }

    public void setRadius(int radius) {
        // Sets only the width of the outline stroke shown on screen; the cut fills each closed
        // path, so this width doesn't change what is kept.
        outlinePaint.setStrokeWidth(radius);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setInsideMode(boolean inside) {
        this.inside = inside;
        picked = true;
        // Any pick rebuilds the picture at once.
        refresh();
    }

    /**
     * True while an outline stands and neither inside nor outside has been picked since it was
     * drawn.
     */
    public boolean getPathIs() {
        return currentIndex >= 0 && !picked;
    }

    public void resetHistory() {
        outlines.clear();
        currentIndex = -1;
        picked = false;
        refresh();
    }

    public void undo() {
        if (currentIndex >= 0) {
            // The outline stays in the list for redo; with three outlines and currentIndex 2, one
            // undo leaves 1 and reports 2 undo steps and 1 redo step.
            currentIndex--;
            refresh();
        }
    }

    public void redo() {
        if (currentIndex + 1 < outlines.size()) {
            currentIndex++;
            refresh();
        }
    }

    public void setUndoRedoListener(UndoRedoListener listener) {
        undoRedoListener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Null is ignored, as in the eraser views.
        if (bitmap != null) {
            // Copied to ARGB_8888, so the source has a fixed format and later changes to the
            // caller's bitmap don't reach it.
            originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            refresh();
        }
    }

    /**
     * Rebuilds the shown picture from the standing outlines and the pick, then reports the undo
     * and redo counts.
     */
    public final void refresh() {
        if (originalBitmap != null) {
            // Starts fully transparent, so whatever refresh leaves unpainted shows what lies
            // beneath.
            resultBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            // Inside: the outlines' areas first, then the picture kept only where they lie
            // (SRC_IN). Outside, or before a pick: the picture, then for outside the outlines'
            // areas cleared. Each outline is drawn on its own, so overlapping ones add up.
            if (picked && inside) {
                // cutPaint is shared and may still hold CLEAR or SRC_IN from an earlier refresh,
                // so its mode is reset before the outlines are filled.
                cutPaint.setXfermode(null);
                drawOutlines(canvas, cutPaint);
                // SRC_IN keeps the picture's pixels only where the filled outlines left alpha;
                // everything else stays clear.
                cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(originalBitmap, 0, 0, cutPaint);
            } else {
                canvas.drawBitmap(originalBitmap, 0, 0, null);
                // Before a pick the picture stays whole, even though outlines stand.
                if (picked) {
                    cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    drawOutlines(canvas, cutPaint);
                }
            }
            super.setImageBitmap(resultBitmap);
        }
        if (undoRedoListener != null) {
            // Undo steps are the standing outlines, currentIndex + 1; redo steps are the ones past
            // it in the list.
            undoRedoListener.onUndoChanged(currentIndex >= 0, currentIndex + 1);
            undoRedoListener.onRedoChanged(currentIndex + 1 < outlines.size(), outlines.size() - (currentIndex + 1));
        }
    }

    /** Draws the standing outlines, 0..currentIndex, with the paint. */
    public final void drawOutlines(Canvas canvas, Paint paint) {
        // With currentIndex -1 nothing is drawn.
        for (int i = 0; i <= currentIndex; i++) {
            canvas.drawPath(outlines.get(i), paint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (MODE == 3) {
            // The standing outlines, then the one still under the finger; undone outlines are not
            // drawn.
            drawOutlines(canvas, outlinePaint);
            if (currentPath != null) {
                canvas.drawPath(currentPath, outlinePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editable || MODE != 3) {
            // Declined touches pass on to the views beneath.
            return false;
        }
        // Points are kept in view pixels, and refresh draws the same Paths on the bitmap's canvas,
        // so view pixels and bitmap pixels are treated as one.
        float x = event.getX();
        // Shifted up by offset pixels so the line appears above the fingertip rather than under
        // it.
        float y = event.getY() - offset;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                    // Closing joins the last point to the first, so even an open stroke cuts a
                    // filled area.
                    currentPath.close();
                    // A new outline drops the redo steps after the current one.
                    while (outlines.size() > currentIndex + 1) {
                        outlines.remove(outlines.size() - 1);
                    }
                    // With four outlines and currentIndex 1, entries 3 and 2 are dropped above and
                    // the new outline lands at index 2.
                    outlines.add(currentPath);
                    currentIndex++;
                    currentPath = null;
                    // A new outline needs a fresh inside or outside pick, so getPathIs turns true
                    // and the picture shows whole until then.
                    picked = false;
                    refresh();
                }
                break;
        }
        // Redraws on every event so the outline in progress follows the finger.
        invalidate();
        return true;
    }
}
