/*
 * Checks saving from the editor and everything reached from it. Done writes the shown picture,
 * with a logo unless "isAdsDisabled" is set, into the app's folder on external storage. It then
 * opens the share screen with the file path in the "uri" extra. The share screen sends that file
 * through the app's content provider. The album lists saved files newest first and opens one on
 * the share screen. save() is the shared step: it clicks Done and waits for the share screen's
 * intent, because the save completes after the click returns.
 */
package com.lanvalor.dslrblurcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalor.dslrblurcamera.activity.Activity_Effects;
import com.lanvalor.dslrblurcamera.activity.Activity_Main;
import com.lanvalor.dslrblurcamera.activity.Activity_MyAlbum;
import com.lanvalor.dslrblurcamera.activity.Activity_ShareImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareAlbumTest {

    /** Done in the editor: the share screen it opens, once the save is written. */
    private static Intent save(Activity_Effects editor) {
        // The save runs on its own, so the test polls for the started share intent.
        editor.findViewById(R.id.done).performClick();
        Screens.waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Activity_ShareImage.class.getName(), share.getComponent().getClassName());
        return share;
    }

    /** Mean brightness of a part of a picture. */
    private static int brightness(Bitmap bitmap, int left, int top, int right, int bottom) {
        long sum = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int c = bitmap.getPixel(x, y);
                sum += Color.red(c) + Color.green(c) + Color.blue(c);
            }
        }
        // Sums red, green and blue, so dividing by three times the area gives a mean from 0 to
        // 255. For example, an all-white 2 × 2 area gives 4 × 765 / 12 = 255.
        return (int) (sum / (3L * (right - left) * (bottom - top)));
    }

    /** Whether the saved file carries the logo: its bottom-right corner darker than the capture. */
    private static boolean stamped(Activity_Effects editor, File file) {
        // savedBitmap is the editor's capture of the shown picture. The file on disk is compared
        // with it.
        Bitmap shown = Activity_Effects.savedBitmap;
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        int w = shown.getWidth();
        int h = shown.getHeight();
        assertEquals(w, saved.getWidth());
        assertEquals(h, saved.getHeight());
        int lw = editor.logoLayout.getWidth();
        int lh = editor.logoLayout.getHeight();
        // A logo-sized area at the top left must match within 8, so the file is the same picture.
        assertEquals(brightness(shown, 0, 0, lw, lh), brightness(saved, 0, 0, lw, lh), 8);
        // The logo layout sets the size of the corner checked. Stamped means that corner is at
        // least 40 darker than in the capture.
        return brightness(saved, w - lw, h - lh, w, h) < brightness(shown, w - lw, h - lh, w, h) - 40;
    }

    private static File folder() {
        // Saves go to this named folder in the external storage root.
        return new File(Environment.getExternalStorageDirectory(), "DSLR Camera Blur Effects");
    }

    @Test
    public void doneSavesThePictureAsShownWithTheLogoAndOpensTheShareScreenOnIt() {
        Activity_Effects editor = Screens.openEditor(Screens.stripes(320, 359));
        File first = new File(save(editor).getStringExtra("uri"));
        assertEquals(folder(), first.getParentFile());
        assertTrue(stamped(editor, first));
        File second = new File(save(editor).getStringExtra("uri"));
        // Saving twice writes two files rather than overwriting the first.
        assertNotEquals(first, second);
        assertTrue(stamped(editor, second));
    }

    @Test
    public void isAdsDisabledLeavesTheLogoOff() {
        // commit() writes the preference at once, before the editor opens and reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isAdsDisabled", true).commit();
        Activity_Effects editor = Screens.openEditor(Screens.stripes(320, 359));
        File file = new File(save(editor).getStringExtra("uri"));
        assertTrue(file.exists());
        assertTrue(!stamped(editor, file));
    }

    @Test
    public void theShareScreenShowsThePictureAndSendsItThroughTheProvider() throws Exception {
        Activity_Effects editor = Screens.openEditor(Screens.stripes(320, 200));
        Intent saved = save(editor);
        String name = new File(saved.getStringExtra("uri")).getName();
        // The share screen is opened on the same intent the editor started.
        Activity_ShareImage share = Robolectric.buildActivity(Activity_ShareImage.class, saved).setup().get();
        assertNotNull(share.previewImage.getDrawable());

        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent. Its stream is a content Uri on the app's provider,
        // named by the saved file.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.lanvalor.dslrblurcamera.provider", stream.getAuthority());
        assertEquals(name, stream.getLastPathSegment());

        // The receiving app reads the saved picture back through the provider; an unknown root is refused.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Reading back through the resolver gives the same image size as the file, so the provider
        // serves the saved file.
        assertEquals("image/jpeg", resolver.getType(stream));
        Bitmap received;
        try (InputStream in = resolver.openInputStream(stream)) {
            received = BitmapFactory.decodeStream(in);
        }
        Bitmap file = BitmapFactory.decodeFile(saved.getStringExtra("uri"));
        assertEquals(file.getWidth(), received.getWidth());
        assertEquals(file.getHeight(), received.getHeight());
        // A path under an unknown root is refused with FileNotFoundException.
        assertThrows(FileNotFoundException.class, () -> resolver.openInputStream(
                Uri.parse("content://com.lanvalor.dslrblurcamera.provider/other/" + name)));

        // WhatsApp installed, Instagram not.
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ShareActivity");
        // Only one of the two share targets is registered as an activity that can receive an image
        // send.
        shadowOf(share.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("image/*");
        shadowOf(share.getPackageManager()).addIntentFilterForActivity(whatsapp, send);
        // With this check on, starting an intent that no activity resolves fails instead of being
        // recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        share.findViewById(R.id.whatsapp).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(stream, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // The send is aimed at the registered package and carries the same stream, plus text that
        // starts with the app name.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith(share.getString(R.string.app_name) + " Create By : "));

        // The unregistered target can't be started, so nothing is recorded and the share_via toast
        // shows instead.
        share.findViewById(R.id.instagramapp).performClick();
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals(share.getString(R.string.share_via), ShadowToast.getTextOfLatestToast());

        share.findViewById(R.id.btn_back).performClick();
        assertTrue(share.isFinishing());
    }

    private static Activity_MyAlbum openAlbum() {
        Activity_MyAlbum album = Robolectric.buildActivity(Activity_MyAlbum.class).setup().get();
        // The grid's adapter is set after the album loads, so the test polls for it and then idles
        // briefly.
        Screens.waitUntil(() -> album.gridView != null && album.gridView.getAdapter() != null);
        Screens.idleFor(100);
        return album;
    }

    @Test
    public void theAlbumShowsTheSavesNewestFirstAndOpensOneToShare() {
        Activity_Effects editor = Screens.openEditor(Screens.stripes(320, 200));
        String older = save(editor).getStringExtra("uri");
        String newer = save(editor).getStringExtra("uri");

        Activity_MyAlbum album = openAlbum();
        assertEquals(2, album.gridView.getAdapter().getCount());
        // With two saves, the newer path comes first in the adapter.
        assertEquals(newer, album.gridAdapter.paths.get(0));
        assertEquals(older, album.gridAdapter.paths.get(1));
        assertEquals(View.INVISIBLE, album.textLayout.getVisibility());

        ((ViewGroup) album.gridView.getChildAt(0)).getChildAt(0).performClick();
        // The tapped cell opens the share screen on that cell's path.
        Intent share = shadowOf(album).getNextStartedActivity();
        assertEquals(Activity_ShareImage.class.getName(), share.getComponent().getClassName());
        assertEquals(newer, share.getStringExtra("uri"));

        // Back from the album starts the main screen.
        album.onBackPressed();
        assertEquals(Activity_Main.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        // The home button sets RESULT_OK and closes the album.
        album.findViewById(R.id.btn_home).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertTrue(album.isFinishing());
    }

    @Test
    public void anEmptyAlbumSaysSo() {
        Activity_MyAlbum album = openAlbum();
        // With no saves, the grid is empty and the no_image text layout is shown.
        assertEquals(0, album.gridView.getAdapter().getCount());
        assertEquals(View.VISIBLE, album.textLayout.getVisibility());
        assertEquals(album.getString(R.string.no_image), ((TextView) album.findViewById(R.id.no_image)).getText().toString());
    }
}
