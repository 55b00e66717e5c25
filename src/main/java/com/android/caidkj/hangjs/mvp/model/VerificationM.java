/*
 * Drives SMS-code verification of a phone number and then runs the server request for the flow
 * chosen by the type given at construction. clickVerification stores the country code, phone and
 * value. It then either requests a code at once or first asks the server whether the number
 * exists, and handleCheckTel uses that answer to send a code or offer a login or register dialog.
 * checkVerificationCode submits the entered code through SMSSDK, and verificySuccess later posts
 * START_REQUEST so the handler runs register, changePwd or rebindPhone. The tel, value and
 * countryCode fields are shared by every step, so the latest store decides what is sent.
 */
package com.android.caidkj.hangjs.mvp.model;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import cn.smssdk.SMSSDK;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.CheckTelBean;
import com.android.caidkj.hangjs.bean.RegisterBean;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.VolleyImpl;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.utils.DialogUtil;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.utils.SoftInputUtil;
import com.android.caidkj.hangjs.utils.Utils;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.ToastUtil;
import com.orhanobut.dialogplus.DialogPlus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class VerificationM implements IVerificationM {
	/**
	 * value holds the password for register and changePwd, while countryCode is only passed to
	 * SMSSDK.
	 */
	private String countryCode, value, tel;
	private TitleBaseActivity activity;
	final private int START_REQUEST = 1;
	private int type;
	/**
	 * Keeps the last login or register dialog so onBackPressed can close it.
	 */
	private DialogPlus dialog;

	public VerificationM(TitleBaseActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	// Runs the request that belongs to the verification type once the code has been verified
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			// The default Handler constructor binds to the looper of the thread that creates this
			// model, so the request runs there whatever thread calls verificySuccess.
			super.handleMessage(msg);
			switch (msg.what) {
			case START_REQUEST:
				TitleBaseActivity.showLoadingDialog(activity);
				switch (type) {
				case VerificationType.CHANGE_PHONE:
					// true selects USER_BANG_DING_TEL; the two WX types below use USER_INFO_EDIT
					// with an extra tel parameter.
					rebindPhone(true);
					break;
				case VerificationType.CHANGE_PWD:
					changePwd();
					break;
				case VerificationType.REGISTER:
					register();
					break;
				case VerificationType.BIND_WX_PHONE:
				case VerificationType.CHANGE_PHONE_WX:
					rebindPhone(false);
					break;
				}
				break;
			}
		};
	};

	private void register() {
		Map<String, String> parameterMap = new HashMap<>();
		try {
			parameterMap.put("account", tel);
			// The password goes through Utils.calc before sending, and any exception while
			// building or starting the request is only printed.
			parameterMap.put("pwd", Utils.calc(value));
			VolleyImpl.startVolley(RequestApiInfo.REGISTER, parameterMap,
					new ICommonRequestHandler() {

						@Override
						public void onRequestSuccess(CommonRequestResult result) {
							ToastUtil.toastShow("注册成功");
							// Login and leaving the screen happen only when the result parses to a
							// RegisterBean.
							if (result.getJson() != null
									&& result.getJson() instanceof RegisterBean) {
								LoginUtil.loginComplete(activity,
										((RegisterBean) result.getJson())
												.getUser());
								TitleBaseActivity.hideLoadingDialog(activity);
								activity.returnBack();
							}
						}

						@Override
						public void onRequestError(int code, String message) {
							// Re-checks the number without sending a code. If it exists,
							// handleCheckTel offers the login dialog. If the check itself fails,
							// the toast shows this registration error rather than the check's.
							checkTel(false, message);

						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void changePwd() {
		TitleBaseActivity.showLoadingDialog(activity);
		// value is sent as the new password without the Utils.calc step that register applies.
		SylaZaApi.forgetPWD(tel, value, new ICommonRequestHandler() {

			@Override
			public void onRequestSuccess(CommonRequestResult result) {
				ToastUtil.toastShow("修改成功");
				TitleBaseActivity.hideLoadingDialog(activity);
				activity.returnBack();
			}

			@Override
			public void onRequestError(int code, String msg) {
				// A logged-out user gets the number re-checked, which can open the register dialog
				// for an unknown number; a logged-in user just sees the error.
				if (!LoginUtil.isLogin())
					checkTel(false, msg);
				else {
					TitleBaseActivity.hideLoadingDialog(activity);
					ToastUtil.toastShow(msg);
				}
			}
		});
	}

	@Override
	public void verificySuccess() {
		// Only queues START_REQUEST; the flow's request starts when the handler processes it.
		handler.sendEmptyMessage(START_REQUEST);
	}

	private void rebindPhone(boolean changePhone) {
		if (activity.getIntent() == null) {
			return;
		}
		UserBean userBean = null;
		String id = null;
		// The user id comes from the UserBean stored in the intent extras under "bean" for
		// BIND_WX_PHONE, and from the logged-in uid for the two phone-change types.
		if (type == VerificationType.BIND_WX_PHONE) {
			Serializable bean = activity.getIntent().getExtras()
					.getSerializable("bean");
			if (bean != null && bean instanceof UserBean) {
				userBean = ((UserBean) bean);
				id = userBean.getId();
			}
		} else if (type == VerificationType.CHANGE_PHONE
				|| type == VerificationType.CHANGE_PHONE_WX) {
			id = LoginUtil.getUid();
		}
		Map<String, String> parameterMap = new HashMap<>();
		parameterMap.put("account", tel);
		// Example: CHANGE_PHONE sends account and userId to USER_BANG_DING_TEL, while
		// CHANGE_PHONE_WX sends account, tel and userId to USER_INFO_EDIT.
		if (!changePhone) {
			parameterMap.put("tel", tel);
		}
		parameterMap.put("userId", id);
		final UserBean finalUserBean = userBean;
		VolleyImpl.startVolley(
				changePhone ? RequestApiInfo.USER_BANG_DING_TEL
						: RequestApiInfo.USER_INFO_EDIT, parameterMap,
				new ICommonRequestHandler() {
					@Override
					public void onRequestSuccess(CommonRequestResult result) {
						ToastUtil.toastShowShort("绑定成功");
						TitleBaseActivity.hideLoadingDialog(activity);
						// The stored tel and account are set to the new number for every type
						// before returning.
						LoginUtil.setTel(tel);
						LoginUtil.setAccount(tel);
						// BIND_WX_PHONE also completes login with the bean from the intent, now
						// carrying the new number.
						if (type == VerificationType.BIND_WX_PHONE) {
							finalUserBean.setTel(tel);
							finalUserBean.setAccount(tel);
							LoginUtil.loginComplete(activity, finalUserBean);
							activity.returnBack();
						} else {
							activity.returnBack();
						}

					}

					@Override
					public void onRequestError(int code, String message) {
						TitleBaseActivity.hideLoadingDialog(activity);
						ToastUtil.toastShow(message);
					}
				});
	}

	@Override
	public void clickVerification(String countryCode, String value, String tel) {
		this.countryCode = countryCode;
		this.value = value;
		this.tel = tel;
		// These two types skip the existence check and request an SMS code straight away.
		if (type == VerificationType.BIND_WX_PHONE
				|| type == VerificationType.CHANGE_PHONE_WX) {
			askVerification();
		} else {
			checkTel(true, null);
		}
	}

	/**
	 * needVerify decides whether a successful check may go on to request a code; a non-null msg
	 * replaces the server's error text on failure.
	 */
	private void checkTel(final boolean needVerify, final String msg) {
		TitleBaseActivity.showLoadingDialog(activity);
		SylaZaApi.checkTel(tel, new ICommonRequestHandler() {

			@Override
			public void onRequestSuccess(CommonRequestResult result) {
				TitleBaseActivity.hideLoadingDialog(activity);
				handleCheckTel(result, needVerify);
			}

			@Override
			public void onRequestError(int code, String message) {
				TitleBaseActivity.hideLoadingDialog(activity);
				// Shows the caller's msg when there is one, otherwise the server's message.
				ToastUtil.toastShow(msg != null ? msg : message);
			}
		});
	}

	@Override
	public void checkVerificationCode(String countryCode, String value,
			String phone, String verification) {
		this.countryCode = countryCode;
		this.tel = phone;
		this.value = value;
		// Only stores the fields and submits the code; it does not call verificySuccess itself.
		cn.smssdk.SMSSDK.submitVerificationCode(countryCode, this.tel,
				verification);
	}

	/**
	 * Example: REGISTER with an existing number leaves ask false, so the login dialog opens and no
	 * code is sent; with a new number and needSendVerify true, a code is requested. Types missing
	 * from the switch, such as CHANGE_PHONE_WX, leave ask false, and a result that is not a
	 * CheckTelBean does nothing.
	 */
	private void handleCheckTel(CommonRequestResult result,
			boolean needSendVerify) {
		if (result.getJson() instanceof CheckTelBean) {
			CheckTelBean bean = (CheckTelBean) result.getJson();
			boolean ask = false;
			switch (type) {
			case VerificationType.BIND_WX_PHONE:
				ask = true;
				break;
			case VerificationType.CHANGE_PHONE:
				ask = !bean.isExist();
				if (!ask)
					ToastUtil.toastShow("新手机号已被占用");
				break;
			case VerificationType.CHANGE_PWD:
				ask = bean.isExist();
				// CHANGE_PWD needs an existing number; a logged-out user with an unknown one is
				// offered registration.
				if (!ask && !LoginUtil.isLogin()) {
					showRegisterDialog();
				}
				break;
			case VerificationType.REGISTER:
				ask = !bean.isExist();
				if (!ask) {
					showLoginDialog();
				}
				break;
			}
			if (ask && needSendVerify) {
				askVerification();
			}
		}
	}

	private void showLoginDialog() {
		SoftInputUtil.hideSoftInput(activity);
		dialog = DialogUtil.showCenterDialog(activity, "该手机已注册",
				"是否需要立即登录", "取消", -1, "立即登录", R.color.hjs_main,
				Gravity.CENTER, new DialogUtil.DialogOnclick() {

					@Override
					public void click(DialogPlus dialog, boolean isConfirm) {
						if (isConfirm) {
							// For BIND_WX_PHONE the current login is ended first, then panel 7
							// opens with the number in the bundle.
							if (type == VerificationType.BIND_WX_PHONE) {
								LoginUtil.loginOut(activity);
							}
							Bundle bundle = new Bundle();
							bundle.putString("tel", tel);
							PanelManager.getInstance().switchPanel(
									7, bundle, null);
							dialog.dismiss();
							activity.returnBack();
						} else {
							dialog.dismiss();
						}

					}
				});
	}

	private void showRegisterDialog() {
		dialog = DialogUtil.showCenterDialog(activity, "该手机还没有注册行家说",
				"是否需要立即注册", "取消", -1, "立即注册", R.color.hjs_main,
				Gravity.CENTER, new DialogUtil.DialogOnclick() {

					@Override
					public void click(DialogPlus dialog, boolean isConfirm) {
						if (isConfirm) {
							Bundle bundle = new Bundle();
							bundle.putString("tel", tel);
							PanelManager.getInstance().switchPanel(
									8, bundle, null);
							dialog.dismiss();
							activity.finish();
						} else {
							dialog.dismiss();
						}

					}
				});

	}

	@Override
	public boolean onBackPressed() {
		// Returns true when the back press was used to close a showing dialog.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			return true;
		}
		return false;
	}

	@Override
	public void askVerification() {
		cn.smssdk.SMSSDK.getVerificationCode(countryCode, tel);
	}

}
