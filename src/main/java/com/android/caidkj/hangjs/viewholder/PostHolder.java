/*
 * A plain RecyclerView.ViewHolder, not a BaseViewHolder, that looks up the job-name TextView once
 * and exposes it publicly for the adapter to set.
 */
package com.android.caidkj.hangjs.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;

public class PostHolder extends RecyclerView.ViewHolder {

    public TextView postJobName;



    public PostHolder(View itemView) {
        super(itemView);

        postJobName = (TextView) itemView.findViewById(R.id.post_list_item_job_name);


    }


}
