package com.android.caidkj.hangjs.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.bean.AdBean;
import com.android.caidkj.hangjs.bean.IADBean;
import com.android.caidkj.hangjs.net.ADRespNew;
import com.android.caidkj.hangjs.utils.SPUtil;
import com.android.caidkj.hangjs.utils.UtilKt;
import com.sylaza.base.CommonRequestResult;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class ADControlModel implements IADControlM {
    public static final String TAG = "ADControl";
    public static final String FOLDER_NAME = "video";
    public static final String AD_CONTROL = "ad_control";
    public static final String KEY_AD_LIST = "key_ad_list";
    public static final String KEY_AD_RESP = "key_ad_resp";
    public static final String KEY_DOWNLOADING_AD = "key_downloading_ad";
    private Context context;

    public ADControlModel(Context context) {
        this.context = context;
    }

    public static AdBean getDownloadingAd() {
        Object object = SPUtil.getObject(getSP(), KEY_DOWNLOADING_AD);
        if (object instanceof AdBean) {
            return (AdBean) object;
        }
        return null;
    }

    public static void saveDownloadingAd(AdBean ad) {
        SPUtil.saveObject(getSP(), KEY_DOWNLOADING_AD, ad);
    }

    public void download(IADBean adBean) {
        Log.d(TAG, "准备下载广告： " + adBean.getDownloadUrl());
        boolean needDownLoad = true;
        List<Serializable> list = getAllAd();
        if (list != null && list.size() >= 1) {
            for (Object object : list) {
                if (object instanceof AdBean) {
                    AdBean bean = (AdBean) object;
                    if (bean.getDownloadUrl().equals(adBean.getDownloadUrl())) {

                        if (bean.getPath() != null && new File(bean.getPath()).exists()) {
                            bean.setNeedShow(true);
                            saveAd(bean);
                            needDownLoad = false;
                            break;
                        }
                    }
                }
            }
        }
        if (needDownLoad) {
            String path = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "tmpdir1" + File.separator + UtilKt.getFileNameFromUrl(adBean.getDownloadUrl());
            FileDownloader.getImpl().create(adBean.getDownloadUrl()).setPath(path).setListener(new FileDownloadListener() {
                @Override
                protected void pending(BaseDownloadTask baseDownloadTask, int i, int i1) {

                }

                @Override
                protected void connected(BaseDownloadTask baseDownloadTask, String s, boolean b, int i, int i1) {

                }

                @Override
                protected void progress(BaseDownloadTask baseDownloadTask, int i, int i1) {

                }

                @Override
                protected void blockComplete(BaseDownloadTask baseDownloadTask) {

                }

                @Override
                protected void retry(BaseDownloadTask baseDownloadTask, Throwable throwable, int i, int i1) {

                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    Log.d(TAG, "FileDownloader completed");
                    if (task instanceof DownloadTask) {
                        DownloadTask downloadTask = (DownloadTask) task;
                        new File(downloadTask.getPath()).exists();
                    }
                }

                @Override
                protected void paused(BaseDownloadTask baseDownloadTask, int i, int i1) {

                }

                @Override
                protected void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {

                }

                @Override
                protected void warn(BaseDownloadTask baseDownloadTask) {

                }
            }).start();
        }
    }

    public void handleResult(CommonRequestResult result) {

        if (result.getJson() instanceof AdBean) {
            AdBean ad = (AdBean) result.getJson();
            if (TextUtils.isEmpty(ad.getImgurl())) {
                Log.d(TAG, "获取广告格式错误");
                return;
            }
            Log.d(TAG, "新广告地址：" + ad.getImgurl());
            ad.setDate(System.currentTimeMillis());
            download(ad);
        } else {
            Log.d(TAG, "获取广告格式错误");
            return;
        }
    }

    public static void saveAd(AdBean ad) {
        if (ad != null) {
            List<Serializable> list = getAllAd();
            if (list != null && list.size() >= 1) {
                AdBean oldestBean = null;
                boolean needDelete = false;
                if (list.size() >= 10) {
                    needDelete = true;
                }
                Log.d(TAG, "本地已缓存广告数量：" + list.size());
                for (Object object : list) {
                    if (object instanceof AdBean) {
                        AdBean bean = (AdBean) object;
                        if (needDelete) {
                            if (oldestBean == null || oldestBean.getDate() > bean.getDate()) {
                                oldestBean = bean;
                            }
                        }
                        if (bean.getImgurl().equals(ad.getImgurl())) {
                            bean.setDate(System.currentTimeMillis());
                            bean.setNeedShow(ad.isNeedShow());
                            bean.setExtInfo(ad.getExtInfo());
                            bean.setClickurl(ad.getClickurl());
                            bean.setType(ad.getType());
                            saveList(list);
                            return;
                        }
                    }
                }
                if (needDelete && oldestBean != null) {
                    int index = list.indexOf(oldestBean);
                    if (index > -1) {
                        list.remove(index);
                    }
                }
                list.add(ad);
                saveList(list);
                return;
            }
            SPUtil.saveObject(getSP(), KEY_AD_LIST, ad);
        }
    }

    public static AdBean getLastAd() {
        AdBean adBean = null;
        List<Serializable> list = getAllAd();
        if (list != null && list.size() >= 1) {
            Log.d(TAG, "AllAd size = " + list.size());
            boolean needNotify = false;
            for (int i = 0; i < list.size(); i++) {
                Object object = list.get(i);
                if (object instanceof AdBean) {
                    AdBean bean = (AdBean) object;
                    if (!new File(bean.getPath()).exists()) {
                        Log.d(TAG, "url = " + bean.getImgurl() + " 不存在");
                        Log.d(TAG, "path = " + bean.getPath());
                        list.remove(i);
                        i--;
                        needNotify = true;
                    } else {
                        Log.d(TAG, bean.getImgurl() + " 存在");
                        Log.d(TAG, "path = " + bean.getPath());
                        if (adBean == null || bean.getDate() > adBean.getDate()) {
                            if (bean.isNeedShow()) {
                                Log.d(TAG, bean.getImgurl() + " 准备展示");
                                adBean = bean;
                            }
                        }
                    }
                }
            }
            if (needNotify) {
                saveList(list);
            }
        } else {
            Log.d(TAG, "AllAd null");
        }
        return adBean;
    }

    public static void saveList(List<Serializable> list) {
        SPUtil.saveObjects(getSP(), KEY_AD_LIST, list);
    }

    public static List<Serializable> getAllAd() {
        return SPUtil.getObjects(getSP(), KEY_AD_LIST);
    }

    public static void saveADResp(ADRespNew bean) {
        SPUtil.saveObject(getSP(), KEY_AD_RESP, bean);
    }

    public static ADRespNew getADResp() {
        return (ADRespNew) SPUtil.getObject(getSP(), KEY_AD_RESP);
    }

    public static SharedPreferences getSP() {
        return App.getContext().getSharedPreferences(AD_CONTROL, Context.MODE_PRIVATE);
    }
}
