/*
 * Holds Picasso Transformation implementations. BlurTransformation shrinks the source, blurs the
 * pixel array of the small copy, and builds a new ARGB_8888 bitmap from it. It then recycles the
 * inputs, as Picasso expects when a transformation returns a different bitmap. Its cache key
 * includes the image url, so each url's blurred copy is cached apart from other images.
 */
package com.lorvotix.client.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Image transformations for Picasso.
 */
public class PicassoTransformation {

    /** Blurs an image (a box blur run three times, on a quarter-size copy). */
    public static class BlurTransformation implements Transformation {

        /**
         * Half-width of the averaging window: up to 2*4+1 = 9 pixels are averaged at each
         * position.
         */
        private static final int RADIUS = 4;
        /**
         * Used only by key(); the Context argument is not kept.
         */
        private final String url;

        public BlurTransformation(Context context, String url) {
            this.url = url;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            // Integer division floored at 1: 400x300 becomes 100x75, and a side of 3 pixels
            // becomes 1 rather than 0.
            int w = Math.max(1, source.getWidth() / 4);
            int h = Math.max(1, source.getHeight() / 4);
            Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
            int[] pixels = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            // Each round does a horizontal pass, then a vertical one. Three rounds of box blur
            // approximate a Gaussian blur.
            for (int pass = 0; pass < 3; pass++) {
                pixels = blur(pixels, w, h, true);
                pixels = blur(pixels, w, h, false);
            }
            Bitmap result = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
            // createScaledBitmap can return the source itself when the size is unchanged, so this
            // check avoids recycling the same bitmap twice.
            if (small != source) {
                small.recycle();
            }
            source.recycle();
            // The result stays at the reduced size.
            return result;
        }

        private static int[] blur(int[] in, int w, int h, boolean horizontal) {
            int[] out = new int[in.length];
            int lines = horizontal ? h : w;
            int length = horizontal ? w : h;
            for (int line = 0; line < lines; line++) {
                for (int i = 0; i < length; i++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    // The window is clipped at the edges. At i = 0 only positions 0..4 count, so n
                    // = 5 and the average is over those five pixels.
                    for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                        // One index formula serves both directions: rows use line*w + k and
                        // columns use k*w + line.
                        int p = in[horizontal ? line * w + k : k * w + line];
                        // >>> keeps alpha unsigned; the other channels are masked to 0..255.
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                    // Each channel's average is at most 255, so shifting it back never spills into
                    // the neighbouring channel.
                    out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
                }
            }
            return out;
        }

        @Override
        public String key() {
            // Picasso caches results by this key, so it has to differ from url to url.
            return "blur:" + url;
        }
    }
}
