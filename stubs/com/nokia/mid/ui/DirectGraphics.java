/*
 * Stand-in for the Nokia UI API's DirectGraphics, which no package registry serves. Only the member
 * the program calls: fillPolygon fills a polygon in an ARGB colour and keeps its alpha. It builds
 * the polygon's pixels in an image with alpha and draws that over what the MIDP Graphics shows.
 */
package com.nokia.mid.ui;

import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DirectGraphics {
    private final Graphics g;

    DirectGraphics(Graphics g) {
        this.g = g;
    }

    public void fillPolygon(int[] xs, int xOff, int[] ys, int yOff, int n, int argb) {
        int left = Integer.MAX_VALUE, right = Integer.MIN_VALUE;
        int top = Integer.MAX_VALUE, bottom = Integer.MIN_VALUE;
        for (int i = 0; i < n; i++) {
            left = Math.min(left, xs[xOff + i]);
            right = Math.max(right, xs[xOff + i]);
            top = Math.min(top, ys[yOff + i]);
            bottom = Math.max(bottom, ys[yOff + i]);
        }
        int w = right - left, h = bottom - top;
        if (w <= 0 || h <= 0) return;
        int[] pixels = new int[w * h];
        double[] cuts = new double[n];
        for (int row = 0; row < h; row++) {
            // where the polygon's edges cross the middle of this pixel row
            double cy = top + row + 0.5;
            int count = 0;
            for (int i = 0; i < n; i++) {
                int x1 = xs[xOff + i], y1 = ys[yOff + i];
                int x2 = xs[xOff + (i + 1) % n], y2 = ys[yOff + (i + 1) % n];
                if ((y1 <= cy) != (y2 <= cy)) {
                    cuts[count++] = x1 + (cy - y1) * (x2 - x1) / (y2 - y1);
                }
            }
            Arrays.sort(cuts, 0, count);
            for (int i = 0; i + 1 < count; i += 2) {
                int from = (int) Math.ceil(cuts[i] - 0.5) - left, to = (int) Math.ceil(cuts[i + 1] - 0.5) - left;
                if (to > from) Arrays.fill(pixels, row * w + from, row * w + to, argb);
            }
        }
        g.drawImage(Image.createRGBImage(pixels, w, h, true), left, top, Graphics.TOP | Graphics.LEFT);
    }
}
