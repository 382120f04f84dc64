/*
 * Runs a two-shot camera screen: the first capture is laid over the live preview, and the second
 * is placed on top of it in a drawing view. The user's strokes are then handed to ActionAsyncTask,
 * which merges both frames into one bitmap that can be filtered, saved or browsed. The click
 * handler, the countdown timer and the effect tasks share capture state through fields: indexMode,
 * curentMode, the check flags and the two bitmap pairs. A showcase tutorial steps through the
 * buttons in a fixed order, and an interstitial ad may appear after each merge when the tutorial
 * is not active.
 */
package com.drarorex.magic.camera.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lib.tlhp.showcaseviewlib.ShowCaseView;
import com.drarorex.magic.camera.pro.adapter.AdapterWithIcon;
import com.drarorex.magic.camera.pro.cam.PreviewCamera;
import com.drarorex.magic.camera.pro.effect.EffectImage;
import com.drarorex.magic.camera.pro.help.ActionAsyncTask;
import com.drarorex.magic.camera.pro.help.ActionAsyncTask.OnMergeImageListener;
import com.drarorex.magic.camera.pro.help.Constant;
import com.drarorex.magic.camera.pro.help.Helper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as its own click listener, as the drawing view's event listener (mActionUp) and as the
 * merge callback (onMergeImage), so results from the drawing view and from ActionAsyncTask both
 * flow back into this activity's fields.
 */
public class MainActivity extends Activity implements OnClickListener,ListenerDrawingView, OnMergeImageListener {
	
	private LinearLayout mCutImageLl;
	private Button mTimerBtn, mGalleryBtn, mEffectBtn, mFlashLightBtn, mSwichCameraBtn, mHelpBtn, mSaveBtn, mCloseHelpBtn;
	private Button mTakePhoto, mClearBtn, mDrawDoneBtn, mEditAlphaBtn;
	private FrameLayout mFrameCamera;
	private ImageView ivFrame1;
	/**
	 * Public and replaced by a new instance in setRefresh, so a reference held elsewhere goes
	 * stale after each reset cycle.
	 */
	public DrawingImageView ivFrame2;
	private PreviewCamera mPreviewCamera;
	private TextView mCountdownTime, mTvSumary, mTvDescription, mTvInstruction;
	private ShowCaseView mShowcaseView;	
	/**
	 * indexMode counts presses of the capture action in the current cycle: 1 after the first shot,
	 * 2 after the second, and 3 triggers a reset. timeCountDown is the number still to show on the
	 * countdown, and times is its starting value, reused for the second shot.
	 */
	private int indexMode = 0, timeCountDown = 0, times = 0, width, height;		
	private Timer timer;
	/**
	 * Number of shots per composition. setTakePhoto and onResume compare indexMode against it.
	 */
	public int selectMode = 2;
	/**
	 * checkCapturing is set from the first shot and checkCompleteFrame after the second. Either
	 * one blocks switching the camera and starting a timer, and setRefresh clears both.
	 */
	private boolean isHelp ,checkCompleteFrame = false, checkFlashOn = false, checkCapturing = false, isShowedTutorial, checkLockBalance = false;
	/**
	 * bitmap01 and bitmap02 keep the unfiltered scaled captures, while bitmap1 and bitmap2 hold
	 * what the overlays currently show. Every effect reads from the 01/02 pair and writes into the
	 * 1/2 pair.
	 */
	public Bitmap bitmap, bitmap1, bitmap2, bitmap01, bitmap02;
	private Handler mHandler = new Handler();
	private SharedPreferences mSharedPreferences;
	/**
	 * Counts ad reloads made after an interstitial closes, capped at three by the listeners in
	 * onClick.
	 */
	private int countADS = 0;
	private InterstitialAd mInterstitialAd;
	private MediaPlayer mSoundTakePhoto = null;
	private RelativeLayout mCheckOkRl, mClearRl;
	private SeekBar mAlphaSeekbar;
	private boolean isShowSeekbarAlpha = false;
	/**
	 * Opacity of the drawing frame from the seekbar; 255 means opaque.
	 */
	public int alpha;
	private ActionAsyncTask mActionAsyncTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// When the launching intent sets HELP, the tutorial runs even if it was already completed.
		isHelp = getIntent().getExtras().getBoolean(Constant.HELP, false);
		
		// The views are looked up in initLayout, so it must come before initPress and before
		// anything that touches the buttons.
		initLayout();
		initPress();
		
		// The preview is added to the FrameLayout first, so the overlays that setTakePhoto adds
		// later are drawn above it.
		mPreviewCamera = new PreviewCamera(this);
		mFrameCamera.addView(mPreviewCamera);
		mActionAsyncTask = new ActionAsyncTask(this);
		mActionAsyncTask.setOnMergeImageListener(this);
		// initMode creates ivFrame1 and ivFrame2, which must exist before any seekbar change,
		// capture or draw-done tap.
		initMode();
		mSharedPreferences = this.getSharedPreferences("MAGIC_HELP", MODE_PRIVATE);
		// MAGIC_SHOWED is written only when Save is pressed during the tutorial. Closing the
		// tutorial any other way leaves it false, so the tutorial returns on the next launch.
		isShowedTutorial = mSharedPreferences.getBoolean("MAGIC_SHOWED", false);
		if(!isShowedTutorial||isHelp){
			initTutorial();
			mCloseHelpBtn.setVisibility(View.VISIBLE);
		}else{
			mCloseHelpBtn.setVisibility(View.GONE);
		}
		// Loads one ad at start-up. Any later loads happen only in the listeners attached after a
		// draw-done tap.
		loadInterstitialAdmob();
	}
	
	public void loadInterstitialAdmob() {
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}
	
	public void initPress(){
		mTakePhoto.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View view) {														
				  // The thread does nothing but post back, so setTakePhoto runs on the UI thread
				  // in a later message, after this click handler has returned.
				  new Thread() {
	                    @Override
	                    public void run() {
	                    	runOnUiThread(new Runnable() {								
								@Override
								public void run() {
									setTakePhoto();	
								}
							});
	                    }
	                 }.start();
			}
		});		
	}	
	
	private void initMode() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		// Width and height come from the full display and set the overlay views' layout params.
		// They must be read before setModeTwoFrames, which uses them.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		setModeTwoFrames();
		// curentMode is the number of timed shots still to take. It starts at 2 and counts down in
		// startRunTimer.
		curentMode = 2;		
	}

	private void initLayout() {		
		mFrameCamera = (FrameLayout) findViewById(R.id.id_framelayout);
		mTakePhoto = (Button) findViewById(R.id.id_take_photo);
		mCountdownTime = (TextView) findViewById(R.id.id_countdown_time);		
		mSwichCameraBtn = (Button) findViewById(R.id.id_switch_camera);
		mFlashLightBtn = (Button) findViewById(R.id.id_flash);
		mTimerBtn = (Button) findViewById(R.id.id_timer);		
		mGalleryBtn = (Button) findViewById(R.id.id_gallery);
		mEffectBtn = (Button) findViewById(R.id.id_effect);
		mSaveBtn = (Button) findViewById(R.id.id_save);
		mHelpBtn = (Button) findViewById(R.id.id_help);		
		mClearBtn = (Button) findViewById(R.id.id_clear);		
		mCloseHelpBtn = (Button) findViewById(R.id.showcase_button);
		mDrawDoneBtn = (Button) findViewById(R.id.id_draw_ok);
		mEditAlphaBtn  = (Button) findViewById(R.id.id_change_alpha);
		mAlphaSeekbar = (SeekBar) findViewById(R.id.id_seekbar);
		
		mShowcaseView = (ShowCaseView) findViewById(R.id.showcase);
		mTvSumary = (TextView) findViewById(R.id.id_tut_sumary);
		mTvDescription = (TextView) findViewById(R.id.id_tut_description);
		mTvInstruction = (TextView) findViewById(R.id.id_tut_title);
		mCheckOkRl = (RelativeLayout) findViewById(R.id.id_check_ok_rl);
		mClearRl = (RelativeLayout) findViewById(R.id.id_clear_rl);
		mCutImageLl = (LinearLayout) findViewById(R.id.id_cutimage_group);
		
		mSwichCameraBtn.setOnClickListener(this);
		mFlashLightBtn.setOnClickListener(this);
		mTimerBtn.setOnClickListener(this);
		mGalleryBtn.setOnClickListener(this);
		mEffectBtn.setOnClickListener(this);
		mSaveBtn.setOnClickListener(this);
		mHelpBtn.setOnClickListener(this);
		mClearBtn.setOnClickListener(this);
		mCloseHelpBtn.setOnClickListener(this);
		mDrawDoneBtn.setOnClickListener(this);
		mEditAlphaBtn.setOnClickListener(this);
		mCheckOkRl.setOnClickListener(this);
		mClearRl.setOnClickListener(this);
		// Starts the drawing frame fully opaque to match the seekbar. The progress value is
		// divided by 255 below to get the opacity.
		alpha = 255;
		mAlphaSeekbar.setProgress(255);
		mAlphaSeekbar.setOnSeekBarChangeListener( new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				alpha = progress;						
					// Maps progress to a 0–1 fraction; for example, progress 128 gives 128/255 ≈
					// 0.50.
					float al = alpha / 255.f;									
				    // An AlphaAnimation from al to al with zero duration and fillAfter set holds
				    // the view at that opacity until another animation replaces it.
				    AlphaAnimation alphaAnimatio = new AlphaAnimation(al, al);
				    alphaAnimatio.setDuration(0);
				    alphaAnimatio.setFillAfter(true);			         
				    ivFrame2.startAnimation(alphaAnimatio);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// While the tutorial is active (!isShowedTutorial||isHelp), most buttons only move the
		// spotlight to the next step instead of acting. The order is switch camera, flash, timer,
		// take photo, drawing view, clear, draw done, save. Switch camera, draw done and save both
		// act and advance.
		switch (v.getId()) {		
		case R.id.id_help:
			mShowcaseView.show();
			isHelp = true;
			initTutorial();			
			setRefresh();
			mCloseHelpBtn.setVisibility(View.VISIBLE);
			break;
		case R.id.showcase_button:		
			// Ends the tutorial in memory only; the stored preference is left unchanged.
			isHelp = false;
			isShowedTutorial = true;
			mShowcaseView.hide();		
			break;
		case R.id.id_switch_camera:	
			// Switches the camera in every mode, then advances the tutorial to the flash step when
			// it is active.
			setSwitchCamera();
			if(!isShowedTutorial||isHelp){
				mShowcaseView.setShowcaseView(mFlashLightBtn);
				mTvSumary.setText(getResources().getString(R.string.flash));
				mTvDescription.setText(getResources().getString(R.string.flash_des));
				mTvInstruction.setVisibility(View.GONE);
			}
			break;		
		case R.id.id_change_alpha:
			setShowHideSeekbarAlpha();
			break;
		case R.id.id_flash:	
			if(!isShowedTutorial||isHelp){
				mShowcaseView.setShowcaseView(mTimerBtn);
				mTvSumary.setText(getResources().getString(R.string.timer));
				mTvDescription.setText(getResources().getString(R.string.timer_des));
			}else{
				setFlash();
			}	
			break;
		case R.id.id_timer: 
			if(!isShowedTutorial||isHelp){
				mShowcaseView.setShowcaseView(mTakePhoto);
				mTvSumary.setText(getResources().getString(R.string.takephoto));
				mTvDescription.setText(getResources().getString(R.string.takephoto_des));
			}else{
				setTimer();
			}	
			break;
		case R.id.id_effect:
			if(!isShowedTutorial||isHelp){
				mShowcaseView.setShowcaseView(mSaveBtn);
				mTvSumary.setText(getResources().getString(R.string.save));
				mTvDescription.setText(getResources().getString(R.string.save_des));
			}else{
				showEffect();
			}	
			break;
		case R.id.id_save:			
			// Saving runs whether or not the tutorial is active. Finishing the tutorial here is
			// persisted with commit, so it will not show again on launch unless HELP is passed.
			mActionAsyncTask.executeSaveImage();			 
			if(!isShowedTutorial||isHelp){
				Editor editor = mSharedPreferences.edit();
				editor.putBoolean("MAGIC_SHOWED", true);
				editor.commit();
				mShowcaseView.hide();
				mTvInstruction.setVisibility(View.GONE);
				mCloseHelpBtn.setVisibility(View.GONE);
				isHelp = false;
				isShowedTutorial = true;
			}
			break;
		case R.id.id_gallery:			
			showGallery();
			break;		
		case R.id.id_check_ok_rl:
			// The merge starts even during the tutorial. Only the ad is skipped then.
			handleDrawDone();
			if(!isShowedTutorial||isHelp){
				mShowcaseView.setShowcaseView(mSaveBtn);
				mTvSumary.setText(getResources().getString(R.string.save));
				mTvDescription.setText(getResources().getString(R.string.save_des));
			}else{
				// Shows the ad only if it has already loaded. Each tap installs a fresh listener
				// that replaces the old one, and on close it reloads while countADS is below 3
				// (0→1→2→3), after which no further ad is requested.
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						if (countADS < 3) {							
							++countADS;
							AdRequest adRequest = new AdRequest.Builder().build();
							mInterstitialAd.loadAd(adRequest);
						}
					}
				});
			}
			break;
		case R.id.id_draw_ok:
			// Handles the draw-done button the same way as the check-ok area above.
			handleDrawDone();
			if(!isShowedTutorial||isHelp){
				mShowcaseView.setShowcaseView(mSaveBtn);
				mTvSumary.setText(getResources().getString(R.string.save));
				mTvDescription.setText(getResources().getString(R.string.save_des));
			}else{
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						if (countADS < 3) {							
							++countADS;
							AdRequest adRequest = new AdRequest.Builder().build();
							mInterstitialAd.loadAd(adRequest);
						}
					}
				});
			}
			break;
			
		case R.id.id_clear_rl:
			if(!isShowedTutorial||isHelp){
				mShowcaseView.setShowcaseView(mDrawDoneBtn);
				mTvSumary.setText(getResources().getString(R.string.draw_done));
				mTvDescription.setText(getResources().getString(R.string.draw_done_des));
			}else{
				// Clearing only happens outside the tutorial; during the tutorial this tap just
				// moves the spotlight to the draw-done button.
				ivFrame2.clear();
			}
			break;
		case R.id.id_clear:
			if(!isShowedTutorial||isHelp){
				mShowcaseView.setShowcaseView(mDrawDoneBtn);
				mTvSumary.setText(getResources().getString(R.string.draw_done));
				mTvDescription.setText(getResources().getString(R.string.draw_done_des));
			}else{
				// Handled the same way as the clear area above.
				ivFrame2.clear();
			}
			break;
		default:
			break;
		}
	}
	
	private void handleDrawDone(){
		// A merge needs at least one stroke on the drawing view. Otherwise the user gets a toast
		// and the screen state is left unchanged.
		if(ivFrame2.paths!=null&&ivFrame2.paths.size()>0){
			// The merge runs asynchronously, and its bitmap arrives later in onMergeImage.
			mActionAsyncTask.executeMergeImage();		
			// The toolbar switches to the after-merge state right away; onMergeImage applies the
			// same state again when the result arrives.
			setEnableAfterMerge();				
		}else{
			Toast.makeText(getBaseContext(), R.string.toast_draw_on_path, Toast.LENGTH_SHORT).show();
		}		
	}
	
	private void initTutorial(){		
		// First tutorial step, which spotlights the switch-camera button and shows the step title
		// view that later steps hide.
		mShowcaseView.setShowcaseView(mSwichCameraBtn);
		mTvSumary.setText(getResources().getString(R.string.switch_cam));
		mTvDescription.setText(getResources().getString(R.string.switch_cam_des));
		mTvInstruction.setVisibility(View.VISIBLE);
	}
	
	private void showEffect() {
        AlertDialog.Builder singlechoicedialog = new AlertDialog.Builder(MainActivity.this);
        // items and icons must keep the same order and length (twelve each), because the switch
        // below maps the tapped position 0–11 to an effect task.
        final String[] items = {"No Effect","Grey Effect","Contrast Effect","Red Toning Effect","Green Toning Effect","Blue Toning Effect","Red Boost Effect","Green Boost Effect","Blue Boost Effect","Tint Color Effect","Noise Effect","Snow Effect"};
        Integer[] icons = { 
        		R.drawable.a04222015_042759,R.drawable.a04222015_042823,R.drawable.a04222015_042845,R.drawable.a04222015_042906,R.drawable.a04222015_042926,R.drawable.a04222015_042946,
        		R.drawable.a04222015_043005,R.drawable.a04222015_043026,R.drawable.a04222015_043048,R.drawable.b04222015_043110,R.drawable.b04222015_043128,R.drawable.b04222015_043147,
        		};
        ListAdapter adapter = new AdapterWithIcon(getApplicationContext(), items, icons);        
        singlechoicedialog.setTitle("Set Effect");
        // -1 means no entry is pre-selected.
        singlechoicedialog.setSingleChoiceItems(adapter, -1,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {                    
                    case 0:
                    	doDefaultEffect();
                        break;
                    case 1:
                        new doGreyscaleAsyncTask().execute();                    	
                        break;
                    case 2:
                    	 new doCreateContrastAsyncTask().execute();
                        break;                    
                    case 3:
                    	new doCreateRedSepiaToningEffectAsyncTask().execute();                    	
                        break;
                    case 4:
                    	new doCreateGreenSepiaToningEffectAsyncTask().execute();
                        break;
                    case 5:
                    	new doCreateBlueSepiaToningEffectAsyncTask().execute();
                        break;
                    case 6:
                    	new doCreateRedBoostEffectAsyncTask().execute();
                        break;
                    case 7:
                    	new doCreateGreenBoostEffectAsyncTask().execute();
                        break;
                    case 8:
                    	new doCreateBlueBoostEffectAsyncTask().execute();
                        break;
                    case 9:
                    	new doCreateTintImageEffectAsyncTask().execute();
                        break;
                    case 10:
                    	new doCreateNoiseEffectAsyncTask().execute();
                        break;
                    case 11:
                    	new doCreateSnowEffectAsyncTask().execute();
                        break;
                }
                // The dialog closes as soon as an entry is chosen, while the chosen effect task
                // shows its own progress dialog.
                dialog.cancel();
            }
        });
        AlertDialog alert_dialog = singlechoicedialog.create();
        alert_dialog.show();
    }
	
	private void showGallery(){			
		mActionAsyncTask.openMyFolder();
	}
	
	private void setSwitchCamera(){		
		// Helper.getIdFrontCamera returning -1 means there is no front camera to switch to.
		if(Helper.getIdFrontCamera()==-1){			
			Toast.makeText(getApplicationContext(), R.string.toast_switch_camera_fail, Toast.LENGTH_SHORT).show();
		}else{			
			// Switching is refused once a shot has been taken in the current cycle, until
			// setRefresh clears the flags.
			if(checkCompleteFrame||checkCapturing){
				Toast.makeText(getApplicationContext(), R.string.toast_switch_camera_cancer, Toast.LENGTH_SHORT).show();
			}else{
				mPreviewCamera.switchCamera(MainActivity.this);
			}			
		}
	}
	
	/**
	 * Toggles the white-balance lock, but only when the preview reports support for it.
	 * setTakePhoto calls this at shot one (false→true, locking) and shot two (true→false,
	 * unlocking), so the lock spans the gap between the two captures.
	 */
	private void setBalanceWhite(){
		if (mPreviewCamera.checkBalanceWhite()){
			if (!checkLockBalance){
	        	checkLockBalance = true;
	        	mPreviewCamera.lockBalanceWhite(true);
	        }else{
	        	checkLockBalance = false;
	        	mPreviewCamera.lockBalanceWhite(false);
	        }
        }
    }
	
	private void setShowHideSeekbarAlpha(){
		if(isShowSeekbarAlpha){
			isShowSeekbarAlpha = false;
			mAlphaSeekbar.setVisibility(View.GONE);
		}else{
			isShowSeekbarAlpha = true;
			mAlphaSeekbar.setVisibility(View.VISIBLE);
		}
	}
	
	private void setFlash(){		
		// Checks for flash hardware on every tap. Without it, the flag is left unchanged and the
		// user sees a toast.
		boolean hasFlash = getApplicationContext().getPackageManager().hasSystemFeature(
		        PackageManager.FEATURE_CAMERA_FLASH);
		if(hasFlash){			
			if(!checkFlashOn){
				checkFlashOn = true;
				mPreviewCamera.turnOnFlash(checkFlashOn);				
			}else{
				checkFlashOn = false;
				mPreviewCamera.turnOnFlash(checkFlashOn);
			}
		}else{
			Toast.makeText(getApplicationContext(), R.string.toast_flash_light_fail, Toast.LENGTH_SHORT).show();
		}
	}
	
	private void setTimer(){		
		// A countdown cannot start in the middle of a composition, because it would take two more
		// shots.
		if(checkCompleteFrame||checkCapturing){
			Toast.makeText(getApplicationContext(), R.string.capturing_timer, Toast.LENGTH_SHORT).show();
		}else{
			showDialogTimer();
		}		
	}

	private void showDialogTimer() {
        AlertDialog.Builder singlechoicedialog = new AlertDialog.Builder(MainActivity.this);
        // The five entries, in order, map to the countdown values 6, 11, 16, 21 and 26 set below.
        final String[] items = {"5 seconds","10 seconds","15 seconds","20s second","25 seconds"};   
        Integer[] icons = { 
        		R.drawable.icon_timer_press,R.drawable.icon_timer_press,R.drawable.icon_timer_press,R.drawable.icon_timer_press,R.drawable.icon_timer_press,
        		};
        ListAdapter adapter = new AdapterWithIcon(getApplicationContext(), items, icons);        
        singlechoicedialog.setTitle("Set Timer");
        singlechoicedialog.setSingleChoiceItems(adapter, -1,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {                    
                    case 0:
                    	// The extra 1 allows for the immediate first tick: with 6, the ticks at
                    	// 0–5 s show 5, 4, 3, 2, 1, 0, and the shot fires at about 5 s.
                    	timeCountDown = 6;
                    	times = 6;                   
                        break;
                    case 1:
                    	timeCountDown = 11;
                    	times = 11;
                        break;
                    case 2:
                    	timeCountDown = 16;
                    	times = 16;
                        break;
                    case 3:
                    	timeCountDown = 21;
                    	times = 21;
                        break;                    
                    case 4:
                    	timeCountDown = 26;
                    	times = 26;
                        break;
                }
                // The timer starts for whichever entry was tapped. All five positions set both
                // values first.
                startRunTimer();
                dialog.cancel();
            }
        });
        AlertDialog alert_dialog = singlechoicedialog.create();
        alert_dialog.show();
    }
	
	private void startRunTimer(){		
        // Each tick is posted through mHandler, so the countdown fields and views are only touched
        // on the UI thread.
        TimerTask timertask = new TimerTask() {    
                @Override
                public void run() {
                        // post the tick to the UI thread
                        mHandler.post(new Runnable() {    
                                @Override
                                public void run() {
                                                // A nonzero count means a countdown is running;
                                                // reaching zero with a shot still owed takes the
                                                // photo.
                                                if (timeCountDown != 0) {
                                                        // display the timer
                                                	--timeCountDown;
                                                	mCountdownTime.setText("" + timeCountDown);
                                                        if (timeCountDown == 0
                                                                        && curentMode > 0) {
                                                        	setTakePhoto();
                                                        	// For example, with 6: the first shot comes at about
                                                        	// 5 s, the count reloads to 6, the second shot comes
                                                        	// at about 11 s, and curentMode drops to 0.
                                                        	--curentMode;
                                                        	timeCountDown = times;                                                        	                                                            
                                                        	// After the last owed shot the count is forced to 0,
                                                        	// so the next tick takes the else branch, clears the
                                                        	// text and cancels the timer.
                                                        	if(curentMode==0)timeCountDown = 0;
                                                        }
                                                } else {                                                    	
                                                        mCountdownTime.setText("");
                                                        if (timer != null)
                                                                timer.cancel(); // stop the timer
                                                }
                                }
                        });
                }
        };
        timer = new Timer(); // start the timer
        // Zero delay with a 1000 ms period, so the first tick runs at once.
        timer.schedule(timertask, 0, 1000);
}
		
	private void setTakePhoto(){
		// A frame is read from the preview on every call, including the third press that only
		// resets.
		bitmap = mPreviewCamera.getBitmap();
		++indexMode;
		// This is set on the first shot and stays set until setRefresh, which blocks switching the
		// camera and starting the timer.
		checkCapturing = true;
		if(indexMode==1){
			setBalanceWhite();
			// The capture is scaled to the camera container's current size, not the display size;
			// false skips filtering.
			bitmap1 = Bitmap.createScaledBitmap(bitmap,  mFrameCamera.getWidth(), mFrameCamera.getHeight(), false);
			ivFrame1.setImageBitmap(bitmap1);
			// The first frame is stacked over the live preview with the animation from
			// Helper.setAlpha(0.5f).
			ivFrame1.startAnimation(Helper.setAlpha(0.5f));
			mFrameCamera.addView(ivFrame1);
			// Keeps the unfiltered first frame so effects and the no-effect option can start over
			// from it.
			bitmap01 = bitmap1;
			shootSound();
			Toast.makeText(getApplicationContext(), R.string.toast_take_photo, Toast.LENGTH_SHORT).show();
			if (!isShowedTutorial || isHelp) {
				mShowcaseView.setShowcaseView(mTakePhoto);
				mTvSumary.setText(getResources().getString(R.string.takephoto_con));
				mTvDescription.setText(getResources().getString(R.string.takephoto_con_des));
			}
		}
		if(indexMode==2){			
			// A zero-length hold at 1.0 replaces the animation set at the first shot, so ivFrame1
			// is shown fully opaque beneath the second frame.
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
			alphaAnimation.setDuration(0);
			alphaAnimation.setFillAfter(true);				
			ivFrame1.startAnimation(alphaAnimation);
			bitmap2 = Bitmap.createScaledBitmap(bitmap, mFrameCamera.getWidth(), mFrameCamera.getHeight(), false);
			bitmap02 = bitmap2;
			ivFrame2.setImageBitmap(bitmap2);
			ivFrame2.setScaleType(ScaleType.FIT_XY);
			// Because it is added after ivFrame1, the drawing frame sits on top, and the user
			// draws on it.
			mFrameCamera.addView(ivFrame2);		
			setBalanceWhite();
			// setComplete pauses the preview and changes the capture button's background, so the
			// next press acts as a reset.
			setComplete();
			shootSound();
			if (!isShowedTutorial || isHelp) {
				mShowcaseView.setShowcaseView(ivFrame2);
				mTvSumary.setText(getResources().getString(R.string.drawingview));
				mTvDescription.setText(getResources().getString(R.string.drawingview_des));
			}
		}
		// With selectMode 2, the third press makes indexMode 3 and starts a full reset.
		if(indexMode>selectMode){	
			setRefresh();
		}
	}	

	@Override
	public void mActionUp(boolean isActionUp) {		
		if(!isShowedTutorial||isHelp){
			if(isActionUp){
				mShowcaseView.setShowcaseView(mClearBtn);
				mTvSumary.setText(getResources().getString(R.string.clear));
				mTvDescription.setText(getResources().getString(R.string.clear_des));
			}
		}
	}
	
	/**
	 * Shots the countdown still has to take: set to 2 by initMode and setRefresh, and decremented
	 * per timed shot.
	 */
	private int curentMode;
	@Override
	protected void onResume() {		 
		 super.onResume();
		 // When both shots are on screen, the preview is paused again and the drawn strokes are
		 // cleared on every resume.
		 if(indexMode==selectMode){
			 if(mPreviewCamera!=null){				 
				 mPreviewCamera.onPausePreview();
			 }		
			 ivFrame2.clear();
		 }		 	 
	}
	
	/**
	 * Plays a shutter sound only when the notification stream volume is nonzero.
	 */
	public void shootSound() {
      AudioManager meng = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
      int volume = meng.getStreamVolume( AudioManager.STREAM_NOTIFICATION);
      if (volume != 0){
          if (mSoundTakePhoto == null){
        	  // The player is created once and reused. MediaPlayer.create returns null if the file
        	  // cannot be opened, which the next check allows for.
        	  mSoundTakePhoto = MediaPlayer.create(getBaseContext(), Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
          }
          if (mSoundTakePhoto != null){
        	  mSoundTakePhoto.start();
          }
      }
  	}
	
	private void setRefresh(){
		// The thread only hops back to the UI thread, so the reset runs as a later UI message.
		new Thread() {
             @Override
             public void run() {
            	 try {
                     runOnUiThread(new Runnable() {              
                             @Override
                             public void run() {				
                            	 setEnableBeforeCapture();           
 								 // Restores the capture button background that setComplete
 								 // changed.
 								 mTakePhoto.setBackgroundResource(R.drawable.select_camera);
 								 mPreviewCamera.onResumePreview();
 								 ivFrame2.setImageBitmap(null);
 								 // Both overlays are removed. ivFrame1 is reused in the next
 								 // cycle, while ivFrame2 is replaced below.
 								 mFrameCamera.removeView(ivFrame1);
 								 mFrameCamera.removeView(ivFrame2);
 								
 								 // A fresh drawing view drops all earlier strokes, and the
 								 // listener must be registered again or mActionUp would stop
 								 // arriving.
 								 ivFrame2 = new DrawingImageView(getBaseContext(), null);
 								 ivFrame2.setOnEventDrawingView(MainActivity.this);
 								 // Resetting the counters makes the next press count as the first
 								 // shot, and lets a new countdown take two shots again.
 								 indexMode = 0;
 								 curentMode = 2;
 								 checkCompleteFrame = false;
 								 checkCapturing = false;
                             }
                     });
             } catch (Exception e) {
             }}
     }.start();
	}	
	
	/**
	 * Runs after the second shot. It hides the camera controls, marks the composition complete and
	 * freezes the preview.
	 */
	private void setComplete(){
		setEnableAfterCapture();
		mTakePhoto.setBackgroundResource(R.drawable.select_delete);
		checkCompleteFrame = true;
		mPreviewCamera.onPausePreview();
	}
	
	/**
	 * Camera-controls state, in which save, effect, help, the drawing group, the alpha button and
	 * the seekbar are all hidden and the seekbar toggle is reset.
	 */
	private void setEnableBeforeCapture(){
		mSwichCameraBtn.setVisibility(View.VISIBLE);
		mFlashLightBtn.setVisibility(View.VISIBLE);
		mTimerBtn.setVisibility(View.VISIBLE);
		mGalleryBtn.setVisibility(View.VISIBLE);
		mSaveBtn.setVisibility(View.GONE);
		mEffectBtn.setVisibility(View.GONE);
		mHelpBtn.setVisibility(View.GONE);
		mCutImageLl.setVisibility(View.GONE);
		mEditAlphaBtn.setVisibility(View.GONE);
		mAlphaSeekbar.setVisibility(View.GONE);
		isShowSeekbarAlpha = false;
	}
	
	/**
	 * Drawing state, in which only the cut-image group (clear and draw-done) is visible.
	 */
	private void setEnableAfterCapture(){
		mSwichCameraBtn.setVisibility(View.GONE);
		mFlashLightBtn.setVisibility(View.GONE);
		mTimerBtn.setVisibility(View.GONE);
		mGalleryBtn.setVisibility(View.GONE);
		mSaveBtn.setVisibility(View.GONE);
		mEffectBtn.setVisibility(View.GONE);
		mHelpBtn.setVisibility(View.GONE);
		mCutImageLl.setVisibility(View.VISIBLE);
		mEditAlphaBtn.setVisibility(View.GONE);
	}
	
	/**
	 * Both overlays are sized to the full display and use FIT_XY, so any bitmap set on them is
	 * stretched to fill that area.
	 */
	private void setModeTwoFrames(){
		// ImageVIew Frame1
		ivFrame1 = new ImageView(this);
		ivFrame1.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		// Second frame, drawable
		ivFrame2 = new DrawingImageView(this, null);
		ivFrame2.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		ivFrame1.setScaleType(ScaleType.FIT_XY);
		ivFrame2.setScaleType(ScaleType.FIT_XY);
		ivFrame2.setOnEventDrawingView(MainActivity.this);
	}
	
	@Override
	protected void onDestroy() {		 
		 super.onDestroy();
		 // Cancelling the timer and removing pending handler posts stops countdown ticks from
		 // running after the activity is gone.
		 if (timer != null)
			 timer.cancel();
		 mHandler.removeCallbacksAndMessages(null);
		 unbindDrawables(mPreviewCamera);
		 unbindDrawables(mShowcaseView);
		 unbindDrawables(ivFrame1);
		 unbindDrawables(ivFrame2);
		 unbindDrawables(mCountdownTime);
		 unbindDrawables(mEffectBtn);		
		 unbindDrawables(mFlashLightBtn);		 	
		 unbindDrawables(mFrameCamera);
		 unbindDrawables(mGalleryBtn);
		 // The shutter sound player is stopped and released, then cleared so it is not used again.
		 if(mSoundTakePhoto!=null){
			 mSoundTakePhoto.stop();
			 mSoundTakePhoto.release();
			 mSoundTakePhoto = null;
		 }
	}

	/**
	 * Walks a view tree, detaching each background drawable's callback and then emptying every
	 * ViewGroup after visiting its children.
	 */
	private void unbindDrawables(View view) {
	    if (view.getBackground() != null) {
	        view.getBackground().setCallback(null);
	    }
	    if (view instanceof ViewGroup) {
	        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
	            unbindDrawables(((ViewGroup) view).getChildAt(i));
	        }
	        ((ViewGroup) view).removeAllViews();
	     }
	 }
	
	/**
	 * Puts the unfiltered captures back into both the working fields and the views. The null
	 * checks skip any slot that was never captured.
	 */
	private void doDefaultEffect(){
		if(bitmap01!=null){
			bitmap1 = bitmap01;
			ivFrame1.setImageBitmap(bitmap01);
		}
		if(bitmap02!=null){
			bitmap2 = bitmap02;
			ivFrame2.setImageBitmap(bitmap02);
		}
	}	
	
	/**
	 * All effect tasks follow one pattern: a non-cancellable progress dialog shows in
	 * onPreExecute, the filter runs in doInBackground only for slots whose working bitmap exists,
	 * and onPostExecute shows the results and dismisses the dialog on the UI thread.
	 */
	private class doGreyscaleAsyncTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog mProgressDialog;
		@Override
		protected Void doInBackground(Void... params) {
			if (bitmap1 != null) {
				// The effect always reads the original, so effects never stack: choosing Grey and
				// then Contrast gives the contrast of the unfiltered capture.
				bitmap1 = EffectImage.doGreyscale(bitmap01);
			}
			if (bitmap2 != null) {
				bitmap2 = EffectImage.doGreyscale(bitmap02);
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(MainActivity.this);
			mProgressDialog.setMessage("Waiting...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (bitmap1 != null) {
				ivFrame1.setImageBitmap(bitmap1);
				// Unlike the other effect tasks, this one also invalidates the views after setting
				// the images.
				ivFrame1.invalidate();
			}
			if (bitmap2 != null) {
				ivFrame2.setImageBitmap(bitmap2);
				ivFrame2.invalidate();
			}
			mProgressDialog.dismiss();
		}

	}
	
	private class doCreateContrastAsyncTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog mProgressDialog;
		@Override
		protected Void doInBackground(Void... params) {
			if (bitmap1 != null) {
				// Same pattern as the grey task, using createContrast with the argument 50.
				bitmap1 = EffectImage.createContrast(bitmap01, 50.);
			}
			if (bitmap2 != null) {
				bitmap2 = EffectImage.createContrast(bitmap02, 50.);
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(MainActivity.this);
			mProgressDialog.setMessage("Waiting...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (bitmap1 != null) {
				ivFrame1.setImageBitmap(bitmap1);
			}
			if (bitmap2 != null) {
				ivFrame2.setImageBitmap(bitmap2);
			}
			mProgressDialog.dismiss();
		}

	}

	private class doCreateRedSepiaToningEffectAsyncTask extends
			AsyncTask<Void, Void, Void> {
		ProgressDialog mProgressDialog;
		@Override
		protected Void doInBackground(Void... params) {
			if (bitmap1 != null) {
				// The red, green and blue toning tasks differ only in the three double arguments
				// passed after 150.
				bitmap1 = EffectImage.createSepiaToningEffect(bitmap01, 150,
						0.7, 0.3, 0.12);
			}
			if (bitmap2 != null) {
				bitmap2 = EffectImage.createSepiaToningEffect(bitmap02, 150,
						0.7, 0.3, 0.12);
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(MainActivity.this);
			mProgressDialog.setMessage("Waiting...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (bitmap1 != null) {
				ivFrame1.setImageBitmap(bitmap1);
			}
			if (bitmap2 != null) {
				ivFrame2.setImageBitmap(bitmap2);
			}
			mProgressDialog.dismiss();
		}

	}

	private class doCreateGreenSepiaToningEffectAsyncTask extends
			AsyncTask<Void, Void, Void> {
		ProgressDialog mProgressDialog;
		@Override
		protected Void doInBackground(Void... params) {
			if (bitmap1 != null) {
				// Green toning variant, using the doubles 0.3, 0.8 and 0.5.
				bitmap1 = EffectImage.createSepiaToningEffect(bitmap01, 150,
						0.3, 0.8, 0.5);
			}
			if (bitmap2 != null) {
				bitmap2 = EffectImage.createSepiaToningEffect(bitmap02, 150,
						0.3, 0.8, 0.5);
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(MainActivity.this);
			mProgressDialog.setMessage("Waiting...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (bitmap1 != null) {
				ivFrame1.setImageBitmap(bitmap1);
			}
			if (bitmap2 != null) {
				ivFrame2.setImageBitmap(bitmap2);
			}
			mProgressDialog.dismiss();
		}

	}

	private class doCreateBlueSepiaToningEffectAsyncTask extends
			AsyncTask<Void, Void, Void> {
		ProgressDialog mProgressDialog;
		@Override
		protected Void doInBackground(Void... params) {
			if (bitmap1 != null) {
				// Blue toning variant, using the doubles 1.2, 0.87 and 2.1.
				bitmap1 = EffectImage.createSepiaToningEffect(bitmap01, 150,
						1.2, 0.87, 2.1);
			}
			if (bitmap2 != null) {
				bitmap2 = EffectImage.createSepiaToningEffect(bitmap02, 150,
						1.2, 0.87, 2.1);
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(MainActivity.this);
			mProgressDialog.setMessage("Waiting...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (bitmap1 != null) {
				ivFrame1.setImageBitmap(bitmap1);
			}
			if (bitmap2 != null) {
				ivFrame2.setImageBitmap(bitmap2);
			}
			mProgressDialog.dismiss();
		}

	}

	private class doCreateRedBoostEffectAsyncTask extends
			AsyncTask<Void, Void, Void> {
		ProgressDialog mProgressDialog;
		@Override
		protected Void doInBackground(Void... params) {
			if (bitmap1 != null) {
				// The three boost tasks differ only in the second argument (1, 2 or 3), and each
				// passes 50 as the third.
				bitmap1 = EffectImage.boost(bitmap01, 1, 50);
			}
			if (bitmap2 != null) {
				bitmap2 = EffectImage.boost(bitmap02, 1, 50);
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(MainActivity.this);
			mProgressDialog.setMessage("Waiting...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (bitmap1 != null) {
				ivFrame1.setImageBitmap(bitmap1);
			}
			if (bitmap2 != null) {
				ivFrame2.setImageBitmap(bitmap2);
			}
			mProgressDialog.dismiss();
		}

	}

	private class doCreateGreenBoostEffectAsyncTask extends
			AsyncTask<Void, Void, Void> {
		ProgressDialog mProgressDialog;
		@Override
		protected Void doInBackground(Void... params) {
			if (bitmap1 != null) {
				// Boost variant with the second argument 2.
				bitmap1 = EffectImage.boost(bitmap01, 2, 50);
			}
			if (bitmap2 != null) {
				bitmap2 = EffectImage.boost(bitmap02, 2, 50);
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(MainActivity.this);
			mProgressDialog.setMessage("Waiting...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (bitmap1 != null) {
				ivFrame1.setImageBitmap(bitmap1);
			}
			if (bitmap2 != null) {
				ivFrame2.setImageBitmap(bitmap2);
			}
			mProgressDialog.dismiss();
		}

	}

	private class doCreateBlueBoostEffectAsyncTask extends
			AsyncTask<Void, Void, Void> {
		ProgressDialog mProgressDialog;
		@Override
		protected Void doInBackground(Void... params) {
			if (bitmap1 != null) {
				// Boost variant with the second argument 3.
				bitmap1 = EffectImage.boost(bitmap01, 3, 50);
			}
			if (bitmap2 != null) {
				bitmap2 = EffectImage.boost(bitmap02, 3, 50);
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(MainActivity.this);
			mProgressDialog.setMessage("Waiting...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (bitmap1 != null) {
				ivFrame1.setImageBitmap(bitmap1);
			}
			if (bitmap2 != null) {
				ivFrame2.setImageBitmap(bitmap2);
			}
			mProgressDialog.dismiss();
		}

	}	

	private class doCreateTintImageEffectAsyncTask extends
			AsyncTask<Void, Void, Void> {
		ProgressDialog mProgressDialog;
		@Override
		protected Void doInBackground(Void... params) {
			if (bitmap1 != null) {
				// Tint variant, using the argument 50 on each original capture.
				bitmap1 = EffectImage.tintImage(bitmap01, 50);
			}
			if (bitmap2 != null) {
				bitmap2 = EffectImage.tintImage(bitmap02, 50);
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(MainActivity.this);
			mProgressDialog.setMessage("Waiting...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (bitmap1 != null) {
				ivFrame1.setImageBitmap(bitmap1);
			}
			if (bitmap2 != null) {
				ivFrame2.setImageBitmap(bitmap2);
			}
			mProgressDialog.dismiss();
		}

	}
	
	private class doCreateNoiseEffectAsyncTask extends
			AsyncTask<Void, Void, Void> {
		ProgressDialog mProgressDialog;
		@Override
		protected Void doInBackground(Void... params) {
			if (bitmap1 != null) {
				// Noise variant; it takes no extra arguments.
				bitmap1 = EffectImage.applyNoiseFleaEffect(bitmap01);
			}
			if (bitmap2 != null) {
				bitmap2 = EffectImage.applyNoiseFleaEffect(bitmap02);
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(MainActivity.this);
			mProgressDialog.setMessage("Waiting...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (bitmap1 != null) {
				ivFrame1.setImageBitmap(bitmap1);
			}
			if (bitmap2 != null) {
				ivFrame2.setImageBitmap(bitmap2);
			}
			mProgressDialog.dismiss();
		}
   }
	
	private class doCreateSnowEffectAsyncTask extends
			AsyncTask<Void, Void, Void> {
		ProgressDialog mProgressDialog;
		@Override
		protected Void doInBackground(Void... params) {
			if (bitmap1 != null) {
				// Snow variant; it takes no extra arguments.
				bitmap1 = EffectImage.applySnowEffect(bitmap01);
			}
			if (bitmap2 != null) {
				bitmap2 = EffectImage.applySnowEffect(bitmap02);
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(MainActivity.this);
			mProgressDialog.setMessage("Waiting...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (bitmap1 != null) {
				ivFrame1.setImageBitmap(bitmap1);
			}
			if (bitmap2 != null) {
				ivFrame2.setImageBitmap(bitmap2);
			}
			mProgressDialog.dismiss();
		}
   }
	
	@Override
	public void onMergeImage(Bitmap bitmap) {
		// The merged result becomes both the working and the original first frame. Later effects,
		// the no-effect option and the views all then start from the merged image.
		this.bitmap = bitmap;
		bitmap1 = bitmap01 = bitmap;
		ivFrame2.setImageBitmap(null);
		// The drawing frame is cleared and removed, so only ivFrame1, now showing the merged
		// image, sits over the paused preview.
		mFrameCamera.removeView(ivFrame2);
		ivFrame1.setImageBitmap(bitmap);
		setEnableAfterMerge();
	}
	
	/**
	 * After-merge state, in which gallery, save and effect are shown while the camera and drawing
	 * controls stay hidden.
	 */
	private void setEnableAfterMerge(){
		mSwichCameraBtn.setVisibility(View.GONE);
		mFlashLightBtn.setVisibility(View.GONE);
		mTimerBtn.setVisibility(View.GONE);
		mGalleryBtn.setVisibility(View.VISIBLE);
		mSaveBtn.setVisibility(View.VISIBLE);
		mEffectBtn.setVisibility(View.VISIBLE);
		mHelpBtn.setVisibility(View.GONE);
		mCutImageLl.setVisibility(View.GONE);
		mEditAlphaBtn.setVisibility(View.GONE);
	}
}
