/*
 * Drives the focus tools of Activity_Effects on a picture of one-pixel stripes and reads back the
 * shown pixels. Inside the focus area the stripes stay sharp, and under the blur layer they
 * average into grey. The tests cover the circle and band tools (move, resize, rotate, fade), the
 * focus and blur brushes with their undo and redo counters, the cut tool, hint dialogs and the
 * back dialog. Every test starts from openEditor, which picks the gaussian blur. Undo and redo
 * update their counters later, so the tests poll with Screens.waitUntil before they assert.
 */
package com.lanvalor.dslrblurcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvalor.dslrblurcamera.activity.Activity_Effects;
import com.lanvalor.dslrblurcamera.activity.Activity_ShareImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FocusToolsTest {
    /**
     * A fresh editor for each test, opened by openEditor.
     */
    private Activity_Effects editor;

    /** The editor on a screen-filling picture of stripes, with the gaussian blur: grey. */
    @Before
    public void openEditor() {
        // Picking the simple blur makes the blur layer that the sharp and blurred asserts compare
        // against.
        editor = Screens.openEditor(Screens.stripes(320, 359));
        click(R.id.imag_blur_simple);
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        // Runs pending work so the click's effects are visible to the asserts.
        Screens.idle();
    }

    private String text(int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    /** The picture as shown: the sharp stripes, the blur layer and the tool over them. */
    private Bitmap look() {
        // The first rendering is thrown away and only the second is returned.
        Screens.look(editor.completeImageLayout);
        return Screens.look(editor.completeImageLayout);
    }

    private static void assertSharp(Bitmap shown, int x, int y) {
        // Even columns of the stripes are dark (red 0) and odd columns light (red 255). A
        // tolerance of 8 allows small drawing differences.
        int stripe = x % 2 == 0 ? 0 : 255;
        assertEquals("sharp at " + x + "," + y, stripe, Color.red(shown.getPixel(x, y)), 8);
    }

    private static void assertBlurred(Bitmap shown, int x, int y) {
        int red = Color.red(shown.getPixel(x, y));
        // A blurred pixel mixes dark and light columns, so its red lands well between the two,
        // here from 61 to 199.
        assertTrue("blurred at " + x + "," + y + ": " + red, red > 60 && red < 200);
    }

    @Test
    public void circleFocusMovesAndResizesSharpInsideBlurredOutsideAndFades() {
        View circle = editor.circleView;
        // Centre (160, 179), inner ring 65, outer ring 95.
        Screens.drag(circle, 255, 179, 300, 179);
        assertEquals(140, editor.circleView.outerRadius);
        // 225 is 160 + 65, which is on the inner ring. Moving it to 210 makes the inner radius 210
        // − 160 = 50.
        Screens.drag(circle, 225, 179, 210, 179);
        assertEquals(50, editor.circleView.innerRadius);
        // 185 is inside the inner ring, so the drag moves the circle. The centre lands on the last
        // touch point (150, 170), not at the start offset by the drag (125, 170).
        Screens.drag(circle, 185, 179, 150, 170);
        assertEquals(150, editor.circleView.centerX, 0);
        assertEquals(170, editor.circleView.centerY, 0);

        Bitmap shown = look();
        assertSharp(shown, 150, 170);
        // (151, 190) is about 20 from the new centre, well inside the inner radius of 50.
        assertSharp(shown, 151, 190);
        assertBlurred(shown, 5, 5);
        // (290, 170) is 140 right of the centre, on the outer ring, so the blur mask there is only
        // partly opaque.
        int edge = Color.alpha(((BitmapDrawable) editor.overlayImageView.getDrawable()).getBitmap().getPixel(290, 170));
        assertTrue("soft edge " + edge, edge > 30 && edge < 225);

        // About two seconds after the last touch, all three paints of the circle have faded to
        // alpha 0.
        Screens.idleFor(2100);
        assertEquals(0, editor.circleView.strokePaint.getAlpha());
        assertEquals(0, editor.circleView.fillPaint.getAlpha());
        assertEquals(0, editor.circleView.dashPaint.getAlpha());
    }

    @Test
    public void theInnerRingStaysThirtyInsideTheOuter() {
        View circle = editor.circleView;
        // 240 would make the inner radius 80, only 15 inside the outer 95. It stays at 65, which
        // is 95 − 30.
        Screens.drag(circle, 225, 179, 240, 179);
        assertEquals(65, editor.circleView.innerRadius);
        // 245 would make the outer radius 85, less than 65 + 30, so it stays at 95.
        Screens.drag(circle, 255, 179, 245, 179);
        assertEquals(95, editor.circleView.outerRadius);
    }

    @Test
    public void linearFocusMovesRotatesWidensSharpInsideBlurredOutsideAndFades() {
        click(R.id.layRect);
        View band = editor.rectView;
        assertEquals(View.VISIBLE, band.getVisibility());
        // Centre (160, 179), inner half-width 65, outer 85: the outer edge pulled up to 115.
        Screens.drag(band, 160, 94, 160, 64);
        assertEquals(115, editor.rectView.halfHeight);
        // 204 is inside the band, so the drag moves it. The pivot goes to the finger's y of 190,
        // not 179 − 14 = 165.
        Screens.drag(band, 160, 204, 160, 190);
        assertEquals(190, editor.rectView.pivotY, 0);
        // The touch is 140 right of the pivot and rises 40, so the band turns by atan2(40, 140),
        // about 15.9 degrees.
        Screens.drag(band, 300, 190, 300, 150);
        double rotation = editor.rectView.rotation;
        assertEquals(Math.toDegrees(Math.atan2(40, 140)), rotation, 0.01);

        Bitmap shown = look();
        assertSharp(shown, 160, 190);
        double across = Math.toRadians(rotation);
        // This point is 165 from the pivot, square across the turned band and beyond its half
        // height of 115.
        assertBlurred(shown, (int) (160 + 165 * Math.sin(across)), (int) (190 + 165 * Math.cos(across)));

        // The band's paints fade out on the same two-second delay as the circle's.
        Screens.idleFor(2100);
        assertEquals(0, editor.rectView.borderPaint.getAlpha());
        assertEquals(0, editor.rectView.fillPaint.getAlpha());
        assertEquals(0, editor.rectView.dashPaint.getAlpha());
    }

    @Test
    public void focusBrushWipesTheBlurWithItsSizeAndUndoesAndRedoes() {
        click(R.id.layErase);
        View brush = editor.eraserView;
        // The first stroke uses the brush's starting size.
        Screens.drag(brush, 60, 100, 160, 100, 260, 100);
        ((SeekBar) editor.findViewById(R.id.clear_seek)).setProgress(40);
        // After the size bar is set to 40, this stroke is drawn with the larger brush.
        Screens.drag(brush, 60, 200, 160, 200, 260, 200);
        // Each stroke is one undo step.
        assertEquals("2", text(R.id.txt_undo));
        Bitmap shown = look();
        assertSharp(shown, 160, 100);
        // 15 below the first stroke is still blurred, so the starting brush reaches less than 15.
        // At 215, the same distance from the second stroke is sharp, which shows the larger brush.
        assertBlurred(shown, 160, 115);
        assertSharp(shown, 160, 215);
        assertBlurred(shown, 160, 300);

        // Undo finishes later, so the test polls the counter before it reads the picture.
        click(R.id.undo);
        Screens.waitUntil(() -> text(R.id.txt_undo).equals("1"));
        assertEquals("1", text(R.id.txt_redo));
        shown = look();
        assertBlurred(shown, 160, 215);
        // Only the last stroke is undone. The first one still shows sharp.
        assertSharp(shown, 160, 100);

        click(R.id.redo);
        Screens.waitUntil(() -> text(R.id.txt_undo).equals("2"));
        assertEquals("0", text(R.id.txt_redo));
        assertSharp(look(), 160, 215);
    }

    @Test
    public void undoAtTheStartChangesNothing() {
        click(R.id.layErase);
        Bitmap before = look();
        click(R.id.undo);
        // Undo shows a dialog. The test waits for it to close before comparing.
        Screens.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(before.sameAs(look()));
        // -1 means the brush history has no applied step.
        assertEquals(-1, editor.eraserView.historyIndex);
    }

    @Test
    public void blurBrushWipesTheSharpPictureWithItsSizeAndUndoesAndRedoes() {
        click(R.id.layBlurErase);
        View brush = editor.blurEraserView;
        // The same checks as for the focus brush, the other way round: strokes blur the sharp
        // picture.
        Screens.drag(brush, 60, 100, 160, 100, 260, 100);
        ((SeekBar) editor.findViewById(R.id.clear_seek1)).setProgress(40);
        Screens.drag(brush, 60, 200, 160, 200, 260, 200);
        assertEquals("2", text(R.id.txt_undo1));
        Bitmap shown = look();
        assertBlurred(shown, 160, 100);
        assertSharp(shown, 160, 115);
        assertBlurred(shown, 160, 215);

        click(R.id.undo1);
        Screens.waitUntil(() -> text(R.id.txt_undo1).equals("1"));
        assertEquals("1", text(R.id.txt_redo1));
        assertSharp(look(), 160, 215);

        click(R.id.redo1);
        Screens.waitUntil(() -> text(R.id.txt_undo1).equals("2"));
        assertEquals("0", text(R.id.txt_redo1));
        assertBlurred(look(), 160, 215);
    }

    /** Two strokes with the tool's brush, an undo, then a new stroke: two applied, none to redo. */
    private void strokeUndoStroke(int tool, View brush, int undo, int undoText, int redoText) {
        // Each tool has its own undo button and counters, so the ids are passed in.
        click(tool);
        Screens.drag(brush, 60, 100, 260, 100);
        Screens.drag(brush, 60, 200, 260, 200);
        click(undo);
        // Polls until the undone stroke shows as redoable.
        Screens.waitUntil(() -> text(redoText).equals("1"));
        Screens.drag(brush, 60, 300, 260, 300);
        // The new stroke takes the place of the undone one, so redo drops to 0.
        assertEquals("2", text(undoText));
        assertEquals("0", text(redoText));
    }

    @Test
    public void aNewStrokeAfterAnUndoDropsTheRedoStep() {
        strokeUndoStroke(R.id.layBlurErase, editor.blurEraserView, R.id.undo1, R.id.txt_undo1, R.id.txt_redo1);
        // Only the first and third strokes are kept.
        assertEquals(2, editor.blurEraserView.strokes.size());
        Bitmap shown = look();
        // y = 201 was under the undone second stroke, so it is sharp again. y = 300 is under the
        // third stroke.
        assertSharp(shown, 160, 201);
        assertBlurred(shown, 160, 300);

        strokeUndoStroke(R.id.layErase, editor.eraserView, R.id.undo, R.id.txt_undo, R.id.txt_redo);
        assertEquals(2, editor.eraserView.strokePaths.size());
    }

    @Test
    public void cutKeepsInsideOrOutsideSharpUndoesAndRefusesASaveBeforeThePick() {
        click(R.id.layCute);
        View cut = editor.cutBlurView;
        // Four corners trace a closed rectangle from (100, 100) to (220, 250).
        Screens.drag(cut, 100, 100, 220, 100, 220, 250, 100, 250);
        assertEquals("1", text(R.id.txt_undo2));
        // While a path is drawn and no side is picked yet, getPathIs reports true.
        assertTrue(editor.cutBlurView.getPathIs());

        // Done before inside or outside is picked saves nothing. Both choices shake and the
        // txtDialog7 dialog asks for a pick.
        editor.findViewById(R.id.done).performClick();
        assertSame(editor.shakeAnimation, editor.insideTextView.getAnimation());
        assertSame(editor.shakeAnimation, editor.outsideTextView.getAnimation());
        Dialog check = ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.txt_txtDialog7), ((TextView) check.findViewById(R.id.txt_free)).getText().toString());
        check.findViewById(R.id.ok).performClick();

        click(R.id.lay_cutInside);
        assertFalse(editor.cutBlurView.getPathIs());
        Bitmap shown = look();
        // (160, 175) is inside the rectangle and (30, 30) outside. Outside swaps which one is
        // sharp.
        assertSharp(shown, 160, 175);
        assertBlurred(shown, 30, 30);
        click(R.id.lay_cutOutside);
        shown = look();
        assertBlurred(shown, 160, 175);
        assertSharp(shown, 30, 30);

        // The cut is one undo step, so undo and redo move both counters between 0 and 1.
        click(R.id.undo2);
        Screens.waitUntil(() -> text(R.id.txt_undo2).equals("0"));
        assertEquals("1", text(R.id.txt_redo2));
        click(R.id.redo2);
        Screens.waitUntil(() -> text(R.id.txt_undo2).equals("1"));
        assertEquals("0", text(R.id.txt_redo2));

        // Once a side is picked, Done saves and opens the share screen.
        click(R.id.done);
        Screens.waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals(Activity_ShareImage.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aToolsHintShowsOnItsFirstOpeningUntilItsBoxIsTicked() {
        // The erase hint shows on first opening. Only its own checkbox (pfocus) is visible.
        click(R.id.layErase);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertEquals(editor.getString(R.string.txt_txtDialog4), ((TextView) hint.findViewById(R.id.txt_free)).getText().toString());
        CheckBox never = hint.findViewById(R.id.ckBox_pfocus);
        assertEquals(View.VISIBLE, never.getVisibility());
        assertEquals(View.GONE, hint.findViewById(R.id.ckBox_circlr).getVisibility());
        never.setChecked(true);
        hint.findViewById(R.id.ok).performClick();
        assertFalse(hint.isShowing());
        // Ticking the box stores "yes" under "pfocus" in prefs, which stops the hint showing
        // again.
        assertEquals("yes", editor.prefs.getString("pfocus", ""));

        // The circle hint is left unticked, so it still shows.
        click(R.id.layCircle);
        Dialog circleHint = ShadowDialog.getLatestDialog();
        assertTrue(circleHint.isShowing());
        circleHint.findViewById(R.id.ok).performClick();
        click(R.id.layErase);
        // No new dialog shows for erase: the latest one is still the circle hint.
        assertSame(circleHint, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Back opens a confirm dialog instead of closing. Choosing no keeps the editor open.
        click(R.id.back);
        Dialog leave = ShadowDialog.getLatestDialog();
        assertNotNull(leave.findViewById(R.id.btn_no));
        leave.findViewById(R.id.btn_no).performClick();
        assertFalse(leave.isShowing());
        assertFalse(editor.isFinishing());

        // The system back goes through the same dialog, and yes closes the editor.
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(editor.isFinishing());
    }
}
