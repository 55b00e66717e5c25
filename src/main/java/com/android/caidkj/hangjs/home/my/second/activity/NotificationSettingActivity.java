/*
 * Shows four toggles, one per bit of the notifyAuthority mask, and saves every change to the
 * USER_INFO_EDIT endpoint. The mask is read from LoginUtil during view setup, each toggle is
 * checked from its bit, and only then are the change listeners attached. A toggle change rebuilds
 * the mask from all four toggles and sends it. On success the mask is stored locally; on error the
 * old mask and the toggle's old state are put back.
 */
package com.android.caidkj.hangjs.home.my.second.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.VolleyImpl;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.security.SystemIntentWrapper;
import com.sylaza.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class NotificationSettingActivity extends TitleBaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Each flag is its own bit, so summing them equals OR-ing them, and any mask fits in 0 to 15.
     */
    public static final int authTiwen = 1;
    public static final int authoHuida = 2;
    public static final int authoLike = 4;
    public static final int authComment = 8;
    private int notifyAuthority;
    private ToggleButton askMeToggleButton;
    private ToggleButton answerMeToggleButton;
    private ToggleButton receiveLikeToggleButton;
    private ToggleButton receiveCommentToggleButton;

    /**
     * All four bits set, which is 15.
     */
    final int DEFAULT_AUTH = authTiwen | authoHuida|authoLike|authComment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_setting_activity);
        setHeaderTitle(R.string.notification_setting);
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        askMeToggleButton=(ToggleButton)findViewById(R.id.ask_me_toggle);
        answerMeToggleButton=(ToggleButton)findViewById(R.id.answer_me_toggle);
        receiveLikeToggleButton=(ToggleButton)findViewById(R.id.like_toggle);
        receiveCommentToggleButton=(ToggleButton)findViewById(R.id.receive_comment_toggle);
        // The program_protact row calls SystemIntentWrapper.startSystemSet with this activity.
        findViewById(R.id.program_protact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemIntentWrapper.startSystemSet(NotificationSettingActivity.this);
            }
        });
        // The stored mask is read with DEFAULT_AUTH passed in. For example, a mask of 5 checks the
        // ask_me and like toggles and leaves the other two off.
        notifyAuthority= LoginUtil.getUnreadCount(DEFAULT_AUTH);
        askMeToggleButton.setChecked((notifyAuthority&authTiwen)==authTiwen);
        answerMeToggleButton.setChecked((notifyAuthority&authoHuida)==authoHuida);
        receiveLikeToggleButton.setChecked((notifyAuthority&authoLike)==authoLike);
        receiveCommentToggleButton.setChecked((notifyAuthority&authComment)==authComment);
        // Listeners are attached after setChecked, so restoring the saved state sends no request.
        askMeToggleButton.setOnCheckedChangeListener(this);
        answerMeToggleButton.setOnCheckedChangeListener(this);
        receiveLikeToggleButton.setOnCheckedChangeListener(this);
        receiveCommentToggleButton.setOnCheckedChangeListener(this);
    }

    @Override
    protected boolean enableBusProvider() {
        return false;
    }

    @Override
    public int getPanelID() {
        return 64;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The mask from before this change is kept so an error reply can roll back to it.
        int tempNotifyAuthority = notifyAuthority;
        switch (buttonView.getId()) {
            case R.id.ask_me_toggle:
                changePermission(buttonView, isChecked,tempNotifyAuthority, authTiwen);
                break;
            case R.id.answer_me_toggle:
                changePermission(buttonView, isChecked,tempNotifyAuthority, authoHuida);
                break;
            case R.id.like_toggle:
                changePermission(buttonView, isChecked,tempNotifyAuthority, authoLike);
                break;
            case R.id.receive_comment_toggle:
                changePermission(buttonView,isChecked,tempNotifyAuthority,authComment);
        }
    }

    private void changePermission(CompoundButton buttonView, boolean isChecked, int tempNotifyAuthority, int targetPermission) {
        // The mask is rebuilt from the current state of all four toggles rather than by flipping
        // one bit. For example, turning off like from 15 gives 1 + 2 + 8 = 11.
        int auth = 0;
        auth += askMeToggleButton.isChecked() ? authTiwen : 0;
        auth += answerMeToggleButton.isChecked() ? authoHuida : 0;
        auth += receiveLikeToggleButton.isChecked() ? authoLike : 0;
        auth += receiveCommentToggleButton.isChecked() ? authComment : 0;
        notifyAuthority = auth;
        changeSwitch(buttonView, isChecked, tempNotifyAuthority);
    }

    private void changeSwitch(final CompoundButton buttonView, final boolean isChecked, final int tempNotifyAuthority) {
        TitleBaseActivity.showLoadingDialog(NotificationSettingActivity.this);
        Map<String, String> parameterMap = new HashMap<>();
        // The mask is sent as a decimal string.
        parameterMap.put("notifyAuthority", String.valueOf(notifyAuthority));
        VolleyImpl.startVolley(RequestApiInfo.USER_INFO_EDIT, parameterMap, new ICommonRequestHandler() {
            @Override
            public void onRequestSuccess(CommonRequestResult commonRequestResult) {
                TitleBaseActivity.hideLoadingDialog(NotificationSettingActivity.this);
            //服务器内部更新了本地还要同步
                LoginUtil.setNotifyAuthority(notifyAuthority);
            }

            @Override
            public void onRequestError(int errorCode, String message) {
                ToastUtil.toastShow(message);
                // The listener is removed while the toggle is flipped back, so the rollback does
                // not start another request, and is then restored.
                buttonView.setOnCheckedChangeListener(null);
                TitleBaseActivity.hideLoadingDialog(NotificationSettingActivity.this);
                notifyAuthority = tempNotifyAuthority;
                buttonView.setChecked(!isChecked);
                buttonView.setOnCheckedChangeListener(NotificationSettingActivity.this);
            }
        });
    }
}
