/*
 * Writes the edited picture off the UI thread and hands its path to the dismiss listener through
 * the static savedPath, so the dismissal that ends run signals that the path is final.
 */
package c.c.a.b;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Environment;

import com.lanvalor.dslrblurcamera.activity.Activity_Effects;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Runs off the UI thread at the end of a save: writes the editor's watermarkedBitmap as a JPEG
 * with a fresh name into "DSLR Camera Blur Effects" on external storage, the folder the album
 * lists, then dismisses the wait dialog.
 */
public class SaveImageRunnable implements Runnable {
    /**
     * The path of the file the last save wrote, null when it failed. ShareOnDismissListener reads
     * it once the dialog is dismissed.
     */
    public static volatile String savedPath;
    public final Activity_Effects activity;
    public final ProgressDialog dialog;

    public SaveImageRunnable(Activity_Effects activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Cleared first so a failed write never leaves the previous save's path to be shared.
        savedPath = null;
        File folder = new File(Environment.getExternalStorageDirectory()
                .toString() + "/DSLR Camera Blur Effects");
        folder.mkdirs();
        // Names follow the time of the save, so sorting them by name puts them in the order saved.
        long stamp = System.currentTimeMillis();
        File file;
        // Bumps the millisecond stamp until the name is unused, so two saves in the same
        // millisecond don't overwrite each other.
        while ((file = new File(folder, "IMG_" + stamp + ".jpg")).exists()) {
            stamp++;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            activity.watermarkedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            savedPath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Dismissed last, once savedPath is set or left null, because dismissing starts the share
        // step that reads it.
        dialog.dismiss();
    }
}
