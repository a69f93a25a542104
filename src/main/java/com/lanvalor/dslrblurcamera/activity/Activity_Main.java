/*
 * Entry screen: both buttons share one click handler that switches on the view id, and the picked
 * image reaches the crop screen as the Intent's data Uri.
 */
package com.lanvalor.dslrblurcamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvalor.dslrblurcamera.R;

/**
 * Home screen. "Pick a photo" asks the system for an image and opens Activity_Crop on the Uri it
 * returns; "My Album" opens Activity_MyAlbum.
 */
public class Activity_Main extends Activity implements View.OnClickListener {
    /**
     * Request code that lets onActivityResult tell the image picker's answer apart.
     */
    public static final int PICK_IMAGE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_pick).setOnClickListener(this);
        findViewById(R.id.btn_album).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pick:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
                break;
            case R.id.btn_album:
                startActivity(new Intent(this, Activity_MyAlbum.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or an empty result opens nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, Activity_Crop.class).setData(data.getData()));
        }
    }
}
