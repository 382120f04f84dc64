/*
 * Encodes a YuvImage to JPEG under Robolectric: each NV21 pixel becomes ARGB through YUV-to-RGB
 * formulas, then Bitmap.compress writes JPEG at the given quality.
 */
package com.drarorex.magic.camera.pro;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.OutputStream;

/** Test-only stand-in for the phone's JPEG encoder, which Robolectric lacks: NV21 to ARGB, then JPEG. */
@Implements(YuvImage.class)
public class ShadowYuvImage {

	@RealObject
	private YuvImage realImage;

	@Implementation
	protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
		int width = realImage.getWidth(), height = realImage.getHeight();
		byte[] nv21 = realImage.getYuvData();
		int[] argb = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int luma = nv21[y * width + x] & 0xff;
				// NV21 stores one V, U byte pair per 2×2 block after the luma plane, V first; x &
				// ~1 rounds x down to the even offset of its pair.
				int chroma = width * height + (y / 2) * width + (x & ~1);
				int v = (nv21[chroma] & 0xff) - 128, u = (nv21[chroma + 1] & 0xff) - 128;
				// With chroma 128, u and v are 0 and every channel equals luma, e.g. 40 gives (40,
				// 40, 40).
				argb[y * width + x] = 0xff000000 | clamp(luma + 1.402 * v) << 16
						| clamp(luma - 0.344 * u - 0.714 * v) << 8 | clamp(luma + 1.772 * u);
			}
		}
		return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888)
				.compress(Bitmap.CompressFormat.JPEG, quality, stream);
	}

	/**
	 * Clamps to 0..255 so a channel can't spill into its neighbour's bits when shifted.
	 */
	private static int clamp(double value) {
		return (int) Math.max(0, Math.min(255, value));
	}
}
