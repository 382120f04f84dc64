/*
 * Static image and camera utilities used by the rest of the app. getIdFrontCamera finds the first
 * front-facing camera, and combineImages tiles bitmaps side by side. saveImages writes a PNG under
 * the sFolderName folder and records its path in the static filepath, which getFilePath returns to
 * callers such as the save task. CombineOverlay stacks two bitmaps, and the two crop methods keep
 * pixels inside or outside the drawn paths using PorterDuff modes. setAlpha builds a zero-length
 * animation that holds a fixed alpha.
 */
package com.drarorex.magic.camera.pro.help;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Pair;
import android.view.animation.AlphaAnimation;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint("NewApi")
public class Helper {

	/**
	 * Path of the last save attempt; it is null after a failed save and is shared by every caller.
	 */
	static String filepath;

	public static int getIdFrontCamera() {

		Camera.CameraInfo mCameraInfo = new Camera.CameraInfo();
		int camCount = Camera.getNumberOfCameras();
		// Stays -1 when no front camera exists; otherwise the loop breaks at the first match.
		int camIndex = -1;
		for (int i = 0; i < camCount; i++) {
			Camera.getCameraInfo(i, mCameraInfo);
			if (mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				camIndex = i;
				break;
			}
		}
		return camIndex;
	}

	public static Bitmap combineImages(int i, Bitmap c1, Bitmap c2, Bitmap c3,
			Bitmap c4) {
		Bitmap b = null;
		int height = c1.getHeight();
		// The canvas is i times c1's width and tiles are placed at multiples of it, e.g. i=3 with
		// a 100x80 c1 gives 300x80 with tiles at x=0, 100 and 200; any other i returns a blank
		// bitmap.
		int width = i * c1.getWidth();
		b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas comboImage = new Canvas(b);
		if (i == 2) {
			comboImage.drawBitmap(c1, 0f, 0f, null);
			comboImage.drawBitmap(c2, c1.getWidth(), 0f, null);

		} else if (i == 3) {
			comboImage.drawBitmap(c1, 0f, 0f, null);
			comboImage.drawBitmap(c2, c1.getWidth(), 0f, null);
			comboImage.drawBitmap(c3, c1.getWidth() * 2, 0f, null);

		} else if (i == 4) {
			comboImage.drawBitmap(c1, 0f, 0f, null);
			comboImage.drawBitmap(c2, c1.getWidth(), 0f, null);
			comboImage.drawBitmap(c3, c1.getWidth() * 2, 0f, null);
			comboImage.drawBitmap(c4, c1.getWidth() * 3, 0f, null);
		}
		return b;
	}

	public static void saveImages(Activity act, Bitmap bitmap) {
		FileOutputStream output = null;
		File file = null;
		try {
			if ((Environment.getExternalStorageState()).equals(Environment.MEDIA_MOUNTED)) {
				
				file =new File(Environment.getExternalStorageDirectory(), Constant.sFolderName);
				
				if (!file.exists()) {
					file.mkdirs();
				}
				
				// The file name is a timestamp down to the second, so each save normally gets a
				// new file.
				CharSequence format = DateFormat.format("MMddyyyy_hhmmss",
						new Date().getTime());
				
				filepath = file.getAbsolutePath() + File.separator  + format + ".png";
				
				file = new File(filepath);

			}

			if (file != null) {
				output = new FileOutputStream(file);
			}

			// PNG is lossless, so the quality value 90 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, output);

			if (output != null) {
				output.close();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			// Clearing the path on any exception is how getFilePath reports a failed save.
			filepath = null;
		}
	}

	/**
	 * @param bmp1
	 *            ( bottom Bitmap)
	 * @param bmp2
	 *            ( Top bitmap)
	 * @return ( returns a new Bitmap by combining the two Bitmaps we get here
	 *         to it)
	 */
	public static Bitmap CombineOverlay(Bitmap bmp1, Bitmap bmp2) {

		Bitmap bmOverlay = null;
		int width = 0, height = 0;
		try {
			// The result is the larger width and height of the two, e.g. 100x50 and 80x60 give
			// 100x60; both bitmaps are drawn at the top-left corner with bmp2 on top.
			if (bmp1.getWidth() > bmp2.getWidth()) {
				width = bmp1.getWidth();
			} else {
				width = bmp2.getWidth();
			}

			if (bmp1.getHeight() > bmp2.getHeight()) {
				height = bmp1.getHeight();
			} else {
				height = bmp2.getHeight();
			}

			bmOverlay = Bitmap.createBitmap(width, height, bmp2.getConfig());
			Canvas canvas = new Canvas(bmOverlay);
			canvas.drawBitmap(bmp1, 0, 0, null);
			canvas.drawBitmap(bmp2, 0, 0, null);

		} catch (Exception e) {
			e.printStackTrace();
			// Callers receive null when sizing or drawing fails.
			bmOverlay = null;
		}
		return bmOverlay;
	}

	/* -------- GET CROPPED BITMAP ------------- */

	public static Bitmap getCroppedBitmap(Bitmap bitmap, ArrayList<Pair<Path, Paint>> paths) {

		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas=new Canvas(output);
		Rect rect=new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());
		// The output starts fully transparent, so everything outside the mask stays transparent.
		canvas.drawARGB(0,0,0,0);

		Path path=new Path();
		Paint paint=new Paint();
		// All paths are merged into one mask and filled with a default Paint; antialiasing is
		// switched on in the caller's paints but they are not used for drawing here.
		for (Pair<Path, Paint> p : paths) {
			p.second.setAntiAlias(true);
			path.addPath(p.first);
		}
		canvas.drawPath(path,paint);
        // SRC_IN keeps bitmap pixels only where the mask was painted.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect,paint);

		return output;

	}

	public static Bitmap getCroppedBitmapOut(Bitmap bitmap, ArrayList<Pair<Path, Paint>> paths){

		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas=new Canvas(output);
		Rect rect=new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());
		canvas.drawARGB(0,0,0,0);
		// For each pair the path is drawn with its own paint, then the bitmap is drawn with
		// SRC_OUT, which keeps bitmap pixels only where the canvas is still transparent; the
		// caller's Paint objects keep the antialias and SRC_OUT settings afterwards.
		for (Pair<Path, Paint> p : paths){
			p.second.setAntiAlias(true);
			canvas.drawPath(p.first,p.second);
			p.second.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
			canvas.drawBitmap(bitmap,rect,rect,p.second);
		}
		return output;
	}

	public static String getFilePath() {
		return filepath;
	}
	
	public static AlphaAnimation setAlpha(float alpha){
		
		// Start and end alpha are equal and fillAfter keeps the value, so starting this on a view
		// sets its alpha at once and holds it.
		AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
		alphaAnimation.setDuration(0);
		alphaAnimation.setFillAfter(true);
		
		return alphaAnimation;
	}

}
