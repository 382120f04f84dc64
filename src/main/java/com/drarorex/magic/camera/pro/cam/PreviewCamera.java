/*
 * A SurfaceView that runs an android.hardware.Camera preview on its own surface and keeps the most
 * recent preview frame as a Bitmap. The SurfaceHolder callbacks drive the camera's lifecycle:
 * surfaceCreated opens camera mCameraId and attaches mPreviewCallBack, surfaceChanged restarts the
 * preview, and surfaceDestroyed releases the camera. Each frame passes through mPreviewCallBack,
 * which converts the YUV data to JPEG and decodes it into mBitmap, mirroring it when the id is 1;
 * getBitmap hands out that last frame. switchCamera toggles between ids 0 and 1, while the flash
 * and lock methods act on whichever camera is open at the time.
 */
package com.drarorex.magic.camera.pro.cam;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

@SuppressLint("NewApi")
public class PreviewCamera extends SurfaceView implements SurfaceHolder.Callback{

	/**
	 * Set true when surfaceChanged or onResumePreview starts the preview and false by
	 * onPausePreview; surfaceDestroyed and switchCamera leave it unchanged.
	 */
	public boolean isPreview;
	/**
	 * Starts at 0 and is only ever toggled between 0 and 1 by switchCamera; turnOnFlash and the
	 * frame mirroring both branch on these two values.
	 */
	private int mCameraId;
	private Camera mCamera;
	private SurfaceHolder mSurfaceHolder;
	/**
	 * Replaced on every preview frame and stays null until the first frame has been decoded.
	 */
	private Bitmap mBitmap;

    Camera.PreviewCallback mPreviewCallBack = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            try {
                // Size and format are read again on each frame, so the bytes are always
                // interpreted with the camera's current settings.
                Camera.Parameters parameters = camera.getParameters();
                int width = parameters.getPreviewSize().width;
                int heigh = parameters.getPreviewSize().height;

                int format = parameters.getPreviewFormat();
                YuvImage image = new YuvImage(data, format, width, heigh, null);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                Rect zoneResult = new Rect(0, 0, width, heigh);
                // The full frame is compressed at quality 100; this JPEG round trip is how the raw
                // YUV bytes become something BitmapFactory can decode.
                image.compressToJpeg(zoneResult, 100, outputStream);
                mBitmap = BitmapFactory.decodeByteArray(outputStream.toByteArray(), 0, outputStream.size());

                // Id 1 is handled as the front camera: preScale(-1, 1) flips the image
                // horizontally so the stored frame matches the mirrored preview.
                if (mCameraId == 1){
                    Matrix matrix = new Matrix();
                    matrix.preScale(-1.0f, 1.0f);
                    mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, width, heigh,
                            matrix, false);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };

    public Bitmap getBitmap() {
        return mBitmap;
    }

    @SuppressWarnings("deprecation")
    public PreviewCamera(Context context) {
        super(context);
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        // This call is deprecated, which is the reason for the suppression on the constructor.
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

        // The preview is not started here; surfaceChanged, which the framework calls at least once
        // after creation, starts it.
        mCamera = Camera.open(mCameraId);
        try {
            mCamera.setPreviewDisplay(surfaceHolder);
        } catch (IOException exception) {
            exception.printStackTrace();
        }

        mCamera.setPreviewCallback(mPreviewCallBack);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

        if (surfaceHolder.getSurface() == null) {
            return;
        }
        // The preview is stopped before the display is reattached, so the same camera can be
        // reconfigured for the new surface.
        mCamera.stopPreview();

        try {
            // The flag is set before the calls below, so it is already true even if
            // setPreviewDisplay throws.
            isPreview = true;
            mCamera.setPreviewDisplay(surfaceHolder);
            mCamera.setPreviewCallback(mPreviewCallBack);
            mCamera.startPreview();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

        if (mCamera != null) {
            // The callback is cleared before release, so no frame reaches mPreviewCallBack for a
            // camera that has been freed.
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    public void onPausePreview() {

        if (mCamera != null) {
            mCamera.stopPreview();
            isPreview = false;
        }
    }

    public void onResumePreview() {

        if (mCamera != null) {
            mCamera.startPreview();
            isPreview = true;
        }
    }

    public void turnOnFlash(boolean isFlash) {

        // Only camera 0 gets flash changes; the call does nothing when no camera is open.
        if (mCamera == null || mCameraId != 0) {
            return;
        }
        if (isFlash) {
            Camera.Parameters p = mCamera.getParameters();
            // TORCH keeps the flash lit continuously instead of firing it once.
            p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            mCamera.setParameters(p);
        } else {
            Camera.Parameters p = mCamera.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(p);
        }
    }

    public void switchCamera(Activity activity) {

        // The open camera must be fully released before another one can be opened, so callback,
        // preview and handle are all torn down first.
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }

        if (mCameraId == 0) {
            mCameraId = 1;
        } else {
            mCameraId = 0;
        }

        // No surface callback fires on a switch, so the new camera is attached to the stored
        // holder and its preview started directly.
        mCamera = Camera.open(mCameraId);
        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }

        mCamera.setPreviewCallback(mPreviewCallBack);
        mCamera.startPreview();
    }

    /**
     * Turns the sensor mounting angle and the display rotation into the angle passed to
     * setDisplayOrientation, e.g. a back camera with orientation 90 on a display at ROTATION_0
     * gives (90 - 0 + 360) % 360 = 90.
     */
    public static void setCameraDisplayOrientation(Activity activity,
                                                   int cameraId, android.hardware.Camera camera) {

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();

        int degrees = 0;

        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int result;

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera: the angles are added and then negated, which compensates for the
            // mirrored image; orientation 270 at rotation 90 gives (270 + 90) % 360 = 0, then (360
            // - 0) % 360 = 0.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            // Adding 360 keeps the value non-negative before the modulo: orientation 90 at
            // rotation 270 gives (90 - 270 + 360) % 360 = 180.
            result = (info.orientation - degrees + 360) % 360;
        }

        camera.setDisplayOrientation(result);
    }

    public Camera getCamera(){
        return mCamera;
    }

    /**
     * Returns true only when both locks are supported; it needs an open camera.
     */
    public boolean checkBalanceWhite() {

        Camera.Parameters parameters = mCamera.getParameters();
        return parameters.isAutoExposureLockSupported()
                && parameters.isAutoWhiteBalanceLockSupported();
    }

    public void lockBalanceWhite(boolean isLock) {

        // Exposure and white balance locks always get the same value, and they only take effect
        // once setParameters is called.
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setAutoExposureLock(isLock);
        parameters.setAutoWhiteBalanceLock(isLock);
        mCamera.setParameters(parameters);
    }
}
