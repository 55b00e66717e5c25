/*
 * One row of a related-articles list. It inflates a layout holding a divider, label, title and
 * image. setData shows the post's title and image and makes the whole row open the post detail
 * screen, while the parent list toggles the divider through setLineVisibility.
 */
package com.android.caidkj.hangjs.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.TextSetUtil;

public class RelatedPostView extends RelativeLayout {
    ImageView imageView;
    TextView labelTv;
    TextView titleTv;
    View line;
    public RelatedPostView(Context context) {
        super(context);
        initView();
    }

    public RelatedPostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.item_related_recommendation_article, this);
        line = findViewById(R.id.line);
        labelTv = (TextView)findViewById(R.id.label_tv);
        titleTv = (TextView)findViewById(R.id.title_tv);
        // The image id comes from the base library's R class, not this app's.
        imageView = (ImageView)findViewById(com.sylaza.base.R.id.image_view);
    }

    public void setLineVisibility(int visibility){
        line.setVisibility(visibility);
    }
    public void setData(PostBean bean) {
        // A null post, or one with an empty id, is skipped entirely, so the row gets no click
        // handler or text.
        if (bean != null && !TextUtils.isEmpty(bean.getId())) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this bean, so each setData call replaces the target
                    // post.
                    PanelForm.startPostDetailActivity(bean);
                }
            });
            TextSetUtil.setText(titleTv, bean.getTitle());
            String imageURL = bean.getImage();
            // With no image url the ImageView is left unchanged and keeps whatever it showed
            // before.
            if (!TextUtils.isEmpty(imageURL)) {
                ImageUtils.loadImage(getContext(), imageURL, imageView);
            }

        }
    }
}
