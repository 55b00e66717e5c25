/*
 * Binds one notification message row from an XiaoxiListBean: the content text, a relative time,
 * the category label, and the sender's avatar and name through UserIconBinding. Tapping a bound
 * row hands the bean to JPushUtil.startActivityByType, which picks the screen to open.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.XiaoxiListBean;
import com.android.caidkj.hangjs.databinding.UserIconBinding;
import com.android.caidkj.hangjs.field.JPushUtil;
import com.android.caidkj.hangjs.utils.RelativeDateFormat;
import com.android.caidkj.hangjs.utils.Utils;

public class MsgViewHolder extends BaseViewHolder {

    public MsgViewHolder(LayoutInflater layoutInflater,
                         ViewGroup viewGroup, Activity mActivity) {
        super(R.layout.item_notification_message, layoutInflater, viewGroup, mActivity);

        ImageView iconIV = (ImageView) itemView.findViewById(R.id.user_info_icon_iv);

        TextView nameTV = (TextView) itemView.findViewById(R.id.user_info_name_tv);

        line = itemView.findViewById(R.id.line);

        binding = new UserIconBinding();

        // Only the icon and name views are passed; the third slot is null.
        binding.setView(iconIV, nameTV, null);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first setData the bean is null, and the tap is ignored.
                if (bean != null) {
                    JPushUtil.startActivityByType(bean);
                }
            }
        });
    }

    private TextView content;
    private TextView messageTime;
    private TextView messageType;

    {
        content = (TextView) itemView.findViewById(R.id.my_message_content);
        messageTime = (TextView) itemView.findViewById(R.id.my_message_time);
        messageType = (TextView) itemView.findViewById(R.id.my_message_type);
    }

    private XiaoxiListBean bean;
    private UserIconBinding binding;
    private View line;

    @Override
    public void setData(Object data) {
        if (data instanceof XiaoxiListBean) {
            bean = (XiaoxiListBean) data;
            if (!TextUtils.isEmpty(bean.getContent())) {
                // type 4 shows the full content without line limit
                if (4 == bean.getType()) {
                    content.setText(bean.getContent());
                    content.setMaxLines(Integer.MAX_VALUE);
                } else {
                    // Other types collapse newlines and spaces through
                    // Utils.filterEnterAndSpaceToSpace and cap the text at four lines, which keeps
                    // long messages compact.
                    content.setText(Utils.filterEnterAndSpaceToSpace(bean.getContent()));
                    content.setMaxLines(4);
                }
                content.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the content's space in the row when a message
                // has no content.
                content.setVisibility(View.INVISIBLE);
            }
            messageTime.setText(RelativeDateFormat.format(bean.getDate()));
            messageType.setText(bean.getCategoryString());
            binding.setData(bean.getUser());
            // The divider is hidden at adapter position 0 and shown for every later row, so no
            // line sits above the top item.
            if (getAdapterPosition() == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }
    }
}
