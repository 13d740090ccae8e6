/*
 * Checks each ImageFilters effect on tiny bitmaps whose expected pixels are worked out by hand. It
 * also checks that an effect leaves its input bitmap unchanged.
 */
package com.example.com.imagefilter.pro;

import static com.example.com.imagefilter.pro.ImageFilters.pixels;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageFiltersTest {

    ImageFilters filters = new ImageFilters();

    /** A w x h bitmap of the given pixels, row by row. */
    static Bitmap bitmap(int w, int h, int... px) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.setPixels(px, 0, w, 0, 0, w, h);
        return b;
    }

    @Test
    public void pointEffectsMapEachPixel() {
        Bitmap src = bitmap(2, 1, Color.rgb(10, 20, 30), Color.rgb(255, 0, 0));
        // Invert maps each channel to 255 minus itself: (10,20,30) becomes (245,235,225) and pure
        // red becomes cyan.
        assertArrayEquals(new int[] { Color.rgb(245, 235, 225), Color.rgb(0, 255, 255) }, pixels(filters.applyInvertEffect(src)));
        assertArrayEquals(new int[] { Color.rgb(10, 20, 30), Color.rgb(255, 0, 0) }, pixels(src));
        // Grey of pure red: 0.299 × 255 = 76.245, which is cut to 76.
        assertEquals(Color.rgb(76, 76, 76), filters.applyBlackFilter(src).getPixel(1, 0));
        // With factor 1.3, red gives (100−128)·1.3+128 = 91.6, rounded to 92. Green gives 286.6,
        // clamped to 255, and blue gives −38.4, clamped to 0.
        assertEquals(Color.rgb(92, 255, 0), filters.applyContrastEffect(bitmap(1, 1, Color.rgb(100, 250, 0)), .3).getPixel(0, 0));

        int grey = Color.rgb(100, 100, 100);
        int[] plain = new int[100];
        java.util.Arrays.fill(plain, grey);
        Bitmap flea = filters.applyFleaEffect(bitmap(10, 10, plain));
        assertEquals(10, flea.getWidth());
        int changed = 0;
        for (int c : pixels(flea)) {
            assertEquals(255, Color.alpha(c));
            assertTrue(Color.red(c) >= 100 && Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
            if (c != grey)
                changed++;
        }
        // The three channels stay equal because one random amount goes to all of them. A pixel is
        // unchanged only when that amount is 0, a 1-in-256 chance, so more than 50 of 100 changed
        // is near certain.
        assertTrue(changed > 50);
    }

    @Test
    public void kernelEffectsKeepTheBorder() {
        int e = Color.rgb(90, 90, 90), m = Color.rgb(100, 100, 100);
        Bitmap edge = bitmap(3, 3, e, e, e, e, m, e, e, e, e);
        // Only the centre pixel is computed: 9·100 − 8·90 = 180. On a plain area 9·90 − 8·90 = 90,
        // so nothing changes.
        assertArrayEquals(new int[] { e, e, e, e, Color.rgb(180, 180, 180), e, e, e, e }, pixels(filters.applyMeanRemovalEffect(edge)));
        Bitmap plain = bitmap(3, 3, e, e, e, e, e, e, e, e, e);
        assertArrayEquals(pixels(plain), pixels(filters.applyMeanRemovalEffect(plain)));
        // Engrave on plain grey gives −2·90 + 2·90 + 95 = 95.
        assertArrayEquals(new int[] { e, e, e, e, Color.rgb(95, 95, 95), e, e, e, e }, pixels(filters.applyEngraveEffect(plain)));
    }

    @Test
    public void reflectionAddsTheFlippedPictureBelow() {
        int a = Color.RED, b = Color.GREEN, c = Color.BLUE, d = Color.WHITE;
        Bitmap src = bitmap(2, 2, a, b, c, d);
        Bitmap out = filters.applyReflection(src);
        assertEquals(4, out.getHeight());
        // The rows a b, c d are followed by c d, a b.
        assertArrayEquals(new int[] { a, b, c, d, c, d, a, b }, pixels(out));
        assertArrayEquals(new int[] { a, b, c, d }, pixels(src));
    }
}
