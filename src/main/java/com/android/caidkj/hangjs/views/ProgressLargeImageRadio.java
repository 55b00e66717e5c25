/*
 * Shows an image either in a plain ImageView loaded through Glide or, for GIFs and long or
 * zoomable images, in a MyLargeImageView inflated on demand. loadImage(url) shows the URL through
 * Glide at once. A background thread then downloads the original file and posts a message to the
 * handler, which switches to GIF or large-image display only if that URL is still the one being
 * loaded. loadImage(path, isGIF, isLong) chooses the display directly for a local path. When
 * customWidth is set, each loaded bitmap resizes both the ImageView and this layout to keep the
 * source aspect ratio, and clicks on either child are passed on with this layout as the view.
 */
package com.android.caidkj.hangjs.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.sylaza.ui.largeimage.MyLargeImageView;
import com.sylaza.ui.largeimage.factory.FileBitmapDecoderFactory;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.ScreenUtil;

import java.io.File;

public class ProgressLargeImageRadio extends RelativeLayout {
    public ImageView imageView;
    TextView textView;
    MyLargeImageView myLargeImageView;
    private Activity activity;
    /**
     * URL of the latest loadImage(url) call; the handler compares each finished download against
     * it to drop results for older URLs.
     */
    private String loadingUrl;
    private final String TAG = "ProgressLargeImage";
    private final int DOWNLOAD_COMPLETE = 1;
    final String BUNDLE_PATH = "bundle_path";
    final String BUNDLE_URL = "bundle_url";
    OnClickListener onClickListener;
    /**
     * Together with enableLarge, routes local images into the large-image view whatever their
     * shape.
     */
    boolean enableZoom = false;
    boolean enableLarge = false;
    boolean inArticle = false;
    /**
     * When true, loadImageView skips the branch that sizes the view from the loaded bitmap, and
     * GIFs show the tag text.
     */
    boolean smallImage;

    private final int LOAD_GIF = 2;
    private final int LOAD_LONG = 3;
    /**
     * Set by every setEnableZoom call, whatever its argument; after that, each loadLargeImageView
     * disables the large view.
     */
    boolean setZoom = false;
    /**
     * The one Glide target that loadImageView clears before starting a new load.
     */
    private SimpleTarget<Bitmap> bitmapTarget;

    public ProgressLargeImageRadio(Context context) {
        super(context);
        initView();
    }

    public void setSmallImage(boolean smallImage) {
        this.smallImage = smallImage;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * A Handler built with no Looper uses the constructing thread's Looper, so the download
     * thread's messages run there. A message is acted on only if its URL equals the current
     * loadingUrl and its path is non-empty, so a view reused for another URL ignores downloads
     * that finish late.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            if (bundle != null) {
                String path = bundle.getString(BUNDLE_PATH);
                String url = bundle.getString(BUNDLE_URL);
                if (!TextUtils.isEmpty(url) && url.equals(loadingUrl) && !TextUtils.isEmpty(path)) {
                    switch (msg.what) {
                        case LOAD_GIF:
                            loadGif(path);
                            break;
                        case LOAD_LONG:
                            loadLargeImageView(path);
                            break;
                    }
                }
            }
        }
    };

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_progress_large_image_radio, this);
        imageView = (ImageView) findViewById(com.sylaza.base.R.id.image_view);
        textView = (TextView) findViewById(R.id.tag_tv);
    }

    /**
     * The stub is inflated on the first call only, because a ViewStub can be inflated just once;
     * later calls return the cached view.
     */
    public MyLargeImageView getMyLargeImageView() {
        if (myLargeImageView == null) {
            final ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub_large_image_view);
            viewStub.inflate();
            myLargeImageView = (MyLargeImageView) findViewById(R.id.progress_large_image);
        }
        return myLargeImageView;
    }

    /**
     * Wraps the listener so that ImageView clicks report this layout rather than the ImageView;
     * loadLargeImageView wraps the large view the same way. The layout's own click handling is not
     * set here.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ProgressLargeImageRadio.this.onClickListener != null) {
                    ProgressLargeImageRadio.this.onClickListener.onClick(ProgressLargeImageRadio.this);
                }
            }
        });
    }

    public ProgressLargeImageRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProgressLargeImageRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Besides storing the flag, sets setZoom even when false is passed and disables a large view
     * that already exists.
     */
    public void setEnableZoom(boolean enableZoom) {
        this.enableZoom = enableZoom;
        setZoom = true;
        if (myLargeImageView != null) {
            myLargeImageView.setEnabled(false);
        }
    }

    public void setEnableLarge(boolean enableLarge) {
        this.enableLarge = enableLarge;
    }

    private void loadGif(String path) {
        loadImageView(path, true);
    }

    /**
     * Null or empty text hides the tag; otherwise it gets 3 dp horizontal and 1 dp vertical
     * padding.
     */
    public void setTagTextView(String stirng) {
        if (TextUtils.isEmpty(stirng)) {
            textView.setVisibility(GONE);
        } else {
            int vHeightSpace = ScreenUtil.dp2px(1);
            int hHeightSpace = ScreenUtil.dp2px(3);
            textView.setVisibility(VISIBLE);
            textView.setText(stirng);
            textView.setPadding(hHeightSpace, vHeightSpace
                    , hHeightSpace, vHeightSpace);
        }
    }

    /**
     * Reads the image bounds through ImageUtils.getOption and shows nothing when they come back
     * null. The large view is used only when enableLarge is set and isLong, enableZoom or the
     * bounds' long-image test holds; otherwise the ImageView is used unless loaded is true. The
     * tag is hidden in both cases.
     */
    private void loadImageByPath(String path, boolean loaded, boolean isLong) {
        BitmapFactory.Options options = ImageUtils.getOption(path);
        if (options != null) {
            if (enableLarge && (isLong
                    || enableZoom || ImageUtils.isLongImg(options.outHeight, options.outWidth))) {
                loadLargeImageView(path);
            } else {
                if (!loaded) {
                    loadImageView(path, false);
                }
            }
            setTagTextView(null);
        }
    }

    public void setInArticle(boolean inArticle) {
        this.inArticle = inArticle;
    }

    /**
     * Clears the stored target, shows the ImageView and hides the large view before loading, so
     * only one of the two is ever visible.
     */
    private void loadImageView(final String path, boolean isGif) {
        if (bitmapTarget != null) {
            Glide.clear(bitmapTarget);
            bitmapTarget = null;
        }
        imageView.setVisibility(VISIBLE);
        if (myLargeImageView != null) {
            myLargeImageView.setVisibility(GONE);
        }

        DrawableTypeRequest<String> glideRequestBuilder = getGlide().load(path);
        // Resets to MATCH_PARENT so that a size set by an earlier changeImageWidthHeight does not
        // carry over to this image.
        ViewGroup.LayoutParams imageLp = imageView.getLayoutParams();
        imageLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        imageLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.setLayoutParams(imageLp);

        imageView.setImageResource(R.color.background);
        // No height yet and not small: the size must come from the resource itself, so the load
        // goes into a SimpleTarget instead of straight into the ImageView.
        if (getHeight() <= 0 && !smallImage) {
            if (isGif) {
                glideRequestBuilder.asGif().placeholder(R.color.background).
                        diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<GifDrawable>() {
                    @Override
                    public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> glideAnimation) {
                        // The first load only reads the GIF's intrinsic size; both requests use
                        // the SOURCE disk cache, so the second can reuse the downloaded source.
                        changeImageWidthHeight(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                        getGlide().load(path).asGif().placeholder(R.color.background).
                                fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(imageView);
                    }
                });
                if (smallImage) {
                    setTagTextView("动图");
                } else {
                    setTagTextView(null);
                }
            } else {
                setTagTextView(null);
                imageView.setBackgroundResource(R.color.background);
                glideRequestBuilder.asBitmap().placeholder(R.color.background).
                        centerCrop().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        changeImageWidthHeight(bitmap.getWidth(), bitmap.getHeight());
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }

        } else if (isGif) {
            // Once the view has a height, or for small images, the GIF loads straight into the
            // ImageView with no resizing.
            glideRequestBuilder.asGif().placeholder(R.color.background).
                    diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            if (smallImage) {
                setTagTextView("动图");
            } else {
                setTagTextView(null);
            }
        } else {
            setTagTextView(null);
            imageView.setBackgroundResource(R.color.background);
            // Only this target is stored in bitmapTarget, so a later loadImageView can clear it.
            bitmapTarget = glideRequestBuilder.asBitmap().placeholder(R.color.background).
                    centerCrop().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    changeImageWidthHeight(bitmap.getWidth(), bitmap.getHeight());
                    imageView.setImageBitmap(bitmap);
                }
            });
        }

    }

    int customWidth;
    int customHeight;

    public void setCustomWidth(int customWidth) {
        this.customWidth = customWidth;
    }

    public void setCustomHeight(int customHeight) {
        this.customHeight = customHeight;
    }

    /**
     * Does nothing unless customWidth is at least 1. The height keeps the source ratio, multiplied
     * before the integer division: customWidth 600 with a 1200x800 bitmap gives 600*800/1200 =
     * 400. The same 600x400 is applied to the ImageView and to this layout.
     */
    private void changeImageWidthHeight(int resourceWidth, int resourceHeight) {
        if (customWidth < 1) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = customWidth;
        layoutParams.height = layoutParams.width * resourceHeight / resourceWidth;
        imageView.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = getLayoutParams();
        layoutParams1.width = customWidth;
        layoutParams1.height = layoutParams.width * resourceHeight / resourceWidth;
        setLayoutParams(layoutParams1);
    }

    private RequestManager getGlide() {
        return ImageUtils.getGlide();
    }

    /**
     * Hides the tag and the ImageView, then shows the large view, which decodes the file at path,
     * with clicks passed on as for the ImageView.
     */
    private void loadLargeImageView(final String path) {
        setTagTextView(null);
        imageView.setVisibility(View.GONE);
        getMyLargeImageView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClick(ProgressLargeImageRadio.this);
                }
            }
        });
        getMyLargeImageView().setVisibility(VISIBLE);
        getMyLargeImageView().setImage(new FileBitmapDecoderFactory(path));
        if (setZoom) {
            getMyLargeImageView().setEnabled(false);
        }
    }

    /**
     * Empty URLs are ignored. The ImageView shows the URL at once; a new thread then blocks on
     * Glide's downloadOnly at original size to get the cached file. GIFs are posted with a 600 ms
     * delay, long images without delay, and other images keep the first display. Exceptions are
     * only printed.
     */
    public void loadImage(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        loadingUrl = url;
        Log.d(TAG, "start download " + url);
        loadImageView(url, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads loadingUrl rather than url. If another loadImage call ran in between,
                    // the newer URL is downloaded, but the bundle still carries url, so the
                    // handler drops the result.
                    FutureTarget<File> ft = getGlide().load(loadingUrl).downloadOnly(Target.SIZE_ORIGINAL,
                            Target.SIZE_ORIGINAL);
                    String path = ft.get().getPath();
                    if (ImageUtils.isGIF(path)) {
                        Message message = new Message();
                        message.what = LOAD_GIF;
                        Bundle bundle = new Bundle();
                        bundle.putString(BUNDLE_PATH, path);
                        bundle.putString(BUNDLE_URL, url);
                        message.setData(bundle);
                        handler.sendMessageDelayed(message, 600);
                    } else if (ImageUtils.isLongImg(path)) {
                        Message message = new Message();
                        message.what = LOAD_LONG;
                        Bundle bundle = new Bundle();
                        bundle.putString(BUNDLE_PATH, path);
                        bundle.putString(BUNDLE_URL, url);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * For a local path: GIFs go to the ImageView as a GIF, and isLong is then ignored; all other
     * images go through loadImageByPath.
     */
    public void loadImage(String url, boolean isGIF, boolean isLong) {
        if (isGIF) {
            loadGif(url);
        } else {
            loadImageByPath(url, false, isLong);
        }
    }
}
