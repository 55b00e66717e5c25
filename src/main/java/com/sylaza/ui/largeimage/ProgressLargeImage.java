/*
 * Shows one image inside a RelativeLayout that switches between an ImageView for ordinary pictures
 * and GIFs and a lazily inflated MyLargeImageView for long or zoomable bitmaps. loadImage(url)
 * first shows the URL in the ImageView through Glide. A background thread then downloads the
 * original file and, through handler, reloads it as a GIF or in the large view. The url kept in
 * loadingUrl lets the handler drop results of superseded requests, while the flag overload of
 * loadImage picks the view from enableLarge, enableZoom and the image's dimensions. When
 * customWidth is set, each loaded bitmap or GIF resizes both the ImageView and this layout to that
 * width, keeping the aspect ratio.
 */
package com.sylaza.ui.largeimage;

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

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.sylaza.R;
import com.sylaza.ui.largeimage.factory.FileBitmapDecoderFactory;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.ScreenUtil;

import java.io.File;

/**
 * 加载较大的图片
 */
public class ProgressLargeImage extends RelativeLayout {

    private final String TAG = "ProgressLargeImage";


    private final int DOWNLOAD_COMPLETE = 1;

    /**
     * Bundle keys for the downloaded file path and the requesting url, written on the download
     * thread in loadImage and read in handler.
     */
    final String BUNDLE_PATH = "bundle_path";
    final String BUNDLE_URL = "bundle_url";

    /**
     * When enableLarge is also set, makes loadImageByPath send any image to the large view
     * regardless of its shape.
     */
    boolean enableZoom  = false;

    /**
     * Gate for loadImageByPath: while false, paths always go to the ImageView, whatever isLong,
     * enableZoom or the image dimensions say.
     */
    boolean enableLarge  = false;

    /**
     * When true, loadImageView loads straight into the ImageView even before this layout has a
     * height, and GIFs get the 动图 tag.
     */
    boolean smallImage;

    boolean inArticle = false;

    /**
     * 是否设置了缩放
     * 设置了缩放不能拖动
     */
    boolean setZoom = false;

    /**
     * A value of 1 or more makes changeImageWidthHeight fix the width to this value and derive the
     * height from the image's aspect ratio; 0 leaves the layout untouched.
     */
    int customWidth;
    int customHeight;
    public ImageView imageView;
    MyLargeImageView myLargeImageView;
    TextView textView;
    View.OnClickListener onClickListener;
    /**
     * Url of the latest loadImage(url) call; handler drops any message whose url differs, so a
     * slow download for an earlier url cannot replace the current image.
     */
    private String loadingUrl;
    private Activity activity;
    /**
     * The pending bitmap load, kept so the next loadImageView can cancel it with Glide.clear
     * before its callback resizes or fills the ImageView.
     */
    private SimpleTarget<Bitmap> bitmapTarget;

    public void setSmallImage(boolean smallImage) {
        this.smallImage = smallImage;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public ProgressLargeImage(Context context) {
        super(context);
        initView();
    }

    public ProgressLargeImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProgressLargeImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    /**
     * Inflates the layout with this as parent, so image_view and tag_tv become children found by
     * id; the large view stays a ViewStub until getMyLargeImageView runs.
     */
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_progress_large_image, this);
        imageView = (ImageView) findViewById(R.id.image_view);
        textView = (TextView) findViewById(R.id.tag_tv);
    }

    public MyLargeImageView getMyLargeImageView() {
        // The stub is inflated only on the first call; after inflation the stub id no longer
        // resolves, so the cached reference must be reused. Code that must not create the large
        // view checks the field for null instead.
        if (myLargeImageView == null){
            ViewStub viewStub= (ViewStub)findViewById(R.id.view_stub_large_image_view);
            viewStub.inflate();
            myLargeImageView = (MyLargeImageView) findViewById(R.id.progress_large_image);
        }
        return myLargeImageView;
    }

    /**
     * 为ImageView和MyLargeImageView分别设置OnClickListener
     * @param l
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        // Only the ImageView is wired here and super is not called; the large view gets an
        // equivalent forwarder each time loadLargeImageView runs. Both report this layout, not the
        // inner view, as the clicked view.
        onClickListener = l;
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(ProgressLargeImage.this);
                }
            }
        });


    }

    public void setEnableZoom(boolean enableZoom) {
        this.enableZoom = enableZoom;
        // Any call sets setZoom, whatever the argument, so later large-view loads also disable the
        // view; an already inflated large view is disabled at once.
        setZoom = true;
        if (myLargeImageView != null) {
            myLargeImageView.setEnabled(false);
        }
    }

    public void setEnableLarge(boolean enableLarge) {
        this.enableLarge = enableLarge;
    }

    private final int LOAD_GIF = 2;
    private final int LOAD_LONG = 3;


    /**
     * Handler() binds to the looper of the constructing thread, normally the UI thread, so the
     * view updates it triggers run there even though messages come from the download thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle bundle = msg.getData();
            if (bundle != null) {
                String path = bundle.getString(BUNDLE_PATH);
                String url = bundle.getString(BUNDLE_URL);
                //不等，表示这个已经不是之前的了
                if (TextUtils.isEmpty(url) || !url.equals(loadingUrl)) {
                    return;
                }

                // A download result without a path is ignored, leaving the preview in place.
                if (TextUtils.isEmpty(path)) {
                    return;
                }

                // LOAD_GIF reloads the downloaded file as an animated GIF in the ImageView;
                // LOAD_LONG shows it in the large view. Any other what value has no effect.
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
    };

    private void loadGif(String path) {
        loadImageView(path, true);
    }

    /**
     * 设置长图或者是gif的Tag
     * 传null 或者 "" 则不显示
     * @param stirng
     */
    public void setTagTextView(String stirng) {
        // null and empty both hide the tag. Otherwise the padding is 3dp left and right and 1dp
        // top and bottom, converted with ScreenUtil.
        if (TextUtils.isEmpty(stirng)) {
            textView.setVisibility(View.GONE);
        } else {
            int padding1 = ScreenUtil.dp2px(1);
            int padding2 = ScreenUtil.dp2px(3);
            textView.setVisibility(View.VISIBLE);
            textView.setText(stirng);
            textView.setPadding(padding2, padding1, padding2, padding1);
        }
    }

    private void loadImageByPath(String path, boolean loaded, boolean isLong) {
        // If ImageUtils.getOption yields null, the method does nothing at all, not even hiding the
        // tag.
        BitmapFactory.Options options = ImageUtils.getOption(path);
        if (options != null) {
            // With enableLarge set, the large view is used if the caller passes isLong, zoom is
            // enabled, or ImageUtils judges the decoded height and width long. Otherwise the
            // ImageView is used, unless loaded says it already shows the image.
            if (enableLarge && (isLong || enableZoom || ImageUtils.isLongImg(options.outHeight, options.outWidth))) {
                loadLargeImageView(path);
            } else {
                //加载普通图
                if (!loaded) {
                    loadImageView(path, false);
                }
            }

            //长图GIF Tag
            setTagTextView(null);
        }
    }


    //此控件在Article中加载
    public void setInArticle(boolean inArticle) {
        this.inArticle = inArticle;
    }

    /**
     * 加载普通图片或GIF
     * @param path
     * @param isGif
     */
    private void loadImageView(String path, boolean isGif) {
        // Only one of the two views is visible at a time; the large view is hidden only if it has
        // been inflated, so a plain load never creates it.
        imageView.setVisibility(View.VISIBLE);
        if (myLargeImageView != null) {
            myLargeImageView.setVisibility(GONE);
        }
        final DrawableTypeRequest<String> drawableTypeRequest = getGlide().load(path);
        // Clearing before the new request keeps an older bitmap callback from resizing the view or
        // setting a stale bitmap after this one.
        if (bitmapTarget != null) {
            Glide.clear(bitmapTarget);
            bitmapTarget = null;
        }

        // Resetting to MATCH_PARENT and the background color undoes any size set by
        // changeImageWidthHeight for the previous image before the new one arrives.
        android.view.ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.setLayoutParams(lp);
        imageView.setImageResource(R.color.background);

        // With a measured height, or for small images, a GIF goes straight into the ImageView.
        // Otherwise it is first loaded into a SimpleTarget only to read its intrinsic size and
        // resize the views, then loaded a second time into the ImageView with fitCenter. Bitmaps
        // take the same SimpleTarget path in both branches.
        if ( getHeight() > 0 || smallImage == true) {
            if (isGif) {
                drawableTypeRequest.asGif()
                        .placeholder(R.color.background)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);

                if (smallImage == true) {
                    setTagTextView("动图");
                } else {
                    setTagTextView(null);
                }


            } else {
                setTagTextView(null);
                imageView.setBackgroundResource(R.color.background);
                // The callback resizes the views from the bitmap's own width and height before
                // showing it, so the view's ratio matches the image.
                bitmapTarget = drawableTypeRequest.asBitmap()
                        .placeholder(R.color.background)
                        .centerCrop()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                changeImageWidthHeight(resource.getWidth(), resource.getHeight());
                                imageView.setImageBitmap(resource);
                            }
                        });
            }
        } else {
            if (isGif) {
                drawableTypeRequest.asGif()
                        .placeholder(R.color.background)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new SimpleTarget<GifDrawable>() {
                            @Override
                            public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> glideAnimation) {
                                changeImageWidthHeight(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                //设置宽高之后就可以加载GIF了
                                getGlide()
                                        .load(path)
                                        .asGif()
                                        .placeholder(R.color.background)
                                        .fitCenter()
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .into(imageView);
                            }
                        });
                if (smallImage == true) {
                    setTagTextView("动图");
                } else {
                    setTagTextView(null);
                }
            } else {
                setTagTextView(null);
                imageView.setBackgroundResource(R.color.background);
                bitmapTarget = drawableTypeRequest.asBitmap()
                        .placeholder(R.color.background)
                        .centerCrop()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                changeImageWidthHeight(resource.getWidth(), resource.getHeight());
                                //设置宽高之后再显示图片
                                imageView.setImageBitmap(resource);
                            }
                        });
            }
        }

    }

    public void setCustomWidth(int customWidth) {
        this.customWidth = customWidth;
    }

    public void setCustomHeight(int customHeight) {
        this.customHeight = customHeight;
    }

    private void changeImageWidthHeight(int resourceWidth, int resourceHeight) {
        // Height is customWidth times the image height over its width in integer arithmetic; for
        // example, customWidth 1080 and an 800x600 bitmap give 1080*600/800 = 810. A zero resource
        // width would throw ArithmeticException. This layout gets the same width and height as the
        // ImageView.
        if (customWidth >= 1) {
            //设置ImageView的宽和高，自适应
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = customWidth;
            layoutParams.height = layoutParams.width * resourceHeight / resourceWidth;
            imageView.setLayoutParams(layoutParams);

            //改变自己的宽和高
            ViewGroup.LayoutParams layoutParams1 = getLayoutParams();
            layoutParams1.width = customWidth;
            layoutParams1.height = layoutParams.width * resourceHeight / resourceWidth;
            setLayoutParams(layoutParams1);
        }
    }

    private RequestManager getGlide() {
        return ImageUtils.getGlide();
    }

    //加载长图或者是普通图
    private void loadLargeImageView(String path) {
        // Hides the tag and the ImageView, inflates the large view on first use, forwards its
        // clicks as clicks on this layout, and decodes the file at path through
        // FileBitmapDecoderFactory. path is a local file, either from the download in loadImage or
        // passed to the flag overload.
        setTagTextView(null);
        imageView.setVisibility(View.GONE);


        getMyLargeImageView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(ProgressLargeImage.this);
                }
            }
        });


        getMyLargeImageView().setVisibility(View.VISIBLE);

        getMyLargeImageView().setImage(new FileBitmapDecoderFactory(path));

        //设置缩放之后不能拖动
        if (setZoom) {
            getMyLargeImageView().setEnabled(false);
        }

    }

    /**
     * 先显示图片，再下载原图，GIF或长图下载完成后重新加载
     * @param url
     */
    public void loadImage(final String url) {
       // An empty or null url is ignored, and loadingUrl keeps its previous value.
       if (!TextUtils.isEmpty(url)) {
           loadingUrl = url;
           Log.d(TAG, "start download "+url);
           // The url is shown at once as an ordinary image; the thread below then fetches the
           // original-size file and replaces this preview only when it is a GIF or a long image.
           loadImageView(url, false);
           //开始下载
           new Thread(new Runnable() {
               @Override
               public void run() {
                   try {
                       // The thread reads the field loadingUrl, not url, while the message carries
                       // url; if another loadImage call changed the field in between, the url
                       // check in handler drops the message.
                       FutureTarget<File> futureTarget = getGlide()
                               .load(loadingUrl)
                               .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                       // get() blocks this background thread until Glide has the file on disk; a
                       // failure throws into the catch, leaving the preview.
                       String path = futureTarget.get().getPath();

                       if (ImageUtils.isGIF(path)) {
                           Message message = new Message();
                           message.what = LOAD_GIF;
                           Bundle bundle = new Bundle();
                           bundle.putString(BUNDLE_PATH, path);
                           bundle.putString(BUNDLE_URL, url);
                           message.setData(bundle);
                           // The GIF reload is posted 600 ms later, while a long image is posted
                           // immediately; a file that is neither produces no message.
                           handler.sendMessageDelayed(message, 600);
                       } else {
                           if (ImageUtils.isLongImg(path)) {
                               Message message = new Message();
                               message.what = LOAD_LONG;
                               Bundle bundle = new Bundle();
                               bundle.putString(BUNDLE_PATH, path);
                               bundle.putString(BUNDLE_URL, url);
                               message.setData(bundle);
                               handler.sendMessage(message);
                           }
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
               }
           }).start();
       }
    }

    /**
     * Skips both the download and the preview: url is treated as a path and handed to Glide as a
     * GIF, or to loadImageByPath with loaded false, so a non-large image is loaded into the
     * ImageView whenever getOption succeeds.
     */
    public void loadImage(String url, boolean isGIF, boolean isLong){
        if (isGIF) {
            loadGif(url);
        } else {
            loadImageByPath(url, false, isLong);
        }
    }

}
