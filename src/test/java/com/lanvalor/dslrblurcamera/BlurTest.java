/*
 * Robolectric tests with native graphics for the editor and the blur helpers. The editor tests
 * open Activity_Effects on a 320 x 200 picture through Screens and inspect its bitmaps, views,
 * seek bars and prefs. Two tests call BitmapScaler.fitInside and BlurUtils.radialBlur directly
 * with worked sizes. Pixel (3, 3) stands for the blur layer.
 */
package com.lanvalor.dslrblurcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import b.r.BlurUtils;

import c.c.a.d.BitmapScaler;

import com.lanvalor.dslrblurcamera.activity.Activity_Crop;
import com.lanvalor.dslrblurcamera.activity.Activity_Effects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurTest {

    /** Sum of the differences between each pixel and its right-hand neighbour, all channels. */
    private static long roughness(Bitmap bitmap) {
        long sum = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x + 1 < bitmap.getWidth(); x++) {
                int a = bitmap.getPixel(x, y);
                int b = bitmap.getPixel(x + 1, y);
                // shift takes 0, 8 and 16, so blue, green and red count and alpha does not; a flat
                // picture scores 0.
                for (int shift = 0; shift < 24; shift += 8) {
                    sum += Math.abs(((a >> shift) & 0xFF) - ((b >> shift) & 0xFF));
                }
            }
        }
        return sum;
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void theEditorBuildsFiveSmootherBlursAndLaysGlassOverThePicture() {
        Activity_Effects editor = Screens.openEditor(Screens.stripes(320, 200));
        Bitmap sharp = editor.originalBitmap;
        Bitmap[] blurs = {editor.gaussianBitmap, editor.radialBitmap, editor.glassBitmap, editor.boxBitmap, editor.pixelBitmap};
        int[] thumbnails = {R.id.img11, R.id.img22, R.id.img33, R.id.img44, R.id.img55};
        for (int i = 0; i < blurs.length; i++) {
            assertEquals(sharp.getWidth(), blurs[i].getWidth());
            assertEquals(sharp.getHeight(), blurs[i].getHeight());
            // Each blur must lower the roughness by more than a quarter compared with the sharp
            // picture.
            assertTrue("blur " + i, roughness(blurs[i]) < roughness(sharp) * 3 / 4);
            // The matching thumbnail must show that blur bitmap.
            assertEquals(blurs[i], shown((ImageView) editor.findViewById(thumbnails[i])));
        }
        assertEquals("yes", editor.prefs.getString("glass", ""));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.seek_line).getVisibility());
        // The glass blur lies over the sharp picture, away from the circle's clear middle.
        assertEquals(editor.glassBitmap.getPixel(3, 3), shown(editor.overlayImageView).getPixel(3, 3));
        assertEquals(View.VISIBLE, editor.overlayImageView.getVisibility());
        assertEquals(sharp, shown(editor.mainImageView));
        assertEquals(View.VISIBLE, editor.mainImageView.getVisibility());
    }

    @Test
    public void withNoCropTheEditorSaysPicUpImgAndCloses() {
        // Clears the static crop result so the editor starts with no picture.
        Activity_Crop.img_bitmap = null;
        // Built without an intent, as if opened with nothing to edit.
        Activity_Effects editor = Robolectric.buildActivity(Activity_Effects.class).setup().get();
        assertEquals(editor.getString(R.string.picUpImg), ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aBlurTypeSwitchesTheLayerMarksItselfAndIsRememberedForTheNextVisit() {
        Activity_Effects editor = Screens.openEditor(Screens.stripes(320, 200));
        View box = editor.findViewById(R.id.imag_blur_box);
        box.performClick();
        // After the click, the layer over the picture must come from the box blur.
        assertEquals(editor.boxBitmap.getPixel(3, 3), shown(editor.overlayImageView).getPixel(3, 3));
        assertEquals(R.drawable.colorimg, shadowOf(box.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.trans, shadowOf(editor.findViewById(R.id.imag_blur_glassrine).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.seek_box).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.seek_line).getVisibility());

        // A second editor must open with box still chosen, read back from what the first one
        // stored.
        Activity_Effects next = Screens.openEditor(Screens.stripes(320, 200));
        assertEquals(View.VISIBLE, next.findViewById(R.id.seek_box).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.seek_line).getVisibility());
        assertEquals(next.boxBitmap.getPixel(3, 3), shown(next.overlayImageView).getPixel(3, 3));
        // Guards the check above: if glass and box had the same pixel there, it couldn't tell
        // which layer is shown.
        assertNotEquals(next.glassBitmap.getPixel(3, 3), next.boxBitmap.getPixel(3, 3));
    }

    @Test
    public void theStrengthBarsSetTheBlurLayersAlpha() {
        Activity_Effects editor = Screens.openEditor(Screens.stripes(320, 200));
        int[] bars = {R.id.seek_motion, R.id.seek_gausian, R.id.seek_line, R.id.seek_box, R.id.seek_pixcel};
        for (int i = 0; i < bars.length; i++) {
            ((SeekBar) editor.findViewById(bars[i])).setProgress(40 * i);
            // Progress p must give alpha p + 1: bar i is set to 40 * i, so 160 for i = 4 expects
            // 161 and 0 expects 1.
            assertEquals(40 * i + 1, editor.overlayImageView.getImageAlpha());
        }
    }

    @Test
    public void pictureFitsInsideTheScreenWithItsAspectKept() {
        // Wide: scale min(0.32, 0.718) = 0.32 gives 320 x 160.
        Bitmap wide = BitmapScaler.fitInside(Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888), 320, 359);
        assertEquals(320, wide.getWidth());
        assertEquals(160, wide.getHeight());
        // Tall: scale min(0.64, 0.359) = 0.359 gives a width of 179.5, rounded to 180, and a
        // height of 359.
        Bitmap tall = BitmapScaler.fitInside(Bitmap.createBitmap(500, 1000, Bitmap.Config.ARGB_8888), 320, 359);
        assertEquals(180, tall.getWidth());
        assertEquals(359, tall.getHeight());
        // Small: scale 3.2 enlarges it to 320 x 160.
        Bitmap small = BitmapScaler.fitInside(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), 320, 359);
        assertEquals(320, small.getWidth());
        assertEquals(160, small.getHeight());
    }

    @Test
    public void theRadialBlurKeepsItsCentreSharpAndStreaksTheEdges() {
        Bitmap stripes = Screens.stripes(320, 200);
        Bitmap radial = BlurUtils.radialBlur(stripes, 160, 100, 0.02f);
        // At the centre every sample is the pixel itself.
        assertEquals(stripes.getPixel(160, 100), radial.getPixel(160, 100));
        // One pixel off the centre, the farthest sample moves 0.18 px and rounds back, so the
        // pixel stays equal.
        assertEquals(stripes.getPixel(161, 100), radial.getPixel(161, 100));
        // At x 5 the samples reach about x 33, so the average differs.
        assertNotEquals(stripes.getPixel(5, 100), radial.getPixel(5, 100));
    }
}
