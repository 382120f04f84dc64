/*
 * Runs image merging and saving for MainActivity off the UI thread behind a progress dialog, and
 * opens saved images in a viewer. executeMergeImage combines bitmap1 with bitmap2 cropped to
 * ivFrame2.paths and passes the result to the registered OnMergeImageListener. executeSaveImage
 * writes bitmap1 through Helper.saveImages and then scans the written file. scanImageOnDisk
 * connects a MediaScannerConnection, scans a path, and when the scan completes dismisses mProgess
 * and starts an ACTION_VIEW intent for the returned uri. mProgess is shared: each task and
 * openMyFolder replace it, and the scan callback dismisses whichever dialog is current.
 */
package com.drarorex.magic.camera.pro.help;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.drarorex.magic.camera.pro.MainActivity;
import com.drarorex.magic.camera.pro.R;

import java.io.File;

public class ActionAsyncTask {

    /**
     * MIME type handed to the media scanner for every scanned path, matching the PNG files written
     * by Helper.saveImages.
     */
    private static final String FILE_TYPE = "image/png";

    MainActivity mainActivity;
    ProgressDialog mProgess;
    /**
     * Called in MergeImageAsyncTask.onPostExecute without a null check, so it must be set before
     * executeMergeImage.
     */
    private OnMergeImageListener mOnMergeImageListener;

    public ActionAsyncTask(MainActivity activity) {
        mainActivity = activity;
    }

    public void setOnMergeImageListener(OnMergeImageListener onMergeImageListener) {
        mOnMergeImageListener = onMergeImageListener;
    }

    public void executeMergeImage() {
        // A new task object is made on each call because an AsyncTask instance can only be
        // executed once.
        new MergeImageAsyncTask().execute();
    }

    public void executeSaveImage() {
        new SaveImageAsyncTask().execute();
    }

    /**
     * Relative to the external storage root, and built from sFolderName when this object is
     * constructed.
     */
    String saveDir = "/" + Constant.sFolderName + "/";

    public void openMyFolder() {

        try {
            File file = new File(
                    Environment.getExternalStorageDirectory().toString()
                            + saveDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Only the first name that list returns is scanned and opened.
            String filePic[] = file.list();
            // An empty folder gives a zero-length array, so this index throws
            // ArrayIndexOutOfBoundsException; the catch below turns that into the empty-gallery
            // toast.
            final String path = file.getAbsolutePath() + "/" + filePic[0];
            new Thread(new Runnable() {

                @Override
                public void run() {
                    scanImageOnDisk(path);
                }
            }).start();
            // This dialog is later dismissed from the scan completion callback inside
            // scanImageOnDisk.
            mProgess = ProgressDialog.show(mainActivity,
                    "Opening " + Constant.sFolderName + "...",
                    "Waiting...");
            mProgess.setCancelable(true);

        } catch (ArrayIndexOutOfBoundsException exception) {
            Toast.makeText(mainActivity, R.string.toast_gallery_empty,
                    Toast.LENGTH_SHORT).show();
            exception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Kept in a field so the anonymous client can call scanFile and disconnect on it; a second
     * scan started before the first completes replaces it.
     */
    private MediaScannerConnection conn;

    public void scanImageOnDisk(final String path) {
        try {
            conn = new MediaScannerConnection(mainActivity,
                    new MediaScannerConnection.MediaScannerConnectionClient() {

                        @Override
                        public void onMediaScannerConnected() {
                            // The scan is requested only after the connection is established.
                            conn.scanFile(path, FILE_TYPE);
                        }

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            try {
                                // The dismissal is posted to the UI thread because this callback
                                // may run on another thread.
                                mainActivity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        mProgess.dismiss();
                                    }
                                });
                                // A null uri means the scan returned nothing to open, so only the
                                // dialog is dismissed.
                                if (uri != null) {
                                    Intent intent = new Intent(
                                            Intent.ACTION_VIEW);
                                    intent.setData(uri);
                                    mainActivity.startActivity(intent);

                                }
                            } finally {
                                // Runs in finally, so the connection is closed even if starting
                                // the viewer throws.
                                conn.disconnect();
                                conn = null;
                            }
                        }
                    });
            conn.connect();
        } catch (Exception exception) {

            exception.printStackTrace();
        }

    }

    public class MergeImageAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * Carries the merge result from doInBackground to onPostExecute.
         */
        Bitmap bitmap;

        @Override
        protected Void doInBackground(Void... params) {
            // bitmap2 is first cropped to the drawn paths, then drawn over bitmap1 at the origin;
            // CombineOverlay returns null on failure, and that null is what reaches the listener.
            bitmap = Helper.CombineOverlay(mainActivity.bitmap1, Helper
                    .getCroppedBitmap(mainActivity.bitmap2,
                            mainActivity.ivFrame2.paths));
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // show status
            mProgess = new ProgressDialog(mainActivity);
            mProgess.setMessage("Please wait...");
            // The dialog cannot be cancelled, so the user waits until the merge ends.
            mProgess.setCancelable(false);
            mProgess.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            mProgess.dismiss();

            mOnMergeImageListener.onMergeImage(bitmap);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }

    public class SaveImageAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // call method saveImages to save images to device
            Helper.saveImages(mainActivity, mainActivity.bitmap1);
            // Helper.saveImages records the written path, or clears it to null on failure;
            // onPostExecute reads that result.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // show status
            mProgess = new ProgressDialog(mainActivity);
            mProgess.setMessage("Saving At: " + Constant.sFolderName);
            mProgess.setCancelable(false);
            mProgess.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            mProgess.dismiss();

            mProgess.setMessage("Opening " + Constant.sFolderName + "...");
            // A null path means saveImages hit an exception, so nothing is scanned.
            if (Helper.getFilePath() == null) {
                Toast.makeText(mainActivity, "Not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // The scan's completion callback opens the saved file in a viewer.
            scanImageOnDisk(Helper.getFilePath());
            Toast.makeText(mainActivity, "Saved at: " + Helper.getFilePath(), Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }

    public interface OnMergeImageListener {
        public void onMergeImage(Bitmap bitmap);
    }
}
