/*
 * Link composer. setLinkBean fills the link preview from a LinkBean, and showTipDialog offers a
 * found URL in a centred dialog whose paste button asks the presenter to fetch the page. The
 * presenter lives both in the inherited p field and in a typed field that needShowDialog consults,
 * so getPresenter must have run before the leave check.
 */
package com.android.caidkj.hangjs.mvp.view.addpost;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.LinkBean;
import com.android.caidkj.hangjs.mvp.presenter.addpost.AddLinkPostPresenter;
import com.android.caidkj.hangjs.mvp.presenter.addpost.BaseAddPostPresenter;
import com.android.caidkj.hangjs.mvp.view.IAddLinkPostView;
import com.android.caidkj.hangjs.utils.DialogUtil;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.TextSetUtil;
import com.orhanobut.dialogplus.DialogPlus;

public class AddLinkPostView extends BaseAddPostView implements IAddLinkPostView {

    private AddLinkPostPresenter presenter;
    private DialogPlus dialogPlus;

    public AddLinkPostView(TitleBaseActivity activity, int fromTag) {
        super(activity, fromTag);
    }

    @Override
    int[] getTexts() {
        // The second slot is -1 instead of a string resource, where the ask and normal composers
        // supply a title hint.
        return new int[]{R.string.link_post_title, -1, R.string.link_post_content_hint, R.string.link_post_anonymous_hint};
    }

    @Override
    BaseAddPostPresenter getPresenter() {
        presenter = new AddLinkPostPresenter(activity, this);
        return presenter;
    }

    @Override
    boolean needShowDialog() {
        // Content is trimmed, so whitespace alone does not count; otherwise the answer comes from
        // the presenter's own state.
        return (contentET != null && !TextUtils.isEmpty(contentET.getText().toString().trim())) ||
                presenter.needShowDialog();
    }

    /**
     * 显示链接信息
     */
    @Override
    public void setLinkBean(LinkBean linkBean) {
        if (linkBean != null) {
            urlTV.setText(linkBean.getShortLink());
            // The placeholder backgrounds are made transparent once real link data is shown; the
            // title view gets the same treatment.
            urlTV.setBackgroundResource(android.R.color.transparent);
            linkTitleTV.setText(linkBean.getTitle());
            linkTitleTV.setBackgroundResource(android.R.color.transparent);
            ImageUtils.loadBitMap(linkBean.getImg(), articleIconIV);
        }
    }

    @Override
    public void onResume() {
        p.onResume();
    }

    @Override
    int getAuthority() {
        return 44;
    }

    @Override
    public void showTipDialog(String url) {
        // While a dialog is already showing, only its content text is replaced with the new URL,
        // so repeated calls do not stack dialogs.
        if (dialogPlus != null && dialogPlus.isShowing()) {
            TextView contentTV = (TextView) dialogPlus.getHolderView().findViewById(com.sylaza.R.id.content_tv);
            TextSetUtil.setText(contentTV, url);
        } else {
            dialogPlus = DialogUtil.showCenterDialog(activity, "发现一条连接", url, "取消", -1, "粘帖",
                    R.color.hjs_main, Gravity.CENTER, new DialogUtil.DialogOnclick() {
                        @Override
                        public void click(DialogPlus dialog, boolean sure) {
                            // Paste asks the presenter to fetch the page before dismissing; cancel
                            // only dismisses.
                            if (sure) {
                                ((AddLinkPostPresenter) p).getHtml();
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
        }
    }

}
