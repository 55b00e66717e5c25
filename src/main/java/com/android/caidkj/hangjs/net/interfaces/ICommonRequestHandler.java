/*
 * Callbacks a request reports to: an error code and message on failure, or the result object on
 * success.
 */
package com.android.caidkj.hangjs.net.interfaces;

import com.sylaza.base.CommonRequestResult;

public interface ICommonRequestHandler {
    /**
     * 网络请求异常时的错误提示
     */
    void onRequestError(int errorCode, String msg);

    /**
     * 请求成功后的回调
     */
    void onRequestSuccess(CommonRequestResult result);
}
