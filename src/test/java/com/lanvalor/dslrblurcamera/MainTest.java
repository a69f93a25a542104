/*
 * Checks the start screen's two routes. Picking a photo asks the system for any image, and the Uri
 * that comes back is passed as the intent data to Activity_Crop. The album button opens
 * Activity_MyAlbum.
 */
package com.lanvalor.dslrblurcamera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanvalor.dslrblurcamera.activity.Activity_Crop;
import com.lanvalor.dslrblurcamera.activity.Activity_Main;
import com.lanvalor.dslrblurcamera.activity.Activity_MyAlbum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void pickAPhotoOpensTheCropOnItAndMyAlbumOpensTheAlbum() {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        ShadowActivity screen = shadowOf(main);

        main.findViewById(R.id.btn_pick).performClick();
        // The pick is started for a result, so the crop screen opens only once a result arrives.
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Feeding back RESULT_OK with a Uri stands in for the user choosing that picture.
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = screen.getNextStartedActivity();
        assertEquals(Activity_Crop.class.getName(), crop.getComponent().getClassName());
        // The crop screen gets the Uri unchanged as its intent data.
        assertEquals(picked, crop.getData());

        main.findViewById(R.id.btn_album).performClick();
        assertEquals(Activity_MyAlbum.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
    }
}
