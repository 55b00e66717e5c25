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
import com.android.caidkj.hangjs.bean.MsgListBean;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.TextSetUtil;

/**
 * Row in the message list: a title, an unread badge, a type icon, and a divider above every row
 * but the first.
 */
public class MSGListViewHolder extends BaseViewHolder {

    private ImageView icon;
    TextView text;
    MsgListBean bean;
    private TextView unreadTV;

    public MSGListViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(R.layout.msg_list_view_holder, inflater, parent, activity);
        icon = (ImageView)itemView.findViewById(R.id.msg_list_icon);
        text= (TextView)itemView.findViewById(R.id.msg_list_tv);
        unreadTV = (TextView) itemView.findViewById(R.id.unread_count);
    }

    @Override
    public void setData(Object o) {
        if (o instanceof MsgListBean) {
            bean = (MsgListBean) o;
            TextSetUtil.setText(text,bean.getTitle());
            // The badge shows only for a positive unread count; zero or a negative count hides it.
            if(bean.getUnRead() > 0){
                unreadTV.setVisibility(View.VISIBLE);
                TextSetUtil.setText(unreadTV, String.valueOf(bean.getUnRead()));
            }else{
                unreadTV.setVisibility(View.GONE);
            }
            // A supplied icon URL takes precedence. Without one, the icon is picked by type: types
            // 1, 2, 4 and 5 map to four built-in drawables, with type 4 using the third and type 5
            // the fourth.
            if(TextUtils.isEmpty(bean.getIcon())){
                switch (bean.getType()) {
                    case 1:
                        icon.setImageResource(R.drawable.icon_mymsg_1);
                        break;
                    case 2:
                        icon.setImageResource(R.drawable.icon_mymsg_2);
                        break;
                    case 4:
                        icon.setImageResource(R.drawable.icon_mymsg_3);
                        break;
                    case 5:
                        icon.setImageResource(R.drawable.icon_mymsg_4);
                        break;
                    default:
                        // INVISIBLE keeps the icon's space, so the title stays aligned with other
                        // rows.
                        icon.setVisibility(View.INVISIBLE);
                        break;
                }
            }else{
                ImageUtils.loadBitMap(bean.getIcon(), icon);
            }
            // The first row has no divider above it, judged by the adapter position at bind time.
            if(getAdapterPosition() == 0){
                itemView.findViewById(R.id.single_line).setVisibility(View.GONE);
            }else{
                itemView.findViewById(R.id.single_line).setVisibility(View.VISIBLE);
            }
        }
    }
}
