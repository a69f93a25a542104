package c.c.a.b;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanvalor.dslrblurcamera.activity.Activity_Effects;
import com.lanvalor.dslrblurcamera.activity.Activity_ShareImage;

/**
 * Runs when the save's wait dialog is dismissed: opens the share screen on the file a_2 wrote.
 */
public class b_2 implements DialogInterface.OnDismissListener {
    public final Activity_Effects activity;

    public b_2(Activity_Effects activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (a_2.savedPath != null) {
            Intent intent = new Intent(activity, Activity_ShareImage.class);
            intent.putExtra("uri", a_2.savedPath);
            intent.putExtra("activity", "Activity_Effects");
            activity.startActivity(intent);
        }
    }
}
