/*
 * Fetches the ad configuration from the server and keeps a local copy, replacing it only when none
 * is stored or the server's version is higher. It then makes sure the current ad's image exists on
 * disk: if the stored path is missing or the file is gone, it downloads the image and saves the
 * response again with the new path. requestAD uses isLoading to skip calls while a request is
 * pending, and both request callbacks clear it. Results that are not an ADRespNew go to the
 * model's handleResult, and getInstance hands out one shared presenter.
 */
package com.android.caidkj.hangjs.mvp.presenter

import android.content.Context
import android.util.Log
import com.android.caidkj.hangjs.mvp.model.ADControlModel
import com.android.caidkj.hangjs.net.ADRespNew
import com.android.caidkj.hangjs.net.SylaZaApi
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler
import com.android.caidkj.hangjs.utils.getFileNameFromUrl
import com.sylaza.base.CommonRequestResult
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.DownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.util.FileDownloadUtils
import java.io.File

class ADControlP(context: Context) {

    /**
     * Only the non-ADRespNew branch uses this instance; reading and saving the stored response go
     * through ADControlModel's companion functions.
     */
    private val model: ADControlModel = ADControlModel(context)

    /**
     * Set to true before the request starts and set back to false in both callbacks, so one
     * instance never has two ad requests pending.
     */
    var isLoading = false

    fun requestAD() {
        if (isLoading) {
            return
        }

        isLoading = true

        SylaZaApi.getAD(object : ICommonRequestHandler {
            override fun onRequestSuccess(result: CommonRequestResult) {
                isLoading = false

                val obj = result.json

                if (obj is ADRespNew) {
                    val adRespNew: ADRespNew?
                    var newestADResp: ADRespNew? = ADControlModel.getADResp()

                    //更新本地广告信息
                    //当没有本地广告信息或服务器广告信息版本大于本地广告信息版本，认为可以使用新广告信息更新本地信息
                    if (newestADResp == null || newestADResp.version < obj.version) {
                        // For example, a stored version of 3 and a server version of 4 make the
                        // server copy replace the stored one. With equal versions the stored copy
                        // is kept, along with any image path saved in it.
                        newestADResp = obj
                        ADControlModel.saveADResp(newestADResp)
                    }

                    // This is never null here: either the stored copy existed or it was just set
                    // to obj.
                    adRespNew = newestADResp

                    //当前广告内容有效
                    var currentAD = adRespNew.getCurrentAD()
                    // Without a current ad or image info, nothing is downloaded.
                    if (currentAD != null && currentAD.imageInfo != null) {
                        var imgInfo = currentAD.imageInfo
                        //上一次下载成功的路径
                        var lastPath: String? = null
                        if (imgInfo.path != null) {
                            lastPath = imgInfo.path
                        }
                        //当前广告图片在本地不存在，需要重新下载
                        if (lastPath == null || !File(lastPath).exists()) {
                            var url = imgInfo.bigImageUtil
                            // The target is the downloader's default root plus "tmpdir1" plus the
                            // URL's file name, so an image with the same name is written to the
                            // same file.
                            var path = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "tmpdir1" + File.separator + getFileNameFromUrl(url)
                            FileDownloader.getImpl()
                                    .create(url)
                                    .setPath(path)
                                    .setListener(object : FileDownloadListener() {
                                        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

                                        }

                                        override fun connected(task: BaseDownloadTask?, etag: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
                                        }

                                        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                                        }

                                        override fun blockComplete(task: BaseDownloadTask?) {
                                        }

                                        override fun retry(task: BaseDownloadTask?, ex: Throwable?, retryingTimes: Int, soFarBytes: Int) {
                                        }

                                        // The path is recorded only for DownloadTask instances
                                        // whose file is really on disk. Saving it means the next
                                        // requestAD finds the file and skips the download.
                                        override fun completed(task: BaseDownloadTask) {
                                            if (task !is DownloadTask) {
                                                return
                                            }

                                            if (File(task.path).exists()) {
                                                Log.d("ADControl", "FileDownloader completed" + File(task.path))
                                                var imgInfo = currentAD.imageInfo
                                                imgInfo.path = task.path
                                                //将本次下载成功的路径保存到本地
                                                ADControlModel.saveADResp(newestADResp)
                                            }
                                        }

                                        override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                                        }

                                        // Failures are not handled, so the path stays unset and
                                        // the next requestAD tries the download again.
                                        override fun error(task: BaseDownloadTask, e: Throwable) {
                                        }


                                        override fun warn(task: BaseDownloadTask) {
                                        }
                                    })
                                    .start()
                        }


                    }

                } else {
                    model.handleResult(result)
                }

            }

            // Clears the guard so a later requestAD can send a new request.
            override fun onRequestError(code: Int, message: String) {
                isLoading = false
                Log.d("ADControlModel", message)
            }

        })
    }

    companion object {
        internal var presenter: ADControlP? = null

        /**
         * Builds the presenter on the first call with that caller's context. Later calls return
         * the same instance and ignore their context argument.
         */
        fun getInstance(context: Context): ADControlP {
            if (presenter == null) {
                presenter = ADControlP(context)
            }
            return presenter as ADControlP
        }
    }
}
