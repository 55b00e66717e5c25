/*
 * Shows a bottom sheet of share and action items for one post, tied to the Activity it was built
 * with, and routes each tapped item to sharing, collecting, deleting or reporting. Callers set the
 * content with a setValue overload and the visible items with setShareItems before calling show,
 * because show copies the item list into a fresh adapter and the tap handler reads items back from
 * that adapter by position. Sharing goes through ShareUtil with the stored fields. The other
 * actions call SylaZaApi, then show toasts, post bus events, notify the collect callback or finish
 * the Activity. Reporting first makes sure a list of reasons is cached in ReportUtil, fetching it
 * if needed, and then opens a second bottom sheet of those reasons.
 */
package com.android.caidkj.hangjs.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.ShareAdapter;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.ShareBean;
import com.android.caidkj.hangjs.bean.ShareItem;
import com.android.caidkj.hangjs.callback.CollectCallback;
import com.android.caidkj.hangjs.event.ui.CommonBaseBeanDelEvent;
import com.android.caidkj.hangjs.event.ui.QaDeleteEvent;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.net.response.CollectionResponse;
import com.android.caidkj.hangjs.net.response.ReportReasonResponse;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.utils.ReportUtil;
import com.android.caidkj.hangjs.utils.ShareUtil;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.BusProvider;
import com.sylaza.util.ToastUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ShareDialog {

    /**
     * Share payload filled by setValue and passed unchanged to ShareUtil.share; id is also the
     * target of the collect, delete and report requests.
     */
    private String title,content,targetUrl,id,imgUrl;
    private int shareType;
    private Activity mActivity;
    /**
     * Request code shared by requestPermissions and the AfterPermissionGranted annotation, so
     * EasyPermissions can run choicePhotoWrapper again once the storage permission is granted.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0x01;
    private ShareAdapter shareAdapter;
    /**
     * Null until show runs; dismiss and isShowing both check for that.
     */
    private DialogPlus shareDialog;
    /**
     * Optional; collect notifies it only when it is non-null.
     */
    private CollectCallback collectCallback;
    /**
     * Items and their order, set before show; a tap's position indexes into this list through the
     * adapter.
     */
    private List<ShareItem> shareItems;
    private String questionId;

    /**
     * Stores the share payload, and for articles drops the preview marker from the image URL. A
     * null or empty shareImg is stored as it is.
     */
    public void setValue(String id,String shareImg, String title, String content, String targetUrl, boolean isArticle, int shareType) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
        // Only article images are rewritten: for example "a.jpg@!articlepreview" becomes "a.jpg",
        // while a non-article image keeps the marker. replace removes every occurrence, not just
        // the first.
        if (!TextUtils.isEmpty(shareImg) && isArticle && shareImg.contains(SMALL_TAG)){
            shareImg = shareImg.replace(SMALL_TAG,"");
        }
        this.imgUrl = shareImg;
        this.shareType = shareType;
    }
    /**
     * Marker that setValue strips from article image URLs.
     */
    private static String SMALL_TAG = "@!articlepreview";
    /**
     * Derives the payload from a ShareBean: the target URL comes from ShareUtil.getTargetUrl with
     * 1 and the share id, and the post counts as an article when its type is 1. getPostBean must
     * not return null here, or a NullPointerException is thrown.
     */
    public void setValue(ShareBean shareBean){
        setValue(shareBean.getShareId(),shareBean.getImgUrl(),shareBean.getShareTitle(),shareBean.getContent(),ShareUtil.getTargetUrl(1,shareBean.getShareId())
        , shareBean.getPostBean().getType() == 1,shareBean.getShareType());
    }
    public void setCollectCallback(CollectCallback collectCallback){
        this.collectCallback = collectCallback;
    }
    public void setQuestionId(String questionId){
        this.questionId = questionId;
    }
    /**
     * Returns false before the first show, since shareDialog is still null then.
     */
    public boolean isShowing(){
        if (shareDialog != null && shareDialog.isShowing()){
            return true;
        }else {
            return false;
        }
    }

    public void setShareItems(List<ShareItem> shareItems) {
        this.shareItems = shareItems;
    }

    public ShareDialog(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Each call builds a new adapter and dialog and replaces the stored reference, so dismiss and
     * isShowing act only on the latest one. The adapter receives whatever shareItems holds at this
     * moment, so setShareItems must come first.
     */
    public DialogPlus show() {
        shareAdapter = new ShareAdapter(mActivity);
        shareAdapter.setShareItems(shareItems);
        View footer = LayoutInflater.from(mActivity).inflate(R.layout.dialog_item_cancel,null);
        // GridHolder(4) lays the items out four to a row. Clicks on views outside the grid, such
        // as the inflated cancel footer, reach the OnClickListener below, which closes the sheet.
        shareDialog = DialogPlus.newDialog(mActivity)
                .setContentHolder(new GridHolder(4))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setAdapter(shareAdapter)
                .setFooter(footer)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // Looks up the tapped item by position in the adapter's list and compares
                        // it with each ShareItem constant in turn. An item that matches none of
                        // them does nothing and leaves the sheet open.
                        if (shareAdapter.shareItems != null) {
                            if (shareAdapter.shareItems.get(position).equals(ShareItem.WeiXin)) {
                                share(SHARE_MEDIA.WEIXIN);
                            } else if (shareAdapter.shareItems.get(position).equals(ShareItem.WeiXinCircle)) {
                                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                            } else if (shareAdapter.shareItems.get(position).equals(ShareItem.Sina)) {
                                shareSina();
                            } else if (shareAdapter.shareItems.get(position).equals(ShareItem.QQ)) {
                                // QQ sharing goes through the storage permission check in
                                // choicePhotoWrapper instead of calling share directly.
                                choicePhotoWrapper();
                            } else if (shareAdapter.shareItems.get(position).equals(ShareItem.Collect)) {
                                // Both collect entries send the same request; the server response
                                // tells collect whether the post is now collected or not.
                                collect();
                            } else if (shareAdapter.shareItems.get(position).equals(ShareItem.Cancel_Collect)) {
                                collect();
                            } else if (shareAdapter.shareItems.get(position).equals(ShareItem.Delete)) {
                                delete();
                            }else if (shareAdapter.shareItems.get(position).equals(ShareItem.Delete_Answer)){
                                // Passes false, so both the delete request and the posted
                                // QaDeleteEvent carry deleteQuestion as false.
                                deleteQa(false);
                            } else if (shareAdapter.shareItems.get(position).equals(ShareItem.Report)) {
                                clickReport();
                            }
                        }
                    }
                })
                .setOnDismissListener(null)
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogPlus dialog) {
                        dialog.dismiss();
                    }
                })
                .create();
        shareDialog.show();
        return shareDialog;
    }
    /**
     * Asks for confirmation, then deletes the Q&A item with this id. When id is null or empty, no
     * dialog appears and nothing happens. deleteQuestion is passed to both the request and the
     * QaDeleteEvent.
     */
    private void deleteQa(final boolean deleteQuestion){
        if (!TextUtils.isEmpty(id)) {
            String delText = "确认删除？";
            AlertDialog dialog = new AlertDialog.Builder(mActivity)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SylaZaApi.deleteQa(id, deleteQuestion, new ICommonRequestHandler() {
                                @Override
                                public void onRequestSuccess(CommonRequestResult result) {
                                    // On success posts two bus events, a QaDeleteEvent and a
                                    // CommonBaseBeanDelEvent of type 41, carrying the same id, so
                                    // subscribers to either event type receive it. It then closes
                                    // the sheet and finishes the Activity.
                                    QaDeleteEvent event = new QaDeleteEvent(id,deleteQuestion);
                                    BusProvider.post(event);
                                    CommonBaseBeanDelEvent event1 = new CommonBaseBeanDelEvent();
                                    event1.setType(41);
                                    event1.setId(id);
                                    BusProvider.post(event1);
                                    ShareDialog.this.dismiss();
                                    mActivity.finish();
                                }

                                @Override
                                public void onRequestError(int code, String message) {
                                    // On failure only the server message is shown; the sheet and
                                    // the Activity stay open.
                                    ToastUtil.toastShow(message);
                                }
                            });
                        }
                    }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setMessage(delText)
                    .create();
            dialog.show();
        }
    }
    /**
     * Same confirm-then-delete flow as deleteQa but for a post, with no check on id; the request
     * is also given the Activity.
     */
    private void delete(){
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SylaZaApi.deletePost(mActivity, id, new ICommonRequestHandler() {
                            @Override
                            public void onRequestSuccess(CommonRequestResult result) {
                                // The loading dialog is hidden first on both outcomes.
                                TitleBaseActivity.hideLoadingDialog(mActivity);
                                CommonBaseBeanDelEvent event = new CommonBaseBeanDelEvent();
                                event.setId(id);
                                event.setType(41);
                                BusProvider.post(event);
                                ToastUtil.toastShow("删除成功");
                                // Closes the share sheet and finishes the Activity only after the
                                // type 41 delete event has been posted.
                                shareDialog.dismiss();
                                mActivity.finish();
                            }

                            @Override
                            public void onRequestError(int code, String message) {
                                TitleBaseActivity.hideLoadingDialog(mActivity);
                                ToastUtil.toastShow(message);
                            }
                        });
                    }
                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setMessage("确认删除？")
                .create();
        dialog.show();
    }
    /**
     * When LoginUtil.isGotoLogin returns true, the sheet is just closed and no report starts.
     * Otherwise the sheet is closed first. The report sheet then opens from the cached reason
     * list, or after fetching one when the cache is null or empty.
     */
    private void clickReport(){
        if (LoginUtil.isGotoLogin()) {
            dismiss();
        } else {
            shareDialog.dismiss();
            if (ReportUtil.getInstance().getReportReasonList() != null && ReportUtil.getInstance().getReportReasonList().size() > 0) {
                delayReport();
            } else {
                getReportReasonList();
            }
        }
    }

    /**
     * Waits 500 ms on a new background thread and then calls report on the UI thread, so the
     * reason sheet appears half a second after the share sheet was closed. An interrupt only
     * prints the stack trace, and the report sheet still opens.
     */
    private void delayReport() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // report builds views and dialogs, so it is posted to the UI thread rather than
                // run on the sleeping worker.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        report();
                    }
                });
            }
        }).start();
    }

    /**
     * Does nothing before show, while shareDialog is still null.
     */
    public void dismiss() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }


    /**
     * Hands the stored payload to ShareUtil for the chosen platform and then closes the sheet.
     */
    private void share(SHARE_MEDIA shareMedia) {
        shareWrapper(shareMedia);
        dismiss();
    }

    private void shareSina() {
        share(SHARE_MEDIA.SINA);
    }

    /**
     * Toggles the collected state of the post with this id for the current user. When isGotoLogin
     * returns true, the sheet closes and no request is sent.
     */
    private void collect() {
        if (LoginUtil.isGotoLogin()) {
            dismiss();
            return;
        } else {
            TitleBaseActivity.showLoadingDialog(mActivity);
            SylaZaApi.collectPost(id, LoginUtil.getUid(), new ICommonRequestHandler() {
                @Override
                public void onRequestSuccess(final CommonRequestResult result) {
                    // Both callbacks move to the UI thread with runOnUiThread before touching
                    // dialogs or toasts.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TitleBaseActivity.hideLoadingDialog(mActivity);
                            // Only a CollectionResponse body produces a toast and a callback. Its
                            // isCollected value picks the success or cancel message and is passed
                            // to collectCallback. The sheet is closed whatever the body type.
                            if (result.getJson() instanceof CollectionResponse) {
                                CollectionResponse collectionResponse = (CollectionResponse) result.getJson();
                                ToastUtil.toastShow(mActivity.getString(collectionResponse.isCollected() ? R.string.collect_success : R.string.cancel_collect_success));
                                if (collectCallback != null){
                                    collectCallback.collectionChanged(collectionResponse.isCollected());
                                }
                            }
                            dismiss();
                        }
                    });
                }

                @Override
                public void onRequestError(int code, String message) {
                    // On error only the loading dialog is hidden; the share sheet stays open and
                    // no message is shown.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TitleBaseActivity.hideLoadingDialog(mActivity);
                        }
                    });
                }
            });
        }
    }


    /**
     * Fetches the report reasons and stores them in the ReportUtil singleton, so later reports
     * skip the request. It then opens the reason sheet after the same delay. A response of another
     * type, or an error, just hides the loading dialog.
     */
    private void getReportReasonList() {
        TitleBaseActivity.showLoadingDialog(mActivity);
        SylaZaApi.getReportReasonList(new ICommonRequestHandler() {
            @Override
            public void onRequestSuccess(CommonRequestResult result) {
                TitleBaseActivity.hideLoadingDialog(mActivity);
                if (result.getJson() instanceof ReportReasonResponse) {
                    // Cached before delayReport is called, so report reads the fresh list.
                    ReportUtil.getInstance().setReportReasonList(((ReportReasonResponse) result.getJson()).getReportReasonList());
                    delayReport();
                }
            }

            @Override
            public void onRequestError(int code, String message) {
                TitleBaseActivity.hideLoadingDialog(mActivity);
            }
        });
    }

    /**
     * Returns without showing anything when the cached list is null or empty. Otherwise it shows
     * one row per reason, using each reason's content as the row text.
     */
    private void report(){
        final List<ReportReasonResponse.ReportReasonBean> list = ReportUtil.getInstance().getReportReasonList();
        if (list == null || list.size() < 1){
            return;
        }
       // stringList keeps the order of list, so a tapped position maps back to the matching reason
       // bean and its id.
       List<String> stringList = new ArrayList<>();
        for (ReportReasonResponse.ReportReasonBean reportReasonBean : list) {
            stringList.add(reportReasonBean.getReasonContent());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mActivity, R.layout.item_text,R.id.text_view,stringList);
        DialogPlus dialog = DialogPlus.newDialog(mActivity)
                .setHeader(R.layout.dialog_report_header)
                .setFooter(R.layout.dialog_item_cancel)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setAdapter(adapter)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // Sends the report for this post with the chosen reason id, then closes
                        // the reason sheet at once without waiting for the reply. Only a success
                        // shows a toast; an error just hides the loading dialog.
                        TitleBaseActivity.showLoadingDialog(mActivity);
                        String reasonId = list.get(position).getId();
                        SylaZaApi.report(id, reasonId,  new ICommonRequestHandler() {
                            @Override
                            public void onRequestSuccess(CommonRequestResult result) {
                                TitleBaseActivity.hideLoadingDialog(mActivity);
                                ToastUtil.toastShow("举报成功");
                            }

                            @Override
                            public void onRequestError(int code, String message) {
                                TitleBaseActivity.hideLoadingDialog(mActivity);
                            }
                        });
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Forwards every stored field, plus the chosen platform and shareType, to ShareUtil.share in
     * one call.
     */
    private void shareWrapper(SHARE_MEDIA shareMedia) {
        ShareUtil.share(mActivity, id,imgUrl,title,content,targetUrl,shareMedia,shareType);
    }

    /**
     * Shares to QQ if storage permission is granted, otherwise requests it;
     * EasyPermissions calls this method again once the permission is granted.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // WRITE_EXTERNAL_STORAGE is the only permission checked; when it is held, QQ sharing goes
        // ahead through share, which also closes the sheet.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            share(SHARE_MEDIA.QQ);
        } else {
            // Shows the rationale text with the request. Until the permission is granted, no share
            // takes place and the sheet stays open.
            EasyPermissions.requestPermissions(mActivity, "QQ分享选择需要以下权限:\n\n1.访问设备上的文件",
                    REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

}
