/*
 * Pixel-by-pixel photo filters. Each public method builds a PixelEffect that maps one ARGB colour
 * to another and passes it to apply. apply copies src into an int array, rewrites every entry and
 * returns a new ARGB_8888 bitmap, leaving src unchanged. Every effect keeps the pixel's alpha,
 * except the noise and snow specks, which are opaque.
 */
package com.drarorex.magic.camera.pro.effect;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

public class EffectImage {

	// one pixel in SPECK_ODDS becomes a speck of noise or snow
	private static final int SPECK_ODDS = 20;

	private static abstract class PixelEffect {
		abstract int apply(int color);
	}

	// a new bitmap of the same size, each pixel of src passed through the effect
	private static Bitmap apply(Bitmap src, PixelEffect effect) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = effect.apply(pixels[i]);
		}
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}

	private static int luminance(int color) {
		// The weights sum to 1, so the result stays within 0..255; for example, pure red gives
		// (int) 76.245 = 76.
		return (int) (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color));
	}

	private static int clamp(double value) {
		return (int) Math.max(0, Math.min(255, value));
	}

	public static Bitmap doGreyscale(Bitmap src) {
		return apply(src, new PixelEffect() {
			@Override
			int apply(int color) {
				int grey = luminance(color);
				return Color.argb(Color.alpha(color), grey, grey, grey);
			}
		});
	}

	public static Bitmap createContrast(Bitmap src, double value) {
		// value is a percentage: 0 gives a factor of 1 (no change), 100 gives 4, and -100 gives 0,
		// which turns every channel into mid grey 127.
		final double contrast = Math.pow((100 + value) / 100, 2);
		return apply(src, new PixelEffect() {
			@Override
			int apply(int color) {
				return Color.argb(Color.alpha(color), stretch(Color.red(color)), stretch(Color.green(color)), stretch(Color.blue(color)));
			}

			// moves the channel away from the middle grey
			int stretch(int channel) {
				// With contrast 4, channel 191 gives 0.749 - 0.5 = 0.249, times 4 is 0.996, plus
				// 0.5 is 1.496, times 255 is 381.5, which clamps to 255.
				return clamp(((channel / 255.0 - 0.5) * contrast + 0.5) * 255);
			}
		});
	}

	public static Bitmap createSepiaToningEffect(Bitmap src, final int depth, final double red, final double green, final double blue) {
		return apply(src, new PixelEffect() {
			@Override
			int apply(int color) {
				int grey = luminance(color);
				// depth scales the per-channel offsets added to the grey value; for example, grey
				// 100 with depth 20 and red 1 gives a red of 120.
				return Color.argb(Color.alpha(color), clamp(grey + depth * red), clamp(grey + depth * green), clamp(grey + depth * blue));
			}
		});
	}

	// type 1, 2, 3: red, green, blue raised by percent
	public static Bitmap boost(Bitmap src, final int type, float percent) {
		// percent 50 gives a factor of 1.5, so red 200 becomes 300 and clamps to 255; any type
		// other than 1, 2 or 3 leaves the pixel unchanged.
		final double factor = 1 + percent / 100.0;
		return apply(src, new PixelEffect() {
			@Override
			int apply(int color) {
				int red = Color.red(color), green = Color.green(color), blue = Color.blue(color);
				if (type == 1) {
					red = clamp(red * factor);
				} else if (type == 2) {
					green = clamp(green * factor);
				} else if (type == 3) {
					blue = clamp(blue * factor);
				}
				return Color.argb(Color.alpha(color), red, green, blue);
			}
		});
	}

	public static Bitmap tintImage(Bitmap src, final int degree) {
		return apply(src, new PixelEffect() {
			// One buffer is reused for every pixel of a single call, and each call gets its own
			// anonymous instance.
			final float[] hsv = new float[3];

			@Override
			int apply(int color) {
				Color.colorToHSV(color, hsv);
				// The % 360 and + 360 keep the hue in 0..360 when degree is negative; for example,
				// hue 10 with degree -30 gives (10 - 30 + 360) % 360 = 340.
				hsv[0] = (hsv[0] + degree % 360 + 360) % 360;
				return Color.HSVToColor(Color.alpha(color), hsv);
			}
		});
	}

	public static Bitmap applyNoiseFleaEffect(Bitmap src) {
		final Random random = new Random();
		return apply(src, new PixelEffect() {
			@Override
			int apply(int color) {
				// The Random is unseeded, so the specks land in different places on each call.
				if (random.nextInt(SPECK_ODDS) != 0) {
					return color;
				}
				return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
			}
		});
	}

	public static Bitmap applySnowEffect(Bitmap src) {
		final Random random = new Random();
		return apply(src, new PixelEffect() {
			@Override
			int apply(int color) {
				// Only pixels brighter than mid grey can turn to snow, so dark areas stay clear.
				if (luminance(color) > 127 && random.nextInt(SPECK_ODDS) == 0) {
					return Color.WHITE;
				}
				return color;
			}
		});
	}
}
