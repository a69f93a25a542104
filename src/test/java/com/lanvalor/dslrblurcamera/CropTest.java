/*
 * Checks the crop screen on real pixels: the picture loads, dragging the frame changes the framed
 * part, and Done passes that part on to the editor. Each test writes a known picture to a file and
 * opens Activity_Crop on its Uri through the intent data. The drag and idle helpers in Screens act
 * on cropImageView. The cropped bitmap is read from the static Activity_Crop.img_bitmap, so one
 * test sets it first to show a missing picture does not reuse an old crop.
 */
package com.lanvalor.dslrblurcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;

import com.lanvalor.dslrblurcamera.activity.Activity_Crop;
import com.lanvalor.dslrblurcamera.activity.Activity_Effects;
import com.lanvalor.dslrblurcamera.croputil.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    /** A 200 x 160 picture in four colours, red at the top left, written to a file. */
    private static Uri quadrants() throws Exception {
        // The colour index is (x < 100 ? 0 : 1) + (y < 80 ? 0 : 2), so (50, 40) is red, (150, 40)
        // green, (50, 120) blue and (150, 120) yellow.
        Bitmap bitmap = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 160; y++) {
                bitmap.setPixel(x, y, colours[(x < 100 ? 0 : 1) + (y < 80 ? 0 : 2)]);
            }
        }
        // PNG keeps every pixel exact, so the later asserts can compare with Color.RED with no
        // tolerance.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static Activity_Crop open(Uri uri) {
        // setup() takes the activity through create, start and resume, so the picture named by the
        // intent data is already being loaded when this returns.
        return Robolectric.buildActivity(Activity_Crop.class, new Intent().setData(uri)).setup().get();
    }

    @Test
    public void dragACornerAndDoneHandsTheFramedPartToTheEditor() throws Exception {
        Activity_Crop crop = open(quadrants());
        Screens.idle();
        CropImageView view = crop.cropImageView;
        // The whole picture is framed at first, shown 1.6 times larger than its pixels.
        RectF frame = view.frameInView();
        // 200 × 1.6 = 320 and 160 × 1.6 = 256 view pixels.
        assertEquals(320, frame.width(), 0.5f);
        assertEquals(256, frame.height(), 0.5f);

        // The bottom-right corner dragged 160 x 128 view pixels in: 100 x 80 picture pixels.
        Screens.drag(view, frame.right - 2, frame.bottom - 2, frame.right - 80, frame.bottom - 60,
                frame.right - 162, frame.bottom - 130);
        // Done stores the framed bitmap in the static img_bitmap and then starts the editor.
        crop.findViewById(R.id.done_crop).performClick();

        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(Activity_Effects.class.getName(), next.getComponent().getClassName());
        assertTrue(crop.isFinishing());
        Bitmap framed = Activity_Crop.img_bitmap;
        assertEquals(100, framed.getWidth());
        assertEquals(80, framed.getHeight());
        // The crop is 100 × 80 from the top-left corner, so both its corners fall where x < 100
        // and y < 80, which is red.
        assertEquals(Color.RED, framed.getPixel(0, 0));
        assertEquals(Color.RED, framed.getPixel(99, 79));
    }

    @Test
    public void aPictureThatCannotBeReadOrIsNoPictureEndsInPicUpImg() throws Exception {
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("no picture".getBytes("UTF-8"));
        }
        // The file is readable but is not a picture, so the view is left with no image to crop.
        assertNull(open(Uri.fromFile(text)).cropImageView.getCroppedImage());

        // A crop from an earlier visit must not come back.
        Activity_Crop.img_bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // A path with no file takes the other failure branch, unreadable rather than undecodable.
        Activity_Crop crop = open(Uri.fromFile(new File("/no/such/picture.png")));
        assertNull(crop.cropImageView.getCroppedImage());

        crop.findViewById(R.id.done_crop).performClick();
        // With nothing loaded, Done shows the picUpImg toast and closes, and it never starts the
        // editor with the stale 10 × 10 bitmap.
        assertEquals(crop.getString(R.string.picUpImg), ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
        assertNull(shadowOf(crop).getNextStartedActivity());
    }

    @Test
    public void backCloses() throws Exception {
        Activity_Crop crop = open(quadrants());
        // Back closes the screen without opening any other one.
        crop.findViewById(R.id.back).performClick();
        assertTrue(crop.isFinishing());
        assertNull(shadowOf(crop).getNextStartedActivity());
    }

    @Test
    public void theFrameStaysInsideThePictureAndKeepsItsSmallestSize() throws Exception {
        Activity_Crop crop = open(quadrants());
        Screens.idle();
        CropImageView view = crop.cropImageView;
        RectF frame = view.frameInView();
        // The top-left corner pulled past the bottom-right one stops at the smallest frame.
        Screens.drag(view, frame.left + 2, frame.top + 2, frame.right + 50, frame.bottom + 50);
        // cropRect is in picture pixels, as the asserts compare it with 200 and 160, so this is
        // the smallest frame side in those units.
        float smallest = CropImageView.MIN_FRAME_DP * view.bitmapScale();
        // The far corner stays at (200, 160), so the dragged corner stops one smallest side before
        // it.
        assertEquals(200 - smallest, view.cropRect.left, 0.01f);
        assertEquals(160 - smallest, view.cropRect.top, 0.01f);
        // The frame dragged far up and left stops at the picture's edge.
        frame = view.frameInView();
        // The -500 end point would take the frame far off the picture, so it is clamped at 0 while
        // its size stays the smallest.
        Screens.drag(view, frame.centerX(), frame.centerY(), -500, -500);
        assertEquals(0, view.cropRect.left, 0.01f);
        assertEquals(0, view.cropRect.top, 0.01f);
        assertEquals(smallest, view.cropRect.width(), 0.01f);
    }
}
