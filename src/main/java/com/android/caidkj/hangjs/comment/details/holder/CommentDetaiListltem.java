/*
 * Recycler view holder for one reply row; it keeps a reference to the row's CDTextView so the
 * adapter can set the text.
 */
package com.android.caidkj.hangjs.comment.details.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.views.CDTextView;

public class CommentDetaiListltem extends RecyclerView.ViewHolder {
    public CDTextView commentText;

    public CommentDetaiListltem(View itemView) {
        super(itemView);
        commentText = (CDTextView) itemView.findViewById(R.id.comment_text);
    }

}
