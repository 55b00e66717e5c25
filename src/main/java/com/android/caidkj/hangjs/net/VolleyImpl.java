/*
 * Sends form-encoded POST requests through the app's shared Volley queue and turns each reply into
 * a CommonRequestResult for an ICommonRequestHandler. startVolley and startVolleyByUrl build the
 * body with CustomJson.mapToJsonString and the endpoint type, and MyStringRequest adds the
 * isEncryption flag when Volley reads the body. MyResponseListener parses the reply on a new
 * thread and posts the result back to the thread that built the request, where handlerResponse
 * chooses success, upgrade check or error. startVolleyNorJson does similar work on Volley's
 * delivery thread but parses the whole decrypted text as the model. Error code 1 means no network,
 * transport failure or parse failure, and code 2 means no parameters.
 */
package com.android.caidkj.hangjs.net;

import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.UpdateResponse;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.utils.CustomJson;
import com.android.caidkj.hangjs.utils.DesEncrypt;
import com.android.caidkj.hangjs.utils.ShowPointToast;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.base.PointBean;
import com.sylaza.util.NetWorkUtil;
import com.sylaza.util.ToastUtil;
import com.tencent.bugly.beta.Beta;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求辅助类
 */
public class VolleyImpl {
    /**
     * A server code of -98 makes the payload parse as UpdateResponse whatever the endpoint, and
     * handlerResponse then starts Beta.checkUpgrade instead of calling the handler.
     */
    public static final int NEED_UPDATE = -98;
    /**
     * Form key whose value comes from the IS_ENCRYPTION_VALUE string resource; both request
     * classes add it in getParams.
     */
    private static final String IS_ENCRYPTION_KEY = "isEncryption";

    /**
     * Always targets hostUrl + "/appreq"; the return value is null whenever no request was queued.
     */
    public static StringRequest startVolley(RequestApiInfo requestApiInfo, Map<String, String> mapParams, final ICommonRequestHandler handler) {
        return startVolleyByUrl(App.hostUrl + "/appreq", requestApiInfo, mapParams, handler);
    }

    /**
     * 封装好vollry，按需调用
     *
     * @param url            请求接口地址
     * @param requestApiInfo 请求接口类型
     * @param mapParams      参数
     * @param handler        请求结果处理类
     */
    public static StringRequest startVolleyByUrl(String url, RequestApiInfo requestApiInfo, Map<String, String> mapParams, final ICommonRequestHandler handler) {
        // Stays null when params are null or there is no network, so callers must check before
        // cancelling the returned request.
        StringRequest stringRequest = null;
        // Null params are reported as code 2 "noParams"; this branch calls the handler without the
        // null check used below.
        if (mapParams == null) {
            handler.onRequestError(2, "noParams");
        } else {
            // Removes the "message" entry from the caller's own map before it is serialized, so
            // the caller sees that map changed.
            mapParams.remove("message");
            final Map<String, String> mMapParams = CustomJson.mapToJsonString(mapParams, requestApiInfo.type);
            // Checked before anything is queued; offline calls report code 1 with an empty message
            // and send nothing.
            if (!NetWorkUtil.isNetworkAvailable()) {
                if (handler != null) {
                    handler.onRequestError(1, "");
                }
            } else {
                Response.ErrorListener errorListener = new MyErrorListener().setHandler(handler);
                Response.Listener<String> responseListener = new MyResponseListener(handler, requestApiInfo);
                stringRequest = new MyStringRequest(Request.Method.POST, url, responseListener, errorListener, mMapParams);
                // Caching is off, so every call reaches the server, even for identical parameters.
                stringRequest.setShouldCache(false);
                // Volley adds timeout × multiplier after each failure, so with 15000 ms, 3 retries
                // and 1.0 the four attempts wait 15, 30, 60 and 120 s before MyErrorListener runs.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                        15000,
                        3,
                        1.0f));
                App.getRequestQueue().add(stringRequest);
            }
        }
        return stringRequest;
    }

    /**
     * Returns nothing, so the request cannot be cancelled; it does not check for null params,
     * keeps "message", and has no special parse for NEED_UPDATE.
     */
    public static void startVolleyNorJson(final RequestApiInfo requestApiInfo, Map<String,
            String> mapParams, final ICommonRequestHandler handler) {
        final Map<String, String> mMapParams = CustomJson.mapToJsonString(mapParams, requestApiInfo.type);
        if (!NetWorkUtil.isNetworkAvailable()) {
            if (handler != null) {
                handler.onRequestError(1, "");
            }
        } else {
            RequestQueue requestQueue = App.getRequestQueue();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, App.hostUrl + "/appreq", new Response.Listener<String>() {
                @Override
                public void onResponse(String result) {
                    // The reply is a JSON object whose "json" string is passed through
                    // DesEncrypt.getDesString; this runs on Volley's delivery thread.
                    String deResult = null;
                    try {
                        deResult = DesEncrypt.getDesString(JSONObject
                                .parseObject(result).getString("json"));
                    } catch (Exception e) {
                        // Any failure reading or decrypting the reply reports code 1 with the
                        // exception text and returns before anything is parsed.
                        e.printStackTrace();
                        if (handler != null) {
                            handler.onRequestError(1, "" + e.toString());
                        }
                        return;
                    }
                    CommonRequestResult commonRequestResult = JSON.parseObject(deResult,
                            CommonRequestResult.class);
                    // A null envelope ends processing with no callback at all, so the handler is
                    // never told.
                    if (commonRequestResult != null) {
                        try {
                            // The whole decrypted text, not its inner "json" field, is parsed into
                            // the model; a parse failure is only printed, and the handler still
                            // gets the envelope with json unset.
                            commonRequestResult.setJson(JSON.parseObject(deResult,
                                    requestApiInfo.dataModel));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handlerResponse(handler, commonRequestResult);
                    }
                }
            }, new MyErrorListener().setHandler(handler)) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map;
                    // Null params give an empty map without the isEncryption flag.
                    if (mMapParams == null) {
                        map = new HashMap<>();
                    } else {
                        map = mMapParams;
                        mMapParams.put(IS_ENCRYPTION_KEY, App.getStringB(R.string.IS_ENCRYPTION_VALUE));
                    }
                    return map;
                }
            };
            requestQueue.add(stringRequest);
        }
    }


    /**
     * Listener used by startVolleyByUrl; it decrypts and parses each reply off the delivery thread
     * and posts the result back through handler.
     */
    private static class MyResponseListener implements Response.Listener<String> {

        ICommonRequestHandler requestHandler;
        RequestApiInfo requestApiInfo;
        /**
         * Created with no Looper argument, so it binds to the Looper of the thread that calls
         * startVolleyByUrl; that thread must have one, and all handler callbacks run on it.
         */
        Handler handler = new Handler();
        boolean encrypted = true;

        MyResponseListener(ICommonRequestHandler requestHandler, RequestApiInfo requestApiInfo) {
            this.requestHandler = requestHandler;
            this.requestApiInfo = requestApiInfo;
        }

        @Override
        public void onResponse(final String result) {
            // A new thread is started for each reply so decryption and JSON parsing do not run on
            // the delivery thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String deResult = result;
                        if (encrypted) {
                            // The outer reply is {"json": "<cipher text>"}; only that field is
                            // decrypted.
                            deResult = DesEncrypt.getDesString(JSONObject
                                    .parseObject(result).getString("json"));
                        }
                        final CommonRequestResult commonRequestResult = JSON.parseObject(deResult,
                                CommonRequestResult.class);
                        if (commonRequestResult != null) {
                            String jsonStr = result;
                            if (encrypted) {
                                // The decrypted text is itself an envelope whose "json" field
                                // holds the payload; for example, decrypted
                                // {"code":0,"msg":"","json":{...}} gives {...} to parse into the
                                // model.
                                jsonStr = JSONObject.parseObject(deResult).getString("json");
                            } else {
                                commonRequestResult.setCode(0);
                            }
                            Object json;
                            // The update case is checked first because an update reply's payload
                            // would not fit the endpoint's own model.
                            if (commonRequestResult.getCode() == NEED_UPDATE) {
                                json = JSON.parseObject(jsonStr, UpdateResponse.class);
                            } else {
                                json = JSON.parseObject(jsonStr,
                                        requestApiInfo.dataModel);
                            }
                            commonRequestResult.setJson(json);
                            // Posting back keeps all ICommonRequestHandler callbacks on the
                            // requesting thread; a null envelope posts nothing.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    handlerResponse(requestHandler, commonRequestResult);
                                }
                            });
                        }
                    } catch (final Exception e) {
                        // Any exception during decryption or parsing becomes code 1 with the
                        // exception text, also posted back to the requesting thread.
                        e.printStackTrace();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (requestHandler != null) {
                                    requestHandler.onRequestError(1, "" + e.toString());
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * A null handler drops the result silently. Code 0 first shows any earned points, then reports
     * success; -98 only starts the upgrade check; any other code goes to onRequestError with the
     * server's code and msg.
     */
    private static void handlerResponse(ICommonRequestHandler handler, CommonRequestResult
            result) {
        if (handler != null) {
            if (result.getCode() == 0) {
                PointBean pointBean = result.getAddPoint();
                if (pointBean != null) {
                    ShowPointToast showPointToast = new ShowPointToast();
                    showPointToast.showPointToast(pointBean.getPoint(), pointBean.getMsg());
                }
                handler.onRequestSuccess(result);
            } else if (result.getCode() == NEED_UPDATE) {
                Beta.checkUpgrade();
            } else {
                handler.onRequestError(result.getCode(), result.getMsg());
            }
        }
    }

    /**
     * Receives Volley failures such as timeouts after all retries, HTTP errors or a lost
     * connection; every one shows the no_network toast and reports code 1 with the error text,
     * whatever the real cause.
     */
    private static class MyErrorListener implements Response.ErrorListener {
        ICommonRequestHandler handler;

        public MyErrorListener() {
        }

        /**
         * Returns this so the listener can be built and configured in one expression.
         */
        public MyErrorListener setHandler(ICommonRequestHandler handler) {
            this.handler = handler;
            return this;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            Log.e("VolleyImpl", "onErrorResponse:" + volleyError.toString());
            ToastUtil.toastShow(App.getContext().getString(R.string.no_network));
            if (handler != null) {
                handler.onRequestError(1, "" + volleyError
                        .toString());
            }
        }
    }

    /**
     * Carries the serialized parameters to Volley, which calls getParams when it builds the form
     * body.
     */
    private static class MyStringRequest extends StringRequest {
        private Map<String, String> mMapParams;

        public MyStringRequest(int method, String url, Response.Listener<String>
                listener, Response.ErrorListener errorListener, Map<String, String> mapParams) {
            super(method, url, listener, errorListener);
            mMapParams = mapParams;
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            Map<String, String> map;
            if (mMapParams == null) {
                map = new HashMap<>();
            } else {
                map = mMapParams;
                // Writes the flag into the map it holds rather than a copy, so that map gains the
                // isEncryption entry once Volley reads the body.
                mMapParams.put(IS_ENCRYPTION_KEY, App.getStringB(R.string.IS_ENCRYPTION_VALUE));
            }
            return map;
        }
    }

}
