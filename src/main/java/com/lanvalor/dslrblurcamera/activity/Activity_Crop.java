/*
 * Shows the image named by the launching intent's data URI in a CropImageView. When done is
 * tapped, a copy of the cropped region goes into the static img_bitmap, Activity_Effects is
 * started and this screen finishes. onCreate loads the bitmap, sends clicks on the done, back and
 * crop views to onClick, and starts a banner and an interstitial from the com.facebook.ads
 * library. Each interstitial load replaces the interstitialAd field and shows itself once loaded,
 * and onDestroy destroys bannerAd and whichever interstitial the field then holds.
 */
package com.lanvalor.dslrblurcamera.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import image.loader.util.bitmap.BitmapLoader;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lanvalor.dslrblurcamera.R;
import com.lanvalor.dslrblurcamera.croputil.CropImageView;

import java.io.IOException;

public class Activity_Crop extends Activity implements View.OnClickListener {

    /**
     * Static, so the bitmap outlives this activity and can be reached through the class. It holds
     * the loaded source until done replaces it with the cropped copy, and null after a failed
     * load.
     */
    public static Bitmap img_bitmap;
    public RelativeLayout.LayoutParams layCrop;
    /**
     * Filled by measureScreen in pixels; the load in onCreate uses its own local width and height
     * instead.
     */
    public float screenWidth, screenHeight;
    public CropImageView cropImageView;
    public ImageView img_done, img_back;
    public AdView bannerAd;
    /**
     * Log tag for the interstitial callbacks only; the banner and load messages use a fixed tag.
     */
    public String TAG = "InterstitialActivity";
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_crop);
        // Both ad calls come after setContentView because loadBannerAd looks up R.id.adView in
        // this layout.
        loadInterstitialAd();
        loadBannerAd();
        // The display size in pixels is the upper bound passed to BitmapLoader; on a 1080x1920
        // portrait screen, width is 1080 and height 1920.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        TextView tapToCrop = (TextView) findViewById(R.id.tap_to_touch);
        tapToCrop.setTypeface(Typeface.createFromAsset(getAssets(), "ARLRDBD.ttf"));
        // RelativeLayout params with MATCH_PARENT both ways, centred, so the crop view fills its
        // parent; they only fit a RelativeLayout parent in activity_crop.
        layCrop = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layCrop.addRule(RelativeLayout.CENTER_IN_PARENT);

        measureScreen();
        cropImageView = (CropImageView) findViewById(R.id.cropimage);
        img_done = (ImageView) findViewById(R.id.done_crop);
        cropImageView.setOnClickListener(this);
        img_done.setOnClickListener(this);
        img_back = (ImageView) findViewById(R.id.back);
        img_back.setOnClickListener(this);
        // The load is bounded by the display's pixel size. On IOException the static is cleared,
        // so no bitmap from an earlier visit is shown, and done ends in the picUpImg message.
        try {
            img_bitmap = BitmapLoader.loadBitmap(this,
                    getIntent().getData(), width, height);
        } catch (IOException e) {
            e.printStackTrace();
            img_bitmap = null;
        }
        cropImageView.setImageBitmap(img_bitmap);
        cropImageView.setLayoutParams(layCrop);


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Both fields are set in onCreate; interstitialAd refers to the last ad created, because
        // each loadInterstitialAd call overwrites it.
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View clickView) {
        // Done crops and back leaves; both paths then request a new interstitial.
        switch (clickView.getId()) {
            case R.id.done_crop:
                // The region the user framed in the crop view; a null result ends the screen with
                // the picUpImg message instead of opening effects.
                Bitmap cropimg = cropImageView.getCroppedImage();
                try {
                    if (cropimg != null) {
                        // Stored in the static field before Activity_Effects starts, so it is
                        // already in place when that screen is created.
                        img_bitmap = Bitmap
                                .createBitmap(cropimg);
                        startActivity(new Intent(this,
                                Activity_Effects.class));
                        // Finishing here takes the crop screen out of the stack, so back from
                        // effects does not return to it.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.picUpImg), Toast.LENGTH_LONG).show();
                        finish();
                    }
                } catch (OutOfMemoryError oom) {
                    // Each catch below acts like the null case: it prints the trace, shows
                    // picUpImg and finishes. Exceptions not listed are not caught here.
                    oom.printStackTrace();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.picUpImg), Toast.LENGTH_LONG).show();
                    finish();
                } catch (ArrayIndexOutOfBoundsException aob) {
                    aob.printStackTrace();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.picUpImg), Toast.LENGTH_LONG).show();
                    finish();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.picUpImg), Toast.LENGTH_LONG).show();
                    finish();
                } catch (Resources.NotFoundException nfe) {
                    nfe.printStackTrace();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.picUpImg), Toast.LENGTH_LONG).show();
                    finish();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.picUpImg), Toast.LENGTH_LONG).show();
                    finish();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.picUpImg), Toast.LENGTH_LONG).show();
                    finish();
                }
                // Runs after every outcome of the done branch, the success and failure paths
                // alike.
                loadInterstitialAd();
                break;
            case R.id.back:
                loadInterstitialAd();
                finish();
                break;
        }
    }

    /**
     * Adds the banner to the R.id.adView container and requests it. The listener is set after
     * loadAd, and its only action is logging an error.
     */
    public void loadBannerAd() {

        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adView);
        bannerAd = new AdView(this, getString(R.string.NATIVE_PLACEMENT_Banner__ID), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("Enter...Ads..", "Enter...Banner.Ads..onError." + ad);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });


    }

    /**
     * Each call builds a new InterstitialAd, replaces the field with it and starts loading.
     * Nothing is returned; the ad shows itself from onAdLoaded whenever the load finishes.
     */
    public void loadInterstitialAd() {
        Log.d("Enter...Ads..", "Enter...Interstitial.Ads..");
        interstitialAd = new InterstitialAd(this, getString(R.string.NATIVE_PLACEMENT_interstitial__ID));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("Enter...Ads..", "Enter...Interstitial.Ads.adError.." + adError.getErrorMessage());


            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad that loaded, not a newer one in the field
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                ((InterstitialAd) ad).show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Stores the display size as floats, in pixels; for example, 1080 becomes 1080.0.
     */
    public void measureScreen() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
