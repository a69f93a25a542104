/*
 * Shows an image whose location arrives in the "uri" string extra and lets the user send it,
 * either through the system chooser or straight to one of three apps picked by package name. Each
 * time, the image is handed over as a FileProvider content URI built from its file path. onCreate
 * sets the layout, starts an interstitial load, adds the banner and only then wires the views,
 * because initViews and loadBannerAd look views up in the layout. Back, share and each successful
 * app share start a fresh interstitial load whose listener shows that ad once it arrives, and
 * onDestroy releases the banner and the latest interstitial.
 */
package com.lanvalor.dslrblurcamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lanvalor.dslrblurcamera.R;

import java.io.File;

public class Activity_ShareImage extends Activity implements View.OnClickListener {


    public ImageView previewImage;
    public ImageView whatsappButton;
    public ImageView instagramButton;
    public ImageView facebookButton;
    /**
     * Stays null until initViews parses the "uri" extra. Every share path turns its path component
     * into a File, so the extra should be a plain file path or a file URI; for example,
     * "/storage/emulated/0/Pictures/a.jpg" parses to a Uri whose getPath() is that same string.
     */
    public Uri imageUri = null;
    public AdView bannerAd;
    /**
     * Holds only the most recently created interstitial; onDestroy destroys whichever instance is
     * here at that moment.
     */
    public InterstitialAd interstitialAd;
    public String logTag = "InterstitialActivity";

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only btn_back and btn_share are registered with this listener (in initViews); any other
        // id falls through the switch with no effect.
        switch (v.getId()) {
            case R.id.btn_back:
                // The ad load is asynchronous, so finish() runs at once; any show happens later,
                // from onAdLoaded of the new instance.
                loadInterstitialAd();
                finish();
                break;
            case R.id.btn_share:
                loadInterstitialAd();
                // A generic send intent whose text puts two share strings around the app name and
                // adds a store link built from getPackageName(), so the link follows the installed
                // package id.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, this.getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, this.getResources().getString(R.string.sharetext) + " " + this.getResources().getString(R.string.app_name) + ". " + this.getResources().getString(R.string.sharetext1) + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                // getUriForFile maps the file to a content URI under this authority. The authority
                // must match a provider declared for the app and the file must lie under one of
                // its configured paths, or the call throws IllegalArgumentException.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "com.lanvalor.dslrblurcamera.provider", new File(imageUri.getPath())));
                // Wrapping the intent in a chooser makes the system ask for the target app each
                // time instead of using a remembered default.
                startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Both ads are released before super.onDestroy; both fields are set in onCreate, so they
        // are non-null when this runs.
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    public void loadBannerAd() {
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adView);
        // Creates a 50dp-high banner with the placement id from resources and puts it in the
        // RelativeLayout with id adView, so activity_share_image must contain that container.
        bannerAd = new AdView(Activity_ShareImage.this, getString(R.string.NATIVE_PLACEMENT_Banner__ID), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
        // The listener is attached after loadAd has started; of its callbacks only onError does
        // anything, logging the ad that failed.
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
     * Each call builds a new InterstitialAd and replaces the field. onAdLoaded calls show() on the
     * instance that loaded.
     */
    public void loadInterstitialAd() {
        Log.d("Enter...Ads..", "Enter...Interstitial.Ads..");
        interstitialAd = new InterstitialAd(this, getString(R.string.NATIVE_PLACEMENT_interstitial__ID));
        // Attached before the loadAd call below, so the load callbacks reach this listener.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(logTag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.d("Enter...Ads..", "Enter...Interstitial.Ads.adError.." + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad that loaded, not a newer one in the field
                ((InterstitialAd) ad).show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(logTag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        });
        interstitialAd.loadAd();
    }

    public void initViews() {
        // Needs setContentView to have run first, since every lookup here reads the inflated
        // layout.
        previewImage = findViewById(R.id.imageview);

        whatsappButton = findViewById(R.id.whatsapp);
        instagramButton = findViewById(R.id.instagramapp);
        facebookButton = findViewById(R.id.facebookapp);
        // The caller must supply the "uri" extra: getStringExtra returns null when it is missing,
        // and Uri.parse rejects null with a NullPointerException.
        imageUri = Uri.parse(getIntent().getStringExtra("uri"));
        previewImage.setImageURI(imageUri);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);

        // The three app buttons repeat one pattern: the same kind of send intent, limited by
        // setPackage to a single app.
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the target app is not installed, startActivity throws
                // ActivityNotFoundException and the catch shows the share_via string as a toast.
                // The throw also skips loadInterstitialAd, so an ad load starts only after a
                // successful hand-off.
                try {
                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("image/*");
                    // The text is the app name, then " Create By : ", then the store link for this
                    // package.
                    whatsappIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "com.lanvalor.dslrblurcamera.provider", new File(imageUri.getPath())));
                    whatsappIntent.setPackage("com.whatsapp");
                    startActivity(whatsappIntent);
                    loadInterstitialAd();
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), getString(R.string.share_via), Toast.LENGTH_LONG).show();
                }

            }
        });

        // Same flow as the button above, sent to a different package.
        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent instagramIntent = new Intent(Intent.ACTION_SEND);
                    instagramIntent.setType("image/*");
                    instagramIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
                    instagramIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "com.lanvalor.dslrblurcamera.provider", new File(imageUri.getPath())));
                    instagramIntent.setPackage("com.instagram.android");
                    startActivity(instagramIntent);
                    loadInterstitialAd();
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), getString(R.string.share_via), Toast.LENGTH_LONG).show();
                }

            }
        });

        // Same flow again for the third package, with the same catch and toast.
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent facebookIntent = new Intent(Intent.ACTION_SEND);
                    facebookIntent.setType("image/*");
                    facebookIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
                    facebookIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "com.lanvalor.dslrblurcamera.provider", new File(imageUri.getPath())));
                    facebookIntent.setPackage("com.facebook.katana");
                    startActivity(facebookIntent);
                    loadInterstitialAd();
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), getString(R.string.share_via), Toast.LENGTH_LONG).show();
                }
            }
        });

    }


    /**
     * Passes results straight to the superclass; the shown code only uses startActivity, never a
     * start for a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated first because loadBannerAd and initViews both look up views in
        // it; the interstitial load below needs no views.
        setContentView(R.layout.activity_share_image);
        loadInterstitialAd();
        loadBannerAd();
        initViews();

    }
}
