/*
 * Drives the app with Robolectric the way a user would. start() writes the tutorial-seen
 * preference, clicks a splash button, builds MainActivity from the intent the splash started, and
 * creates the preview surface by hand. Camera frames are fed as NV21 bytes through the shadow
 * camera's preview callback, so capture, merge, effects and save all work on grey photos of a
 * known brightness, read back through the red channel. idleUntil waits for background work by
 * polling a condition and idling the main looper. start() replaces the shared fields controller,
 * main and preview, so it must run before any other helper.
 */
package com.drarorex.magic.camera.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarorex.magic.camera.pro.cam.PreviewCamera;
import com.drarorex.magic.camera.pro.help.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** Each use of the app through MainActivity, started as SplashActivity starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowYuvImage.class)
public class MagicCameraTest {

	/**
	 * Two luma levels far apart, so a pixel's red value shows which photo it came from; with
	 * neutral chroma a decoded pixel has all channels equal to its luma.
	 */
	private static final int DARK = 40, BRIGHT = 220;

	/**
	 * Kept so a test can drive the lifecycle itself, as the timer test does with pause, stop and
	 * destroy.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private PreviewCamera preview;

	/** SplashActivity's button, then MainActivity from the intent it sends, its camera surface made. */
	private void start(int button, boolean tutorialShowed) {
		// Written before the splash starts, so MainActivity reads it; false makes the tutorial
		// show even from the plain app button.
		RuntimeEnvironment.getApplication().getSharedPreferences("MAGIC_HELP", Context.MODE_PRIVATE).edit()
				.putBoolean("MAGIC_SHOWED", tutorialShowed).commit();
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		splash.findViewById(button).performClick();
		// setup() runs create, start and resume on the activity started from the splash's intent.
		controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
		main = controller.get();
		preview = (PreviewCamera) ((FrameLayout) main.findViewById(R.id.id_framelayout)).getChildAt(0);
		// Robolectric never calls surfaceCreated on its own, so it is called here with the
		// shadow's fake holder before any frame is fed.
		preview.surfaceCreated(shadowOf(preview).getFakeSurfaceHolder());
		idle();
	}

	private void startApp() {
		start(R.id.id_goto_app, true);
	}

	/** A grey camera frame of the given brightness, NV21 as the camera gives it. */
	private void frame(int luma) {
		// 640×480 luma bytes plus half as many interleaved chroma bytes: 307200 + 153600 = 460800.
		byte[] nv21 = new byte[640 * 480 * 3 / 2];
		Arrays.fill(nv21, 0, 640 * 480, (byte) luma);
		// Chroma 128 means zero colour, so ShadowYuvImage decodes each pixel to (luma, luma,
		// luma).
		Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 128);
		shadowOf(preview.getCamera()).invokePreviewCallback(nv21);
	}

	private void click(int id) {
		main.findViewById(id).performClick();
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds: threads, timers and AsyncTasks post to it. */
	private void idleUntil(Callable<Boolean> condition) throws Exception {
		// A 20 second budget; if the condition never holds, the assert ends the test.
		long end = SystemClock.uptimeMillis() + 20000;
		while (!condition.call()) {
			assertTrue("timed out", SystemClock.uptimeMillis() < end);
			// The sleep gives worker threads time to finish; idle() then runs what they posted to
			// the main looper.
			Thread.sleep(20);
			idle();
		}
	}

	private void takePhoto(int luma) throws Exception {
		frame(luma);
		// Chosen before the click: while bitmap1 is still null the press takes photo 1, otherwise
		// photo 2.
		final int photos = main.bitmap1 == null ? 1 : 2;
		click(R.id.id_take_photo);
		idleUntil(() -> (photos == 1 ? main.bitmap1 : main.bitmap2) != null);
	}

	private void takeTwoPhotos() throws Exception {
		takePhoto(DARK);
		takePhoto(BRIGHT);
	}

	/** A closed stroke on frame 2 around the square (left, top)-(right, bottom). */
	private void paint(float left, float top, float right, float bottom) {
		// Five points, the last equal to the first, so the stroke closes the square.
		float[][] points = {{left, top}, {right, top}, {right, bottom}, {left, bottom}, {left, top}};
		touch(MotionEvent.ACTION_DOWN, points[0]);
		for (float[] point : points) {
			touch(MotionEvent.ACTION_MOVE, point);
		}
		touch(MotionEvent.ACTION_UP, points[4]);
	}

	private void touch(int action, float[] point) {
		// Coordinates are in ivFrame2's own space; down time and event time are both 0.
		main.ivFrame2.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, point[0], point[1], 0));
	}

	private static int red(Bitmap bitmap, int x, int y) {
		return Color.red(bitmap.getPixel(x, y));
	}

	private static void assertNear(int expected, int actual) {
		// A margin under 12 absorbs JPEG rounding, e.g. 40 read back as anything from 29 to 51
		// passes.
		assertTrue(expected + " ~ " + actual, Math.abs(expected - actual) < 12);
	}

	private void drawDone() throws Exception {
		click(R.id.id_draw_ok);
		// The merge is done once ivFrame2 has been taken out of the layout.
		idleUntil(() -> main.ivFrame2.getParent() == null);
	}

	private String text(int id) {
		return main.getString(id);
	}

	private void assertToast(int id) {
		assertEquals(text(id), ShadowToast.getTextOfLatestToast());
	}

	private int visibility(int id) {
		return main.findViewById(id).getVisibility();
	}

	/** What frame 1 shows: after the merge, the only image in id_framelayout beside the preview. */
	private Bitmap frame1() {
		FrameLayout frame = main.findViewById(R.id.id_framelayout);
		// Assumes child 1 is an ImageView holding a BitmapDrawable.
		return ((BitmapDrawable) ((ImageView) frame.getChildAt(1)).getDrawable()).getBitmap();
	}

	@Test
	public void startOpensTheCameraWithHelpFromEachButton() {
		for (int button : new int[] {R.id.id_goto_app, R.id.id_tutorial}) {
			start(button, true);
			// Only the tutorial button sets the HELP extra; the showcase follows it even though
			// the preference says the tutorial was seen.
			assertEquals(button == R.id.id_tutorial, main.getIntent().getBooleanExtra(Constant.HELP, false));
			FrameLayout frame = main.findViewById(R.id.id_framelayout);
			assertTrue(frame.getChildAt(0) instanceof PreviewCamera);
			assertEquals(button == R.id.id_tutorial, main.findViewById(R.id.showcase).isShown());
		}
	}

	@Test
	public void takeTwoPhotosThenRetake() throws Exception {
		startApp();
		FrameLayout frame = main.findViewById(R.id.id_framelayout);
		takePhoto(DARK);
		assertToast(R.string.toast_take_photo);
		Transformation transformation = new Transformation();
		// Reading the animation at time 0 gives the alpha photo 1 is drawn with over the preview:
		// one half.
		frame.getChildAt(1).getAnimation().getTransformation(0, transformation);
		assertEquals(0.5f, transformation.getAlpha(), 0.01f);
		assertNear(DARK, red(main.bitmap1, 10, 10));
		takePhoto(BRIGHT);
		// Photo 2's view sits at index 2, above photo 1.
		assertEquals(main.ivFrame2, frame.getChildAt(2));
		assertNear(BRIGHT, red(main.bitmap2, 10, 10));
		assertEquals(View.VISIBLE, visibility(R.id.id_cutimage_group));
		assertFalse(shadowOf(preview.getCamera()).isPreviewing());
		// A third press with two photos taken is a retake: both photo views go, leaving only the
		// preview, and previewing restarts.
		click(R.id.id_take_photo);
		idleUntil(() -> frame.getChildCount() == 1);
		assertTrue(shadowOf(preview.getCamera()).isPreviewing());
		assertEquals(View.GONE, visibility(R.id.id_cutimage_group));
	}

	@Test
	public void timerCountsDownAndTakesBothPhotos() throws Exception {
		startApp();
		frame(DARK);
		click(R.id.id_timer);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Five timer choices are offered; item 0 is picked.
		assertEquals(5, dialog.getListView().getAdapter().getCount());
		shadowOf(dialog).clickOnItem(0);
		TextView countdown = main.findViewById(R.id.id_countdown_time);
		idleUntil(() -> countdown.getText().length() > 0);
		// The timer takes photo 1 from the DARK frame with no further press.
		idleUntil(() -> main.bitmap1 != null);
		// Pressing the timer while it captures only shows a toast; the BRIGHT frame fed next
		// becomes photo 2, so one timer run takes both photos.
		click(R.id.id_timer);
		assertToast(R.string.capturing_timer);
		frame(BRIGHT);
		idleUntil(() -> main.bitmap2 != null);
		assertNear(DARK, red(main.bitmap1, 10, 10));
		assertNear(BRIGHT, red(main.bitmap2, 10, 10));
		assertEquals(View.VISIBLE, visibility(R.id.id_cutimage_group));
		// closed while counting down: the countdown stops with the screen
		startApp();
		frame(DARK);
		click(R.id.id_timer);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		TextView stopped = main.findViewById(R.id.id_countdown_time);
		idleUntil(() -> stopped.getText().length() > 0);
		// The screen is destroyed mid-countdown; after more than a second the countdown text must
		// not have moved.
		controller.pause().stop().destroy();
		String shown = stopped.getText().toString();
		Thread.sleep(1500);
		idle();
		assertEquals(shown, stopped.getText().toString());
	}

	@Test
	public void switchCameraNeedsAFrontCameraAndNoCapture() throws Exception {
		startApp();
		// No CameraInfo is registered yet, so there is no front camera to switch to.
		click(R.id.id_switch_camera);
		assertToast(R.string.toast_switch_camera_fail);
		Camera.CameraInfo back = new Camera.CameraInfo(), front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		// Id 0 faces back and id 1 faces front; the switch must open id 1.
		ShadowCamera.addCameraInfo(0, back);
		ShadowCamera.addCameraInfo(1, front);
		click(R.id.id_switch_camera);
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		// Recreating the surface must reopen the front camera, not fall back to id 0.
		preview.surfaceDestroyed(shadowOf(preview).getFakeSurfaceHolder());
		preview.surfaceCreated(shadowOf(preview).getFakeSurfaceHolder());
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		takePhoto(DARK);
		// With a photo taken, switching is refused and camera 1 stays open.
		click(R.id.id_switch_camera);
		assertToast(R.string.toast_switch_camera_cancer);
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
	}

	@Test
	public void flashTurnsTheTorchOnAndOff() throws Exception {
		startApp();
		click(R.id.id_flash);
		assertToast(R.string.toast_flash_light_fail);
		// Until the package manager reports a flash, the flash button only shows the fail toast.
		shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		click(R.id.id_flash);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, preview.getCamera().getParameters().getFlashMode());
		click(R.id.id_flash);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, preview.getCamera().getParameters().getFlashMode());
	}

	@Test
	public void paintClearAndAlpha() throws Exception {
		startApp();
		takeTwoPhotos();
		paint(50, 50, 150, 150);
		// One closed stroke is recorded as one path.
		assertEquals(1, main.ivFrame2.paths.size());
		click(R.id.id_clear);
		assertTrue(main.ivFrame2.paths.isEmpty());
		// Switches ivFrame2 to eraser mode directly rather than through a button.
		main.ivFrame2.SetState(Constant.DRAW_ERASER);
		paint(50, 50, 150, 150);
		Bitmap drawn = Bitmap.createBitmap(main.ivFrame2.getWidth(), main.ivFrame2.getHeight(), Bitmap.Config.ARGB_8888);
		main.ivFrame2.draw(new Canvas(drawn));
		// Point (100, 50) lies on the stroke's top edge, and after erasing it must still show
		// photo 2's BRIGHT.
		assertNear(BRIGHT, red(drawn, 100, 50));
		click(R.id.id_change_alpha);
		SeekBar seekBar = main.findViewById(R.id.id_seekbar);
		assertEquals(View.VISIBLE, seekBar.getVisibility());
		// The test expects progress 102 to give ivFrame2 an animation alpha of 0.4.
		seekBar.setProgress(102);
		Transformation transformation = new Transformation();
		main.ivFrame2.getAnimation().getTransformation(0, transformation);
		assertEquals(0.4f, transformation.getAlpha(), 0.01f);
		// A second press hides the seek bar again.
		click(R.id.id_change_alpha);
		assertEquals(View.GONE, seekBar.getVisibility());
	}

	@Test
	public void drawDoneMergesThePaintedPartOfPhotoTwo() throws Exception {
		startApp();
		takeTwoPhotos();
		// Pressing done before any stroke only warns and keeps the cut tools shown.
		click(R.id.id_draw_ok);
		assertToast(R.string.toast_draw_on_path);
		assertEquals(View.VISIBLE, visibility(R.id.id_cutimage_group));
		paint(50, 50, 150, 150);
		drawDone();
		// After the merge frame 1 shows main.bitmap itself, not a copy.
		assertEquals(main.bitmap, frame1());
		// Inside the square, (100, 100) comes from photo 2; outside it, (20, 20) and (200, 300)
		// keep photo 1.
		assertNear(BRIGHT, red(main.bitmap, 100, 100));
		assertNear(DARK, red(main.bitmap, 20, 20));
		assertNear(DARK, red(main.bitmap, 200, 300));
	}

	/** Picks a row of the effect dialog and waits until frame 1 shows its result. */
	private void pickEffect(int item) throws Exception {
		// Held by reference, so any new bitmap set on frame 1 counts as a change.
		final Bitmap before = frame1();
		click(R.id.id_effect);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The effect dialog offers twelve rows; row 0 is no effect.
		assertEquals(12, dialog.getListView().getAdapter().getCount());
		shadowOf(dialog).clickOnItem(item);
		idleUntil(() -> frame1() != before);
	}

	@Test
	public void effectsApplyToThePhotosAndNoEffectUndoes() throws Exception {
		startApp();
		takeTwoPhotos();
		paint(50, 50, 150, 150);
		drawDone();
		// After effect 7 a DARK pixel's green is about 1.5 times its red, while the pasted BRIGHT
		// area keeps its red.
		pickEffect(7);
		int color = frame1().getPixel(10, 10);
		assertNear(Color.red(color) * 3 / 2, Color.green(color));
		assertNear(BRIGHT, red(frame1(), 100, 100));
		// Row 0 puts back main.bitmap itself, undoing the effect.
		pickEffect(0);
		assertEquals(main.bitmap, frame1());
	}

	@Test
	public void saveWritesTheMergedImage() throws Exception {
		// External storage must read as mounted for save to write its file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		startApp();
		takeTwoPhotos();
		paint(50, 50, 150, 150);
		drawDone();
		pickEffect(7);
		click(R.id.id_save);
		// The toast reads "Saved at: " followed by the path; the prefix is 10 characters, cut off
		// on the next line.
		idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Saved at: "));
		File saved = new File(ShadowToast.getTextOfLatestToast().toString().substring(10));
		assertEquals(new File(Environment.getExternalStorageDirectory(), Constant.sFolderName), saved.getParentFile());
		// Eight digits, an underscore, six digits, then .png.
		assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.png"));
		byte[] bytes = Files.readAllBytes(saved.toPath());
		Bitmap read = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		assertNear(BRIGHT, red(read, 100, 100));
		assertNear(DARK, red(read, 20, 20));
		// The saved file keeps effect 7: at a DARK pixel green is about 40 × 3 / 2 = 60.
		assertNear(DARK * 3 / 2, Color.green(read.getPixel(20, 20)));
	}

	/** Test-only stand-in for the phone's media provider: a scanned file's uri is its own. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Answers call with a Bundle whose EXTRA_STREAM is the file uri of the path given as the
		 * second argument; the gallery test expects the view intent's data to equal that uri.
		 */
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle result = new Bundle();
			result.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return result;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Test
	public void galleryOpensTheFirstSavedImage() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		startApp();
		click(R.id.id_gallery);
		// With no saved image in the folder, the gallery only shows the empty toast.
		assertToast(R.string.toast_gallery_empty);
		File saved = new File(Environment.getExternalStorageDirectory(), Constant.sFolderName + "/01012026_120000.png");
		// Only a file whose name follows the saved pattern is made; its contents are never read
		// before the view intent is checked.
		assertTrue(saved.createNewFile());
		// Registered under the authority "media", so the gallery's call reaches MediaProvider.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		click(R.id.id_gallery);
		// The view intent is started from background work, so the test waits for it.
		idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(saved), view.getData());
	}

	private void assertShowcases(int id, int summary, int description) {
		assertEquals(text(summary), ((TextView) main.findViewById(R.id.id_tut_sumary)).getText().toString());
		assertEquals(text(description), ((TextView) main.findViewById(R.id.id_tut_description)).getText().toString());
		View showcase = main.findViewById(R.id.showcase), target = main.findViewById(id);
		assertTrue(showcase.isShown());
		Bitmap drawn = Bitmap.createBitmap(showcase.getWidth(), showcase.getHeight(), Bitmap.Config.ARGB_8888);
		showcase.draw(new Canvas(drawn));
		int[] origin = new int[2], at = new int[2];
		showcase.getLocationInWindow(origin);
		target.getLocationInWindow(at);
		// The showcase is drawn to a bitmap; the target's centre, moved from window to showcase
		// coordinates, must be fully transparent, a hole over the target.
		assertEquals(0, Color.alpha(drawn.getPixel(at[0] - origin[0] + target.getWidth() / 2, at[1] - origin[1] + target.getHeight() / 2)));
		// The showcase's own centre must carry the overlay's alpha.
		assertEquals(0xb3, Color.alpha(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)));
	}

	@Test
	public void tutorialPointsAtEachNextStepUntilSave() throws Exception {
		// With the preference false, the tutorial starts at the switch-camera step even from the
		// app button.
		start(R.id.id_goto_app, false);
		assertShowcases(R.id.id_switch_camera, R.string.switch_cam, R.string.switch_cam_des);
		click(R.id.id_switch_camera);
		assertShowcases(R.id.id_flash, R.string.flash, R.string.flash_des);
		click(R.id.id_flash);
		assertShowcases(R.id.id_timer, R.string.timer, R.string.timer_des);
		click(R.id.id_timer);
		assertShowcases(R.id.id_take_photo, R.string.takephoto, R.string.takephoto_des);
		takePhoto(DARK);
		// Photo 1 moves the tutorial to a second take-photo step with different texts.
		assertShowcases(R.id.id_take_photo, R.string.takephoto_con, R.string.takephoto_con_des);
		takePhoto(BRIGHT);
		// After photo 2 only the drawing summary is checked.
		assertEquals(text(R.string.drawingview), ((TextView) main.findViewById(R.id.id_tut_sumary)).getText().toString());
		paint(50, 50, 150, 150);
		assertShowcases(R.id.id_clear, R.string.clear, R.string.clear_des);
		click(R.id.id_clear);
		assertShowcases(R.id.id_draw_ok, R.string.draw_done, R.string.draw_done_des);
		drawDone();
		assertShowcases(R.id.id_save, R.string.save, R.string.save_des);
		click(R.id.id_save);
		// Save ends the tutorial and stores the preference as seen.
		assertEquals(View.GONE, visibility(R.id.showcase));
		assertTrue(main.getSharedPreferences("MAGIC_HELP", Context.MODE_PRIVATE).getBoolean("MAGIC_SHOWED", false));
		click(R.id.id_help);
		// Help restarts the tutorial once the buttons are visible again; the extra idle lets the
		// showcase lay out before it is drawn.
		idleUntil(() -> visibility(R.id.id_switch_camera) == View.VISIBLE);
		idle();
		assertShowcases(R.id.id_switch_camera, R.string.switch_cam, R.string.switch_cam_des);
		// The showcase's own button dismisses it.
		click(R.id.showcase_button);
		assertEquals(View.GONE, visibility(R.id.showcase));
	}
}
