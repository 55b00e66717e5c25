/*
 * Binds a document's detail row: title, a read button, an email-download button and a
 * share-to-earn button, all driven by the DocViewHolderData given to setData. The read and email
 * buttons branch on PayInfoBean.isNeedPay(). When payment is needed they open a PayDialogP, and
 * the email path first asks for an address through InputEmailDialog. Otherwise they open the
 * document URL or an email confirmation dialog. A successful payment bumps pay counts on the bound
 * beans and relabels the buttons in place. The latest dialog is kept in dialogPlus so the back key
 * can close it, and the latest presenter follows the view's attach and detach.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.DocInfoBean;
import com.android.caidkj.hangjs.bean.DocShareBean;
import com.android.caidkj.hangjs.bean.DocViewHolderData;
import com.android.caidkj.hangjs.bean.PayInfoBean;
import com.android.caidkj.hangjs.bean.ShareBean;
import com.android.caidkj.hangjs.dialog.InputEmailDialog;
import com.android.caidkj.hangjs.dialog.ShareDialog;
import com.android.caidkj.hangjs.mvp.presenter.PayDialogP;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.utils.ShareItemUtil;
import com.android.caidkj.hangjs.utils.SoftInputUtil;
import com.android.caidkj.hangjs.webview.CommonWebViewActivity;
import com.sylaza.util.TextSetUtil;
import com.orhanobut.dialogplus.DialogPlus;

public class DocDetailViewHolder extends BaseViewHolder {
    private TextView openDocTV, emailDocTV, shareDocTV, docTitleTV, docShareInfoTV;
    private View docRootLayout;


    /**
     * Last dialog shown from any of the three buttons; onBackPressed dismisses it if it is still
     * showing.
     */
    private DialogPlus dialogPlus;
    /**
     * Set only by setData; every click handler returns early while it is null.
     */
    DocViewHolderData bean;
    /**
     * Holds the text passed to the email PayDialogP's paySuccess. showEmailDialog shows it as the
     * tip when the bean has no custom service info. It is null until such a payment completes in
     * this holder.
     */
    private String emailTip;


    /**
     * Created on the first share click and reused afterwards; only its value and share items are
     * replaced on each click.
     */
    private ShareDialog shareDialog;

    /**
     * Latest pay presenter from the read or email flow, replaced on each new payment attempt;
     * window attach and detach are forwarded to it.
     */
    private  PayDialogP presenter;


    public DocDetailViewHolder(LayoutInflater inflater, ViewGroup root, Activity activity) {
        super(R.layout.item_doc_detail_view_holder, inflater, root, activity);
        this.openDocTV = (TextView) itemView.findViewById(R.id.open_doc_tv);
        this.emailDocTV = (TextView) itemView.findViewById(R.id.email_doc_tv);
        this.shareDocTV = (TextView) itemView.findViewById(R.id.share_doc_tv);
        this.docTitleTV = (TextView) itemView.findViewById(R.id.doc_title_tv);
        this.docShareInfoTV = (TextView) itemView.findViewById(R.id.doc_share_info_tv);
        this.docRootLayout = itemView.findViewById(R.id.doc_root);


        // mOpenListener and mEmailListener are instance field initializers, so Java has already
        // assigned them after super() returns and before this body runs.
        openDocTV.setOnClickListener(mOpenListener);
        // Stays hidden until setEmailTV finds email pay info during setData.
        emailDocTV.setVisibility(View.GONE);
        emailDocTV.setOnClickListener(mEmailListener);


        shareDocTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing needs a post bean; without one the click does nothing.
                if (bean == null || bean.getPostBean() == null) {
                    return;
                }
                ShareBean shareBean = new ShareBean(bean.getPostBean());
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mActivity);
                }
                shareDialog.setValue(shareBean);
                shareDialog.setShareItems(ShareItemUtil.getShareItems(0));
                // Stored so onBackPressed can close the share dialog.
                dialogPlus = shareDialog.show();
            }
        });

    }

    private View.OnClickListener mOpenListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The click ends without action if any part of the read pay info is missing or
            // LoginUtil.isGotoLogin() returns true.
            if (bean == null || bean.getDocInfoBean() == null || bean.getDocInfoBean().getReadPayInfo() == null || LoginUtil.isGotoLogin()) {
                return;
            }
            final DocInfoBean docInfoBean = bean.getDocInfoBean();
            final PayInfoBean payInfoBean = docInfoBean.getReadPayInfo();
            if (payInfoBean.isNeedPay()) {
                // Anonymous subclass so that a successful payment also updates this row.
                presenter = new PayDialogP(mActivity, payInfoBean, docInfoBean.getFileName()) {
                    @Override
                    public void paySuccess(String phoneEmail) {
                        super.paySuccess(phoneEmail);

                        // Reads the bean again instead of the captured payInfoBean, so the count
                        // lands on whatever bean is bound when the payment completes.
                        PayInfoBean p = bean.getDocInfoBean().getReadPayInfo();
                        // Adds one to the read pay count, then relabels the open button from the
                        // updated bean.
                        p.setPayTimes(p.getPayTimes() + 1);
                        setPayStatus(p);
                    }
                };
                dialogPlus = presenter.show();
            } else {
                openDocUrl(docInfoBean);
            }
        }
    };

    private View.OnClickListener mEmailListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same guard as the read button, but on the email pay info.
            if (bean == null || bean.getDocInfoBean() == null || bean.getDocInfoBean().getEmailPayInfo() == null || LoginUtil.isGotoLogin()) {
                return;
            }
            DocInfoBean docInfoBean = bean.getDocInfoBean();
            final PayInfoBean payInfoBean = docInfoBean.getEmailPayInfo();
            if (payInfoBean.isNeedPay()) {
                InputEmailDialog inputEmailDialog = new InputEmailDialog(mActivity, LoginUtil.getEmail()) {
                    @Override
                    public void paySuccess() {
                        // Closes the keyboard before the pay dialog opens over the email input.
                        SoftInputUtil.hideSoftInput(mActivity);
                        // The address is read from LoginUtil after the input dialog; an empty
                        // address stops the flow before any payment dialog opens.
                        final String email = LoginUtil.getEmail();
                        if (email.isEmpty()) {
                            return;
                        }


                        // The email variant of PayDialogP takes the address as a fourth argument.
                        presenter = new PayDialogP(mActivity, bean.getDocInfoBean().getEmailPayInfo(), bean.getDocInfoBean().getFileName(), email) {
                            @Override
                            public void paySuccess(String phone) {
                                super.paySuccess(phone);
                                // An email purchase counts toward both the email and the read pay
                                // counts, so both buttons are relabelled.
                                PayInfoBean p = bean.getDocInfoBean().getEmailPayInfo();
                                p.setPayTimes(p.getPayTimes() + 1);
                                PayInfoBean payInfoBean = bean.getDocInfoBean().getReadPayInfo();
                                payInfoBean.setPayTimes(payInfoBean.getPayTimes() + 1);
                                setPayStatus(payInfoBean);
                                setEmailTV(p);


                                // Remembered for the confirmation dialog shown on later email
                                // clicks, once no payment is needed.
                                emailTip = phone;
                            }
                        };
                        dialogPlus = presenter.show();

                    }
                };
                inputEmailDialog.show();
            } else {
                // Already paid: shows the email confirmation instead of asking for payment again.
                dialogPlus = DocDetailViewHolder.showEmailDialog(mActivity, bean.getDocInfoBean(), emailTip);
            }


        }
    };


    /**
     * Appends the user id and a from=app marker, using '&' when the URL already has a query. For
     * uid 7, ".../doc" becomes ".../doc?uid=7&from=app" and ".../doc?id=3" becomes
     * ".../doc?id=3&uid=7&from=app". The result opens in CommonWebViewActivity.
     */
    public static void openDocUrl(DocInfoBean docInfoBean) {
        String url = docInfoBean.getUrl();
        if (url.contains("?")) {
            url += ("&uid=" + LoginUtil.getUid() + "&from=app");
        } else {
            url += ("?uid=" + LoginUtil.getUid() + "&from=app");
        }
        CommonWebViewActivity.startThisActivity(url, null);
    }


    /**
     * Builds, shows and returns a centred, non-cancelable dialog that confirms the email download.
     * It is static and needs only an Activity, the bean and the tip text.
     */
    public static DialogPlus showEmailDialog(Activity activity, DocInfoBean docInfoBean, String emailTip) {

        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_email_tip, null);
        TextView emailTV = (TextView) content.findViewById(R.id.email_tv);
        TextView tipTV = (TextView) content.findViewById(R.id.tip_tv);
        // The address is appended to the layout's existing email_tv text. The address stored on
        // the email pay info's attach wins; otherwise the logged-in user's email is used.
        if (docInfoBean != null && docInfoBean.getEmailPayInfo() != null && docInfoBean.getEmailPayInfo().getAttach() != null && !TextUtils.isEmpty(docInfoBean.getEmailPayInfo().getAttach().getEmail())) {
            emailTV.setText(emailTV.getText() + docInfoBean.getEmailPayInfo().getAttach().getEmail());
        } else {
            emailTV.setText(emailTV.getText() + LoginUtil.getEmail());
        }

        // When attach is present and custom service info is non-empty, that info is appended to
        // email_tv as well; otherwise the tip view shows emailTip.
        if (docInfoBean != null && docInfoBean.getEmailPayInfo() != null && docInfoBean.getEmailPayInfo().getAttach() != null && !TextUtils.isEmpty(docInfoBean.getEmailPayInfo().getCustomServiceInfo())) {
            emailTV.setText(emailTV.getText() + docInfoBean.getEmailPayInfo().getCustomServiceInfo());
        } else {
            tipTV.setText(emailTip);
        }


        DialogPlus dialogPlus = DialogPlus.newDialog(activity).setContentHolder(new com.orhanobut.dialogplus.ViewHolder(content))
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .setContentBackgroundResource(R.drawable.bg_white_r_10)
                .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Only the submit button and the close icon dismiss the dialog; with
                        // setCancelable(false) below, these two views are the dialog's own ways to
                        // close.
                        if (view.getId() == R.id.btn_submit || view.getId() == R.id.close_iv) {
                            dialog.dismiss();
                        }
                    }
                }).setCancelable(false)
                .setContentWidth((int) activity.getResources().getDimension(R.dimen.encourage_dialog_width))
                .create();
        // Shown here, so callers receive a dialog that is already visible.
        dialogPlus.show();
        return dialogPlus;
    }

    @Override
    public void onViewAttachToWindow() {
        super.onViewAttachToWindow();
        // Only the latest presenter is forwarded; earlier ones are no longer referenced.
        if(presenter != null){
            presenter.onAttachWindow();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        if (presenter != null) {
            // The presenter is destroyed but the field still holds it, so a later attach calls
            // onAttachWindow on the same object.
            presenter.destroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean handle = false;
        // Returns true only when a stored dialog was showing and got dismissed here.
        if (dialogPlus != null && dialogPlus.isShowing()) {

            dialogPlus.dismiss();
            handle = true;
        }

        return handle;
    }

    @Override
    public void setData(Object bean) {
        // Other bean types are ignored, and the previous binding stays on screen.
        if (bean instanceof DocViewHolderData) {
            this.bean = (DocViewHolderData) bean;
            DocInfoBean docInfoBean = this.bean.getDocInfoBean();

            TextSetUtil.setText(docTitleTV, docInfoBean.getFileName());
            // Without share-earn info both share views are hidden. With it, the button shows the
            // amount in red after a ¥ sign, and the description view shows the share text.
            if (docInfoBean.getShareEarnInfo() == null) {
                shareDocTV.setVisibility(View.GONE);
                docShareInfoTV.setVisibility(View.GONE);
            } else {
                DocShareBean docShareBean = docInfoBean.getShareEarnInfo();

                shareDocTV.setText(Html.fromHtml("分享赚<font color='#ED1C24'>" + "¥" + docShareBean.getAmount() + "</font>"));
                shareDocTV.setVisibility(View.VISIBLE);
                docShareInfoTV.setText(docShareBean.getDesc());
                docShareInfoTV.setVisibility(View.VISIBLE);
            }

            if (docInfoBean.getEmailPayInfo() != null) {

                setEmailTV(docInfoBean.getEmailPayInfo());
            }

            setPayStatus(docInfoBean.getReadPayInfo());
            setEmailTV(docInfoBean.getEmailPayInfo());
            // The root layout is shown only when the data asks for top space.
            docRootLayout.setVisibility(this.bean.isTopSpace() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Null pay info hides the button. Otherwise the label is the amount plus the email-download
     * text, with a purchased suffix when no payment is needed.
     */
    private void setEmailTV(PayInfoBean docInfoBean) {
        if (docInfoBean == null) {
            emailDocTV.setVisibility(View.GONE);
        } else {

            emailDocTV.setVisibility(View.VISIBLE);
            emailDocTV.setText(docInfoBean.getAmount() + "下载到邮箱" + (docInfoBean.isNeedPay() ? "" : "（已购买）"));

        }

    }

    /**
     * Free or paid documents get the click-to-read label, and unpaid ones get the amount plus a
     * string resource. Null clears the text and detaches the click listener, which only the
     * constructor attaches.
     */
    private void setPayStatus(PayInfoBean payInfoBean) {
        if (payInfoBean != null) {
            if (!payInfoBean.isNeedPay()) {
                openDocTV.setText("点击阅读");
            } else {
                openDocTV.setText(payInfoBean.getAmount() + mActivity.getString(R.string.doc_pay_amount));
            }
        } else {
            openDocTV.setText("");
            openDocTV.setOnClickListener(null);
        }
    }


}
