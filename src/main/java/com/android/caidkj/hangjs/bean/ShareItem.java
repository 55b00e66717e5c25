/*
 * Lists the entries of a share panel, each pairing a drawable resource id with the label shown for
 * it. Collect and Cancel_Collect use different icons, while Delete and Delete_Answer share the
 * same icon and differ only in their label.
 */
package com.android.caidkj.hangjs.bean;

import com.android.caidkj.hangjs.R;

public enum ShareItem {
    WeiXin(R.drawable.botton_share_1, "微信好友"),
    WeiXinCircle(R.drawable.botton_share_2, "朋友圈"),
    Sina(R.drawable.botton_share_3, "新浪微博"),
    QQ(R.drawable.botton_share_4, "QQ"),
    Collect(R.drawable.botton_share_5, "收藏"),
    Cancel_Collect(R.drawable.botton_share_5s, "取消收藏"),
    Report(R.drawable.botton_share_6, "举报"),
    Delete(R.drawable.botton_share_7, "删除"),
    Delete_Answer(R.drawable.botton_share_7, "删除回答");

    public int imageId;
    public String name;

    ShareItem(int imageId, String name) {
        this.imageId = imageId;
        this.name = name;
    }
}
