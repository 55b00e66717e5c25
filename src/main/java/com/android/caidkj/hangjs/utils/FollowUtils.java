/*
 * Serves as one shared request callback for a follow action. Both callbacks read the same context
 * and view fields of the single shared instance. On success it hides the loading dialog tied to
 * that context and hands the result on. On failure it also hides the dialog and flips the stored
 * checkbox back.
 */
package com.android.caidkj.hangjs.utils;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.sylaza.base.CommonRequestResult;

public class FollowUtils implements ICommonRequestHandler {
    private static FollowUtils followUtils;

    private Context context;
    private View btntnView;

    /**
     * Creates the shared instance on first use and returns the same object on every later call.
     */
    public static FollowUtils getInstance() {
        if (followUtils == null) {
            followUtils = new FollowUtils();
        }
        return followUtils;
    }

    @Override
    public void onRequestSuccess(CommonRequestResult commonRequestResult) {
        // The dialog is hidden before the result is handed on, so it closes whatever the success
        // handling does.
        TitleBaseActivity.hideLoadingDialog(context);
        requestSuccess(commonRequestResult);

    }

    private void requestSuccess(CommonRequestResult commonRequestResult) {

    }

    @Override
    public void onRequestError(int errorCode, String errorMsg) {
        // Hides the dialog first, the same as on success, so the spinner closes on both paths.
        TitleBaseActivity.hideLoadingDialog(context);
        // Revert the toggle state since the request failed
        if (btntnView != null && btntnView instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) btntnView;
            // Inverts the box's current state rather than restoring a saved value, so it undoes
            // exactly one toggle.
            checkBox.setChecked(!checkBox.isChecked());
        }
    }
}
