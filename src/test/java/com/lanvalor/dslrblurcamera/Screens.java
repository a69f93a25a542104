/*
 * Helpers that drive Robolectric tests through the app's screens on the main looper. idle and
 * idleFor run the work posted to the main looper, and waitUntil alternates those runs with short
 * real sleeps until a condition holds. openEditor seeds Activity_Crop.img_bitmap before building
 * Activity_Effects, then waits on its needsBlurTask flag. drag turns coordinate pairs into one
 * down/move/up gesture on a view, and look draws a view into a new bitmap so tests can read its
 * pixels.
 */
package com.lanvalor.dslrblurcamera;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lanvalor.dslrblurcamera.activity.Activity_Crop;
import com.lanvalor.dslrblurcamera.activity.Activity_Effects;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** What the tests do as a person would: open screens, wait for them, drag a finger, look. */
final class Screens {
    private Screens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the time go by on the main looper. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    static void waitUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, so a condition that never holds fails the test after 60
        // seconds instead of hanging it.
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The looper's clock and the real one both move on: frames fall due, threads run.
            SystemClock.sleep(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // fail throws AssertionError, so the method never returns normally once the deadline
        // passes.
        fail("timed out");
    }

    /** Black and white one-pixel vertical stripes: every blur turns them grey. */
    static Bitmap stripes(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Even columns are black and odd ones white, so column 0 is black and a width of 4
                // gives black, white, black, white in every row.
                bitmap.setPixel(x, y, x % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /** The editor opened on a cropped picture, with its blurs built. */
    static Activity_Effects openEditor(Bitmap crop) {
        // The static is assigned before the activity is built and set up, and nothing here clears
        // it, so it carries into later calls.
        Activity_Crop.img_bitmap = crop;
        Activity_Effects editor = Robolectric.buildActivity(Activity_Effects.class).setup().get();
        waitUntil(() -> editor.needsBlurTask);
        // One more idle lets work posted by the time the flag turned true run before the test
        // looks at the editor.
        idle();
        return editor;
    }

    /** A finger put down at the first point, moved through the others and lifted at the last. */
    static void drag(View view, float... xy) {
        // All events share this down time, so the view sees them as one gesture.
        long down = SystemClock.uptimeMillis();
        // last is the index of the final x, and at least one pair is needed. With {10,20, 30,40},
        // last is 2, giving DOWN at (10,20), MOVE at (30,40) and UP at (30,40). With no values,
        // last is -2 and xy[last] throws.
        int last = xy.length - 2;
        for (int i = 0; i <= last; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            send(view, down, action, xy[i], xy[i + 1]);
        }
        send(view, down, MotionEvent.ACTION_UP, xy[last], xy[last + 1]);
        idle();
    }

    /** Raw coordinates are the screen's, as a finger's are; the view gets its own. */
    private static void send(View view, long down, int action, float x, float y) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // For a view at (0,100) and a touch at (5,5), the raw point is (5,105), and the offset
        // brings the local point back to (5,5).
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0);
        event.offsetLocation(-at[0], -at[1]);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The view as drawn on screen. */
    static Bitmap look(View view) {
        // A view that has not been laid out has width or height 0, and createBitmap throws
        // IllegalArgumentException for those.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
