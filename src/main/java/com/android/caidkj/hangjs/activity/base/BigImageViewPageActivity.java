/*
 * Shows a swipeable full-screen gallery of images. initIntent reads the image list and the
 * starting index from the intent extras. initView inflates one PhotoView page per entry, and
 * initData binds those pages to a ViewPager and loads the starting page. Each page selection calls
 * loadImgByPosition, which updates the counter and starts a background thread. That thread
 * downloads the small URL first and, when an entry has both URLs and is not yet fully loaded, the
 * big URL next. The position, currentUrl and isToLong fields are shared by the UI thread, the
 * loader threads and the Glide target.
 */
package com.android.caidkj.hangjs.activity.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.ViewPagerAdapter;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.ImageInfoBean;
import com.android.caidkj.hangjs.bean.ImageListBean;
import com.android.caidkj.hangjs.utils.DebugLog;
import com.android.caidkj.hangjs.utils.DialogUtil;
import com.android.caidkj.hangjs.utils.DownLoadImageService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.ScreenUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class BigImageViewPageActivity extends TitleBaseActivity {

    /**
     * Image entries from the intent's ImageListBean; its size sets the page count, and index i
     * here matches index i of imgList and viewList.
     */
    private List<ImageInfoBean> infoBeanList;
    private RequestManager requestManager;
    /**
     * One PhotoView per entry, in list order; loaders and setImage look up a page's view here by
     * index.
     */
    private List<PhotoView> imgList = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    private ViewPager viewPager;
    private TextView pageCount;
    private int position;
    /**
     * Indices whose load reached loadComplete; entries are only added, never removed, and
     * duplicates are skipped, so revisited pages skip the spinner and request the big URL
     * directly.
     */
    private List<Integer> loadedPosition = new ArrayList<>();
    /**
     * Shared target for non-GIF loads: it hides the spinner and, unless isToLong is set, draws the
     * result into the page at position as it reads when the result arrives, not when the load
     * began.
     */
    SimpleTarget simpleTarget = new SimpleTarget<GlideDrawable>() {
        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation glideAnimation) {
            hideLoadingDialog(BigImageViewPageActivity.this);
            if (!isToLong) {
                setImage(resource, position);
            }
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            hideLoadingDialog(BigImageViewPageActivity.this);
            super.onLoadFailed(e, errorDrawable);
        }
    };
    /**
     * Set by setImage when an image is more than five times taller than wide; while true, results
     * delivered to simpleTarget are not drawn until onPageSelected resets it.
     */
    boolean isToLong = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_big_img);
        initView();
        initData();
    }


    @Override
    protected void initIntent() {
        // Without extras, infoBeanList stays null and position stays 0.
        if (getIntent().getExtras() != null) {
            ImageListBean imageListBean = (ImageListBean) getIntent().getExtras().getSerializable("bean");
            if (imageListBean != null) {
                infoBeanList = imageListBean.getImageInfoList();
            }
            // getInt returns 0 when the key is absent, so the gallery then opens on the first
            // page.
            position = getIntent().getExtras().getInt("gossip_img_position");
        }
        requestManager = Glide.with(activity);
    }

    private void initView() {
        hideTitleBar();
        // Builds pages from infoBeanList, so it needs initIntent to have filled that list already;
        // with a null list no pages are created.
        setViewList();
        pageCount = (TextView) findViewById(R.id.big_img_view_page_text);
        viewPager = (ViewPager) findViewById(R.id.big_img_viewpager);
    }

    @Override
    public int getPanelID() {
        return 52;
    }

    private void initData() {
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);
        // Each page selection clears isToLong so the new page's result can be drawn, then loads
        // that page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                isToLong = false;
                loadImgByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setCurrentItem reports a selection only when the item actually changes, so for index 0
        // no callback runs and the explicit call below loads the first page.
        viewPager.setCurrentItem(position);
        loadImgByPosition(position);
    }

    private void loadImgByPosition(int position) {
        // The index is stored first because isLoaded, loadImage and the simpleTarget callback all
        // read the position field.
        this.position = position;
        // The spinner is shown only for pages that have not completed a load.
        if (!isLoaded()) {
            showLoadingDialog(this);
        }
        loadImage();
        // One-based counter: index 2 of 5 entries shows "3/5".
        pageCount.setText(position + 1 + "/" + getCount());
    }

    /**
     * Called from a loader thread, so the spinner is hidden through post onto the view's UI queue.
     */
    private void loadComplete(PhotoView imageView, int position) {
        if (!loadedPosition.contains(position)) {
            loadedPosition.add(position);
        }
        imageView.post(new Runnable() {
            @Override
            public void run() {
                hideLoadingDialog(BigImageViewPageActivity.this);
            }
        });
    }

    private boolean isLoaded() {
        return loadedPosition.contains(position);
    }

    private void loadImage() {
        // Copies the index so this thread keeps loading the page it started for even if a swipe
        // changes position.
        final int pos = position;
        new Thread(new Runnable() {
            @Override
            public void run() {
                DebugLog.d("loadImage");
                // First pass uses the big URL if this page completed earlier, otherwise the small
                // URL when the entry has one.
                String url = getImage(pos, loadedPosition.contains(pos));
                // currentUrl holds the most recently requested URL, which the save-image menu
                // downloads.
                currentUrl = url;

                final PhotoView photoView = imgList.get(pos);

                FutureTarget<File> futureTarget = requestManager.load(url)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

                File imageFile = null;
                try {
                    // Blocks this worker thread until Glide has the file on disk at original size;
                    // the local path, not the URL, is then given to the view.
                    imageFile = futureTarget.get();
                    loadUnknown(imageFile.getAbsolutePath(), photoView);

                    // Second pass runs only when the entry has both URLs and the page has not
                    // completed; on a first visit to such an entry the small file is shown, then
                    // replaced by the big one.
                    if (isNeedLoadBig(pos) && !loadedPosition.contains(pos)) {
                        String bigUrl = getImage(pos, true);
                        currentUrl = bigUrl;
                        FutureTarget bigFuture = requestManager.load(bigUrl)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        File bigImageFile = null;
                        bigImageFile = (File) bigFuture.get();
                        loadUnknown(bigImageFile.getAbsolutePath(), photoView);

                    }
                    loadComplete(photoView, pos);
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                    photoView.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog(BigImageViewPageActivity.this);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Posts to the UI thread because Glide's into must run there; GIF files go straight into the
     * PhotoView with source caching, and other files go through simpleTarget so setImage can
     * measure them.
     */
    private void loadUnknown(final String path, final PhotoView photoView) {
        photoView.post(new Runnable() {
            @Override
            public void run() {
                if (ImageUtils.isGIF(path)) {
                    requestManager.load(path).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .error(R.color.background)
                            .into( photoView);
                } else {
                    requestManager.load(path).error(R.color.background).into(simpleTarget);
                }
            }
        });
    }


    /**
     * Returns null for a null list or an out-of-range index; the big URL is chosen when needBig is
     * set or the entry has no small URL.
     */
    private String getImage(int position, boolean needBig) {
        String s = null;
        if (infoBeanList != null && position < infoBeanList.size()) {
            ImageInfoBean infoBean = infoBeanList.get(position);
            if (infoBean.getSmallImageurl() != null && !needBig) {
                s = infoBean.getSmallImageurl();
            } else {
                s = infoBean.getImageUrl();
            }
        }
        return s;
    }

    /**
     * True only when both URLs are present; false for a null list or an out-of-range index.
     */
    private boolean isNeedLoadBig(int position) {

        boolean result = false;

        if (infoBeanList != null && position < infoBeanList.size()) {
            ImageInfoBean infoBean = infoBeanList.get(position);
            if (infoBean.getSmallImageurl() != null && infoBean.getImageUrl() != null) {
                result = true;
            }else {
                result = false;
            }
        }
        DebugLog.d("isNeedLoadBig " + result);
        return result;
    }

    private int getCount() {
        return infoBeanList.size();
    }


    /**
     * Last URL a loader requested; worker threads write it and the save dialog reads it.
     */
    String currentUrl;

    /**
     * 重新计算下图片大小
     *
     * @param resource
     * @param position
     */
    @NonNull
    private void setImage(GlideDrawable resource, int position) {
        // Sets the drawable on the page for the given index before measuring the drawable's
        // intrinsic size.
        PhotoView photoView = imgList.get(position);
        photoView.setImageDrawable(resource);
        int height = resource.getIntrinsicHeight();
        int width = resource.getIntrinsicWidth();
        // Example: 100 px wide and 600 px tall gives 600 > 500, so isToLong becomes true.
        if (height > width * 5) {
            isToLong = true;
        } else {
            isToLong = false;
        }

        // For images ImageUtils classes as long, zooms in on the top: with a 1080 px screen and a
        // 540 px wide image, scale = 1080 / 540 * 2 = 4, the maximum scale becomes 8, and the
        // focus is x = 270, y = 0.
        if (ImageUtils.isLongImg(height, width)) {
            float scale = (float) ScreenUtil.getScreenWidth() / (float) resource.getIntrinsicWidth() * 2f;
            photoView.setMaximumScale(scale * 2f);
            photoView.setScale(scale, resource.getIntrinsicWidth() / 2, 0, true);
        }
    }


    private void setViewList() {
        if (infoBeanList != null) {
            int imgCount = getCount();

            for (int i = 0; i < imgCount; i++) {
                // The root is passed only for layout parameters; the page is not attached to it
                // here.
                View view = LayoutInflater.from(this).inflate(R.layout.hjs_gossip_viewpage_image_layout, (ViewGroup) getRootView(), false);
                viewList.add(view);
                final PhotoView imageView = (PhotoView) view.findViewById(R.id.gossip_viewpage_img);

                imageView.setMaximumScale(4);
                // A single tap anywhere on the photo closes the gallery.
                imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        finish();
                    }
                });

                // A long press offers a one-item menu to save the picture, which downloads
                // currentUrl on a new thread.
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        List<String> list = new ArrayList<>();
                        list.add("保存图片");
                        DialogPlus dialogPlus = DialogUtil.showListDialog(BigImageViewPageActivity.this, list, new OnItemClickListener() {
                            @Override
                            public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                                // Until a loader has set currentUrl, choosing the item does
                                // nothing and the menu stays open.
                                if (!TextUtils.isEmpty(currentUrl)) {
                                    dialog.dismiss();
                                    DownLoadImageService downLoadImageService = new DownLoadImageService(activity, currentUrl);
                                    new Thread(downLoadImageService).start();
                                }
                            }
                        });
                        // The long press counts as consumed only when the dialog was created.
                        return dialogPlus != null;
                    }
                });
                imgList.add(imageView);

            }
        }
    }

}
