/*
 * Shows a tall image at the view's width by decoding only the part of the image that is currently
 * on screen. `setImage` gets a `BitmapRegionDecoder` from a factory and resets the scroll. A
 * `GestureDetector` turns drags into `offsetY` changes, limited by `getMaxOffset`, and each change
 * triggers a redraw. `onDraw` maps the view window back into image pixels, picks a sample size,
 * decodes that band, draws it, and frees it, so the visible band is decoded again on every draw.
 */
package com.sylaza.ui.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.sylaza.ui.largeimage.factory.BitmapDecoderFactory;

import java.io.IOException;

/**
 * 长图/大图控件：图片缩放到控件宽度，只解码屏幕内的部分；可上下拖动，setEnabled(false)后不能拖动，单击仍可点击
 */
public class LargeImageView extends View {
    private BitmapRegionDecoder decoder;
    private int imageWidth;
    private int imageHeight;
    // 已向下滚动的距离（控件像素）
    private int offsetY;
    private final Rect regionRect = new Rect();
    private final Rect drawRect = new Rect();
    private final BitmapFactory.Options options = new BitmapFactory.Options();
    private GestureDetector gestureDetector;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector receive the rest of the gesture;
                // otherwise no scroll or tap would follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (isEnabled()) {
                    // `distanceY` is positive when the finger moves up, which scrolls further down
                    // the image. The result is clamped to the range 0 to `getMaxOffset()`.
                    offsetY = Math.max(0, Math.min(getMaxOffset(), offsetY + (int) distanceY));
                    invalidate();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setImage(BitmapDecoderFactory factory) {
        if (decoder != null) {
            // The old decoder is freed before it is replaced. If the factory throws, the view is
            // left without a decoder and draws nothing.
            decoder.recycle();
        }
        try {
            decoder = factory.made();
            imageWidth = decoder.getWidth();
            imageHeight = decoder.getHeight();
        } catch (IOException e) {
            e.printStackTrace();
            decoder = null;
        }
        // Each new image starts at its top.
        offsetY = 0;
        invalidate();
    }

    private int getMaxOffset() {
        if (imageWidth == 0) {
            return 0;
        }
        // This is the scaled image height minus the view height. For example, a 1000×5000 image in
        // a 500×800 view scales to a height of 2500, so the most it can scroll is 1700.
        return Math.max(0, imageHeight * getWidth() / imageWidth - getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (decoder == null || imageWidth == 0 || getWidth() == 0) {
            return;
        }
        float scale = (float) getWidth() / imageWidth;
        // Turns view pixels into image rows. With a scale of 0.5 and `offsetY` 100, the band runs
        // from row 200 to min(5000, 900 / 0.5 + 1) = 1801; the extra row covers truncation at the
        // bottom edge.
        int top = (int) (offsetY / scale);
        int bottom = Math.min(imageHeight, (int) ((offsetY + getHeight()) / scale) + 1);
        if (bottom <= top) {
            return;
        }
        // 缩小显示时按2的幂采样，减少内存
        int sampleSize = 1;
        // The sample size doubles while the image would still be shown at half size or less. At a
        // scale of 0.5 it stops at 2, and at 0.2 it stops at 4.
        while (scale * sampleSize * 2 <= 1) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        regionRect.set(0, top, imageWidth, bottom);
        Bitmap bitmap = decoder.decodeRegion(regionRect, options);
        if (bitmap != null) {
            // Maps the band back to view pixels; in the example, rows 200 to 1801 land at 0 to
            // 800. The bitmap is recycled right after drawing because it is decoded again on the
            // next draw.
            drawRect.set(0, (int) (top * scale) - offsetY, getWidth(), (int) (bottom * scale) - offsetY);
            canvas.drawBitmap(bitmap, null, drawRect, null);
            bitmap.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an image, touches get the normal `View` handling, so the drag and tap logic
        // stays inactive.
        if (decoder == null) {
            return super.onTouchEvent(event);
        }
        return gestureDetector.onTouchEvent(event);
    }
}
