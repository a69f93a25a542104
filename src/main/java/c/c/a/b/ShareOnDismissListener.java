/*
 * Links the save to the share screen: it reads the static path SaveImageRunnable left and passes
 * it on as a plain string extra, with a marker naming the editor as the caller.
 */
package c.c.a.b;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanvalor.dslrblurcamera.activity.Activity_Effects;
import com.lanvalor.dslrblurcamera.activity.Activity_ShareImage;

/**
 * Runs when the save's wait dialog is dismissed: opens the share screen on the file SaveImageRunnable wrote.
 */
public class ShareOnDismissListener implements DialogInterface.OnDismissListener {
    public final Activity_Effects activity;

    public ShareOnDismissListener(Activity_Effects activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A null path from a failed save means the dialog just closes and no share screen opens.
        if (SaveImageRunnable.savedPath != null) {
            Intent intent = new Intent(activity, Activity_ShareImage.class);
            intent.putExtra("uri", SaveImageRunnable.savedPath);
            intent.putExtra("activity", "Activity_Effects");
            activity.startActivity(intent);
        }
    }
}
