/*
 * Lets the user blur a cropped photo, choose where it stays sharp and save the result. onCreate
 * takes Activity_Crop.img_bitmap, fits it to the screen, wires up the views and starts BlurTask.
 * BlurTask fills the blur bitmap fields in the background, and its onPostExecute hands them to the
 * overlay, the preview icons and the five drawing views. onClick switches tools by setting the
 * currentTool string and view visibility, and the blur type buttons swap workingBitmap through
 * updateWorkingBitmap. The preferences file MY_PREFS_NAME holds the blur choice and the tutorial
 * flags. The done button leads to saveImage, which captures completeImageLayout, may stamp the
 * logo and starts SaveImageRunnable.
 */
package com.lanvalor.dslrblurcamera.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.display.DisplayUtils;

import b.r.BlurUtils;

import c.b.b.a.a.c_2;
import c.b.b.a.a.e_2;
import c.b.b.a.a.h;
import c.c.a.b.SaveImageRunnable;
import c.c.a.b.ShareOnDismissListener;
import c.c.a.d.FilterAdjuster;
import c.c.a.d.BitmapScaler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lanvalor.dslrblurcamera.R;
import com.lanvalor.dslrblurcamera.utils.DrawerBlurEraserView;
import com.lanvalor.dslrblurcamera.utils.DrawerCircleView;
import com.lanvalor.dslrblurcamera.utils.DrawerCutBlurView;
import com.lanvalor.dslrblurcamera.utils.DrawerEraserView;
import com.lanvalor.dslrblurcamera.utils.DrawerRectView;

import d.a.a.a.a.c0;
import d.a.a.a.a.d_2;
import d.a.a.a.a.t;

@SuppressLint({"WrongConstant"})
public class Activity_Effects extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    // Written by saveImage with the capture of completeImageLayout, taken before any logo is
    // stamped on. Because it is static, it stays set after this activity finishes, until the next
    // save overwrites it.
    public static Bitmap savedBitmap;
    // Brush width handed to rectView, eraserView and blurEraserView. The 60 holds only until
    // onCreate sets it from the shorter side of the incoming bitmap. onCreate returns before that
    // step when there is no bitmap, and the activity then finishes.
    public float brushSize = 60.0f;
    // Drawing view for the cut tool. Unlike the other four drawing views, it is given
    // originalBitmap as its image in onCreate, onPostExecute and the layCute case, and
    // updateWorkingBitmap does not touch it.
    public DrawerCutBlurView cutBlurView;
    // The undo and redo controls come in three sets that follow the tools. The plain set
    // (undoButton, redoButton, undoTextView, redoTextView) belongs to eraserView, the set ending
    // in 1 to blurEraserView and the set ending in 2 to cutBlurView. Listeners attached in onClick
    // refresh a set through updateUndoRedoButton, and the undo and redo cases of onClick call the
    // matching view.
    public Button redoButton1;
    public Button redoButton2;
    public TextView redoTextView;
    public TextView redoTextView1;
    public TextView redoTextView2;
    public TextView undoTextView;
    public TextView undoTextView1;
    public TextView undoTextView2;
    public Button redoButton;
    public Button undoButton;
    public Button undoButton1;
    public Button undoButton2;
    // Shows originalBitmap. The runnable posted from onCreate makes it visible after
    // completeImageLayout has been resized.
    public ImageView mainImageView;
    // Divides the shorter side of the incoming bitmap to give brushSize. It is read in onCreate
    // alone.
    public int sizeDivisor = 4;

    // Pressing back does not close the screen by itself, because super.onBackPressed is not
    // called. The activity finishes only when the user taps Yes in the leave dialog. Tapping No or
    // pressing back again closes the dialog and keeps the editor open. The R.id.back button also
    // reaches this method through onClick.
    @Override
    public void onBackPressed() {
        // Starts a fresh interstitial load each time the dialog opens. The listener in
        // initFacebookInterstitial shows that ad as soon as it has loaded, so it can appear over
        // this dialog.
        initFacebookInterstitial();
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.leave_dialog);
        // With setCancelable(true) the back key dismisses the dialog, which leaves the activity
        // running just as the No button does.
        dialog.setCancelable(true);
        TextView leaveTextView = (TextView) dialog.findViewById(R.id.txt_free);
        leaveTextView.setText(getResources().getString(R.string.warng_msg));
        leaveTextView.setTypeface(Typeface.DEFAULT);
        final Button yesButton = (Button) dialog.findViewById(R.id.btn_yes);
        ((Button) dialog.findViewById(R.id.btn_no)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // No cancel listener is attached, so cancel() here only closes the dialog.
                dialog.cancel();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // finish() only asks for the activity to end, so dismiss() on the next line still
                // runs against a live window.
                Activity_Effects.this.finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // AsyncTask that builds the blurred bitmaps off the UI thread. doInBackground writes straight
    // into the activity's bitmap fields and blursPending, and onPostExecute reads them back on the
    // UI thread. AsyncTask makes the background writes visible there. onCreate starts one
    // instance, once prefs and the fitted originalBitmap are in place.
    public class BlurTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Created in onPreExecute and dismissed at the start of onPostExecute, so it covers the
         * whole background build.
         */
        public ProgressDialog progressDialog;
        /**
         * Stays null if the builder for the chosen blur throws one of the caught errors. That null
         * is what sends onPostExecute down its path that closes the screen.
         */
        public Bitmap result;

        /**
         * Runs on the UI thread from execute(), before doInBackground starts.
         */
        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(Activity_Effects.this);
            this.progressDialog.setMessage(Activity_Effects.this.getResources().getString(R.string.plzwait));
            // Not cancelable, so the wait dialog stays up until onPostExecute dismisses it.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        /**
         * The String argument, a single empty string passed by onCreate, is not used. The work
         * depends only on prefs and originalBitmap.
         */
        public Bitmap doInBackground(String... params) {
            return buildBlur();
        }

        // Builds the selected blur first and, on the first run, all the other blur previews too
        public Bitmap buildBlur() {
            // Four of the five blur keys are read here. "pixl" is not read, so the pixel blur
            // becomes the main result only when none of these four reads "yes". The branches are
            // tried in the order simple, line, glass, box. onClick writes all five keys with one
            // "yes", and onCreate writes glass only when none of the four is "yes", so at most one
            // of the four holds "yes".
            String mySimple = Activity_Effects.this.prefs.getString("simple", "");
            String myLine = Activity_Effects.this.prefs.getString("line", "");
            String myBox = Activity_Effects.this.prefs.getString("box", "");
            String myGlass = Activity_Effects.this.prefs.getString("glass", "");
            // Simple branch: the gaussian blur is the main result. While blursPending is set, the
            // radial, glass, box and pixel previews are built after it.
            if (mySimple.equals("yes")) {
                try {
                    // Every gaussianBlur call in this task uses the same arguments, so the preview
                    // and the main result come out the same whichever branch builds them.
                    Activity_Effects.this.gaussianBitmap = BlurUtils.gaussianBlur(Activity_Effects.this.originalBitmap, 1.0f, 60);
                    this.result = Activity_Effects.this.gaussianBitmap;
                    // blursPending starts true and is cleared only when all four extra blurs were
                    // built without a caught error. If one of them fails, the fields not yet
                    // reached keep their previous values, which are null on this activity's first
                    // run.
                    if (Activity_Effects.this.blursPending) {
                        try {
                            // Radial blur centred on the middle of the bitmap: for a 1080 x 720
                            // bitmap the centre is (540, 360). Integer division drops the half
                            // pixel on odd sizes, so a width of 1081 also gives 540.
                            Activity_Effects.this.radialBitmap = BlurUtils.radialBlur(Activity_Effects.this.originalBitmap, Activity_Effects.this.originalBitmap.getWidth() / 2, Activity_Effects.this.originalBitmap.getHeight() / 2, 0.02f);
                            // The glass, box and pixel builders are reached through the static
                            // helpers, which call the instance methods on the activity passed in.
                            Activity_Effects.this.glassBitmap = Activity_Effects.glassBlurOf(Activity_Effects.this);
                            Activity_Effects.this.boxBitmap = Activity_Effects.boxBlurOf(Activity_Effects.this);
                            Activity_Effects.this.pixelBitmap = Activity_Effects.pixelBlurOf(Activity_Effects.this);
                            // Reached only when the four calls above returned without throwing.
                            Activity_Effects.this.blursPending = false;
                        } catch (OutOfMemoryError e) {
                            // An error caught here costs only previews. result already holds the
                            // main blur, so onPostExecute still shows it, and the fields not yet
                            // assigned stay as they were.
                            e.printStackTrace();
                        } catch (ArrayIndexOutOfBoundsException e2) {
                            e2.printStackTrace();
                        } catch (ActivityNotFoundException e3) {
                            e3.printStackTrace();
                        } catch (Resources.NotFoundException e4) {
                            e4.printStackTrace();
                        } catch (NullPointerException e5) {
                            e5.printStackTrace();
                        } catch (StackOverflowError e6) {
                            e6.printStackTrace();
                        }
                    }
                } catch (OutOfMemoryError e7) {
                    // An error while building the main blur skips the extras and leaves result
                    // null. onPostExecute then shows the picUpImg toast and finishes.
                    e7.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e8) {
                    e8.printStackTrace();
                } catch (ActivityNotFoundException e9) {
                    e9.printStackTrace();
                } catch (Resources.NotFoundException e10) {
                    e10.printStackTrace();
                } catch (NullPointerException e11) {
                    e11.printStackTrace();
                } catch (StackOverflowError e12) {
                    e12.printStackTrace();
                }
            } else if (myLine.equals("yes")) {
                try {
                    // Line branch: the radial blur is the main result. While blursPending is set,
                    // the gaussian, glass, box and pixel previews are built after it.
                    Activity_Effects.this.radialBitmap = BlurUtils.radialBlur(Activity_Effects.this.originalBitmap, Activity_Effects.this.originalBitmap.getWidth() / 2, Activity_Effects.this.originalBitmap.getHeight() / 2, 0.02f);
                    this.result = Activity_Effects.this.radialBitmap;
                    if (Activity_Effects.this.blursPending) {
                        try {
                            Activity_Effects.this.gaussianBitmap = BlurUtils.gaussianBlur(Activity_Effects.this.originalBitmap, 1.0f, 60);
                            Activity_Effects.this.glassBitmap = Activity_Effects.glassBlurOf(Activity_Effects.this);
                            Activity_Effects.this.boxBitmap = Activity_Effects.boxBlurOf(Activity_Effects.this);
                            Activity_Effects.this.pixelBitmap = Activity_Effects.pixelBlurOf(Activity_Effects.this);
                            Activity_Effects.this.blursPending = false;
                        } catch (OutOfMemoryError e13) {
                            e13.printStackTrace();
                        } catch (ArrayIndexOutOfBoundsException e14) {
                            e14.printStackTrace();
                        } catch (ActivityNotFoundException e15) {
                            e15.printStackTrace();
                        } catch (Resources.NotFoundException e16) {
                            e16.printStackTrace();
                        } catch (NullPointerException e17) {
                            e17.printStackTrace();
                        } catch (StackOverflowError e18) {
                            e18.printStackTrace();
                        }
                    }
                } catch (OutOfMemoryError e19) {
                    e19.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e20) {
                    e20.printStackTrace();
                } catch (ActivityNotFoundException e21) {
                    e21.printStackTrace();
                } catch (Resources.NotFoundException e22) {
                    e22.printStackTrace();
                } catch (NullPointerException e23) {
                    e23.printStackTrace();
                } catch (StackOverflowError e24) {
                    e24.printStackTrace();
                }
            } else if (myGlass.equals("yes")) {
                try {
                    // Glass branch. It is also taken on a first run, because onCreate commits
                    // glass as the default before starting this task. The glass filter result is
                    // the main one, followed by the gaussian, radial, box and pixel previews.
                    Activity_Effects.this.glassBitmap = Activity_Effects.glassBlurOf(Activity_Effects.this);
                    this.result = Activity_Effects.this.glassBitmap;
                    if (Activity_Effects.this.blursPending) {
                        try {
                            Activity_Effects.this.gaussianBitmap = BlurUtils.gaussianBlur(Activity_Effects.this.originalBitmap, 1.0f, 60);
                            Activity_Effects.this.radialBitmap = BlurUtils.radialBlur(Activity_Effects.this.originalBitmap, Activity_Effects.this.originalBitmap.getWidth() / 2, Activity_Effects.this.originalBitmap.getHeight() / 2, 0.02f);
                            Activity_Effects.this.boxBitmap = Activity_Effects.boxBlurOf(Activity_Effects.this);
                            Activity_Effects.this.pixelBitmap = Activity_Effects.pixelBlurOf(Activity_Effects.this);
                            Activity_Effects.this.blursPending = false;
                        } catch (OutOfMemoryError e25) {
                            e25.printStackTrace();
                        } catch (ArrayIndexOutOfBoundsException e26) {
                            e26.printStackTrace();
                        } catch (ActivityNotFoundException e27) {
                            e27.printStackTrace();
                        } catch (Resources.NotFoundException e28) {
                            e28.printStackTrace();
                        } catch (NullPointerException e29) {
                            e29.printStackTrace();
                        } catch (StackOverflowError e30) {
                            e30.printStackTrace();
                        }
                    }
                } catch (OutOfMemoryError e31) {
                    e31.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e32) {
                    e32.printStackTrace();
                } catch (ActivityNotFoundException e33) {
                    e33.printStackTrace();
                } catch (Resources.NotFoundException e34) {
                    e34.printStackTrace();
                } catch (NullPointerException e35) {
                    e35.printStackTrace();
                } catch (StackOverflowError e36) {
                    e36.printStackTrace();
                }
            } else if (myBox.equals("yes")) {
                try {
                    // Box branch: the box filter result is the main one, followed by the gaussian,
                    // radial, glass and pixel previews.
                    Activity_Effects.this.boxBitmap = Activity_Effects.boxBlurOf(Activity_Effects.this);
                    this.result = Activity_Effects.this.boxBitmap;
                    if (Activity_Effects.this.blursPending) {
                        try {
                            Activity_Effects.this.gaussianBitmap = BlurUtils.gaussianBlur(Activity_Effects.this.originalBitmap, 1.0f, 60);
                            Activity_Effects.this.radialBitmap = BlurUtils.radialBlur(Activity_Effects.this.originalBitmap, Activity_Effects.this.originalBitmap.getWidth() / 2, Activity_Effects.this.originalBitmap.getHeight() / 2, 0.02f);
                            Activity_Effects.this.glassBitmap = Activity_Effects.glassBlurOf(Activity_Effects.this);
                            Activity_Effects.this.pixelBitmap = Activity_Effects.pixelBlurOf(Activity_Effects.this);
                            Activity_Effects.this.blursPending = false;
                        } catch (OutOfMemoryError e37) {
                            e37.printStackTrace();
                        } catch (ArrayIndexOutOfBoundsException e38) {
                            e38.printStackTrace();
                        } catch (ActivityNotFoundException e39) {
                            e39.printStackTrace();
                        } catch (Resources.NotFoundException e40) {
                            e40.printStackTrace();
                        } catch (NullPointerException e41) {
                            e41.printStackTrace();
                        } catch (StackOverflowError e42) {
                            e42.printStackTrace();
                        }
                    }
                } catch (OutOfMemoryError e43) {
                    e43.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e44) {
                    e44.printStackTrace();
                } catch (ActivityNotFoundException e45) {
                    e45.printStackTrace();
                } catch (Resources.NotFoundException e46) {
                    e46.printStackTrace();
                } catch (NullPointerException e47) {
                    e47.printStackTrace();
                } catch (StackOverflowError e48) {
                    e48.printStackTrace();
                }
            } else {
                try {
                    // Reached when none of simple, line, glass or box reads "yes". The pixel
                    // filter result is then the main one, followed by the gaussian, radial, glass
                    // and box previews.
                    Activity_Effects.this.pixelBitmap = Activity_Effects.pixelBlurOf(Activity_Effects.this);
                    this.result = Activity_Effects.this.pixelBitmap;
                    if (Activity_Effects.this.blursPending) {
                        try {
                            Activity_Effects.this.gaussianBitmap = BlurUtils.gaussianBlur(Activity_Effects.this.originalBitmap, 1.0f, 60);
                            Activity_Effects.this.radialBitmap = BlurUtils.radialBlur(Activity_Effects.this.originalBitmap, Activity_Effects.this.originalBitmap.getWidth() / 2, Activity_Effects.this.originalBitmap.getHeight() / 2, 0.02f);
                            Activity_Effects.this.glassBitmap = Activity_Effects.glassBlurOf(Activity_Effects.this);
                            Activity_Effects.this.boxBitmap = Activity_Effects.boxBlurOf(Activity_Effects.this);
                            Activity_Effects.this.blursPending = false;
                        } catch (OutOfMemoryError e49) {
                            e49.printStackTrace();
                        } catch (ArrayIndexOutOfBoundsException e50) {
                            e50.printStackTrace();
                        } catch (ActivityNotFoundException e51) {
                            e51.printStackTrace();
                        } catch (Resources.NotFoundException e52) {
                            e52.printStackTrace();
                        } catch (NullPointerException e53) {
                            e53.printStackTrace();
                        } catch (StackOverflowError e54) {
                            e54.printStackTrace();
                        }
                    }
                } catch (OutOfMemoryError e55) {
                    e55.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e56) {
                    e56.printStackTrace();
                } catch (ActivityNotFoundException e57) {
                    e57.printStackTrace();
                } catch (Resources.NotFoundException e58) {
                    e58.printStackTrace();
                } catch (NullPointerException e59) {
                    e59.printStackTrace();
                } catch (StackOverflowError e60) {
                    e60.printStackTrace();
                }
            }
            // Null when the main build threw; onPostExecute checks for that case.
            return this.result;
        }

        /**
         * Runs on the UI thread with the value doInBackground returned.
         */
        public void onPostExecute(Bitmap blurred) {
            // Dismissed first, so the wait dialog closes on both the failure path and the success
            // path.
            this.progressDialog.dismiss();
            // No blur was built, e.g. memory ran out: as with no picture, say so and close.
            if (blurred == null) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.picUpImg), Toast.LENGTH_LONG).show();
                Activity_Effects.this.finish();
                return;
            }
            // Like every bitmap shown here, the result is fitted inside the screen size.
            // completeImageLayout is then sized to that copy.
            Activity_Effects.this.workingBitmap = BitmapScaler.fitInside(blurred, (int) Activity_Effects.this.screenWidth, (int) Activity_Effects.this.screenHeight);
            // Debug log of the fitted size.
            Log.e("width now 2", "" + Activity_Effects.this.workingBitmap.getWidth() + " ," + Activity_Effects.this.workingBitmap.getHeight());
            Activity_Effects.this.completeImageLayout.getLayoutParams().width = Activity_Effects.this.workingBitmap.getWidth();
            Activity_Effects.this.completeImageLayout.getLayoutParams().height = Activity_Effects.this.workingBitmap.getHeight();
            // Changing the LayoutParams fields in place does not start a new layout by itself.
            // requestLayout() makes the parent measure completeImageLayout again at its new size.
            Activity_Effects.this.completeImageLayout.requestLayout();
            Activity_Effects.this.completeImageLayout.postInvalidate();
            // The overlay shows the blur itself, not the fitted copy kept in workingBitmap. The
            // drawing views below get workingBitmap.
            Activity_Effects.this.overlayImageView.setImageBitmap(blurred);
            // Each icon gets its own preview field. A field left null by a failed extra build
            // gives that icon a null bitmap.
            Activity_Effects.this.blurTypeIcon1.setImageBitmap(Activity_Effects.this.gaussianBitmap);
            Activity_Effects.this.blurTypeIcon2.setImageBitmap(Activity_Effects.this.radialBitmap);
            Activity_Effects.this.blurTypeIcon3.setImageBitmap(Activity_Effects.this.glassBitmap);
            Activity_Effects.this.blurTypeIcon4.setImageBitmap(Activity_Effects.this.boxBitmap);
            Activity_Effects.this.blurTypeIcon5.setImageBitmap(Activity_Effects.this.pixelBitmap);
            // Only onCreate reads needsBlurTask, before it starts BlurTask. This line sets it back
            // to true after the task has finished.
            Activity_Effects.this.needsBlurTask = true;
            // blurEraserView takes the sharp originalBitmap as its image. The blurred
            // workingBitmap reaches it through setBrushSize below.
            Activity_Effects.this.blurEraserView.setImageBitmap(Activity_Effects.this.originalBitmap);
            // circleView and rectView are configured again, now with the blurred workingBitmap.
            // onCreate gave them the unblurred image while the blur was still being built.
            Activity_Effects.this.circleView.configure(Activity_Effects.this.radiusPx, Activity_Effects.this.workingBitmap, Activity_Effects.this.overlayImageView, Activity_Effects.this.screenWidth);
            Activity_Effects.this.rectView.configure(Activity_Effects.this.radiusPx, Activity_Effects.this.workingBitmap, Activity_Effects.this.overlayImageView, Activity_Effects.this.brushSize, Activity_Effects.this.screenWidth);
            // The eraser views receive the current positions of their own bars: clearSeek and
            // maskSeek for eraserView, clearSeekBlur and maskSeekBlur for blurEraserView.
            Activity_Effects.this.eraserView.showBitmap(Activity_Effects.this.workingBitmap, Activity_Effects.this.brushSize, Activity_Effects.this.clearSeek.getProgress(), Activity_Effects.this.maskSeek.getProgress(), true);
            Activity_Effects.this.blurEraserView.setBrushSize(Activity_Effects.this.workingBitmap, Activity_Effects.this.overlayImageView, Activity_Effects.this.brushSize, Activity_Effects.this.clearSeekBlur.getProgress(), Activity_Effects.this.maskSeekBlur.getProgress());
            // The cut view gets the same five settings as in onCreate, so it starts from the same
            // state once the blur is in place. Its editable flag stays false until the layCute
            // case calls setEditable(true).
            Activity_Effects.this.cutBlurView.setImageBitmap(Activity_Effects.this.originalBitmap);
            Activity_Effects.this.cutBlurView.setEditable(false);
            Activity_Effects.this.cutBlurView.setMODE(3);
            Activity_Effects.this.cutBlurView.setRadius(20);
            Activity_Effects.this.cutBlurView.setOffset(0);
            Activity_Effects.this.cutBlurView.invalidate();
            // Redraws the drawing views so they show the bitmaps just handed to them.
            Activity_Effects.this.circleView.invalidate();
            Activity_Effects.this.blurEraserView.invalidate();
            Activity_Effects.this.rectView.invalidate();
            Activity_Effects.this.eraserView.invalidate();
            Activity_Effects.this.cutBlurView.invalidate();
        }
    }

    // Height and width of the bitmap as it came from Activity_Crop, before the fit to screen. They
    // are used only to derive brushSize in onCreate.
    public int imageHeight = 0;
    // loadAndShowAdMobInterstitial replaces this with a new instance whose listener differs from
    // the one set in onCreate. showInterstitialThenSave and loadAdMobInterstitial act on whichever
    // instance the field holds at the time.
    public h adMobInterstitial;
    // Added to a blur bar's progress in setOverlayAlpha, and added to 1 in onCreate to give
    // sizeDivisor. The blur bars run from 0 to 254, so the alpha passed on runs from 1 to 255.
    public int alphaBase = 1;
    // Replaced in onCreate by DisplayUtils.dpToPx(this, 65) before circleView or rectView is
    // configured with it.
    public int radiusPx = 2;
    public float screenHeight;
    public float screenWidth;
    public int imageWidth = 0;
    // Becomes "yes" only when the blur type panel is opened while the cut tool is active, and that
    // case also switches cutBlurView to MODE 0. The circle, rect, erase, blur erase and cut cases
    // reset it to "no". saveImage reads it to decide whether to make that switch itself.
    public String cutPasteFlag = "no";
    // Created only in the banner's onError callback, so it stays null while the com.facebook.ads
    // banner loads or shows.
    public e_2 adMobBannerView;
    public boolean blursPending = true;
    public ImageView backButton;
    public ImageView blurIcon;
    // Preview icons for the five blurs, filled in onPostExecute: 1 gaussian, 2 radial, 3 glass, 4
    // box, 5 pixel.
    public ImageView blurTypeIcon1;
    public ImageView blurTypeIcon2;
    public ImageView blurTypeIcon3;
    public ImageView blurTypeIcon4;
    public ImageView blurTypeIcon5;
    public ImageView blurOptionsIcon;
    public DrawerBlurEraserView blurEraserView;
    public RelativeLayout blurTypeLayout;
    public DrawerCircleView circleView;
    public DrawerRectView rectView;
    public ImageView circleIcon;
    // The container whose drawing cache saveImage captures. It is sized to the bitmap in the
    // runnable posted by onCreate and again in onPostExecute.
    public RelativeLayout completeImageLayout;
    public ImageView doneButton;
    public ImageView linearIcon;
    public RelativeLayout eraseLayout;
    public RelativeLayout eraseOptionsLayout;
    public DrawerEraserView eraserView;
    public ImageView eraseIcon;
    public ImageView freestyleIcon;
    public Bitmap glassBitmap;
    // Set by saveImage. When isAdsDisabled is true it is the capture itself; otherwise it is a new
    // bitmap with the logo drawn into the bottom-right corner.
    public Bitmap watermarkedBitmap;
    // Kept GONE around the capture. saveImage builds its drawing cache to get the logo bitmap.
    public LinearLayout logoLayout;
    public Bitmap boxBitmap;
    // Replaced by a new instance on each initFacebookInterstitial call. onDestroy destroys the
    // instance held at that time.
    public InterstitialAd fbInterstitialAd;
    public Bitmap pixelBitmap;
    // Added to R.id.adView and loaded in initFacebookBanner, and destroyed in onDestroy.
    public AdView bannerAdView;
    public Bitmap gaussianBitmap;
    // After onCreate it holds the fitted copy of Activity_Crop.img_bitmap. The blurs,
    // mainImageView, cutBlurView and blurEraserView all start from it.
    public Bitmap originalBitmap;
    public Bitmap radialBitmap;
    // Shows the current blur. setOverlayAlpha changes its alpha, and the Erase tool hides it.
    public ImageView overlayImageView;
    // Fitted copy of the chosen blur, or of originalBitmap until BlurTask finishes. It is written
    // by onCreate, onPostExecute and updateWorkingBitmap, and the drawing views read it.
    public Bitmap workingBitmap;
    // Keys in MY_PREFS_NAME: simple, line, glass, box and pixl hold "yes" or "no" for the blur
    // choice. cut, circle, ract, pfocus, pblur and blurtype become "yes" once the user ticks the
    // matching tutorial checkbox. A missing key reads as "".
    public SharedPreferences.Editor prefsEditor;
    // Only isAdsDisabled is read from it, in saveImage, and nothing in this class writes to it.
    public SharedPreferences defaultPrefs;
    public String lastTool;
    public SharedPreferences prefs;
    // Loaded in onCreate from R.anim.shake1. saveImage starts it on the inside and outside labels,
    // and OK in the saveCheck tutorial cancels it.
    public Animation shakeAnimation;
    public TextView insideTextView;
    public TextView outsideTextView;
    // clearSeek drives eraserView.eraserSize and clearSeekBlur drives blurEraserView.brushSize;
    // both run from 0 to 50 and 0 is ignored. The two mask bars run from 0 to 15 and have no
    // effect in onProgressChanged. They are read through getProgress when a view is given its
    // bitmap.
    public SeekBar clearSeek;
    public SeekBar clearSeekBlur;
    public SeekBar maskSeek;
    public SeekBar maskSeekBlur;

    // Both arrays hold six entries, filled in onCreate. highlightTool dereferences every entry, so
    // it must not run before they are filled.
    public View[] toolLayouts = new View[6];
    public TextView[] toolLabels = new TextView[6];

    // Guards the single BlurTask start in onCreate.
    public boolean needsBlurTask = true;
    public LinearLayout cutLayout;
    // The active tool, as one of the strings the onClick tool cases assign: "circle", "Ract",
    // "Erase", "BlurErase" or "cutePasteErase". The checks in other methods use case-sensitive
    // equals, so a new value must match them exactly. It starts as "circle", in line with the
    // highlightTool(R.id.layCircle) call at the end of onCreate.
    public String currentTool = "circle";

    // Parallel to blurTypeViews: highlightBlurType shows blurSeekBars[i] when blurTypeViews[i] is
    // selected. With the order used in onCreate, line pairs with seek_motion, simple with
    // seek_gausian, glass with seek_line, box with seek_box and pixl with seek_pixcel.
    public View[] blurSeekBars = new View[5];
    public View[] blurTypeViews = new View[5];

    // Builds a new request and passes it on only when both checks on adMobInterstitial return
    // false. It is called once, from onCreate, after the instance and its listener are set.
    public void loadAdMobInterstitial() {
        if (!this.adMobInterstitial.b() && !this.adMobInterstitial.a()) {
            c_2 request = new c_2.a_2().a();
            this.adMobInterstitial.a.a(request.a);
        }
    }

    // When adMobInterstitial is set and its a() returns true, a.c() is called and nothing is saved
    // here. The listener attached in onCreate calls saveImage from its a() callback. After
    // loadAndShowAdMobInterstitial has run, the field holds an instance whose listener overrides
    // d() alone and makes no saveImage call.
    public void showInterstitialThenSave() {
        if (this.adMobInterstitial != null && this.adMobInterstitial.a()) {
            this.adMobInterstitial.a.c();
        } else {
            // Without that path, the save starts straight away.
            saveImage();
        }
    }

    // Captures completeImageLayout as shown on screen and stamps the logo unless isAdsDisabled is
    // set. It then shows the current tool's view again and hands over to SaveImageRunnable on a
    // new thread behind a wait dialog.
    public void saveImage() {
        // With the cut tool active and cutBlurView.getPathIs() true, the save stops here: the
        // inside and outside labels shake and the saveCheck tutorial opens. The catches only
        // print, so a caught error lets the save carry on below.
        if (this.cutBlurView.getPathIs() && this.currentTool.equals("cutePasteErase")) {
            try {
                this.insideTextView.startAnimation(this.shakeAnimation);
                this.outsideTextView.startAnimation(this.shakeAnimation);
                // The saveCheck dialog stores no preference, so it opens again on each such
                // attempt.
                showTutorial("saveCheck");
                return;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e2) {
                e2.printStackTrace();
            } catch (ActivityNotFoundException e3) {
                e3.printStackTrace();
            } catch (Resources.NotFoundException e4) {
                e4.printStackTrace();
            } catch (NullPointerException e5) {
                e5.printStackTrace();
            } catch (StackOverflowError e6) {
                e6.printStackTrace();
            }
        }
        // With the cut tool, cutBlurView is in MODE 0 at capture time either way. It is set here
        // when cutPasteFlag is "no", or earlier by the layBlurType case, which sets the flag to
        // "yes" together with that mode.
        if (this.currentTool.equals("cutePasteErase") && this.cutPasteFlag.equals("no")) {
            try {
                this.cutBlurView.setMODE(0);
                this.cutBlurView.invalidate();
            } catch (OutOfMemoryError e7) {
                e7.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e8) {
                e8.printStackTrace();
            } catch (ActivityNotFoundException e9) {
                e9.printStackTrace();
            } catch (Resources.NotFoundException e10) {
                e10.printStackTrace();
            } catch (NullPointerException e11) {
                e11.printStackTrace();
            } catch (StackOverflowError e12) {
                e12.printStackTrace();
            }
        }
        // circleView and rectView are hidden before the capture, and the currentTool branches
        // below show the active one again.
        this.circleView.setVisibility(View.GONE);
        this.rectView.setVisibility(View.GONE);
        // The cache is read through Bitmap.createBitmap while it is enabled.
        // setDrawingCacheEnabled(false) then discards the cache.
        this.completeImageLayout.setDrawingCacheEnabled(true);
        Bitmap mergedBitmap = Bitmap.createBitmap(this.completeImageLayout.getDrawingCache());
        this.completeImageLayout.setDrawingCacheEnabled(false);
        // logoLayout is set GONE both before and after its cache is read. Its drawing cache
        // supplies the logo image.
        this.logoLayout.setVisibility(View.GONE);
        this.logoLayout.setDrawingCacheEnabled(true);
        Bitmap logoBitmap = Bitmap.createBitmap(this.logoLayout.getDrawingCache());
        this.logoLayout.setDrawingCacheEnabled(false);
        this.logoLayout.setVisibility(View.GONE);
        // savedBitmap keeps the capture without the logo, whichever branch follows.
        savedBitmap = mergedBitmap;
        // A missing key reads as false, so the logo is stamped unless isAdsDisabled was stored as
        // true.
        if (this.defaultPrefs.getBoolean("isAdsDisabled", false)) {
            this.watermarkedBitmap = mergedBitmap;
        } else {
            // Stamp the logo into the bottom-right corner, scaled down if it is larger than the image
            Bitmap bmOverlay = Bitmap.createBitmap(mergedBitmap.getWidth(), mergedBitmap.getHeight(), mergedBitmap.getConfig());
            float originalWidth = (float) mergedBitmap.getWidth();
            float originalHeight = (float) mergedBitmap.getHeight();
            float logoWidth = (float) logoBitmap.getWidth();
            float logoHeight = (float) logoBitmap.getHeight();
            // bRatio is width over height and bHRatio is height over width. They keep the logo's
            // proportions when one side is clamped.
            float bRatio = logoWidth / logoHeight;
            float bHRatio = logoHeight / logoWidth;
            // Width is checked first. Example: a 600 x 200 logo on a 480 x 800 capture becomes 480
            // x (200 / 600 * 480) = 480 x 160.
            if (logoWidth > originalWidth) {
                logoBitmap = Bitmap.createScaledBitmap(logoBitmap, (int) originalWidth, (int) (bHRatio * originalWidth), false);
            } else if (logoHeight > originalHeight) {
                // Reached only when the width fits. Example: a 300 x 900 logo on a 480 x 800
                // capture becomes (300 / 900 * 800) x 800, truncated to 266 x 800.
                logoBitmap = Bitmap.createScaledBitmap(logoBitmap, (int) (bRatio * originalHeight), (int) originalHeight, false);
            }
            Canvas canvas = new Canvas(bmOverlay);
            // The capture is drawn at the origin first, so the logo lands on top of it.
            canvas.drawBitmap(mergedBitmap, 0.0f, 0.0f, null);
            // Bottom-right placement. With a 480 x 800 capture and a 480 x 160 logo, the logo's
            // top-left corner is at (0, 640).
            canvas.drawBitmap(logoBitmap, (float) (mergedBitmap.getWidth() - logoBitmap.getWidth()), (float) (mergedBitmap.getHeight() - logoBitmap.getHeight()), null);
            this.watermarkedBitmap = bmOverlay;
        }
        // These branches restore the drawing views for the active tool, matching what the
        // corresponding onClick case showed.
        if (this.currentTool.equals("circle")) {
            try {
                this.circleView.setVisibility(View.VISIBLE);
                this.rectView.setVisibility(View.GONE);
                this.eraserView.setVisibility(View.GONE);
                this.blurEraserView.setVisibility(View.GONE);
                this.cutBlurView.setVisibility(View.GONE);
            } catch (OutOfMemoryError e13) {
                e13.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e14) {
                e14.printStackTrace();
            } catch (ActivityNotFoundException e15) {
                e15.printStackTrace();
            } catch (Resources.NotFoundException e16) {
                e16.printStackTrace();
            } catch (NullPointerException e17) {
                e17.printStackTrace();
            } catch (StackOverflowError e18) {
                e18.printStackTrace();
            }
        } else if (this.currentTool.equals("Ract")) {
            try {
                this.circleView.setVisibility(View.GONE);
                this.rectView.setVisibility(View.VISIBLE);
                this.eraserView.setVisibility(View.GONE);
                this.blurEraserView.setVisibility(View.GONE);
                this.cutBlurView.setVisibility(View.GONE);
            } catch (OutOfMemoryError e19) {
                e19.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e20) {
                e20.printStackTrace();
            } catch (ActivityNotFoundException e21) {
                e21.printStackTrace();
            } catch (Resources.NotFoundException e22) {
                e22.printStackTrace();
            } catch (NullPointerException e23) {
                e23.printStackTrace();
            } catch (StackOverflowError e24) {
                e24.printStackTrace();
            }
        } else if (this.currentTool.equals("Eraser")) {
            try {
                this.circleView.setVisibility(View.GONE);
                this.rectView.setVisibility(View.GONE);
                this.eraserView.setVisibility(View.VISIBLE);
                this.blurEraserView.setVisibility(View.GONE);
                this.cutBlurView.setVisibility(View.GONE);
            } catch (OutOfMemoryError e25) {
                e25.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e26) {
                e26.printStackTrace();
            } catch (ActivityNotFoundException e27) {
                e27.printStackTrace();
            } catch (Resources.NotFoundException e28) {
                e28.printStackTrace();
            } catch (NullPointerException e29) {
                e29.printStackTrace();
            } catch (StackOverflowError e30) {
                e30.printStackTrace();
            }
        } else if (this.currentTool.equals("BlurErase")) {
            try {
                this.circleView.setVisibility(View.GONE);
                this.rectView.setVisibility(View.GONE);
                this.eraserView.setVisibility(View.GONE);
                this.blurEraserView.setVisibility(View.VISIBLE);
                this.cutBlurView.setVisibility(View.GONE);
            } catch (OutOfMemoryError e31) {
                e31.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e32) {
                e32.printStackTrace();
            } catch (ActivityNotFoundException e33) {
                e33.printStackTrace();
            } catch (Resources.NotFoundException e34) {
                e34.printStackTrace();
            } catch (NullPointerException e35) {
                e35.printStackTrace();
            } catch (StackOverflowError e36) {
                e36.printStackTrace();
            }
        } else if (this.currentTool.equals("cutePasteErase")) {
            // For the cut tool, the overlay is made visible as well as cutBlurView.
            try {
                this.overlayImageView.setVisibility(View.VISIBLE);
                this.circleView.setVisibility(View.GONE);
                this.rectView.setVisibility(View.GONE);
                this.eraserView.setVisibility(View.GONE);
                this.blurEraserView.setVisibility(View.GONE);
                this.cutBlurView.setVisibility(View.VISIBLE);
            } catch (OutOfMemoryError e37) {
                e37.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e38) {
                e38.printStackTrace();
            } catch (ActivityNotFoundException e39) {
                e39.printStackTrace();
            } catch (Resources.NotFoundException e40) {
                e40.printStackTrace();
            } catch (NullPointerException e41) {
                e41.printStackTrace();
            } catch (StackOverflowError e42) {
                e42.printStackTrace();
            }
        } else {
            // Any other currentTool value lands here, including "Erase" as set by the layErase
            // case. circleView and rectView stay hidden, and the other views keep their current
            // visibility.
            try {
                this.circleView.setVisibility(View.GONE);
                this.rectView.setVisibility(View.GONE);
            } catch (OutOfMemoryError e43) {
                e43.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e44) {
                e44.printStackTrace();
            } catch (ActivityNotFoundException e45) {
                e45.printStackTrace();
            } catch (Resources.NotFoundException e46) {
                e46.printStackTrace();
            } catch (NullPointerException e47) {
                e47.printStackTrace();
            } catch (StackOverflowError e48) {
                e48.printStackTrace();
            }
        }
        // prg cannot be cancelled by the user. It is handed to SaveImageRunnable, which runs on a
        // new thread, and ShareOnDismissListener is registered to run when prg is dismissed.
        final ProgressDialog prg = ProgressDialog.show(this, "", getString(R.string.plzwait), true);
        prg.setCancelable(false);
        new Thread(new SaveImageRunnable(this, prg)).start();
        prg.setOnDismissListener(new ShareOnDismissListener(this));
    }

    // Static wrappers used by BlurTask's background code. Each forwards to the matching builder on
    // the activity passed in.
    public static Bitmap glassBlurOf(Activity_Effects e) {
        return e.createGlassBlur();
    }

    public static Bitmap boxBlurOf(Activity_Effects e) {
        return e.boxBlurFilterBitmap();
    }

    public static Bitmap pixelBlurOf(Activity_Effects e) {
        return e.createPixelBlur();
    }

    // The three filter builders follow the same sequence and differ only in the filter class and
    // the value given to FilterAdjuster.adjust: 200 here, 100 for glass and 10 for pixel. All of
    // them read originalBitmap after onCreate replaced it with its fitted copy.
    public final Bitmap boxBlurFilterBitmap() {
        // Runs on BlurTask's background thread, reached through the static helpers.
        d.a.a.a.a.a_2 holder = new d.a.a.a.a.a_2(this);
        d_2 boxBlurFilter = new d_2();
        holder.c = boxBlurFilter;
        holder.a.a(holder.c);
        holder.a();
        // All three builders make holder.a() calls both before and after adjust; keep that order
        // when editing one of them. The final holder.a(originalBitmap) returns the bitmap that
        // BlurTask stores.
        new FilterAdjuster(boxBlurFilter).adjust(200);
        holder.a();
        return holder.a(originalBitmap);
    }

    public final Bitmap createGlassBlur() {
        d.a.a.a.a.a_2 holder = new d.a.a.a.a.a_2(this);
        t glassFilter = new t();
        holder.c = glassFilter;
        holder.a.a(holder.c);
        holder.a();
        new FilterAdjuster(glassFilter).adjust(100);
        holder.a();
        return holder.a(originalBitmap);
    }

    public final Bitmap createPixelBlur() {
        d.a.a.a.a.a_2 holder = new d.a.a.a.a.a_2(this);
        c0 pixelFilter = new c0();
        holder.c = pixelFilter;
        holder.a.a(holder.c);
        holder.a();
        new FilterAdjuster(pixelFilter).adjust(10);
        holder.a();
        return holder.a(originalBitmap);
    }

    // Called only from onProgressChanged, on each change of seek_box or seek_motion. Each call
    // makes a new instance and replaces the field, dropping the listener set in onCreate. It then
    // passes in a new request and a listener whose d() calls a.c() on whatever instance the field
    // holds when d() runs.
    public void loadAndShowAdMobInterstitial() {
        this.adMobInterstitial = new h(this);
        this.adMobInterstitial.a(getResources().getString(R.string.admob_interstitialad));
        c_2 request = new c_2.a_2().a();
        this.adMobInterstitial.a.a(request.a);
        this.adMobInterstitial.a(new c.b.b.a.a.a_2() {
            @Override
            public void d() {
                Activity_Effects.this.adMobInterstitial.a.c();
            }
        });
    }

    // The ads are set up before the bitmap check, so onDestroy finds them if the activity finishes
    // early. originalBitmap is fitted before any view or task uses it. The seek bars and drawing
    // views must exist before their listeners can be triggered.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full screen; the title feature was already dropped above.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_add_overlays);
        // The banner and interstitial are created before the bitmap check, so bannerAdView and
        // fbInterstitialAd are set even when onCreate returns early. onDestroy calls destroy on
        // both.
        initFacebookBanner();
        initFacebookInterstitial();
        // This instance gets the listener whose a() callback calls saveImage.
        // showInterstitialThenSave depends on it.
        this.adMobInterstitial = new h(this);
        this.adMobInterstitial.a(getString(R.string.admob_interstitialad));
        this.adMobInterstitial.a(new c.b.b.a.a.a_2() {
            @Override
            public void a() {
                Activity_Effects.this.saveImage();
            }
        });
        // Runs after the listener has been attached.
        loadAdMobInterstitial();
        this.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.radiusPx = DisplayUtils.dpToPx(this, 65);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.backButton.setOnClickListener(this);
        DisplayMetrics metrics = new DisplayMetrics();
        // Metrics of the default display; widthPixels becomes screenWidth.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = (float) metrics.widthPixels;
        // Screen height minus DisplayUtils.dpToPx(this, 111). This value and screenWidth are what
        // every BitmapScaler.fitInside call on a bitmap in this class receives.
        this.screenHeight = ((float) metrics.heightPixels) - DisplayUtils.dpToPx(this, 111);
        this.overlayImageView = (ImageView) findViewById(R.id.overlay_image);
        this.completeImageLayout = (RelativeLayout) findViewById(R.id.complete_image);
        ((TextView) findViewById(R.id.tap_to_touch)).setTypeface(Typeface.createFromAsset(getAssets(), "ARLRDBD.ttf"));
        // The bitmap comes from the static Activity_Crop.img_bitmap. This activity reads that
        // field but never writes it.
        this.originalBitmap = Activity_Crop.img_bitmap;
        // With no bitmap, the activity closes before any drawing view is set up. The ad objects
        // created above already exist, which onDestroy needs.
        if (this.originalBitmap == null) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.picUpImg), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // sizeDivisor becomes alphaBase + 1 = 2, replacing its initial 4. The brush is therefore
        // half the shorter side of the bitmap. Example: a 1080 x 720 crop gives 720 / 2 = 360.
        this.sizeDivisor = this.alphaBase + 1;
        try {
            if (this.originalBitmap != null) {
                this.imageWidth = this.originalBitmap.getWidth();
                this.imageHeight = this.originalBitmap.getHeight();
                // The shorter side is divided by sizeDivisor. For a portrait 720 x 1280 bitmap the
                // width is shorter, giving 720 / 2 = 360.
                if (this.imageWidth > this.imageHeight) {
                    this.brushSize = (float) (this.imageHeight / this.sizeDivisor);
                } else if (this.imageHeight > this.imageWidth) {
                    this.brushSize = (float) (this.imageWidth / this.sizeDivisor);
                } else if (this.imageHeight == this.imageWidth) {
                    // Square bitmaps use the width: 1000 x 1000 gives 500. Integer division drops
                    // the remainder, so 721 x 1280 also gives 360.
                    this.brushSize = (float) (this.imageWidth / this.sizeDivisor);
                }
            } else {
                this.brushSize = (float) (this.imageHeight / this.sizeDivisor);
            }
        } catch (OutOfMemoryError e) {
            // The catches only print, and brushSize then keeps 60.
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e2) {
            e2.printStackTrace();
        } catch (ActivityNotFoundException e3) {
            e3.printStackTrace();
        } catch (Resources.NotFoundException e4) {
            e4.printStackTrace();
        } catch (NullPointerException e5) {
            e5.printStackTrace();
        } catch (StackOverflowError e6) {
            e6.printStackTrace();
        }
        // The done button goes through onClick to showInterstitialThenSave.
        this.doneButton = (ImageView) findViewById(R.id.done);
        this.doneButton.setOnClickListener(this);
        // The brush size above was taken from the bitmap as it came from Activity_Crop. This call
        // then replaces originalBitmap with its copy fitted to screen size. Every later use of
        // originalBitmap sees that copy: the layout sizing, the drawing views and the blurs built
        // in BlurTask.
        this.originalBitmap = BitmapScaler.fitInside(this.originalBitmap, (int) this.screenWidth, (int) this.screenHeight);
        // Posted rather than run now, so the resize and the two setVisibility calls happen after
        // onCreate returns. That is also why the runnable can use mainImageView, which is assigned
        // only further down this method.
        this.completeImageLayout.post(new Runnable() {
            public void run() {
                Activity_Effects.this.completeImageLayout.getLayoutParams().width = Activity_Effects.this.originalBitmap.getWidth();
                Activity_Effects.this.completeImageLayout.getLayoutParams().height = Activity_Effects.this.originalBitmap.getHeight();
                Activity_Effects.this.completeImageLayout.requestLayout();
                Activity_Effects.this.completeImageLayout.postInvalidate();
                Activity_Effects.this.mainImageView.setVisibility(View.VISIBLE);
                Activity_Effects.this.overlayImageView.setVisibility(View.VISIBLE);
            }
        });
        // The five drawing views; which one is visible depends on currentTool.
        this.circleView = (DrawerCircleView) findViewById(R.id.drawView);
        this.rectView = (DrawerRectView) findViewById(R.id.drawRectView);
        this.eraserView = (DrawerEraserView) findViewById(R.id.drawEraserView);
        this.blurEraserView = (DrawerBlurEraserView) findViewById(R.id.myBlurEraserView);
        this.cutBlurView = (DrawerCutBlurView) findViewById(R.id.myCutBlurView);
        this.cutBlurView.setOffset(0);
        this.mainImageView = (ImageView) findViewById(R.id.imageView);
        this.logoLayout = (LinearLayout) findViewById(R.id.logo_ll);
        this.eraseLayout = (RelativeLayout) findViewById(R.id.lay_erase);
        this.eraseOptionsLayout = (RelativeLayout) findViewById(R.id.lay_erase1);
        this.blurTypeLayout = (RelativeLayout) findViewById(R.id.lay_blrType);
        this.cutLayout = (LinearLayout) findViewById(R.id.lay_cut);
        this.clearSeek = (SeekBar) findViewById(R.id.clear_seek);
        this.clearSeekBlur = (SeekBar) findViewById(R.id.clear_seek1);
        this.maskSeek = (SeekBar) findViewById(R.id.mask_seek);
        this.maskSeekBlur = (SeekBar) findViewById(R.id.mask_seek1);
        // The listeners are attached before the setMax and setProgress calls below, so each
        // setProgress(15) reaches onProgressChanged. clear_seek sets eraserView.eraserSize to 15,
        // clear_seek1 sets blurEraserView.brushSize to 15, and the two mask bars have no effect.
        // Both views must be found before this point.
        this.clearSeek.setOnSeekBarChangeListener(this);
        this.clearSeekBlur.setOnSeekBarChangeListener(this);
        this.maskSeek.setOnSeekBarChangeListener(this);
        this.maskSeekBlur.setOnSeekBarChangeListener(this);
        this.clearSeek.setMax(50);
        this.clearSeek.setProgress(15);
        this.clearSeekBlur.setMax(50);
        this.clearSeekBlur.setProgress(15);
        this.maskSeek.setMax(15);
        this.maskSeek.setProgress(15);
        this.maskSeekBlur.setMax(15);
        this.maskSeekBlur.setProgress(15);
        // Until BlurTask finishes, workingBitmap is the unblurred originalBitmap, so the overlay
        // and drawing views start with the sharp image. onPostExecute swaps in the chosen blur.
        this.workingBitmap = this.originalBitmap;
        this.workingBitmap = BitmapScaler.fitInside(this.workingBitmap, (int) this.screenWidth, (int) this.screenHeight);
        this.overlayImageView.setImageBitmap(this.workingBitmap);
        this.mainImageView.setImageBitmap(this.originalBitmap);
        // The drawing views get their first bitmaps here, and onPostExecute configures them again
        // with the blur.
        this.circleView.configure(this.radiusPx, this.workingBitmap, this.overlayImageView, this.screenWidth);
        this.rectView.configure(this.radiusPx, this.workingBitmap, this.overlayImageView, this.brushSize, this.screenWidth);
        this.eraserView.showBitmap(this.workingBitmap, this.brushSize, this.clearSeek.getProgress(), this.maskSeek.getProgress(), true);
        // At this point clearSeek and clearSeekBlur both read 15. Passing clearSeek therefore
        // gives blurEraserView the same value that onPostExecute later passes from clearSeekBlur.
        this.blurEraserView.setBrushSize(this.workingBitmap, this.overlayImageView, this.brushSize, this.clearSeek.getProgress(), this.maskSeekBlur.getProgress());
        // Same cut view setup as in onPostExecute. The editable flag stays false until the layCute
        // case calls setEditable(true).
        this.cutBlurView.setImageBitmap(this.originalBitmap);
        this.cutBlurView.setEditable(false);
        this.cutBlurView.setMODE(3);
        this.cutBlurView.setRadius(20);
        this.cutBlurView.setOffset(0);
        this.cutBlurView.invalidate();
        // Used by saveImage to shake the inside and outside labels.
        this.shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake1);
        this.insideTextView = (TextView) findViewById(R.id.txtInside);
        this.outsideTextView = (TextView) findViewById(R.id.txtOutside);
        // Preview icons, filled in onPostExecute.
        this.blurTypeIcon1 = (ImageView) findViewById(R.id.img11);
        this.blurTypeIcon2 = (ImageView) findViewById(R.id.img22);
        this.blurTypeIcon3 = (ImageView) findViewById(R.id.img33);
        this.blurTypeIcon4 = (ImageView) findViewById(R.id.img44);
        this.blurTypeIcon5 = (ImageView) findViewById(R.id.img55);
        // The order here must match blurSeekBars below, index by index, for highlightBlurType.
        this.blurTypeViews[0] = findViewById(R.id.imag_blur_line);
        this.blurTypeViews[1] = findViewById(R.id.imag_blur_simple);
        this.blurTypeViews[2] = findViewById(R.id.imag_blur_glassrine);
        this.blurTypeViews[3] = findViewById(R.id.imag_blur_box);
        this.blurTypeViews[4] = findViewById(R.id.imag_blur_pixl);
        this.blurSeekBars[0] = findViewById(R.id.seek_motion);
        this.blurSeekBars[1] = findViewById(R.id.seek_gausian);
        this.blurSeekBars[2] = findViewById(R.id.seek_line);
        this.blurSeekBars[3] = findViewById(R.id.seek_box);
        this.blurSeekBars[4] = findViewById(R.id.seek_pixcel);
        // Clicks on the six tool layouts all go to onClick.
        findViewById(R.id.layCircle).setOnClickListener(this);
        findViewById(R.id.layRect).setOnClickListener(this);
        findViewById(R.id.layErase).setOnClickListener(this);
        findViewById(R.id.layBlurErase).setOnClickListener(this);
        findViewById(R.id.layBlurType).setOnClickListener(this);
        findViewById(R.id.layCute).setOnClickListener(this);
        this.toolLayouts[0] = findViewById(R.id.layCircle);
        this.toolLayouts[1] = findViewById(R.id.layRect);
        this.toolLayouts[2] = findViewById(R.id.layErase);
        this.toolLayouts[3] = findViewById(R.id.layBlurErase);
        this.toolLayouts[4] = findViewById(R.id.layBlurType);
        this.toolLayouts[5] = findViewById(R.id.layCute);
        this.toolLabels[0] = (TextView) findViewById(R.id.txtCir);
        this.toolLabels[1] = (TextView) findViewById(R.id.txtLinr);
        this.toolLabels[2] = (TextView) findViewById(R.id.txtErar);
        this.toolLabels[3] = (TextView) findViewById(R.id.txtblr);
        this.toolLabels[4] = (TextView) findViewById(R.id.txtOptn);
        this.toolLabels[5] = (TextView) findViewById(R.id.txtCute);
        this.circleIcon = (ImageView) findViewById(R.id.img1);
        this.linearIcon = (ImageView) findViewById(R.id.img2);
        this.eraseIcon = (ImageView) findViewById(R.id.img3);
        this.blurIcon = (ImageView) findViewById(R.id.img4);
        this.blurOptionsIcon = (ImageView) findViewById(R.id.img5);
        this.freestyleIcon = (ImageView) findViewById(R.id.img6);
        // Buttons and counters for the three undo/redo sets. The listeners attached in onClick
        // update them.
        this.undoButton = (Button) findViewById(R.id.undo);
        this.redoButton = (Button) findViewById(R.id.redo);
        this.undoButton1 = (Button) findViewById(R.id.undo1);
        this.redoButton1 = (Button) findViewById(R.id.redo1);
        this.undoButton2 = (Button) findViewById(R.id.undo2);
        this.redoButton2 = (Button) findViewById(R.id.redo2);
        this.undoTextView = (TextView) findViewById(R.id.txt_undo);
        this.redoTextView = (TextView) findViewById(R.id.txt_redo);
        this.undoTextView1 = (TextView) findViewById(R.id.txt_undo1);
        this.redoTextView1 = (TextView) findViewById(R.id.txt_redo1);
        this.undoTextView2 = (TextView) findViewById(R.id.txt_undo2);
        this.redoTextView2 = (TextView) findViewById(R.id.txt_redo2);
        // The same five bars already stored in blurSeekBars, looked up again as SeekBar to set
        // their range and listener.
        SeekBar motionSeek = (SeekBar) findViewById(R.id.seek_motion);
        SeekBar gausianSeek = (SeekBar) findViewById(R.id.seek_gausian);
        SeekBar lineSeek = (SeekBar) findViewById(R.id.seek_line);
        SeekBar boxSeek = (SeekBar) findViewById(R.id.seek_box);
        SeekBar pixcelSeek = (SeekBar) findViewById(R.id.seek_pixcel);
        // With alphaBase 1, progress from 0 to 254 gives an alpha from 1 to 255 in
        // setOverlayAlpha. All five bars start at the top.
        int barMax = 254;
        motionSeek.setMax(barMax);
        motionSeek.setProgress(barMax);
        gausianSeek.setMax(barMax);
        gausianSeek.setProgress(barMax);
        lineSeek.setMax(barMax);
        lineSeek.setProgress(barMax);
        boxSeek.setMax(barMax);
        boxSeek.setProgress(barMax);
        pixcelSeek.setMax(barMax);
        pixcelSeek.setProgress(barMax);
        // The listeners are attached after the setProgress calls above, so those initial values do
        // not reach onProgressChanged. No ad load and no setOverlayAlpha call happen during
        // onCreate.
        motionSeek.setOnSeekBarChangeListener(this);
        gausianSeek.setOnSeekBarChangeListener(this);
        lineSeek.setOnSeekBarChangeListener(this);
        boxSeek.setOnSeekBarChangeListener(this);
        pixcelSeek.setOnSeekBarChangeListener(this);
        // prefs and prefsEditor share the file MY_PREFS_NAME (private mode), which holds the
        // blur choice and the tutorial flags.
        this.prefsEditor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
        this.prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // Restores the highlight for the saved blur choice. The order here is line, simple, glass,
        // box, unlike BlurTask's, which makes no difference while at most one of these keys holds
        // "yes".
        if (this.prefs.getString("line", "").equals("yes")) {
            try {
                highlightBlurType(R.id.imag_blur_line);
            } catch (OutOfMemoryError e7) {
                e7.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e8) {
                e8.printStackTrace();
            } catch (ActivityNotFoundException e9) {
                e9.printStackTrace();
            } catch (Resources.NotFoundException e10) {
                e10.printStackTrace();
            } catch (NullPointerException e11) {
                e11.printStackTrace();
            } catch (StackOverflowError e12) {
                e12.printStackTrace();
            }
        } else if (this.prefs.getString("simple", "").equals("yes")) {
            try {
                highlightBlurType(R.id.imag_blur_simple);
            } catch (OutOfMemoryError e13) {
                e13.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e14) {
                e14.printStackTrace();
            } catch (ActivityNotFoundException e15) {
                e15.printStackTrace();
            } catch (Resources.NotFoundException e16) {
                e16.printStackTrace();
            } catch (NullPointerException e17) {
                e17.printStackTrace();
            } catch (StackOverflowError e18) {
                e18.printStackTrace();
            }
        } else if (this.prefs.getString("glass", "").equals("yes")) {
            try {
                highlightBlurType(R.id.imag_blur_glassrine);
            } catch (OutOfMemoryError e19) {
                e19.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e20) {
                e20.printStackTrace();
            } catch (ActivityNotFoundException e21) {
                e21.printStackTrace();
            } catch (Resources.NotFoundException e22) {
                e22.printStackTrace();
            } catch (NullPointerException e23) {
                e23.printStackTrace();
            } catch (StackOverflowError e24) {
                e24.printStackTrace();
            }
        } else if (this.prefs.getString("box", "").equals("yes")) {
            try {
                highlightBlurType(R.id.imag_blur_box);
            } catch (OutOfMemoryError e25) {
                e25.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e26) {
                e26.printStackTrace();
            } catch (ActivityNotFoundException e27) {
                e27.printStackTrace();
            } catch (Resources.NotFoundException e28) {
                e28.printStackTrace();
            } catch (NullPointerException e29) {
                e29.printStackTrace();
            } catch (StackOverflowError e30) {
                e30.printStackTrace();
            }
        } else {
            try {
                // Reached when none of the four keys holds "yes", as on a first run. Glass is
                // highlighted and committed, so BlurTask below takes its glass branch.
                highlightBlurType(R.id.imag_blur_glassrine);
                this.prefsEditor.putString("glass", "yes");
                this.prefsEditor.commit();
            } catch (OutOfMemoryError e31) {
                e31.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e32) {
                e32.printStackTrace();
            } catch (ActivityNotFoundException e33) {
                e33.printStackTrace();
            } catch (Resources.NotFoundException e34) {
                e34.printStackTrace();
            } catch (NullPointerException e35) {
                e35.printStackTrace();
            } catch (StackOverflowError e36) {
                e36.printStackTrace();
            }
        }
        // BlurTask starts only after prefs is assigned, because doInBackground reads the blur
        // choice from it. Any default "glass" choice has already been committed at this point. It
        // also starts after originalBitmap was replaced by its fitted copy, so every blur is built
        // from that copy. execute() runs onPreExecute right here on the UI thread, so the wait
        // dialog is already up when onCreate goes on.
        if (this.needsBlurTask) {
            try {
                new BlurTask().execute(new String[]{""});
                // Cleared only after execute() returned without a caught error.
                this.needsBlurTask = false;
            } catch (OutOfMemoryError e37) {
                e37.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e38) {
                e38.printStackTrace();
            } catch (ActivityNotFoundException e39) {
                e39.printStackTrace();
            } catch (Resources.NotFoundException e40) {
                e40.printStackTrace();
            } catch (NullPointerException e41) {
                e41.printStackTrace();
            } catch (StackOverflowError e42) {
                e42.printStackTrace();
            }
        }
        // Matches the initial currentTool of "circle".
        highlightTool(R.id.layCircle);
        // The inside and outside choices of the cut tool.
        findViewById(R.id.lay_cutInside).setOnClickListener(this);
        findViewById(R.id.lay_cutOutside).setOnClickListener(this);
    }

    // Applies alphaBase + multiplier as the alpha of the view for the active tool. Example: bar
    // progress 100 gives 101. For "Erase" the overlay is hidden and eraserView takes the value;
    // for the other four tool values the overlay is shown and takes it. Any other currentTool
    // leaves everything unchanged.
    public final void setOverlayAlpha(int multiplier) {
        if (this.currentTool.equals("Erase")) {
            try {
                this.overlayImageView.setVisibility(View.GONE);
                this.eraserView.setAlpha(this.alphaBase + multiplier);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e2) {
                e2.printStackTrace();
            } catch (ActivityNotFoundException e3) {
                e3.printStackTrace();
            } catch (Resources.NotFoundException e4) {
                e4.printStackTrace();
            } catch (NullPointerException e5) {
                e5.printStackTrace();
            } catch (StackOverflowError e6) {
                e6.printStackTrace();
            }
        } else if (this.currentTool.equals("BlurErase")) {
            try {
                this.overlayImageView.setVisibility(View.VISIBLE);
                this.overlayImageView.setAlpha(this.alphaBase + multiplier);
            } catch (OutOfMemoryError e7) {
                e7.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e8) {
                e8.printStackTrace();
            } catch (ActivityNotFoundException e9) {
                e9.printStackTrace();
            } catch (Resources.NotFoundException e10) {
                e10.printStackTrace();
            } catch (NullPointerException e11) {
                e11.printStackTrace();
            } catch (StackOverflowError e12) {
                e12.printStackTrace();
            }
        } else if (this.currentTool.equals("circle")) {
            try {
                this.overlayImageView.setVisibility(View.VISIBLE);
                this.overlayImageView.setAlpha(this.alphaBase + multiplier);
            } catch (OutOfMemoryError e13) {
                e13.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e14) {
                e14.printStackTrace();
            } catch (ActivityNotFoundException e15) {
                e15.printStackTrace();
            } catch (Resources.NotFoundException e16) {
                e16.printStackTrace();
            } catch (NullPointerException e17) {
                e17.printStackTrace();
            } catch (StackOverflowError e18) {
                e18.printStackTrace();
            }
        } else if (this.currentTool.equals("Ract")) {
            try {
                this.overlayImageView.setVisibility(View.VISIBLE);
                this.overlayImageView.setAlpha(this.alphaBase + multiplier);
            } catch (OutOfMemoryError e19) {
                e19.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e20) {
                e20.printStackTrace();
            } catch (ActivityNotFoundException e21) {
                e21.printStackTrace();
            } catch (Resources.NotFoundException e22) {
                e22.printStackTrace();
            } catch (NullPointerException e23) {
                e23.printStackTrace();
            } catch (StackOverflowError e24) {
                e24.printStackTrace();
            }
        } else if (this.currentTool.equals("cutePasteErase")) {
            try {
                this.overlayImageView.setVisibility(View.VISIBLE);
                this.overlayImageView.setAlpha(this.alphaBase + multiplier);
            } catch (OutOfMemoryError e25) {
                e25.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e26) {
                e26.printStackTrace();
            } catch (ActivityNotFoundException e27) {
                e27.printStackTrace();
            } catch (Resources.NotFoundException e28) {
                e28.printStackTrace();
            } catch (NullPointerException e29) {
                e29.printStackTrace();
            } catch (StackOverflowError e30) {
                e30.printStackTrace();
            }
        }
    }

    // Makes bmp the working blur. Like onCreate and onPostExecute, it first passes the bitmap
    // through BitmapScaler.fitInside with the screen size. It then points the overlay and four
    // drawing views at the result. cutBlurView is not touched and keeps originalBitmap.
    public final void updateWorkingBitmap(Bitmap bmp) {
        this.workingBitmap = bmp;
        this.workingBitmap = BitmapScaler.fitInside(this.workingBitmap, (int) this.screenWidth, (int) this.screenHeight);
        this.overlayImageView.setImageBitmap(this.workingBitmap);
        // circleView and rectView receive only the new bitmap, through setValuesOnCanvas1;
        // configure is not called again here.
        this.circleView.setValuesOnCanvas1(this.workingBitmap);
        this.rectView.setValuesOnCanvas1(this.workingBitmap);
        // The eraser views are given the full set of arguments again, with the current positions
        // of their bars.
        this.eraserView.showBitmap(this.workingBitmap, this.brushSize, this.clearSeek.getProgress(), this.maskSeek.getProgress(), true);
        this.blurEraserView.setBrushSize(this.workingBitmap, this.overlayImageView, this.brushSize, this.clearSeekBlur.getProgress(), this.maskSeekBlur.getProgress());
    }

    // Posts the change to the UI thread, so the undo/redo listeners may call this from any thread.
    // steps is the count shown in textView; enabled enables or disables the button.
    public void updateUndoRedoButton(final TextView textView, final int steps, final Button button, final int background, final boolean enabled) {
        runOnUiThread(new Runnable() {
            public void run() {
                // The background is whatever drawable the caller passes. The listeners in onClick
                // pass R.drawable.undo or R.drawable.redo whatever the state, so only the enabled
                // flag and the count change.
                button.setBackgroundResource(background);
                button.setEnabled(enabled);
                textView.setText(String.valueOf(steps));
            }
        });
    }

    // Shows a help dialog for the tool named by str; the text and the single visible checkbox
    // depend on str. Ticking the box and pressing OK stores "yes" under that tool's key. The tool
    // cases in onClick open the dialog only while their key reads "". "saveCheck" shows no
    // checkbox and stores nothing.
    public void showTutorial(final String str) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tutorial_dialog);
        // Not cancelable, so OK is the only way out.
        dialog.setCancelable(false);
        TextView txtFree = (TextView) dialog.findViewById(R.id.txt_free);
        txtFree.setTypeface(Typeface.DEFAULT);
        // Checkbox to key: ckBox_free stores "cut", ckBox_circlr "circle", ckBox_linear "ract",
        // ckBox_pfocus "pfocus", ckBox_pblur "pblur" and ckBox_blurtype "blurtype".
        final CheckBox freeStyleCheckBox = (CheckBox) dialog.findViewById(R.id.ckBox_free);
        final CheckBox circleCheckBox = (CheckBox) dialog.findViewById(R.id.ckBox_circlr);
        final CheckBox linearCheckBox = (CheckBox) dialog.findViewById(R.id.ckBox_linear);
        final CheckBox persistFocusCheckBox = (CheckBox) dialog.findViewById(R.id.ckBox_pfocus);
        final CheckBox persistBlurCheckBox = (CheckBox) dialog.findViewById(R.id.ckBox_pblur);
        final CheckBox blurTypeCheckBox = (CheckBox) dialog.findViewById(R.id.ckBox_blurtype);
        Button okButton = (Button) dialog.findViewById(R.id.ok);
        freeStyleCheckBox.setTypeface(Typeface.DEFAULT);
        circleCheckBox.setTypeface(Typeface.DEFAULT);
        linearCheckBox.setTypeface(Typeface.DEFAULT);
        persistFocusCheckBox.setTypeface(Typeface.DEFAULT);
        persistBlurCheckBox.setTypeface(Typeface.DEFAULT);
        blurTypeCheckBox.setTypeface(Typeface.DEFAULT);
        okButton.setTypeface(Typeface.DEFAULT);
        Log.e("str", "" + str);
        // "circle" and "ract" share the same message and differ only in which checkbox is shown.
        if (str.equals("circle")) {
            try {
                txtFree.setText(getResources().getString(R.string.txt_txtDialog2));
                freeStyleCheckBox.setVisibility(View.GONE);
                circleCheckBox.setVisibility(View.VISIBLE);
                linearCheckBox.setVisibility(View.GONE);
                persistFocusCheckBox.setVisibility(View.GONE);
                persistBlurCheckBox.setVisibility(View.GONE);
                blurTypeCheckBox.setVisibility(View.GONE);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e2) {
                e2.printStackTrace();
            } catch (ActivityNotFoundException e3) {
                e3.printStackTrace();
            } catch (Resources.NotFoundException e4) {
                e4.printStackTrace();
            } catch (NullPointerException e5) {
                e5.printStackTrace();
            } catch (StackOverflowError e6) {
                e6.printStackTrace();
            }
        } else if (str.equals("ract")) {
            try {
                txtFree.setText(getResources().getString(R.string.txt_txtDialog2));
                freeStyleCheckBox.setVisibility(View.GONE);
                circleCheckBox.setVisibility(View.GONE);
                linearCheckBox.setVisibility(View.VISIBLE);
                persistFocusCheckBox.setVisibility(View.GONE);
                persistBlurCheckBox.setVisibility(View.GONE);
                blurTypeCheckBox.setVisibility(View.GONE);
            } catch (OutOfMemoryError e7) {
                e7.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e8) {
                e8.printStackTrace();
            } catch (ActivityNotFoundException e9) {
                e9.printStackTrace();
            } catch (Resources.NotFoundException e10) {
                e10.printStackTrace();
            } catch (NullPointerException e11) {
                e11.printStackTrace();
            } catch (StackOverflowError e12) {
                e12.printStackTrace();
            }
        } else if (str.equals("pfocus")) {
            try {
                txtFree.setText(getResources().getString(R.string.txt_txtDialog4));
                freeStyleCheckBox.setVisibility(View.GONE);
                circleCheckBox.setVisibility(View.GONE);
                linearCheckBox.setVisibility(View.GONE);
                persistFocusCheckBox.setVisibility(View.VISIBLE);
                persistBlurCheckBox.setVisibility(View.GONE);
                blurTypeCheckBox.setVisibility(View.GONE);
            } catch (OutOfMemoryError e13) {
                e13.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e14) {
                e14.printStackTrace();
            } catch (ActivityNotFoundException e15) {
                e15.printStackTrace();
            } catch (Resources.NotFoundException e16) {
                e16.printStackTrace();
            } catch (NullPointerException e17) {
                e17.printStackTrace();
            } catch (StackOverflowError e18) {
                e18.printStackTrace();
            }
        } else if (str.equals("pblur")) {
            try {
                txtFree.setText(getResources().getString(R.string.txt_txtDialog5));
                freeStyleCheckBox.setVisibility(View.GONE);
                circleCheckBox.setVisibility(View.GONE);
                linearCheckBox.setVisibility(View.GONE);
                persistFocusCheckBox.setVisibility(View.GONE);
                persistBlurCheckBox.setVisibility(View.VISIBLE);
                blurTypeCheckBox.setVisibility(View.GONE);
            } catch (OutOfMemoryError e19) {
                e19.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e20) {
                e20.printStackTrace();
            } catch (ActivityNotFoundException e21) {
                e21.printStackTrace();
            } catch (Resources.NotFoundException e22) {
                e22.printStackTrace();
            } catch (NullPointerException e23) {
                e23.printStackTrace();
            } catch (StackOverflowError e24) {
                e24.printStackTrace();
            }
        } else if (str.equals("cut")) {
            try {
                txtFree.setText(getResources().getString(R.string.txt_txtDialog1));
                freeStyleCheckBox.setVisibility(View.VISIBLE);
                circleCheckBox.setVisibility(View.GONE);
                linearCheckBox.setVisibility(View.GONE);
                persistFocusCheckBox.setVisibility(View.GONE);
                persistBlurCheckBox.setVisibility(View.GONE);
                blurTypeCheckBox.setVisibility(View.GONE);
            } catch (OutOfMemoryError e25) {
                e25.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e26) {
                e26.printStackTrace();
            } catch (ActivityNotFoundException e27) {
                e27.printStackTrace();
            } catch (Resources.NotFoundException e28) {
                e28.printStackTrace();
            } catch (NullPointerException e29) {
                e29.printStackTrace();
            } catch (StackOverflowError e30) {
                e30.printStackTrace();
            }
        } else if (str.equals("blurtype")) {
            try {
                txtFree.setText(getResources().getString(R.string.txt_txtDialog6));
                freeStyleCheckBox.setVisibility(View.GONE);
                circleCheckBox.setVisibility(View.GONE);
                linearCheckBox.setVisibility(View.GONE);
                persistFocusCheckBox.setVisibility(View.GONE);
                persistBlurCheckBox.setVisibility(View.GONE);
                blurTypeCheckBox.setVisibility(View.VISIBLE);
            } catch (OutOfMemoryError e31) {
                e31.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e32) {
                e32.printStackTrace();
            } catch (ActivityNotFoundException e33) {
                e33.printStackTrace();
            } catch (Resources.NotFoundException e34) {
                e34.printStackTrace();
            } catch (NullPointerException e35) {
                e35.printStackTrace();
            } catch (StackOverflowError e36) {
                e36.printStackTrace();
            }
        } else if (str.equals("saveCheck")) {
            // No checkbox is shown for saveCheck, so its OK stores nothing.
            try {
                txtFree.setText(getResources().getString(R.string.txt_txtDialog7));
                freeStyleCheckBox.setVisibility(View.GONE);
                circleCheckBox.setVisibility(View.GONE);
                linearCheckBox.setVisibility(View.GONE);
                persistFocusCheckBox.setVisibility(View.GONE);
                persistBlurCheckBox.setVisibility(View.GONE);
                blurTypeCheckBox.setVisibility(View.GONE);
            } catch (OutOfMemoryError e37) {
                e37.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e38) {
                e38.printStackTrace();
            } catch (ActivityNotFoundException e39) {
                e39.printStackTrace();
            } catch (Resources.NotFoundException e40) {
                e40.printStackTrace();
            } catch (NullPointerException e41) {
                e41.printStackTrace();
            } catch (StackOverflowError e42) {
                e42.printStackTrace();
            }
        }
        // The listener captures str and the six checkboxes. On OK it either stops the save-check
        // shake or stores the ticked flags, then closes the dialog.
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                boolean isSaveCheck = str.equals("saveCheck");
                try {
                    if (isSaveCheck) {
                        // Stops the shake that saveImage started on the inside and outside labels.
                        Activity_Effects.this.shakeAnimation.cancel();
                    } else {
                        // Remember which tutorials should not be shown again
                        if (freeStyleCheckBox.isChecked()) {
                            try {
                                Activity_Effects.this.prefsEditor.putString("cut", "yes");
                                // commit() writes synchronously, so the flag is stored before the
                                // dialog closes.
                                Activity_Effects.this.prefsEditor.commit();
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e3) {
                                e3.printStackTrace();
                            } catch (ActivityNotFoundException e4) {
                                e4.printStackTrace();
                            } catch (Resources.NotFoundException e5) {
                                e5.printStackTrace();
                            } catch (NullPointerException e6) {
                                e6.printStackTrace();
                            } catch (StackOverflowError e7) {
                                e7.printStackTrace();
                            }
                        }
                        if (circleCheckBox.isChecked()) {
                            try {
                                Activity_Effects.this.prefsEditor.putString("circle", "yes");
                                Activity_Effects.this.prefsEditor.commit();
                            } catch (OutOfMemoryError e8) {
                                e8.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e9) {
                                e9.printStackTrace();
                            } catch (ActivityNotFoundException e10) {
                                e10.printStackTrace();
                            } catch (Resources.NotFoundException e11) {
                                e11.printStackTrace();
                            } catch (NullPointerException e12) {
                                e12.printStackTrace();
                            } catch (StackOverflowError e13) {
                                e13.printStackTrace();
                            }
                        }
                        if (linearCheckBox.isChecked()) {
                            try {
                                Activity_Effects.this.prefsEditor.putString("ract", "yes");
                                Activity_Effects.this.prefsEditor.commit();
                            } catch (OutOfMemoryError e14) {
                                e14.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e15) {
                                e15.printStackTrace();
                            } catch (ActivityNotFoundException e16) {
                                e16.printStackTrace();
                            } catch (Resources.NotFoundException e17) {
                                e17.printStackTrace();
                            } catch (NullPointerException e18) {
                                e18.printStackTrace();
                            } catch (StackOverflowError e19) {
                                e19.printStackTrace();
                            }
                        }
                        if (persistFocusCheckBox.isChecked()) {
                            try {
                                Activity_Effects.this.prefsEditor.putString("pfocus", "yes");
                                Activity_Effects.this.prefsEditor.commit();
                            } catch (OutOfMemoryError e20) {
                                e20.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e21) {
                                e21.printStackTrace();
                            } catch (ActivityNotFoundException e22) {
                                e22.printStackTrace();
                            } catch (Resources.NotFoundException e23) {
                                e23.printStackTrace();
                            } catch (NullPointerException e24) {
                                e24.printStackTrace();
                            } catch (StackOverflowError e25) {
                                e25.printStackTrace();
                            }
                        }
                        if (persistBlurCheckBox.isChecked()) {
                            try {
                                Activity_Effects.this.prefsEditor.putString("pblur", "yes");
                                Activity_Effects.this.prefsEditor.commit();
                            } catch (OutOfMemoryError e26) {
                                e26.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e27) {
                                e27.printStackTrace();
                            } catch (ActivityNotFoundException e28) {
                                e28.printStackTrace();
                            } catch (Resources.NotFoundException e29) {
                                e29.printStackTrace();
                            } catch (NullPointerException e30) {
                                e30.printStackTrace();
                            } catch (StackOverflowError e31) {
                                e31.printStackTrace();
                            }
                        }
                        if (blurTypeCheckBox.isChecked()) {
                            try {
                                Activity_Effects.this.prefsEditor.putString("blurtype", "yes");
                                Activity_Effects.this.prefsEditor.commit();
                            } catch (OutOfMemoryError e32) {
                                e32.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e33) {
                                e33.printStackTrace();
                            } catch (ActivityNotFoundException e34) {
                                e34.printStackTrace();
                            } catch (Resources.NotFoundException e35) {
                                e35.printStackTrace();
                            } catch (NullPointerException e36) {
                                e36.printStackTrace();
                            } catch (StackOverflowError e37) {
                                e37.printStackTrace();
                            }
                        }
                    }
                } catch (OutOfMemoryError e38) {
                    e38.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e39) {
                    e39.printStackTrace();
                } catch (ActivityNotFoundException e40) {
                    e40.printStackTrace();
                } catch (Resources.NotFoundException e41) {
                    e41.printStackTrace();
                } catch (NullPointerException e42) {
                    e42.printStackTrace();
                } catch (StackOverflowError e43) {
                    e43.printStackTrace();
                }
                // Dismissed on every path, after any flags have been stored.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // toolLayouts and toolLabels are parallel arrays, filled in onCreate in the same order:
    // circle, rect, erase, blur erase, blur type, cut. Index i of one must belong with index i of
    // the other. Only the background differs between the selected and unselected state; both
    // states use black text.
    public void highlightTool(int toolId) {
        // A toolId that matches none of the six layouts leaves all of them with the unselected
        // background.
        for (int i = 0; i < this.toolLayouts.length; i++) {
            int id = this.toolLayouts[i].getId();
            try {
                if (id == toolId) {
                    this.toolLayouts[i].setBackgroundResource(R.drawable.bg);
                    this.toolLabels[i].setTextColor(Color.BLACK);
                } else {
                    this.toolLayouts[i].setBackgroundResource(R.drawable.toolbadbg);
                    this.toolLabels[i].setTextColor(Color.BLACK);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e2) {
                e2.printStackTrace();
            } catch (ActivityNotFoundException e3) {
                e3.printStackTrace();
            } catch (Resources.NotFoundException e4) {
                e4.printStackTrace();
            } catch (NullPointerException e5) {
                e5.printStackTrace();
            } catch (StackOverflowError e6) {
                e6.printStackTrace();
            }
        }
    }

    public void highlightBlurType(int id) {
        // Marks the blur type view whose id equals id, shows the bar from blurSeekBars at the same
        // index and hides the other four. Example: R.id.imag_blur_box is index 3, so seek_box is
        // shown. An id outside the five hides all the bars.
        for (int i = 0; i < this.blurTypeViews.length; i++) {
            int _id = this.blurTypeViews[i].getId();
            try {
                if (_id == id) {
                    this.blurTypeViews[i].setBackgroundResource(R.drawable.colorimg);
                    this.blurSeekBars[i].setVisibility(View.VISIBLE);
                } else {
                    this.blurTypeViews[i].setBackgroundResource(R.drawable.trans);
                    this.blurSeekBars[i].setVisibility(View.GONE);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e2) {
                e2.printStackTrace();
            } catch (ActivityNotFoundException e3) {
                e3.printStackTrace();
            } catch (Resources.NotFoundException e4) {
                e4.printStackTrace();
            } catch (NullPointerException e5) {
                e5.printStackTrace();
            } catch (StackOverflowError e6) {
                e6.printStackTrace();
            }
        }
    }

    // Adds a com.facebook.ads banner to R.id.adView and loads it. If that banner fails, onError
    // adds a second banner, the kind held in adMobBannerView, to the same container.
    public void initFacebookBanner() {
        final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.adView);
        Log.d("Enter...Ads..", "Enter...Banner.Ads..");
        this.bannerAdView = new AdView(this, getString(R.string.NATIVE_PLACEMENT_Banner__ID), AdSize.BANNER_HEIGHT_50);
        relativeLayout.addView(this.bannerAdView);
        this.bannerAdView.loadAd();
        this.bannerAdView.setAdListener(new AdListener() {
            // Fall back to an AdMob banner when the Facebook banner fails
            public void onError(Ad ad, AdError adError) {
                Log.d("Enter...Ads..", "Enter...Banner.Ads..onError." + ad);
                // The fallback banner is created only on this error path, from the application
                // context.
                Activity_Effects.this.adMobBannerView = new e_2(Activity_Effects.this.getApplicationContext());
                Activity_Effects.this.adMobBannerView.setAdSize(c.b.b.a.a.d_2.j);
                Activity_Effects.this.adMobBannerView.setAdUnitId(Activity_Effects.this.getString(R.string.admob_banner));
                relativeLayout.addView(Activity_Effects.this.adMobBannerView);
                Activity_Effects.this.adMobBannerView.a(new c_2.a_2().a());
            }

            // Empty callbacks required by AdListener.
            public void onAdLoaded(Ad ad) {
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    // Makes a new interstitial and starts loading it, and onAdLoaded shows it at once. Each call,
    // from onCreate, onBackPressed and the back, done, redo and undo cases, replaces
    // fbInterstitialAd.
    public void initFacebookInterstitial() {
        Log.d("Enter...Ads..", "Enter...Interstitial.Ads..");
        this.fbInterstitialAd = new InterstitialAd(this, getString(R.string.NATIVE_PLACEMENT_interstitial__ID));
        this.fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("Ads", "Interstitial ad displayed.");
            }

            public void onInterstitialDismissed(Ad ad) {
                Log.e("Ads", "Interstitial ad dismissed.");
            }

            public void onError(Ad ad, AdError adError) {
                Log.d("Enter...Ads..", "Enter...Interstitial.Ads.adError.." + adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                Log.d("Ads", "Interstitial ad is loaded and ready to be displayed!");
                // The ad that loaded, not a newer one in fbInterstitialAd.
                ((InterstitialAd) ad).show();
            }

            public void onAdClicked(Ad ad) {
                Log.d("Ads", "Interstitial ad clicked!");
            }

            public void onLoggingImpression(Ad ad) {
                Log.d("Ads", "Interstitial ad impression logged!");
            }
        });
        // Loading starts after the listener has been attached.
        this.fbInterstitialAd.loadAd();
    }

    @Override
    public void onDestroy() {
        // Both fields are assigned at the start of onCreate, before the early return for a missing
        // bitmap, so they are set when this runs.
        this.bannerAdView.destroy();
        this.fbInterstitialAd.destroy();
        super.onDestroy();
    }

    // Dispatches on the clicked view's id. The tool cases set currentTool and cutPasteFlag, switch
    // panels and drawing views, highlight the tool and show its tutorial while its key reads "".
    // The blur type cases store the choice and swap workingBitmap. Undo and redo sit in the nested
    // switches reached through default, and unknown ids end in a plain return.
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Starts an interstitial load before onBackPressed, which starts another.
                initFacebookInterstitial();
                onBackPressed();
                return;
            case R.id.done:
                // The interstitial check and the save come first, and a new interstitial load is
                // started after them.
                showInterstitialThenSave();
                initFacebookInterstitial();
                return;
            // Each blur type case writes all five keys, one of them "yes", and commits before
            // swapping workingBitmap, so at most one key reads "yes" afterwards. Mapping: line
            // uses radialBitmap, pixl pixelBitmap, simple gaussianBitmap, glassrine glassBitmap
            // and box boxBitmap.
            case R.id.imag_blur_line:
                highlightBlurType(R.id.imag_blur_line);
                this.prefsEditor.putString("simple", "no");
                this.prefsEditor.putString("line", "yes");
                this.prefsEditor.putString("glass", "no");
                this.prefsEditor.putString("box", "no");
                this.prefsEditor.putString("pixl", "no");
                this.prefsEditor.commit();
                // The field is handed over as BlurTask built it, and updateWorkingBitmap fits it
                // to the screen.
                updateWorkingBitmap(this.radialBitmap);
                return;
            case R.id.imag_blur_pixl:
                highlightBlurType(R.id.imag_blur_pixl);
                this.prefsEditor.putString("simple", "no");
                this.prefsEditor.putString("line", "no");
                this.prefsEditor.putString("glass", "no");
                this.prefsEditor.putString("box", "no");
                this.prefsEditor.putString("pixl", "yes");
                this.prefsEditor.commit();
                updateWorkingBitmap(this.pixelBitmap);
                return;
            case R.id.imag_blur_simple:
                highlightBlurType(R.id.imag_blur_simple);
                this.prefsEditor.putString("simple", "yes");
                this.prefsEditor.putString("line", "no");
                this.prefsEditor.putString("glass", "no");
                this.prefsEditor.putString("box", "no");
                this.prefsEditor.putString("pixl", "no");
                this.prefsEditor.commit();
                updateWorkingBitmap(this.gaussianBitmap);
                return;
            case R.id.imag_blur_glassrine:
                highlightBlurType(R.id.imag_blur_glassrine);
                this.prefsEditor.putString("simple", "no");
                this.prefsEditor.putString("line", "no");
                this.prefsEditor.putString("glass", "yes");
                this.prefsEditor.putString("box", "no");
                this.prefsEditor.putString("pixl", "no");
                this.prefsEditor.commit();
                updateWorkingBitmap(this.glassBitmap);
                return;
            case R.id.imag_blur_box:
                highlightBlurType(R.id.imag_blur_box);
                this.prefsEditor.putString("simple", "no");
                this.prefsEditor.putString("line", "no");
                this.prefsEditor.putString("glass", "no");
                this.prefsEditor.putString("box", "yes");
                this.prefsEditor.putString("pixl", "no");
                this.prefsEditor.commit();
                updateWorkingBitmap(this.boxBitmap);
                return;
            // Choosing the blur eraser resets the view's history, puts the sharp originalBitmap
            // back as its image and attaches a fresh undo/redo listener bound to the set ending in
            // 1.
            case R.id.layBlurErase:
                this.blurEraserView.resetHistory();
                this.blurEraserView.setImageBitmap(this.originalBitmap);
                this.blurEraserView.invalidate();
                this.blurEraserView.setUndoRedoListener(new DrawerBlurEraserView.UndoRedoListener() {
                    public void onUndoChanged(boolean canUndo, int undoSteps) {
                        if (canUndo) {
                            try {
                                // When the listener is called on the UI thread, runOnUiThread runs
                                // the update at once. An error caught here is therefore followed
                                // by a second, identical call below. With canUndo false, the call
                                // below is the only one.
                                Activity_Effects.this.updateUndoRedoButton(Activity_Effects.this.undoTextView1, undoSteps, Activity_Effects.this.undoButton1, R.drawable.undo, canUndo);
                                return;
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e2) {
                                e2.printStackTrace();
                            } catch (ActivityNotFoundException e3) {
                                e3.printStackTrace();
                            } catch (Resources.NotFoundException e4) {
                                e4.printStackTrace();
                            } catch (NullPointerException e5) {
                                e5.printStackTrace();
                            } catch (StackOverflowError e6) {
                                e6.printStackTrace();
                            }
                        }
                        Activity_Effects.this.updateUndoRedoButton(Activity_Effects.this.undoTextView1, undoSteps, Activity_Effects.this.undoButton1, R.drawable.undo, canUndo);
                    }

                    public void onRedoChanged(boolean canRedo, int redoSteps) {
                        if (canRedo) {
                            try {
                                Activity_Effects.this.updateUndoRedoButton(Activity_Effects.this.redoTextView1, redoSteps, Activity_Effects.this.redoButton1, R.drawable.redo, canRedo);
                                return;
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e2) {
                                e2.printStackTrace();
                            } catch (ActivityNotFoundException e3) {
                                e3.printStackTrace();
                            } catch (Resources.NotFoundException e4) {
                                e4.printStackTrace();
                            } catch (NullPointerException e5) {
                                e5.printStackTrace();
                            } catch (StackOverflowError e6) {
                                e6.printStackTrace();
                            }
                        }
                        Activity_Effects.this.updateUndoRedoButton(Activity_Effects.this.redoTextView1, redoSteps, Activity_Effects.this.redoButton1, R.drawable.redo, canRedo);
                    }
                });
                // Every tool case resets all six icons to the same drawables; highlightTool marks
                // the selection instead.
                this.circleIcon.setBackgroundResource(R.drawable.circle_bl);
                this.linearIcon.setBackgroundResource(R.drawable.linear_bl);
                this.eraseIcon.setBackgroundResource(R.drawable.erase_bl);
                this.blurIcon.setBackgroundResource(R.drawable.blur_bl);
                this.blurOptionsIcon.setBackgroundResource(R.drawable.blur_options_bl);
                this.freestyleIcon.setBackgroundResource(R.drawable.freestyle_bl);
                // Switching to this tool clears cutPasteFlag.
                this.currentTool = "BlurErase";
                this.cutPasteFlag = "no";
                // The overlay is pointed at workingBitmap again and shown.
                this.overlayImageView.setImageBitmap(this.workingBitmap);
                this.overlayImageView.setVisibility(View.VISIBLE);
                this.eraseLayout.setVisibility(View.GONE);
                this.eraseOptionsLayout.setVisibility(View.VISIBLE);
                this.blurTypeLayout.setVisibility(View.GONE);
                this.cutLayout.setVisibility(View.GONE);
                highlightTool(R.id.layBlurErase);
                this.circleView.setVisibility(View.GONE);
                this.rectView.setVisibility(View.GONE);
                this.eraserView.setVisibility(View.GONE);
                this.blurEraserView.setVisibility(View.VISIBLE);
                this.cutBlurView.setVisibility(View.GONE);
                Log.e("s4", "" + this.prefs.getString("pblur", ""));
                // Opens the pblur tutorial while its key is unset. The catches only print, and
                // every path returns.
                if (this.prefs.getString("pblur", "").equals("")) {
                    try {
                        showTutorial("pblur");
                        return;
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        return;
                    } catch (ArrayIndexOutOfBoundsException e2) {
                        e2.printStackTrace();
                        return;
                    } catch (ActivityNotFoundException e3) {
                        e3.printStackTrace();
                        return;
                    } catch (Resources.NotFoundException e4) {
                        e4.printStackTrace();
                        return;
                    } catch (NullPointerException e5) {
                        e5.printStackTrace();
                        return;
                    } catch (StackOverflowError e6) {
                        e6.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // Opening the blur type panel leaves currentTool unchanged and re-shows the drawing
            // view of the active tool. Only the cut tool also changes cutPasteFlag here.
            case R.id.layBlurType:
                this.circleIcon.setBackgroundResource(R.drawable.circle_bl);
                this.linearIcon.setBackgroundResource(R.drawable.linear_bl);
                this.eraseIcon.setBackgroundResource(R.drawable.erase_bl);
                this.blurIcon.setBackgroundResource(R.drawable.blur_bl);
                this.blurOptionsIcon.setBackgroundResource(R.drawable.blur_options_bl);
                this.freestyleIcon.setBackgroundResource(R.drawable.freestyle_bl);
                this.cutLayout.setVisibility(View.GONE);
                // For "Erase" the overlay stays hidden and eraserView is given workingBitmap
                // again.
                if (this.currentTool.equals("Erase")) {
                    try {
                        this.overlayImageView.setVisibility(View.GONE);
                        this.eraseLayout.setVisibility(View.GONE);
                        this.eraseOptionsLayout.setVisibility(View.GONE);
                        this.eraserView.setImageBitmap(this.workingBitmap);
                        this.eraserView.setVisibility(View.VISIBLE);
                        this.circleView.setVisibility(View.GONE);
                        this.rectView.setVisibility(View.GONE);
                        this.blurEraserView.setVisibility(View.GONE);
                        this.cutBlurView.setVisibility(View.GONE);
                    } catch (OutOfMemoryError e7) {
                        e7.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e8) {
                        e8.printStackTrace();
                    } catch (ActivityNotFoundException e9) {
                        e9.printStackTrace();
                    } catch (Resources.NotFoundException e10) {
                        e10.printStackTrace();
                    } catch (NullPointerException e11) {
                        e11.printStackTrace();
                    } catch (StackOverflowError e12) {
                        e12.printStackTrace();
                    }
                } else if (this.currentTool.equals("BlurErase")) {
                    try {
                        this.overlayImageView.setVisibility(View.VISIBLE);
                        this.eraseLayout.setVisibility(View.GONE);
                        this.eraseOptionsLayout.setVisibility(View.GONE);
                        this.eraserView.setVisibility(View.GONE);
                        this.circleView.setVisibility(View.GONE);
                        this.rectView.setVisibility(View.GONE);
                        this.blurEraserView.setVisibility(View.VISIBLE);
                        this.cutBlurView.setVisibility(View.GONE);
                    } catch (OutOfMemoryError e13) {
                        e13.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e14) {
                        e14.printStackTrace();
                    } catch (ActivityNotFoundException e15) {
                        e15.printStackTrace();
                    } catch (Resources.NotFoundException e16) {
                        e16.printStackTrace();
                    } catch (NullPointerException e17) {
                        e17.printStackTrace();
                    } catch (StackOverflowError e18) {
                        e18.printStackTrace();
                    }
                } else if (this.currentTool.equals("circle")) {
                    try {
                        // Both animators are cancelled before the paint alphas are set to 255, so
                        // neither runs on after the alphas are reset.
                        if (this.rectView.rotateAnimator != null) {
                            try {
                                this.rectView.rotateAnimator.cancel();
                            } catch (OutOfMemoryError e19) {
                                e19.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e20) {
                                e20.printStackTrace();
                            } catch (ActivityNotFoundException e21) {
                                e21.printStackTrace();
                            } catch (Resources.NotFoundException e22) {
                                e22.printStackTrace();
                            } catch (NullPointerException e23) {
                                e23.printStackTrace();
                            } catch (StackOverflowError e24) {
                                e24.printStackTrace();
                            }
                        }
                        if (this.circleView.fadeAnimator != null) {
                            try {
                                this.circleView.fadeAnimator.cancel();
                            } catch (OutOfMemoryError e25) {
                                e25.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e26) {
                                e26.printStackTrace();
                            } catch (ActivityNotFoundException e27) {
                                e27.printStackTrace();
                            } catch (Resources.NotFoundException e28) {
                                e28.printStackTrace();
                            } catch (NullPointerException e29) {
                                e29.printStackTrace();
                            } catch (StackOverflowError e30) {
                                e30.printStackTrace();
                            }
                        }
                        this.circleView.setVisibility(View.VISIBLE);
                        this.circleView.strokePaint.setAlpha(255);
                        this.circleView.fillPaint.setAlpha(255);
                        this.circleView.dashPaint.setAlpha(255);
                        this.circleView.invalidate();
                        this.overlayImageView.setVisibility(View.VISIBLE);
                        this.eraseLayout.setVisibility(View.GONE);
                        this.eraseOptionsLayout.setVisibility(View.GONE);
                        this.circleView.setVisibility(View.VISIBLE);
                        this.eraserView.setVisibility(View.GONE);
                        this.blurEraserView.setVisibility(View.GONE);
                        this.cutBlurView.setVisibility(View.GONE);
                        this.rectView.setVisibility(View.GONE);
                    } catch (OutOfMemoryError e31) {
                        e31.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e32) {
                        e32.printStackTrace();
                    } catch (ActivityNotFoundException e33) {
                        e33.printStackTrace();
                    } catch (Resources.NotFoundException e34) {
                        e34.printStackTrace();
                    } catch (NullPointerException e35) {
                        e35.printStackTrace();
                    } catch (StackOverflowError e36) {
                        e36.printStackTrace();
                    }
                } else if (this.currentTool.equals("Ract")) {
                    try {
                        if (this.rectView.rotateAnimator != null) {
                            try {
                                this.rectView.rotateAnimator.cancel();
                            } catch (OutOfMemoryError e37) {
                                e37.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e38) {
                                e38.printStackTrace();
                            } catch (ActivityNotFoundException e39) {
                                e39.printStackTrace();
                            } catch (Resources.NotFoundException e40) {
                                e40.printStackTrace();
                            } catch (NullPointerException e41) {
                                e41.printStackTrace();
                            } catch (StackOverflowError e42) {
                                e42.printStackTrace();
                            }
                        }
                        if (this.circleView.fadeAnimator != null) {
                            try {
                                this.circleView.fadeAnimator.cancel();
                            } catch (OutOfMemoryError e43) {
                                e43.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e44) {
                                e44.printStackTrace();
                            } catch (ActivityNotFoundException e45) {
                                e45.printStackTrace();
                            } catch (Resources.NotFoundException e46) {
                                e46.printStackTrace();
                            } catch (NullPointerException e47) {
                                e47.printStackTrace();
                            } catch (StackOverflowError e48) {
                                e48.printStackTrace();
                            }
                        }
                        // The same reset for the three paints of rectView.
                        this.rectView.borderPaint.setAlpha(255);
                        this.rectView.fillPaint.setAlpha(255);
                        this.rectView.dashPaint.setAlpha(255);
                        this.rectView.invalidate();
                        this.overlayImageView.setVisibility(View.VISIBLE);
                        this.eraseLayout.setVisibility(View.GONE);
                        this.eraseOptionsLayout.setVisibility(View.GONE);
                        this.rectView.setVisibility(View.VISIBLE);
                        this.circleView.setVisibility(View.GONE);
                        this.eraserView.setVisibility(View.GONE);
                        this.blurEraserView.setVisibility(View.GONE);
                        this.cutBlurView.setVisibility(View.GONE);
                    } catch (OutOfMemoryError e49) {
                        e49.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e50) {
                        e50.printStackTrace();
                    } catch (ActivityNotFoundException e51) {
                        e51.printStackTrace();
                    } catch (Resources.NotFoundException e52) {
                        e52.printStackTrace();
                    } catch (NullPointerException e53) {
                        e53.printStackTrace();
                    } catch (StackOverflowError e54) {
                        e54.printStackTrace();
                    }
                } else if (this.currentTool.equals("cutePasteErase")) {
                    try {
                        // This is the only place that sets cutPasteFlag to "yes", together with
                        // MODE 0. saveImage then skips its own switch to that mode.
                        this.cutPasteFlag = "yes";
                        this.cutBlurView.setMODE(0);
                        this.cutBlurView.invalidate();
                        this.overlayImageView.setVisibility(View.VISIBLE);
                        this.eraseLayout.setVisibility(View.GONE);
                        this.eraseOptionsLayout.setVisibility(View.GONE);
                        this.eraserView.setVisibility(View.GONE);
                        this.circleView.setVisibility(View.GONE);
                        this.rectView.setVisibility(View.GONE);
                        this.blurEraserView.setVisibility(View.GONE);
                        this.cutBlurView.setVisibility(View.VISIBLE);
                    } catch (OutOfMemoryError e55) {
                        e55.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e56) {
                        e56.printStackTrace();
                    } catch (ActivityNotFoundException e57) {
                        e57.printStackTrace();
                    } catch (Resources.NotFoundException e58) {
                        e58.printStackTrace();
                    } catch (NullPointerException e59) {
                        e59.printStackTrace();
                    } catch (StackOverflowError e60) {
                        e60.printStackTrace();
                    }
                }
                // The panel opens and the blur type tab is highlighted, whichever tool is active.
                this.blurTypeLayout.setVisibility(View.VISIBLE);
                highlightTool(R.id.layBlurType);
                Log.e("s6", "" + this.prefs.getString("blurtype", ""));
                // Blur type tutorial, shown while its key is unset.
                if (this.prefs.getString("blurtype", "").equals("")) {
                    try {
                        showTutorial("blurtype");
                        return;
                    } catch (OutOfMemoryError e61) {
                        e61.printStackTrace();
                        return;
                    } catch (ArrayIndexOutOfBoundsException e62) {
                        e62.printStackTrace();
                        return;
                    } catch (ActivityNotFoundException e63) {
                        e63.printStackTrace();
                        return;
                    } catch (Resources.NotFoundException e64) {
                        e64.printStackTrace();
                        return;
                    } catch (NullPointerException e65) {
                        e65.printStackTrace();
                        return;
                    } catch (StackOverflowError e66) {
                        e66.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // Selecting the circle tool hides the panels and the other drawing views, stops both
            // animators and shows circleView with its three paints at full alpha.
            case R.id.layCircle:
                this.currentTool = "circle";
                this.cutPasteFlag = "no";
                this.eraseLayout.setVisibility(View.GONE);
                this.eraseOptionsLayout.setVisibility(View.GONE);
                this.blurTypeLayout.setVisibility(View.GONE);
                this.cutLayout.setVisibility(View.GONE);
                this.overlayImageView.setVisibility(View.VISIBLE);
                this.circleIcon.setBackgroundResource(R.drawable.circle_bl);
                this.linearIcon.setBackgroundResource(R.drawable.linear_bl);
                this.eraseIcon.setBackgroundResource(R.drawable.erase_bl);
                this.blurIcon.setBackgroundResource(R.drawable.blur_bl);
                this.blurOptionsIcon.setBackgroundResource(R.drawable.blur_options_bl);
                this.freestyleIcon.setBackgroundResource(R.drawable.freestyle_bl);
                highlightTool(R.id.layCircle);
                this.rectView.setVisibility(View.GONE);
                this.eraserView.setVisibility(View.GONE);
                this.blurEraserView.setVisibility(View.GONE);
                this.cutBlurView.setVisibility(View.GONE);
                if (this.rectView.rotateAnimator != null) {
                    this.rectView.rotateAnimator.cancel();
                }
                if (this.circleView.fadeAnimator != null) {
                    this.circleView.fadeAnimator.cancel();
                }
                this.circleView.setVisibility(View.VISIBLE);
                this.circleView.strokePaint.setAlpha(255);
                this.circleView.fillPaint.setAlpha(255);
                this.circleView.dashPaint.setAlpha(255);
                this.circleView.invalidate();
                Log.e("s1", "" + this.prefs.getString("circle", ""));
                // This case calls showTutorial outside any try block, and it returns either way.
                if (this.prefs.getString("circle", "").equals("")) {
                    showTutorial("circle");
                }
                return;
            // Each selection of the cut tool calls resetHistory, setMODE(3) and
            // setImageBitmap(originalBitmap) on cutBlurView. It then attaches a fresh listener
            // bound to the set ending in 2.
            case R.id.layCute:
                this.cutBlurView.resetHistory();
                this.cutBlurView.setMODE(3);
                this.cutBlurView.setImageBitmap(this.originalBitmap);
                this.cutBlurView.invalidate();
                this.cutBlurView.setUndoRedoListener(new DrawerCutBlurView.UndoRedoListener() {
                    public void onUndoChanged(boolean canUndo, int undoSteps) {
                        if (canUndo) {
                            try {
                                Activity_Effects.this.updateUndoRedoButton(Activity_Effects.this.undoTextView2, undoSteps, Activity_Effects.this.undoButton2, R.drawable.undo, canUndo);
                                return;
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e2) {
                                e2.printStackTrace();
                            } catch (ActivityNotFoundException e3) {
                                e3.printStackTrace();
                            } catch (Resources.NotFoundException e4) {
                                e4.printStackTrace();
                            } catch (NullPointerException e5) {
                                e5.printStackTrace();
                            } catch (StackOverflowError e6) {
                                e6.printStackTrace();
                            }
                        }
                        Activity_Effects.this.updateUndoRedoButton(Activity_Effects.this.undoTextView2, undoSteps, Activity_Effects.this.undoButton2, R.drawable.undo, canUndo);
                    }

                    public void onRedoChanged(boolean canRedo, int redoSteps) {
                        if (canRedo) {
                            try {
                                Activity_Effects.this.updateUndoRedoButton(Activity_Effects.this.redoTextView2, redoSteps, Activity_Effects.this.redoButton2, R.drawable.redo, canRedo);
                                return;
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e2) {
                                e2.printStackTrace();
                            } catch (ActivityNotFoundException e3) {
                                e3.printStackTrace();
                            } catch (Resources.NotFoundException e4) {
                                e4.printStackTrace();
                            } catch (NullPointerException e5) {
                                e5.printStackTrace();
                            } catch (StackOverflowError e6) {
                                e6.printStackTrace();
                            }
                        }
                        Activity_Effects.this.updateUndoRedoButton(Activity_Effects.this.redoTextView2, redoSteps, Activity_Effects.this.redoButton2, R.drawable.redo, canRedo);
                    }
                });
                // The overlay shows workingBitmap while cutBlurView holds originalBitmap.
                this.overlayImageView.setImageBitmap(this.workingBitmap);
                this.overlayImageView.setVisibility(View.VISIBLE);
                this.currentTool = "cutePasteErase";
                this.cutPasteFlag = "no";
                this.circleIcon.setBackgroundResource(R.drawable.circle_bl);
                this.linearIcon.setBackgroundResource(R.drawable.linear_bl);
                this.eraseIcon.setBackgroundResource(R.drawable.erase_bl);
                this.blurIcon.setBackgroundResource(R.drawable.blur_bl);
                this.blurOptionsIcon.setBackgroundResource(R.drawable.blur_options_bl);
                this.freestyleIcon.setBackgroundResource(R.drawable.freestyle_bl);
                this.eraseLayout.setVisibility(View.GONE);
                this.eraseOptionsLayout.setVisibility(View.GONE);
                this.blurTypeLayout.setVisibility(View.GONE);
                this.cutLayout.setVisibility(View.VISIBLE);
                highlightTool(R.id.layCute);
                this.circleView.setVisibility(View.GONE);
                this.rectView.setVisibility(View.GONE);
                this.eraserView.setVisibility(View.GONE);
                this.blurEraserView.setVisibility(View.GONE);
                this.cutBlurView.setVisibility(View.VISIBLE);
                // setEditable(true) is called only here; onCreate and onPostExecute set it to
                // false.
                this.cutBlurView.setEditable(true);
                Log.e("s5", "" + this.prefs.getString("cut", ""));
                if (this.prefs.getString("cut", "").equals("")) {
                    try {
                        showTutorial("cut");
                        return;
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        return;
                    } catch (ArrayIndexOutOfBoundsException e2) {
                        e2.printStackTrace();
                        return;
                    } catch (ActivityNotFoundException e3) {
                        e3.printStackTrace();
                        return;
                    } catch (Resources.NotFoundException e4) {
                        e4.printStackTrace();
                        return;
                    } catch (NullPointerException e5) {
                        e5.printStackTrace();
                        return;
                    } catch (StackOverflowError e6) {
                        e6.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // Selecting the focus eraser calls reset on eraserView and attaches a listener bound
            // to the plain undo/redo set. The view then gets workingBitmap, and the overlay is
            // hidden.
            case R.id.layErase:
                this.eraserView.reset();
                this.eraserView.invalidate();
                this.eraserView.setUndoRedoListener(new DrawerEraserView.UndoRedoListener() {
                    public void onUndoChanged(boolean canUndo, int undoSteps) {
                        if (canUndo) {
                            try {
                                Activity_Effects.this.updateUndoRedoButton(Activity_Effects.this.undoTextView, undoSteps, Activity_Effects.this.undoButton, R.drawable.undo, canUndo);
                                return;
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e2) {
                                e2.printStackTrace();
                            } catch (ActivityNotFoundException e3) {
                                e3.printStackTrace();
                            } catch (Resources.NotFoundException e4) {
                                e4.printStackTrace();
                            } catch (NullPointerException e5) {
                                e5.printStackTrace();
                            } catch (StackOverflowError e6) {
                                e6.printStackTrace();
                            }
                        }
                        Activity_Effects.this.updateUndoRedoButton(Activity_Effects.this.undoTextView, undoSteps, Activity_Effects.this.undoButton, R.drawable.undo, canUndo);
                    }

                    public void onRedoChanged(boolean canRedo, int redoSteps) {
                        if (canRedo) {
                            try {
                                Activity_Effects.this.updateUndoRedoButton(Activity_Effects.this.redoTextView, redoSteps, Activity_Effects.this.redoButton, R.drawable.redo, canRedo);
                                return;
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e2) {
                                e2.printStackTrace();
                            } catch (ActivityNotFoundException e3) {
                                e3.printStackTrace();
                            } catch (Resources.NotFoundException e4) {
                                e4.printStackTrace();
                            } catch (NullPointerException e5) {
                                e5.printStackTrace();
                            } catch (StackOverflowError e6) {
                                e6.printStackTrace();
                            }
                        }
                        Activity_Effects.this.updateUndoRedoButton(Activity_Effects.this.redoTextView, redoSteps, Activity_Effects.this.redoButton, R.drawable.redo, canRedo);
                    }
                });
                this.circleIcon.setBackgroundResource(R.drawable.circle_bl);
                this.linearIcon.setBackgroundResource(R.drawable.linear_bl);
                this.eraseIcon.setBackgroundResource(R.drawable.erase_bl);
                this.blurIcon.setBackgroundResource(R.drawable.blur_bl);
                this.blurOptionsIcon.setBackgroundResource(R.drawable.blur_options_bl);
                this.freestyleIcon.setBackgroundResource(R.drawable.freestyle_bl);
                this.eraserView.setImageBitmap(this.workingBitmap);
                this.currentTool = "Erase";
                this.cutPasteFlag = "no";
                // The overlay is hidden for this tool. setOverlayAlpha keeps it hidden and sets
                // the alpha of eraserView instead.
                this.overlayImageView.setVisibility(View.GONE);
                this.eraseLayout.setVisibility(View.VISIBLE);
                this.eraseOptionsLayout.setVisibility(View.GONE);
                this.blurTypeLayout.setVisibility(View.GONE);
                this.cutLayout.setVisibility(View.GONE);
                highlightTool(R.id.layErase);
                this.circleView.setVisibility(View.GONE);
                this.rectView.setVisibility(View.GONE);
                this.blurEraserView.setVisibility(View.GONE);
                this.cutBlurView.setVisibility(View.GONE);
                this.eraserView.setVisibility(View.VISIBLE);
                Log.e("s3", "" + this.prefs.getString("pfocus", ""));
                // pfocus tutorial, shown while its key is unset.
                if (this.prefs.getString("pfocus", "").equals("")) {
                    try {
                        showTutorial("pfocus");
                        return;
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        return;
                    } catch (ArrayIndexOutOfBoundsException e2) {
                        e2.printStackTrace();
                        return;
                    } catch (ActivityNotFoundException e3) {
                        e3.printStackTrace();
                        return;
                    } catch (Resources.NotFoundException e4) {
                        e4.printStackTrace();
                        return;
                    } catch (NullPointerException e5) {
                        e5.printStackTrace();
                        return;
                    } catch (StackOverflowError e6) {
                        e6.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // Selecting the rect tool mirrors the circle case, with rectView in place of
            // circleView.
            case R.id.layRect:
                this.currentTool = "Ract";
                this.cutPasteFlag = "no";
                this.eraseLayout.setVisibility(View.GONE);
                this.eraseOptionsLayout.setVisibility(View.GONE);
                this.blurTypeLayout.setVisibility(View.GONE);
                this.cutLayout.setVisibility(View.GONE);
                this.circleIcon.setBackgroundResource(R.drawable.circle_bl);
                this.linearIcon.setBackgroundResource(R.drawable.linear_bl);
                this.eraseIcon.setBackgroundResource(R.drawable.erase_bl);
                this.blurIcon.setBackgroundResource(R.drawable.blur_bl);
                this.blurOptionsIcon.setBackgroundResource(R.drawable.blur_options_bl);
                this.freestyleIcon.setBackgroundResource(R.drawable.freestyle_bl);
                highlightTool(R.id.layRect);
                if (this.rectView.rotateAnimator != null) {
                    this.rectView.rotateAnimator.cancel();
                }
                if (this.circleView.fadeAnimator != null) {
                    this.circleView.fadeAnimator.cancel();
                }
                this.overlayImageView.setVisibility(View.VISIBLE);
                this.circleView.setVisibility(View.GONE);
                this.eraserView.setVisibility(View.GONE);
                this.blurEraserView.setVisibility(View.GONE);
                this.cutBlurView.setVisibility(View.GONE);
                this.rectView.setVisibility(View.VISIBLE);
                this.rectView.borderPaint.setAlpha(255);
                this.rectView.fillPaint.setAlpha(255);
                this.rectView.dashPaint.setAlpha(255);
                this.rectView.invalidate();
                Log.e("s2", "" + this.prefs.getString("ract", ""));
                // ract tutorial, shown while its key is unset.
                if (this.prefs.getString("ract", "").equals("")) {
                    showTutorial("ract");
                }
                return;
            // Sets the cut view's inside mode and shows the overlay. Any exception is printed and
            // the click ends.
            case R.id.lay_cutInside:
                try {
                    this.overlayImageView.setVisibility(View.VISIBLE);
                    this.cutBlurView.setInsideMode(true);
                    return;
                } catch (IndexOutOfBoundsException e66) {
                    // The outside case below follows the same pattern with false.
                    e66.printStackTrace();
                    return;
                } catch (Exception e67) {
                    e67.printStackTrace();
                    return;
                }
            case R.id.lay_cutOutside:
                try {
                    this.overlayImageView.setVisibility(View.VISIBLE);
                    this.cutBlurView.setInsideMode(false);
                    return;
                } catch (IndexOutOfBoundsException e68) {
                    e68.printStackTrace();
                    return;
                } catch (Exception e69) {
                    e69.printStackTrace();
                    return;
                }
            // Ids not handled above go through two nested switches: the redo ids first, then the
            // undo ids.
            default:
                switch (v.getId()) {
                    // Each undo and redo case follows one pattern: a non-cancelable dialog, then a
                    // thread that posts the view's call to the UI thread, sleeps 500 ms and
                    // dismisses the dialog. The call enters the UI queue before the dismiss, so it
                    // runs first, and the dialog stays up for roughly half a second.
                    case R.id.redo:
                        final ProgressDialog focusRedoDialog = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                        focusRedoDialog.setCancelable(false);
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    Activity_Effects.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            Activity_Effects.this.eraserView.redo();
                                        }
                                    });
                                    Thread.sleep(500);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Dialog.dismiss may be called from this background thread; the
                                // dialog passes the work to its own thread.
                                focusRedoDialog.dismiss();
                            }
                        }).start();
                        // Only the plain redo and undo cases also start an interstitial load.
                        initFacebookInterstitial();
                        return;
                    // Redo for blurEraserView, same pattern.
                    case R.id.redo1:
                        final ProgressDialog blurRedoDialog = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                        blurRedoDialog.setCancelable(false);
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    Activity_Effects.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            Activity_Effects.this.blurEraserView.redo();
                                        }
                                    });
                                    Thread.sleep(500);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                blurRedoDialog.dismiss();
                            }
                        }).start();
                        return;
                    // Redo for cutBlurView, same pattern.
                    case R.id.redo2:
                        final ProgressDialog cutRedoDialog = ProgressDialog.show(this, "", getString(R.string.redoing) + "...", true);
                        cutRedoDialog.setCancelable(false);
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    Activity_Effects.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            Activity_Effects.this.cutBlurView.redo();
                                        }
                                    });
                                    Thread.sleep(500);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                cutRedoDialog.dismiss();
                            }
                        }).start();
                        return;
                    default:
                        switch (v.getId()) {
                            // Undo for eraserView, same pattern as redo.
                            case R.id.undo:
                                final ProgressDialog focusUndoDialog = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                                focusUndoDialog.setCancelable(false);
                                new Thread(new Runnable() {
                                    public void run() {
                                        try {
                                            Activity_Effects.this.runOnUiThread(new Runnable() {
                                                public void run() {
                                                    Activity_Effects.this.eraserView.undo();
                                                }
                                            });
                                            Thread.sleep(500);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        focusUndoDialog.dismiss();
                                    }
                                }).start();
                                initFacebookInterstitial();
                                return;
                            // Undo for blurEraserView.
                            case R.id.undo1:
                                final ProgressDialog blurUndoDialog = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                                blurUndoDialog.setCancelable(false);
                                new Thread(new Runnable() {
                                    public void run() {
                                        try {
                                            Activity_Effects.this.runOnUiThread(new Runnable() {
                                                public void run() {
                                                    Activity_Effects.this.blurEraserView.undo();
                                                }
                                            });
                                            Thread.sleep(500);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        blurUndoDialog.dismiss();
                                    }
                                }).start();
                                return;
                            // Undo for cutBlurView.
                            case R.id.undo2:
                                final ProgressDialog cutUndoDialog = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                                cutUndoDialog.setCancelable(false);
                                new Thread(new Runnable() {
                                    public void run() {
                                        try {
                                            Activity_Effects.this.runOnUiThread(new Runnable() {
                                                public void run() {
                                                    Activity_Effects.this.cutBlurView.undo();
                                                }
                                            });
                                            Thread.sleep(500);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        cutUndoDialog.dismiss();
                                    }
                                }).start();
                                return;
                            // Any other id is ignored.
                            default:
                                return;
                        }
                }
        }
    }

    // Receives all nine bars. fromUser is not checked, so setProgress calls from code land here
    // too.
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.clear_seek:
                // Progress 0 is skipped, so the size keeps its last non-zero value and the usable
                // range is 1 to 50.
                if (progress != 0) {
                    try {
                        this.eraserView.eraserSize = progress;
                        this.eraserView.invalidate();
                        return;
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        return;
                    } catch (ArrayIndexOutOfBoundsException e2) {
                        e2.printStackTrace();
                        return;
                    } catch (ActivityNotFoundException e3) {
                        e3.printStackTrace();
                        return;
                    } catch (Resources.NotFoundException e4) {
                        e4.printStackTrace();
                        return;
                    } catch (NullPointerException e5) {
                        e5.printStackTrace();
                        return;
                    } catch (StackOverflowError e6) {
                        e6.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case R.id.clear_seek1:
                if (progress != 0) {
                    try {
                        // The same applies to blurEraserView.brushSize; any exception is printed.
                        this.blurEraserView.brushSize = progress;
                        this.blurEraserView.invalidate();
                        return;
                    } catch (Exception e7) {
                        e7.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case R.id.mask_seek:
                // mask_seek has no effect here. Its value is read through getProgress when
                // eraserView is given a bitmap.
                return;
            // mask_seek1 also arrives here and matches no case.
            default:
                switch (seekBar.getId()) {
                    case R.id.seek_box:
                    case R.id.seek_motion:
                        // seek_box and seek_motion start a new interstitial on each change,
                        // including each step of a drag, before setting the alpha.
                        loadAndShowAdMobInterstitial();
                        setOverlayAlpha(progress);
                        return;
                    case R.id.seek_gausian:
                    case R.id.seek_line:
                    case R.id.seek_pixcel:
                        // The other three blur bars only set the alpha.
                        setOverlayAlpha(progress);
                        return;
                    default:
                        return;
                }
        }
    }

    // Required by SeekBar.OnSeekBarChangeListener; nothing happens at the start or end of a drag.
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
