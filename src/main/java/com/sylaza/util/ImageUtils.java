/*
 * Wraps Glide with an application-context request manager to load URLs or paths into ImageViews.
 * Variants resize the view to the bitmap's aspect ratio, crop to a circle or play GIFs. It also
 * inspects local files: GIF detection and GIF size come from the first bytes via readHeader,
 * long-image checks use bounds-only decoding, and uploads and avatars use power-of-two subsampled
 * decoding to cap the longest side.
 */
package com.sylaza.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.sylaza.App;
import com.sylaza.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Glide加载图片和本地图片的尺寸、类型判断
 */
public class ImageUtils {
    // 上传图片的最长边上限
    private static final int UPLOAD_MAX_SIDE = 1920;
    // 上传头像的最长边上限
    private static final int HEAD_MAX_SIDE = 720;
    // 高大于宽的3倍算长图
    private static final int LONG_IMAGE_RATIO = 3;

    /**
     * Bound to the application context, so these requests follow the application's lifecycle
     * rather than an activity's.
     */
    public static RequestManager getGlide() {
        return Glide.with(App.getContext());
    }

    public static void loadBitMap(String url, ImageView imageView) {
        getGlide().load(url).asBitmap().placeholder(R.color.background).error(R.color.background).into(imageView);
    }

    /**
     * 宽度不变，按图片比例设置View的高度
     */
    public static void loadBitMapWithOutWidth(String url, ImageView imageView, int width) {
        loadBitMapByWidth(url, imageView, width, false);
    }

    /**
     * View的宽度设为width，高度按图片比例
     */
    public static void loadBitMapWithWidth(String url, ImageView imageView, int width) {
        loadBitMapByWidth(url, imageView, width, true);
    }

    private static void loadBitMapByWidth(String url, final ImageView imageView, final int width, final boolean setWidth) {
        getGlide().load(url).asBitmap().placeholder(R.color.background).error(R.color.background).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // The width guard avoids dividing by zero; a null or empty bitmap leaves the
                // layout params unchanged.
                if (resource != null && resource.getWidth() > 0) {
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    if (setWidth) {
                        layoutParams.width = width;
                    }
                    // Integer arithmetic keeps the bitmap's aspect ratio; e.g. width 540 with a
                    // 1080x720 bitmap gives 540*720/1080 = 360.
                    layoutParams.height = width * resource.getHeight() / resource.getWidth();
                    imageView.setLayoutParams(layoutParams);
                }
                super.setResource(resource);
            }
        });
    }

    public static void loadHeadIcon(String url, ImageView imageView) {
        getGlide().load(url).asBitmap().placeholder(R.color.background).error(R.color.background).into(imageView);
    }

    public static void loadCircleImage(final ImageView imageView, String url) {
        getGlide().load(url).asBitmap().centerCrop().placeholder(R.color.background).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // The circular drawable is shown in place of the plain bitmap the default
                // setResource would set.
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                drawable.setCircular(true);
                imageView.setImageDrawable(drawable);
            }
        });
    }

    public static void loadGIF(String url, ImageView imageView) {
        // SOURCE caches the original GIF data on disk.
        getGlide().load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.background).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.color.background).error(R.color.background).into(imageView);
    }

    /**
     * path可以是本地路径或网络地址
     */
    public static void loadImage(String path, ImageView imageView) {
        getGlide().load(path).placeholder(R.color.background).error(R.color.background).into(imageView);
    }

    /**
     * 按文件头判断，不看扩展名（Glide下载的缓存文件没有扩展名）
     */
    public static boolean isGIF(String path) {
        byte[] header = readHeader(path, 3);
        // A file that is unreadable or shorter than three bytes gives null and so false.
        return header != null && header[0] == 'G' && header[1] == 'I' && header[2] == 'F';
    }

    public static boolean isLongImg(int height, int width) {
        // Height 300 with width 100 is not long; height 301 is.
        return height > width * LONG_IMAGE_RATIO;
    }

    public static boolean isLongImg(String path) {
        BitmapFactory.Options options = getOption(path);
        return options != null && isLongImg(options.outHeight, options.outWidth);
    }

    /**
     * 只读图片尺寸，读不出时返回null
     */
    public static BitmapFactory.Options getOption(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only outWidth and outHeight are filled, and no bitmap is built; a failed decode leaves
        // them non-positive, which returns null.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return options;
    }

    /**
     * GIF文件头第6~9字节是小端的宽和高，读不出时为{0,0}
     */
    public static int[] getGifFileWidthAndHeight(String path) {
        byte[] header = readHeader(path, 10);
        if (header == null) {
            return new int[]{0, 0};
        }
        // Masking with 0xff stops bytes above 127 from sign-extending, and the second byte becomes
        // the high half; e.g. bytes 0x20 0x03 give 800.
        int width = (header[6] & 0xff) | (header[7] & 0xff) << 8;
        int height = (header[8] & 0xff) | (header[9] & 0xff) << 8;
        return new int[]{width, height};
    }

    private static byte[] readHeader(String path, int length) {
        byte[] header = new byte[length];
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            // A single read must fill the buffer; a shorter read gives null rather than a partial
            // header.
            return in.read(header) == length ? header : null;
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static Bitmap initImage(String path) {
        return decodeScaled(path, UPLOAD_MAX_SIDE);
    }

    public static Bitmap initHeadImage(String path) {
        return decodeScaled(path, HEAD_MAX_SIDE);
    }

    /**
     * 按2的幂缩小，使最长边不超过maxSide
     */
    private static Bitmap decodeScaled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // E.g. a 4000-pixel side with maxSide 1920: 4000 and then 2000 are too large, so
        // sampleSize ends at 4 (about 1000 pixels). A failed bounds decode leaves negative sides,
        // and sampleSize stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > maxSide) {
            sampleSize *= 2;
        }
        // The options are reused for the real decode, so the flag must be cleared or no bitmap
        // would be returned.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
