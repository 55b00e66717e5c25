/*
 * Builds and shows DialogPlus dialogs: a bottom content sheet, a centered two-button dialog and a
 * centered list. Each method shows the dialog at once and returns it so the caller can dismiss it.
 * The center dialog's buttons report to DialogOnclick.
 */
package com.android.caidkj.hangjs.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.sylaza.util.ScreenUtil;
import com.sylaza.util.TextSetUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnBackPressListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.List;

/**
 * dialog工具类
 *
 */

public class DialogUtil {

    /**
     * 显示只有内容的Dialog
     */
    public static DialogPlus showOnlyContentDialog(Context context, View contentView, int gravity, boolean expanded, OnClickListener onClickListener) {
        // The caller's view is wrapped as the dialog content.
        Holder holder = new ViewHolder(contentView);
        // Slides in and out vertically. Back press dismisses, and clicks go to the caller's
        // listener.
        DialogPlus mDialog = DialogPlus.newDialog(context).setContentHolder(holder).setInAnimation(R.anim.app_down2up_in).setOutAnimation(R.anim.app_up2down_out).setGravity(gravity).setExpanded(expanded).setOnBackPressListener(new OnBackPressListener() {
            @Override
            public void onBackPressed(DialogPlus dialog) {
                dialog.dismiss();
            }
        }).setOnClickListener(onClickListener).setCancelable(true).create();
        mDialog.show();
        return mDialog;
    }

    public static DialogPlus showOKDialog(Context context, String title, String message, final DialogOnclick onclick) {
       // Cancel "取消" and ok "确定", with -1 colors so the layout's colors stay; centered and
       // cancelable.
       return showCenterDialog(context, title, message, "取消", -1, "确定", -1, Gravity.CENTER, onclick);
    }

    /**
     * 居中显示dialog
     */
    public static DialogPlus showCenterDialog(Context context, String title, String content, String cancelText, int cancelTextColore, String okText, int okTextColor, int gravity, final DialogOnclick onclick, boolean canCancle) {
        // With a null context nothing is shown and null is returned.
        if (context == null) return null;
        View centerView = LayoutInflater.from(context).inflate(R.layout.dialog_title_message, null);
        TextView titleTV = (TextView) centerView.findViewById(R.id.title_tv);
        TextView contentTV = (TextView) centerView.findViewById(R.id.content_tv);
        TextView cancelTV = (TextView) centerView.findViewById(R.id.cancel_tv);
        TextView okTV = (TextView) centerView.findViewById(R.id.ok_tv);
        View centerLine = centerView.findViewById(R.id.center_line);

        // Empty cancel text hides the button and the divider line.
        if (TextUtils.isEmpty(cancelText)) {
            cancelTV.setVisibility(View.GONE);
            centerLine.setVisibility(View.GONE);
        } else {
            // Only values above 0 are used, as color resource ids, so -1 or 0 keeps the layout
            // color.
            if (cancelTextColore > 0) cancelTV.setTextColor(context.getResources().getColor(cancelTextColore));
            cancelTV.setText(cancelText);
            cancelTV.setVisibility(View.VISIBLE);
        }

        // Either empty label hides the divider. For example, cancel "" with ok "确定" shows a lone
        // ok button and no line.
        if (TextUtils.isEmpty(okText)) {
            okTV.setVisibility(View.GONE);
            centerLine.setVisibility(View.GONE);
        } else {
            if(okTextColor>0){
                okTV.setTextColor(context.getResources().getColor(okTextColor));
            }
            okTV.setText(okText);
            okTV.setVisibility(View.VISIBLE);

        }

        TextSetUtil.setTextWithVisible(titleTV, title);
        TextSetUtil.setTextWithVisible(contentTV, content);

        DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(centerView)).setCancelable(canCancle).setGravity(gravity).setExpanded(false).setContentBackgroundResource(R.drawable.bg_white_r_5).setOnBackPressListener(new OnBackPressListener() {
            @Override
            public void onBackPressed(DialogPlus dialog) {
                dialog.dismiss();
            }
        }).setOnClickListener(new OnClickListener() {
            // Cancel reports false and ok reports true. Clicks on other views are ignored, and the
            // dialog is not dismissed here. onclick must be non-null before a button is tapped.
            @Override
            public void onClick(DialogPlus dialog, View view) {
                if (view.getId() == R.id.cancel_tv) {
                    onclick.click(dialog, false);
                } else if (view.getId() == R.id.ok_tv) {
                    onclick.click(dialog, true);
                }
            }
        }).setContentWidth(ScreenUtil.dp2px(300)).create();
        dialog.show();
        return dialog;
    }

    /**
     * 居中显示dialog
     */
    public static DialogPlus showCenterDialog(Context context, String title, String content, String cancelText, int cancelTextColore, String okText, int okTextColor, int gravity, final DialogOnclick onclick) {
        // Defaults canCancle to true.
        return showCenterDialog(context, title, content, cancelText, cancelTextColore, okText, okTextColor, gravity, onclick, true);
    }

    public static DialogPlus showListDialog(Context context, List<String> list, OnItemClickListener onItemClickListener) {
        // Returns null without showing anything for a null or empty list.
        if (list == null || list.size() < 1) return null;
        // Each row uses item_text, and the string is placed in text_view.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.item_text, R.id.text_view, list);
        DialogPlus dialog = DialogPlus.newDialog(context).setCancelable(true).setGravity(Gravity.CENTER).setAdapter(adapter).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                // Clicks on non-item views dismiss the dialog; item taps go to
                // onItemClickListener.
                dialog.dismiss();
            }
        }).setOnItemClickListener(onItemClickListener).create();
        dialog.show();
        return dialog;
    }

    /**
     * isRight is true for the ok button and false for cancel.
     */
    public interface DialogOnclick {
        void click(DialogPlus dialog, boolean isRight);
    }
}
