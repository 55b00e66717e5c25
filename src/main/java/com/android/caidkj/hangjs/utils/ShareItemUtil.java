/*
 * Builds the ordered list of actions for a post's share panel. Each list starts with getDefault's
 * four share targets. The post overload then appends delete, collect-or-uncollect and report
 * entries, judged from the logged-in user and the post's fields. The int overload adds at most one
 * action, chosen by checkAuth bit tests.
 */
package com.android.caidkj.hangjs.utils;

import android.text.TextUtils;

import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.bean.QABean;
import com.android.caidkj.hangjs.bean.ShareItem;

import java.util.ArrayList;
import java.util.List;

public class ShareItemUtil {
    /**
     * These values are bit positions for checkAuth, not masks: AUTH_DELETE tests the bit whose
     * value is 2.
     */
    public static final int AUTH_DELETE = 1;        // 删除帖子
    public static final int AUTH_COLLECT = 2;       // 收藏帖子
    public static final int AUTH_COLLECTED = 3;     // 取消收藏
    public static final int AUTH_REPORT = 4;      // 举报

    private final static String TAG = ShareItemUtil.class.getName();

    /**
     * A null bean gets only the share targets; the append order below sets the order of the panel.
     */
    public static List<ShareItem> getShareItems(PostBean bean){
        List<ShareItem> items = getDefault();
        if (bean != null) {
            addDelete(bean, items);
            addCollect(bean, items);
            addReport(bean, items);
        }
        return items;
    }

    public static List<ShareItem> getShareItems(int auth){
        List<ShareItem> items = getDefault();
        // The branches are exclusive, so with several bits set only the first match counts, with
        // delete checked first.
        if (checkAuth(auth, AUTH_DELETE)) {
            items.add(ShareItem.Delete);
        } else if (checkAuth(auth, AUTH_COLLECT)) {
            items.add(ShareItem.Collect);
        } else if (checkAuth(auth, AUTH_COLLECTED)) {
            items.add(ShareItem.Cancel_Collect);
        }
        return items;
    }

    public static boolean checkAuth(int auth, int checkAuth){
        // The shift binds before &: auth 6 with checkAuth 2 gives 4 & 6 = 4, which is true; with
        // checkAuth 3 it gives 8 & 6 = 0, which is false.
        return ( 1 << checkAuth & auth) != 0;
    }

    private static void addReport(PostBean postBean, List<ShareItem> items) {
        items.add(ShareItem.Report);
    }

    /**
     * （自己的帖子/自己的回答）删除分享item
     *
     * @param postBean 帖子bean
     * @param items    用于添加item
     */
    private static void addDelete(PostBean postBean, List<ShareItem> items) {
        if (LoginUtil.isLogin() && !TextUtils.isEmpty(LoginUtil.getUid())) {
            // Type 3 matches the answer's author for answer deletion; types 2 and 6 match the post
            // author; other types get no delete entry.
            switch (postBean.getType()) {
                case 3: {
                    QABean qaBean = postBean.getAnswer();
                    if (qaBean != null && qaBean.getHuidaUser() != null
                            && LoginUtil.getUid().equals(qaBean.getHuidaUser().getId())) {
                        items.add(ShareItem.Delete_Answer);
                    }
                    break;
                }
                case 2:
                case 6: {
                    if (postBean.getUser() != null
                            && LoginUtil.getUid().equals(postBean.getUser().getId())) {
                        items.add(ShareItem.Delete);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 收藏/取消收藏分享item（类型5和11不显示）
     *
     * @param postBean 帖子bean
     * @param items    用于添加item
     */
    private static void addCollect(PostBean postBean, List<ShareItem> items) {
        // Types 5 and 11 get neither entry; otherwise the collected flag picks exactly one of the
        // pair.
        if (postBean.getType() != 5 && postBean.getType() != 11) {
            if (postBean.isCollectioned()) {
                items.add(ShareItem.Cancel_Collect);
            } else {
                items.add(ShareItem.Collect);
            }
        }
    }

    public static List<ShareItem> getDefault() {
        List<ShareItem> result = new ArrayList<>();
        result.add(ShareItem.WeiXin);
        result.add(ShareItem.WeiXinCircle);
        result.add(ShareItem.QQ);
        result.add(ShareItem.Sina);

        return result;
    }


}
