/*
 * Binds PostBean data to a post list item through small binders, each selected by a bit flag. The
 * flags are powers of two so they combine in one authority int, for example CLICK | TITLE |
 * TITLE_TYPE = 7. getAuthorities exposes the four ids that getInfoView turns into binders;
 * TITLE_TYPE and IMAGE_AUTO_HIDE have no binder of their own and only change how the title and
 * image binders behave. getInfoView returns null for any other id.
 */
package com.android.caidkj.hangjs.mvp.presenter.info;

import android.text.TextUtils;
import android.view.View;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.utils.UtilViewKt;
import com.android.caidkj.hangjs.views.CDTextView;
import com.sylaza.mvp.presenter.InfoBindP;
import com.sylaza.mvp.view.InfoBindView;
import com.sylaza.mvp.view.InfoImageView;
import com.sylaza.mvp.view.InfoTextView;
import com.sylaza.util.ImageUtils;

public class PostInfoP extends InfoBindP<PostBean> {
    public static final int CLICK = 1;
    public static final int TITLE = 2;
    public static final int TITLE_TYPE = 4;
    public static final int IMAGE = 8;
    public static final int IMAGE_AUTO_HIDE = 16;
    public static final int TYPE = 32;

    /**
     * Only ids that getInfoView turns into binders; the modifier flags TITLE_TYPE and
     * IMAGE_AUTO_HIDE are left out.
     */
    public static final int[] AUTHORITIES = {
            CLICK, TITLE, IMAGE, TYPE
    };

    public PostInfoP(int authority) {
        super(authority);
    }

    @Override
    protected InfoBindView getInfoView(int id) {
        InfoBindView infoView = null;
        switch (id) {
            case CLICK:
                infoView = new InfoBindView<PostBean>() {
                    // Holds the latest bound post so the single listener set in bindView opens the
                    // detail for whatever post the item shows now; before any setData it is null
                    // and clicks do nothing.
                    PostBean bean;

                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (bean != null)
                                PanelForm.startPostDetailActivity(bean);
                        }
                    };

                    @Override
                    public void bindView(View itemView) {
                        super.bindView(itemView);
                        itemView.setOnClickListener(onClickListener);
                    }

                    @Override
                    public void setData(PostBean data) {
                        super.setData(data);
                        this.bean = data;
                    }
                };
                break;
            case TITLE:
                infoView = new InfoTextView<PostBean>(R.id.post_info_title_tv) {
                    CDTextView titleTypeTV;

                    @Override
                    public void bindView(View itemView) {
                        super.bindView(itemView);
                        // The type view is looked up only when TITLE_TYPE is set, so titleTypeTV
                        // stays null otherwise.
                        if (PostInfoP.this.checkAuth(TITLE_TYPE))
                            titleTypeTV = (CDTextView) itemView.findViewById(R.id.post_info_title_type_tv);
                    }

                    @Override
                    public void setData(PostBean data) {
                        super.setData(data);
                        if (textView != null) {
                            // With TITLE_TYPE the helper receives the post type, the type view and
                            // the title; without it the title goes straight into textView.
                            if (PostInfoP.this.checkAuth(TITLE_TYPE))
                                UtilViewKt.setQATitleWithTag(data.getType(), titleTypeTV, data.getTitle());
                            else
                                textView.setText(data.getTitle());
                        }
                    }
                };
                break;
            case IMAGE:
                infoView = new InfoImageView<PostBean>(R.id.post_info_image_iv) {

                    @Override
                    public void setData(PostBean data) {
                        super.setData(data);
                        if (imageView != null) {
                            String imageUrl=data.getImage();
                            // With IMAGE_AUTO_HIDE a null or empty URL hides the image; without
                            // that flag the loader is called even with an empty URL.
                            if (PostInfoP.this.checkAuth(IMAGE_AUTO_HIDE) && TextUtils.isEmpty(imageUrl)) {
                                imageView.setVisibility(View.GONE);
                            } else {
                                // Set back to VISIBLE so that a view hidden by an earlier setData
                                // call shows again for a post that has an image.
                                imageView.setVisibility(View.VISIBLE);
                                ImageUtils.loadBitMap(imageUrl, imageView);
                            }
                        }
                    }
                };
                break;
            case TYPE:
                infoView = new InfoTextView<PostBean>(R.id.post_info_type_tv) {

                    @Override
                    public void setData(PostBean data) {
                        super.setData(data);
                        // The text joins the type user's name, the character 的 and the type
                        // string, so name "A" and type string "B" give "A的B".
                        if (textView != null)
                            textView.setText(data.getUserByType().getName() + "的" + data.getStrByType());
                    }

                };
        }
        return infoView;
    }


    @Override
    public int[] getAuthorities() {
        return AUTHORITIES;
    }

}
