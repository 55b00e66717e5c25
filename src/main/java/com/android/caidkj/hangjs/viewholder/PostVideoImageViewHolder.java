/*
 * Post row for video lists. The base binds the post into the video-list stub, and then the
 * presenter loads the list data. Tapping the row opens the post detail by the bean's id, passing
 * false as the second argument.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.common.panel.PanelForm;

public class PostVideoImageViewHolder extends BasePostViewHolder {

    public PostVideoImageViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity, boolean enableFirstLine) {
        super(inflater, parent, activity, enableFirstLine);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean is inherited from BasePostViewHolder and is filled in by setData.
                PanelForm.startPostDetailActivity(bean.getId(), false);
            }
        });
    }

    @Override
    protected int getViewStubId() {
        return R.id.view_stub_video_list;
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        presenter.loadVideoListData();
    }
}
