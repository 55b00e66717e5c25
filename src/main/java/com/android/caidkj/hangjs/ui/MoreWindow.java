/*
 * Shows a focusable popup with three entries, each of which only dismisses the window when tapped,
 * and provides a static blur helper. blur shrinks the bitmap to one eighth of each side, runs two
 * rounds of horizontal then vertical box blur on its pixel array, and scales the result back to
 * the source size.
 */
package com.android.caidkj.hangjs.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.caidkj.hangjs.R;

/**
 * describe： 圈子页“更多”弹窗（发帖、链接、提问），以及头部背景用的模糊图
 */
public class MoreWindow extends PopupWindow implements View.OnClickListener {

    public MoreWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.own_more_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background is set together with outside-touchable so that taps outside the
        // window can dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View view = getContentView();
        view.findViewById(R.id.more_window_1).setOnClickListener(this);
        view.findViewById(R.id.more_window_2).setOnClickListener(this);
        view.findViewById(R.id.more_window_3).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All three entries end here, and none of them is told apart from the others.
        dismiss();
    }

    /**
     * 缩小后做两遍横竖方向的均值模糊再放大。canReuseInBitmap 为 false 时不改动原图
     */
    public static Bitmap blur(Bitmap src, boolean canReuseInBitmap) {
        // Math.max keeps each side at least one pixel: a 20x5 image becomes 2x1.
        int w = Math.max(1, src.getWidth() / 8);
        int h = Math.max(1, src.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(src, w, h, true);
        // createScaledBitmap can return the source itself when the size is unchanged, so it is
        // copied unless reuse is allowed. An immutable result is also copied so that setPixels can
        // write to it.
        if ((small == src && !canReuseInBitmap) || !small.isMutable()) {
            small = small.copy(Bitmap.Config.ARGB_8888, true);
        }
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // Two rounds of box blur give a smoother result than one.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, w, h, 3, true);
            boxBlur(pixels, w, h, 3, false);
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        // Filtered upscaling spreads the small blurred image back over the full size.
        return Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), true);
    }

    /**
     * Blurs the pixel array in place along rows or columns, averaging each channel over a window
     * of radius pixels on each side.
     */
    private static void boxBlur(int[] pixels, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                // The line is copied first so that averages read unblurred values, not ones
                // already written in this pass.
                line[i] = pixels[horizontal ? l * w + i : i * w + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so n shrinks there: with radius 3, the first
                // pixel averages 4 values and a middle pixel averages 7.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    // The unsigned shift keeps alpha in the range 0 to 255.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                pixels[horizontal ? l * w + i : i * w + l] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
