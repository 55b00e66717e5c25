/*
 * Shows one image for a PostBean and opens a screen for it on click. setData picks the image
 * source by post type: type 11 reads the TuShuo URL, type 5 reads the special bean's image, and
 * any other type leaves the icon as it was. The click listener reads the last bound post, so
 * setData must run before the row can be tapped.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.base.CommonActivity;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.sylaza.util.ImageUtils;

public class ImageSayVH extends BaseViewHolder {

    ImageView icon;
    PostBean postBean;
    /**
     * Looked up from the layout, but this holder never changes it.
     */
    View line;

    public ImageSayVH(LayoutInflater layoutInflater, ViewGroup viewGroup,Activity activity) {
        super(R.layout.vh_image_say, layoutInflater, viewGroup,activity);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        line = itemView.findViewById(R.id.line);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 5 opens the post detail screen with the post id. Every other type starts
                // CommonActivity screen 44, with the id under the key "id".
                if (postBean.getType() == 5) {
                    PanelForm.startPostDetailActivity(postBean.getId(), postBean.getType() == 5,true);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", postBean.getId());
                    CommonActivity.startActivity(44, bundle);
                }
            }
        });
    }

    @Override
    public void setData(Object o) {
        if (o instanceof PostBean){
            postBean =  (PostBean) o;
            if (postBean.getType() == 11) {
                ImageUtils.loadBitMap(postBean.getTuShuo().getUrl(), icon);
            } else if (postBean.getType() == 5) {
                ImageUtils.loadBitMap(postBean.getSpecialBean().getImg(), icon);
            }
        }
    }
}
