/*
 * Builds the album grid. A worker thread started from onCreate lists the folder, decodes each file
 * at reduced size into bitmaps, records its path in imagePaths in the same newest-first order, and
 * creates the GridAdapter. Dismissing the wait dialog then attaches that adapter to the GridView.
 * imageCount, bitmaps and imagePaths are shared between the loader and the adapter, which reads
 * bitmaps and paths at the same position, and tapping a thumbnail opens Activity_ShareImage with
 * that file's path. A com.facebook.ads banner and interstitial run alongside, with an e_2 view
 * added when the banner errors and h instances driven from the home and back buttons.
 */
package com.lanvalor.dslrblurcamera.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.b.b.a.a.a_2;
import c.b.b.a.a.c_2;
import c.b.b.a.a.d_2;
import c.b.b.a.a.e_2;
import c.b.b.a.a.h;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lanvalor.dslrblurcamera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Album screen. It lists the files in "DSLR Camera Blur Effects" on external storage as a grid of
 * thumbnails, newest first.
 */
public class Activity_MyAlbum extends Activity {
    /**
     * Absolute paths at the same index as their thumbnail in bitmaps. GridAdapter keeps this same
     * list object, not a copy.
     */
    public ArrayList<String> imagePaths;

    /**
     * The lists are created here so loadImagesFromFolder can append to them from the worker
     * thread.
     */
    public Activity_MyAlbum() {
        imagePaths = new ArrayList<>();
        bitmaps = new ArrayList<>();
    }

    public AdView bannerAd;
    public e_2 adMobBanner;
    public File[] imageFiles;
    public Bitmap decodedBitmap;
    /**
     * A path is added before its file is decoded. So after an out-of-memory stop, imagePaths can
     * hold one more entry than bitmaps, and imageCount follows bitmaps.
     */
    public ArrayList<Bitmap> bitmaps;
    /**
     * Stays 0 when the folder is missing or is not a directory, which leaves the grid empty.
     */
    public int imageCount = 0;
    /**
     * getView overwrites this with whichever position it drew last, not with a tapped one.
     */
    public int selectedPosition;
    public GridAdapter gridAdapter;
    public GridView gridView;
    public Context activityContext;
    public RelativeLayout textLayout;
    public TextView noImageText;
    public InterstitialAd interstitialAd;
    public h adMobInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_saved_history);

        //All Ads
        loadInterstitialAd();
        loadBannerAd();

        adMobInterstitial = new h(this);
        adMobInterstitial.a(getString(R.string.admob_interstitialad));
        // This callback's a() finishes with RESULT_OK. prepareAdMobInterstitial later replaces the
        // whole h, and this callback with it.
        adMobInterstitial.a(new a_2() {
            @Override
            public void a() {
                finishWithResult();
            }
        });
        loadAdMobInterstitial();

        noImageText = (TextView) findViewById(R.id.no_image);
        textLayout = (RelativeLayout) findViewById(R.id.rel_text);

        noImageText.setTypeface(Typeface.createFromAsset(getAssets(),
                "ARLRDBD.ttf"));

        TextView my_album_text = (TextView) findViewById(R.id.SavedPictures);
        my_album_text.setTypeface(Typeface.createFromAsset(getAssets(),
                "ARLRDBD.ttf"));

        // Back finishes this screen, then starts a new interstitial load and builds a fresh h
        // through prepareAdMobInterstitial.
        findViewById(R.id.btn_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        loadInterstitialAd();
                        prepareAdMobInterstitial();
                    }
                });
        // Home does not call finish directly: showInterstitial either calls
        // adMobInterstitial.a.c() or finishes with RESULT_OK.
        findViewById(R.id.btn_home).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showInterstitial();
                        loadInterstitialAd();
                    }
                });

        // Not cancelable, so the user waits until the worker thread dismisses it; its dismiss
        // listener is what puts the adapter on the grid.
        final ProgressDialog dialog = ProgressDialog.show(this, "",
                getString(R.string.plzwait), true);
        dialog.setCancelable(false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    loadImagesFromFolder();
                    activityContext = Activity_MyAlbum.this;
                    gridView = (GridView) findViewById(R.id.gridView);
                    gridAdapter = new GridAdapter(activityContext,
                            imagePaths);

                    // Keeps the dialog up one second longer after the adapter is built.
                    Thread.sleep(1000);
                } catch (Exception e) {
                }

                // Reached after both success and an exception, so the dismiss listener runs either
                // way and sets whatever gridAdapter holds, possibly null.
                dialog.dismiss();
            }
        }).start();

        dialog.setOnDismissListener(new dismisslistener());
    }

    /**
     * RESULT_OK is set before finish, so the caller receives it as this activity's result.
     */
    public void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Builds a request from c_2.a_2 and passes its a to adMobInterstitial.a.a only when b() and
     * a() both return false; otherwise it does nothing.
     */
    public void loadAdMobInterstitial() {
        if (!adMobInterstitial.b()) {
            if (!adMobInterstitial.a()) {
                c_2 adRequest = new c_2.a_2().a();
                adMobInterstitial.a.a(adRequest.a);
            }
        }
    }

    /**
     * If adMobInterstitial is null or its a() returns false, the screen finishes with RESULT_OK
     * instead.
     */
    public void showInterstitial() {
        if (adMobInterstitial != null && adMobInterstitial.a()) {
            adMobInterstitial.a.c();
        } else {
            finishWithResult();
        }
    }

    /**
     * Replaces adMobInterstitial with a new h and passes it a request at once, without the checks
     * in loadAdMobInterstitial. It registers a callback whose d() calls a.c() on the field.
     */
    public void prepareAdMobInterstitial() {
        adMobInterstitial = new h(this);
        adMobInterstitial.a(getResources()
                .getString(R.string.admob_interstitialad));
        c_2 adRequest = new c_2.a_2().a();
        adMobInterstitial.a.a(adRequest.a);
        adMobInterstitial.a(new a_2() {
            @Override
            public void d() {
                adMobInterstitial.a.c();
            }
        });
    }

    /**
     * Draws one cell per position below imageCount, taking the thumbnail from the outer bitmaps
     * list and the path from paths.
     */
    public class GridAdapter extends BaseAdapter {
        public ArrayList<String> paths = new ArrayList<>();
        public Context context;

        public LayoutInflater inflater;

        public GridAdapter(Context context, ArrayList<String> paths) {
            this.context = context;
            inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.paths = paths;
        }

        /**
         * The count comes from imageCount: the number of files, or of the bitmaps decoded when
         * memory ran out partway.
         */
        @Override
        public int getCount() {
            return imageCount;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressLint("WrongConstant")
        public View getView(final int position, View convertView,
                ViewGroup parent) {

            // Records the position being drawn; getView runs for each visible cell, so only the
            // last one drawn remains.
            selectedPosition = position;
            ViewHolder holder;
            // A recycled convertView already holds its ViewHolder in its tag, so inflation and
            // findViewById happen only for new cells.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.grid_item22, null);
                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A recycled image view takes the id of the position it now shows.
            holder.imageView.setId(position);
            Log.e("position =", "" + position);
            // Shows the "no image" layout only when imageCount is 0, and hides it once any cell is
            // drawn.
            if (imageCount == 0) {
                textLayout.setVisibility(RelativeLayout.VISIBLE);
                Log.e("VISIBLE att ", "" + position);
            } else {
                textLayout.setVisibility(RelativeLayout.INVISIBLE);
                Log.e("INVISIBLE att ", "" + position);
            }

            // decodeFile returns null for a file it cannot decode, and that null entry leaves the
            // cell without an image.
            holder.imageView.setImageBitmap(bitmaps.get(position));

            // The listener captures position, so a recycled view gets a new listener each time it
            // is bound.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Activity_MyAlbum.this, Activity_ShareImage.class);
                    intent.putExtra("uri", paths.get(position));
                    // The "activity" extra tells Activity_ShareImage that this screen opened it.
                    intent.putExtra("activity", "HistoryActivity");
                    startActivity(intent);
                }
            });

            return convertView;
        }
    }

    /**
     * Attaches gridAdapter once the loading dialog is dismissed, so the grid only gets an adapter
     * after the worker thread is done.
     */
    class dismisslistener implements DialogInterface.OnDismissListener {

        dismisslistener() {
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            gridView.setAdapter(gridAdapter);
        }
    }


    /**
     * Adds the banner to R.id.adView and requests it. On error, an e_2 with size d_2.j and the
     * admob_banner id goes into the same container and is given a request built from c_2.a_2.
     */
    public void loadBannerAd() {
        final RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adView);
        Log.d("Enter...Ads..", "Enter...Banner.Ads..");
        bannerAd = new AdView(this, getString(R.string.NATIVE_PLACEMENT_Banner__ID), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();        // Set the adListener
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("Enter...Ads..", "Enter...Banner.Ads..onError." + ad);
                adMobBanner = new e_2(getApplicationContext());
                adMobBanner.setAdSize(d_2.j);
                adMobBanner.setAdUnitId(getString(R.string.admob_banner));
                adContainer.addView(adMobBanner);
                c_2 adRequest = new c_2.a_2().a();
                adMobBanner.a(adRequest);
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
     * Each call creates a new InterstitialAd and overwrites the field; the ad shows itself as soon
     * as it loads.
     */
    public void loadInterstitialAd() {
        Log.d("Enter...Ads..", "Enter...Interstitial.Ads..");
        interstitialAd = new InterstitialAd(this, getString(R.string.NATIVE_PLACEMENT_interstitial__ID));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e("Ads", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("Ads", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("Enter...Ads..", "Enter...Interstitial.Ads.adError.." + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad that loaded, not a newer one in the field
                Log.d("Ads", "Interstitial ad is loaded and ready to be displayed!");
                ((InterstitialAd) ad).show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("Ads", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("Ads", "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();
    }

    /**
     * Reads "DSLR Camera Blur Effects" under external storage root; nothing happens unless that
     * path is a directory.
     */
    public void loadImagesFromFolder() {
        File path = new File(Environment.getExternalStorageDirectory()
                .toString() + "/DSLR Camera Blur Effects");
        if (path.isDirectory()) {
            try {
                // If listFiles returns null, reading length throws NullPointerException, which the
                // catch below takes, leaving imageCount at 0 and the lists empty.
                imageFiles = path.listFiles();
                imageCount = imageFiles.length;
                // Sorted by name, which a save takes from its time, so the reverse loop below
                // lists the newest first.
                Arrays.sort(imageFiles);
                // With sorted files a, b and c, i runs 2, 1, 0, so imagePaths becomes c, b, a, and
                // bitmaps is filled in that same order.
                for (int i = imageCount - 1; i >= 0; i--) {
                    imagePaths.add(imageFiles[i].getAbsolutePath());
                    Log.e("count =", "" + imageCount);
                    BitmapFactory.Options bfo = new BitmapFactory.Options();
                    // The decoder rounds a sample size down to a power of two, so 5 acts as 4: a
                    // 4000x3000 photo decodes to about 1000x750.
                    bfo.inSampleSize = 5;
                    decodedBitmap = BitmapFactory.decodeFile(imageFiles[i]
                            .getAbsolutePath(), bfo);

                    bitmaps.add(decodedBitmap);
                }
            } catch (final OutOfMemoryError oom) {
                oom.printStackTrace();
                // Only the files decoded so far are shown.
                imageCount = bitmaps.size();

            } catch (final ArrayIndexOutOfBoundsException aob) {
                aob.printStackTrace();
            } catch (final ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (final Resources.NotFoundException nfe) {
                nfe.printStackTrace();
            } catch (final NullPointerException e) {
                e.printStackTrace();
            } catch (final StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * super is not called, so this screen is not finished and stays in the stack under the new
     * Activity_Main.
     */
    @Override
    public void onBackPressed() {
        loadInterstitialAd();
        startActivity(new Intent(getApplicationContext(), Activity_Main.class));
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Both fields are set in onCreate; interstitialAd is the last one created, since each load
        // call replaces it.
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Caches the cell's ImageView in the view's tag so getView can skip findViewById for recycled
     * cells.
     */
    public class ViewHolder {
        public ImageView imageView;

        public ViewHolder() {
        }
    }
}
