package com.example.com.imagefilter.pro;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * The seven effects of the editor, per pixel over getPixels/setPixels. Each returns a new
 * ARGB_8888 bitmap and leaves its input as it was; alpha is kept and channels are clamped to 0..255.
 */
public class ImageFilters {

	Random random = new Random();

	/** The picture with its mirror image, flipped top to bottom, below it. */
	public Bitmap applyReflection(Bitmap src) {
		int w = src.getWidth(), h = src.getHeight();
		int[] px = pixels(src);
		int[] out = new int[w * h * 2];
		System.arraycopy(px, 0, out, 0, px.length);
		for (int y = 0; y < h; y++)
			System.arraycopy(px, (h - 1 - y) * w, out, (h + y) * w, w);
		return bitmap(out, w, h * 2);
	}

	/** Engrave: kernel {-2,0,0},{0,2,0},{0,0,0} plus 95, so a plain area comes out grey 95. */
	public Bitmap applyEngraveEffect(Bitmap src) {
		return convolve(src, new int[] { -2, 0, 0, 0, 2, 0, 0, 0, 0 }, 95);
	}

	/** Mean removal (sharpen): -1 all round, 9 in the middle. */
	public Bitmap applyMeanRemovalEffect(Bitmap src) {
		return convolve(src, new int[] { -1, -1, -1, -1, 9, -1, -1, -1, -1 }, 0);
	}

	/** Black and white: each pixel the grey of its brightness. */
	public Bitmap applyBlackFilter(Bitmap src) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			int c = px[i];
			int grey = (int) (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c));
			px[i] = Color.argb(Color.alpha(c), grey, grey, grey);
		}
		return bitmap(px, src.getWidth(), src.getHeight());
	}

	/** Speckle noise: each pixel gets a random amount, the same on R, G and B, added. */
	public Bitmap applyFleaEffect(Bitmap src) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			int c = px[i], n = random.nextInt(256);
			px[i] = Color.argb(Color.alpha(c), clamp(Color.red(c) + n), clamp(Color.green(c) + n), clamp(Color.blue(c) + n));
		}
		return bitmap(px, src.getWidth(), src.getHeight());
	}

	/** Each channel becomes 255 minus itself. */
	public Bitmap applyInvertEffect(Bitmap src) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++)
			px[i] = (px[i] & 0xFF000000) | (~px[i] & 0x00FFFFFF);
		return bitmap(px, src.getWidth(), src.getHeight());
	}

	/** Each channel moved away from mid-grey 128 by the factor 1 + value. */
	public Bitmap applyContrastEffect(Bitmap src, double value) {
		int[] px = pixels(src);
		double f = 1 + value;
		for (int i = 0; i < px.length; i++) {
			int c = px[i];
			px[i] = Color.argb(Color.alpha(c), stretch(Color.red(c), f), stretch(Color.green(c), f), stretch(Color.blue(c), f));
		}
		return bitmap(px, src.getWidth(), src.getHeight());
	}

	/** One channel moved away from 128 by the factor f. */
	static int stretch(int channel, double f) {
		return clamp((int) Math.round((channel - 128) * f + 128));
	}

	/** A 3x3 kernel plus offset on each channel; the one-pixel border stays as it was. */
	Bitmap convolve(Bitmap src, int[] k, int offset) {
		int w = src.getWidth(), h = src.getHeight();
		int[] px = pixels(src);
		int[] out = px.clone();
		for (int y = 1; y < h - 1; y++)
			for (int x = 1; x < w - 1; x++) {
				int r = 0, g = 0, b = 0;
				for (int i = 0; i < 9; i++) {
					int c = px[(y + i / 3 - 1) * w + x + i % 3 - 1];
					r += k[i] * Color.red(c);
					g += k[i] * Color.green(c);
					b += k[i] * Color.blue(c);
				}
				out[y * w + x] = Color.argb(Color.alpha(px[y * w + x]), clamp(r + offset), clamp(g + offset), clamp(b + offset));
			}
		return bitmap(out, w, h);
	}

	static int[] pixels(Bitmap src) {
		int[] px = new int[src.getWidth() * src.getHeight()];
		src.getPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
		return px;
	}

	static Bitmap bitmap(int[] px, int w, int h) {
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		out.setPixels(px, 0, w, 0, 0, w, h);
		return out;
	}

	static int clamp(int v) {
		return Math.max(0, Math.min(255, v));
	}
}
