/*
 * Displays one list image: a plain image, an ad image, or an image block of an article. It sizes a
 * ProgressLargeImage to fit the screen before loading the URL. setData stores the item in bean
 * and, per item type, chooses the GIF handling, the size source and the click action, then shows
 * or hides the caption. Tapping a plain or article image walks the adapter's whole data list,
 * builds an ImageListBean of every image, and opens a preview panel at the tapped image. Tapping
 * an ad delegates to AdBaseViewHolder.click.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.AdInfoBean;
import com.android.caidkj.hangjs.bean.ArticleContentBean;
import com.android.caidkj.hangjs.bean.ImageInfoBean;
import com.android.caidkj.hangjs.bean.ImageListBean;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.sylaza.adapter.BaseRecyclerViewAdapter;
import com.sylaza.ui.largeimage.ProgressLargeImage;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.ScreenUtil;

import java.util.List;

public class ImageViewHolder extends BaseViewHolder {

    private ProgressLargeImage progressLargeImage;
    /**
     * Decides whether the GIF flag is honoured when loading. The constructor sets it, but setData
     * overwrites it: true for plain and ad images, false for article blocks.
     */
    private boolean checkGif;

    /**
     * Last bound item. Both click listeners read it to decide what to open.
     */
    Object bean;

    /**
     * Source list for the preview. It stays null unless setAdapter is called, and while it is
     * null, image taps do nothing.
     */
    private BaseRecyclerViewAdapter adapter;

    private TextView imageDescTV;

    private View.OnClickListener showBigImageOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(adapter!= null){
                List objectList = adapter.getDataList();
                if(objectList != null && objectList.size() >= 1){

                    // The tapped item's type decides which list entries count as images. In a
                    // mixed list, only entries of the same family as the tapped item are
                    // collected.
                    boolean isArticle = bean instanceof ArticleContentBean;
                    ImageListBean imageListBean = new ImageListBean();
                    // 预览，只看图
                    for(int i = 0; i < objectList.size(); i ++){
                        if(isArticle){
                            if(objectList.get(i) instanceof ArticleContentBean){
                                ArticleContentBean contentBean = ( ArticleContentBean ) objectList.get(i);
                                // Only article blocks typed "img" become preview images. Their
                                // text field holds the URL, and their stored width and height are
                                // copied over.
                                if("img".equals(contentBean.getType())){
                                    ImageInfoBean imageInfoBean = new ImageInfoBean();
                                    imageInfoBean.setImageUrl(contentBean.getText());
                                    imageInfoBean.setHeight(contentBean.getImgHeight());
                                    imageInfoBean.setWidth(contentBean.getImgWidth());
                                    imageListBean.addImageInfo(imageInfoBean);
                                }
                            }
                        }else{
                            if(objectList.get(i) instanceof ImageInfoBean){
                                imageListBean.addImageInfo((ImageInfoBean) objectList.get(i));
                            }
                        }
                    }
                    List<ImageInfoBean> imageInfoBeanList = imageListBean.getImageInfoList();
                    if(imageInfoBeanList != null && imageInfoBeanList.size() >= 1){
                        int position = 0;
                        // Position is the index of the last entry whose URL equals the tapped
                        // item's URL, defaulting to 0. For example, with images A, B, C and B
                        // tapped, position is 1; if B appeared twice, the later index would win.
                        for(int i = 0; i < imageInfoBeanList.size(); i ++){
                            if(isArticle){
                                if(((ArticleContentBean)bean).getText().equals(imageInfoBeanList.get(i).getImageUrl())){
                                    position = i;
                                }
                            }else{
                                if(((ImageInfoBean)bean).getImageUrl().equals(imageInfoBeanList.get(i).getImageUrl())){
                                    position = i;
                                }
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("gossip_img_position", position);
                        bundle.putSerializable("bean", imageListBean);
                        // Opens panel 52 with the image list and the start index under the keys
                        // above. Nothing opens when no images were collected.
                        PanelManager.getInstance().switchPanel(52, bundle, null);
                    }
                }
            }

        }
    };

    private View.OnClickListener showAdOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(bean instanceof AdInfoBean){
                AdBaseViewHolder.click(mActivity, (AdInfoBean) bean);
            }
        }
    };

    public ImageViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity, boolean checkGif){
        super(R.layout.item_image_view_holder, inflater, parent, activity);
        this.checkGif = checkGif;
        progressLargeImage = (ProgressLargeImage)itemView.findViewById(R.id.progress_large_image_1);
        imageDescTV = (TextView) itemView.findViewById(R.id.image_desc_tv);
        progressLargeImage.setEnableZoom(false);
        progressLargeImage.setEnableLarge(true);
        progressLargeImage.setSmallImage(false);
        progressLargeImage.setActivity(mActivity);
    }

    @Override
    public void setData(Object object) {
        if(object instanceof ImageInfoBean) {
            bean = object;
            // Plain and ad images honour the GIF flag, and addImage takes their size from the
            // ImageInfoBean.
            checkGif = true;
            addImage((ImageInfoBean)object);
            progressLargeImage.setOnClickListener(showBigImageOnclickListener);
            imageDescTV.setVisibility(View.GONE);
        }else if(object instanceof AdInfoBean){
            bean = object;
            checkGif = true;
            addImage(((AdInfoBean) object).getImageInfo());
            progressLargeImage.setOnClickListener(showAdOnclickListener);
            imageDescTV.setVisibility(View.GONE);
        }else if(object instanceof ArticleContentBean){
            bean = object;
            // Article blocks ignore the GIF flag and are sized from the block's own width and
            // height before loading. A block that is not "img" is still sized and clickable but
            // loads no image.
            checkGif = false;
            ArticleContentBean contentBean = (ArticleContentBean) object;
            // Only this branch sets this flag, and this holder never clears it.
            progressLargeImage.setInArticle(true);

            changeWidthHeight(contentBean.getImgWidth(), contentBean.getImgHeight());

            if("img".equals(contentBean.getType())){
                addImage(contentBean.getText(), false, false);
            }

            progressLargeImage.setOnClickListener(showBigImageOnclickListener);

            // The caption shows only for "img" blocks with a non-empty description. Every other
            // path hides it.
            if("img".equals(((ArticleContentBean) object).getType()) && !TextUtils.isEmpty(((ArticleContentBean) object).getImgDesc())){
                imageDescTV.setVisibility(View.VISIBLE);
                imageDescTV.setText(((ArticleContentBean) object).getImgDesc());
            }else{
                imageDescTV.setVisibility(View.GONE);
            }
        }else{
            imageDescTV.setVisibility(View.GONE);
        }
    }

    private void addImage(ImageInfoBean imageInfoBean) {
        // Width and height are cast to int before sizing, dropping any fraction.
        int width = (int) imageInfoBean.getWidth();
        int height = (int) imageInfoBean.getHeight();

        changeWidthHeight(width, height);
        // Type 2 is passed as the GIF flag. ImageUtils.isLongImg receives height before width.
        addImage(imageInfoBean.getImageUrl(), imageInfoBean.getType() == 2, ImageUtils.isLongImg(height, width));
    }

    // 屏幕宽度 - 左右margin  和  图片本身宽度 取小值
    private void changeWidthHeight(int width, int height){
        ViewGroup.LayoutParams layoutParams = progressLargeImage.getLayoutParams();
        // Worked example: a 1080 px screen at density 3 gives 1080 − 2×42 = 996. An image 200 wide
        // scales to 600, which is smaller, so the view is 600 px wide; a height of 100 then gives
        // 600×100/200 = 300 px.
        int customWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(14.0) * 2;
        if((width * ScreenUtil.getScreenDensity()) < customWidth){
            customWidth = (int) (width * ScreenUtil.getScreenDensity());
        }
        progressLargeImage.setCustomWidth(customWidth);
        layoutParams.width = customWidth;
        // Height is derived only when both sizes are positive, which avoids dividing by zero.
        // Otherwise only the custom width and the params' width field change. Multiplying before
        // dividing keeps integer precision.
        if(width > 0 && height > 0){
            int customHeight = layoutParams.width * height / width;
            layoutParams.height = customHeight;
            progressLargeImage.setLayoutParams(layoutParams);
            // The inner image view gets the same size so the picture matches the resized
            // container.
            layoutParams = progressLargeImage.imageView.getLayoutParams();
            layoutParams.width = customWidth ;
            layoutParams.height = customHeight;
            progressLargeImage.imageView.setLayoutParams(layoutParams);
        }
    }

    private void addImage(String imageUrl, boolean isGIF, boolean isLongImg){
        // Long images, and every load while checkGif is false, use the plain loader and ignore the
        // GIF flag.
        if(!checkGif || isLongImg){
            progressLargeImage.loadImage(imageUrl);
        }else{
            progressLargeImage.loadImage(imageUrl, isGIF, false);
        }
    }

    /**
     * Required for the full-screen preview. The adapter's data list is read at click time, not
     * here.
     */
    public void setAdapter(BaseRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }
}
