/*
 * Fills a TextView with a user's post count and, when the user holds permission 6, also the read
 * count, joined by a middle dot.
 */
package com.android.caidkj.hangjs.utils;

import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.UserBean;
import com.sylaza.util.TextSetUtil;

import java.util.ArrayList;
import java.util.List;

public class UserUtil {
    public static void setCounts(UserBean bean, TextView textView) {
        if (textView != null) {
            List<String> strings = new ArrayList<>();
            // Each entry comes from a format string resource filled with the bean's number.
            strings.add(String.format(textView.getContext().getString(R.string.post_count), bean.getNum()));
            // 有权限6时才显示阅读数
            if (bean.checkAuth(6)) {
                strings.add(String.format(textView.getContext().getString(R.string.get_read_count), bean.getReadNum()));
            }
            String s = "", tempString;
            // The separator goes only before entries after the first, so a single entry shows
            // alone and two show as first · second.
            for (int i = 0; i < strings.size(); i++) {
                tempString = strings.get(i);
                if (i != 0) {
                    s += " \u00b7 " + tempString;
                } else {
                    s = tempString;
                }
            }
            TextSetUtil.setTextWithVisible(textView, s);
        }

    }
}
