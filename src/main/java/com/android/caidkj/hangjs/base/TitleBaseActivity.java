/*
 * Adds a title header bar, a content container and a loading dialog to BaseActivity. onCreate
 * inflates layoutId and then finds the container and header bar; later setContentView(int) calls
 * place the subclass layout inside that container instead of replacing the window content. Both
 * the header's back button and the hardware back key run processClickBack first and fall back to
 * returnBack only when it returns false. The back key is also offered to an active video player
 * before the panel handling.
 */
package com.android.caidkj.hangjs.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.dialog.CommonLoadingDialog;
import com.android.caidkj.hangjs.mvp.view.ITitleHeaderBar;
import com.android.caidkj.hangjs.views.RookieGuideManager;
import com.android.caidkj.hangjs.views.header.TitleHeaderBar;
import com.umeng.socialize.UMShareAPI;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

public abstract class TitleBaseActivity extends BaseActivity {
    public ITitleHeaderBar mTitleHeaderBar;
    private ViewGroup mContentViewContainer;
    /**
     * Subclasses may assign another layout before onCreate runs; setContentView(int) needs that
     * layout to contain title_root_ll.
     */
    protected int layoutId = R.layout.base_title_activity;
    /**
     * When true, activity results are also forwarded to UMShareAPI.
     */
    protected boolean enableUMShare = false;
    private CommonLoadingDialog mLoadingDialog;

    public static void showLoadingDialog(Context activity) {
        // Accepts any Context and does nothing when it is not a TitleBaseActivity, so callers need
        // no cast.
        boolean isActivity = activity != null && activity instanceof TitleBaseActivity;
        if (isActivity) showLoadingDialog((TitleBaseActivity) activity);
    }

    public static void showLoadingDialog(TitleBaseActivity activity) {
        if (activity != null) activity.showLoadingDialog();
    }

    public void showLoadingDialog() {
        // Dismissing a showing dialog first keeps a second dialog from stacking over it.
        hideLoadingDialog();
        mLoadingDialog = new CommonLoadingDialog(this);
        mLoadingDialog.show();
    }

    public static void hideLoadingDialog(Context activity) {
        boolean isActivity = activity != null && activity instanceof TitleBaseActivity;
        if (isActivity) hideLoadingDialog((TitleBaseActivity) activity);
    }

    public static void hideLoadingDialog(TitleBaseActivity activity) {
        if (activity != null) activity.hideLoadingDialog();
    }

    public void hideLoadingDialog() {
        // A dialog that exists but is not showing keeps its reference until the next
        // showLoadingDialog replaces it.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    public boolean loadingDialogIsShowing() {
        return mLoadingDialog == null ? false : mLoadingDialog.isShowing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.setContentView bypasses this class's override, so the base layout fills the window
        // instead of being added to the container.
        super.setContentView(layoutId);
        init();
        initIntent();
    }

    protected void initIntent() {
    }

    private void init() {
        mContentViewContainer = (ViewGroup) findViewById(R.id.title_root_ll);
        // setHeaderTitle, setRightText, setRightTextWithColor and hideTitleBar all require this
        // header bar to be found in the layout.
        mTitleHeaderBar = (TitleHeaderBar) (findViewById(R.id.ly_header_bar_title_wrap));

        if (mTitleHeaderBar != null) {
            if (enableDefaultBack()) {
                mTitleHeaderBar.setBarClickListener(new ITitleHeaderBar.BarClickListener() {
                    @Override
                    public void back() {
                        if (!processClickBack()) {
                            returnBack();
                        }
                    }
                });

            } else {
                // The left area becomes invisible but keeps its space in the bar.
                mTitleHeaderBar.getLeftViewContainer().setVisibility(View.INVISIBLE);
            }
        }
    }

    protected boolean processClickBack() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each call inflates without a parent and appends to the container, so repeated calls
        // stack layouts one after another.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        mContentViewContainer.addView(view);
    }

    protected boolean enableDefaultBack() {
        return true;
    }

    public void setHeaderTitle(int id) {
        mTitleHeaderBar.getTitleTextView().setText(id);
        mTitleHeaderBar.getTitleTextView().setVisibility(View.VISIBLE);
    }

    public void setHeaderTitle(String title) {
        mTitleHeaderBar.getTitleTextView().setText(title);
    }

    /**
     * 设置右边TextView
     */
    public void setRightText(String text, int textColor, View.OnClickListener onClickListener) {
        TextView rightTV = mTitleHeaderBar.getRightTextView();
        if (rightTV != null) {
            rightTV.setVisibility(View.VISIBLE);
            rightTV.setText(text);
            // textColor is a color resource id resolved through getResources(); 0 keeps the
            // current color, whereas setRightTextWithColor takes an already resolved color.
            if (textColor > 0) {
                rightTV.setTextColor(getResources().getColor(textColor));
            }
            if (onClickListener != null) {
                rightTV.setOnClickListener(onClickListener);
            }
        }
        // The right image is hidden so that text and image do not show together.
        mTitleHeaderBar.getRightImageView().setVisibility(View.GONE);
    }

    public void setRightTextWithColor(String text, int color) {
        mTitleHeaderBar.getRightTextView().setVisibility(View.VISIBLE);
        mTitleHeaderBar.getRightTextView().setText(text);
        mTitleHeaderBar.getRightTextView().setTextColor(color);
        mTitleHeaderBar.getRightImageView().setVisibility(View.GONE);
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Hardware back uses the same hook as the header back button, so one override covers both.
        return processClickBack();
    }

    //隐藏顶部标题栏
    protected void hideTitleBar() {
        mTitleHeaderBar.setVisibility(View.GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Runs each time the window regains focus, not only on first display.
            RookieGuideManager.getInstance().show(this);
        }
    }

    @Override
    protected void onPause() {
        // Dismissed before super.onPause so no loading dialog stays up while the activity is
        // paused.
        hideLoadingDialog();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (enableUMShare)
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when JCVideoPlayerManager.getFirstFloor() is non-null and
        // JCVideoPlayer.backPress() returns true; otherwise BaseActivity's panel back handling
        // runs.
        return keyCode == KeyEvent.KEYCODE_BACK && JCVideoPlayerManager.getFirstFloor() != null && JCVideoPlayer.backPress() ? true : super.onKeyDown(keyCode, event);
    }
}
