/*
 * Sends profile edits to the USER_INFO_EDIT endpoint and handles the reply. A loading dialog is
 * shown before the request and hidden on success or error. A UserBean reply is stored as the login
 * info and announced on the event bus, and the host activity returns back unless setFlagNoFinish
 * was called.
 */
package com.android.caidkj.hangjs.home.my.material.util;

import android.content.Context;

import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.MySubsribeBean;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.VolleyImpl;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.BusProvider;
import com.sylaza.util.ToastUtil;

import java.util.Map;

public class EditMaterialRequest implements ICommonRequestHandler{

	private TitleBaseActivity titleBaseActivity;

	private boolean isFinish;

	public EditMaterialRequest(Context context){
		// The context must be a TitleBaseActivity; any other type makes this cast throw
		// ClassCastException.
		titleBaseActivity = (TitleBaseActivity) context;
	}

	/**
	 * Setting isFinish to true stops onRequestSuccess from calling returnBack.
	 */
	public void setFlagNoFinish(){
		isFinish = true;
	}

	@Override
	public void onRequestSuccess(CommonRequestResult commonRequestResult) {
		TitleBaseActivity.hideLoadingDialog(titleBaseActivity);
		// A null result or null payload only hides the dialog. A payload of any other type shows
		// an error toast.
		if (commonRequestResult != null && commonRequestResult.getJson() != null){
			if (commonRequestResult.getJson() instanceof UserBean){
				UserBean userBean = (UserBean) commonRequestResult.getJson();
				LoginUtil.setLoginInfoXml(userBean);
				if (!isFinish)
					titleBaseActivity.returnBack();
				BusProvider.getInstance().post(new MySubsribeBean());
			}else {
				ToastUtil.toastShow("参数错误");
			}
		}
	}

	@Override
	public void onRequestError(int errorCode, String message) {
		TitleBaseActivity.hideLoadingDialog(titleBaseActivity);
	}

	public void startRequestData(Map<String, String> paramsMap){
		TitleBaseActivity.showLoadingDialog(titleBaseActivity);
		VolleyImpl.startVolley(RequestApiInfo.USER_INFO_EDIT, paramsMap, this);
	}
}
