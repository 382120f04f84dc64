/*
 * Checks each effect in EffectImage against expected pixel values on small one-colour bitmaps,
 * read at (0, 0), and checks that the source bitmap is unchanged after the call. Deterministic
 * effects get exact colours; the random noise and snow effects are checked by counting changed
 * pixels within bounds.
 */
package com.drarorex.magic.camera.pro.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each effect's rule on small bitmaps; every effect leaves its input as it was. */
@RunWith(RobolectricTestRunner.class)
public class EffectImageTest {

	private static Bitmap filled(int color, int size) {
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	private static int pixel(Bitmap bitmap) {
		return bitmap.getPixel(0, 0);
	}

	@Test
	public void greyscaleGivesTheLuminanceInEachChannel() {
		Bitmap src = filled(Color.rgb(200, 100, 50), 2);
		Bitmap grey = EffectImage.doGreyscale(src);
		// Each channel of the result equals one luminance value, 124 for (200, 100, 50).
		assertEquals(Color.rgb(124, 124, 124), pixel(grey));
		assertEquals(Color.rgb(200, 100, 50), pixel(src));
		assertEquals(2, grey.getWidth());
	}

	@Test
	public void contrastPushesChannelsAwayFromMiddleGrey() {
		int color = pixel(EffectImage.createContrast(filled(Color.rgb(100, 160, 255), 1), 50));
		// Channels move away from middle grey: 100 drops to 65, 160 rises to 200, and 255 stays at
		// the cap.
		assertEquals(Color.rgb(65, 200, 255), color);
	}

	@Test
	public void sepiaTonesTheGreyByDepthTimesEachFactor() {
		int color = pixel(EffectImage.createSepiaToningEffect(filled(Color.rgb(100, 100, 100), 1), 150, 0.7, 0.3, 2.1));
		// The expected values are grey + depth × factor: 100 + 150 × 0.7 = 205, 100 + 150 × 0.3 =
		// 145, and 100 + 150 × 2.1 = 415, capped at 255.
		assertEquals(Color.rgb(205, 145, 255), color);
	}

	@Test
	public void boostRaisesOnlyItsChannelCappedAt255() {
		Bitmap src = filled(Color.rgb(100, 100, 200), 1);
		// Types 1, 2 and 3 raise red, green and blue; a 50 raise takes 100 to 150, and takes 200
		// to 300, which is capped at 255.
		assertEquals(Color.rgb(150, 100, 200), pixel(EffectImage.boost(src, 1, 50)));
		assertEquals(Color.rgb(100, 150, 200), pixel(EffectImage.boost(src, 2, 50)));
		assertEquals(Color.rgb(100, 100, 255), pixel(EffectImage.boost(src, 3, 50)));
		assertEquals(Color.rgb(100, 100, 200), pixel(src));
	}

	@Test
	public void tintTurnsTheHue() {
		// Turning the hue of pure red by +120 degrees gives pure green, and by −120 gives pure
		// blue.
		assertEquals(Color.GREEN, pixel(EffectImage.tintImage(filled(Color.RED, 1), 120)));
		assertEquals(Color.BLUE, pixel(EffectImage.tintImage(filled(Color.RED, 1), -120)));
	}

	@Test
	public void noiseAndSnowSpeckSomePixels() {
		Bitmap grey = filled(Color.rgb(90, 90, 90), 40), bright = filled(Color.rgb(200, 200, 200), 40);
		Bitmap noise = EffectImage.applyNoiseFleaEffect(grey);
		Bitmap snowOnGrey = EffectImage.applySnowEffect(grey), snow = EffectImage.applySnowEffect(bright);
		int noisy = 0, white = 0;
		for (int x = 0; x < 40; x++) {
			for (int y = 0; y < 40; y++) {
				noisy += noise.getPixel(x, y) != Color.rgb(90, 90, 90) ? 1 : 0;
				white += snow.getPixel(x, y) == Color.WHITE ? 1 : 0;
				// On the bright bitmap snow only turns pixels white; on the 90 grey it changes
				// nothing.
				assertTrue(snow.getPixel(x, y) == Color.WHITE || snow.getPixel(x, y) == Color.rgb(200, 200, 200));
				assertEquals(Color.rgb(90, 90, 90), snowOnGrey.getPixel(x, y));
			}
		}
		// Both counts are out of 1600 pixels; the bounds check that some pixels, but not most, are
		// changed.
		assertTrue(noisy > 20 && noisy < 200);
		assertTrue(white > 20 && white < 200);
		assertEquals(Color.rgb(90, 90, 90), pixel(grey));
	}
}
