/*
 * Shows each comment as one HTML-formatted line: the commenter's name in a fixed colour, a colon,
 * the escaped content and the display time, with the assembled string passed through
 * CDText.J_Change before Html.fromHtml renders it.
 */
package com.android.caidkj.hangjs.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.CommentBean;
import com.android.caidkj.hangjs.comment.details.holder.CommentDetaiListltem;
import com.android.caidkj.hangjs.views.CDText;
import com.sylaza.adapter.HaiBaseListAdapter;

public class CommentDetailsListAdapter extends HaiBaseListAdapter<CommentBean> {


    public CommentDetailsListAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Escapes HTML special characters so names and contents appear as text rather than markup. A
     * null input becomes the literal string "null", so it shows as that word.
     */
    private static String htmlText(String text) {
        return text == null ? String.valueOf((Object) null) : TextUtils.htmlEncode(text);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // With a null root, the layout_ attributes of the item's root view are not applied against
        // a parent.
        View convertView = mInflater.inflate(
                R.layout.hjs_comment_details_list_item,
                null);
        return convertView != null ? new CommentDetaiListltem(
                convertView) : null;
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder, int position) {
        if (holder != null
                && holder instanceof CommentDetaiListltem) {
            CommentDetaiListltem holditem = (CommentDetaiListltem) holder;
            CommentBean commentBean = getItem(position);
            String name = htmlText(commentBean.getUser().getName());
            String content = htmlText(commentBean.getContent());
            // Only the name and content go through htmlText. The time is appended unescaped after
            // two spaces, and the trailing true is passed on to the holder's setText.
            holditem.commentText.setText(Html.fromHtml(CDText.J_Change("<font color='#333333'>" + name + "</font> ：" + content+"  "+commentBean.getTimeToShow()).toString()),true);
        }
    }
}
