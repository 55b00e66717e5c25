/*
 * Lets the user edit the real name, using the same layout and input id as the nickname screen. A
 * tap on the title bar's right text rejects an empty input with a toast and otherwise calls
 * startRequestData. That method shows a loading dialog and sends the text under the key "realName"
 * through a new EditMaterialRequest.
 */
package com.android.caidkj.hangjs.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.home.my.material.util.EditMaterialRequest;
import com.android.caidkj.hangjs.net.interfaces.RequestData;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.views.CDEditText;
import com.sylaza.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class SetRealNameActivity extends TitleBaseActivity implements
		View.OnClickListener, RequestData {
	private CDEditText editNickName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hjs_edit_nick_name_activity);
		initUi();
	}

	private void initUi() {
		setHeaderTitle("真实名字");
		setRightText("保存", R.color.title_right_text_color, this);
		editNickName = (CDEditText) findViewById(R.id.edit_input);
		editNickName.setHintCD("请输入真实名字");
		// Prefills only when a real name is stored. Unlike the nickname screen, it neither asks
		// for the keyboard nor moves the cursor to the end.
		if(!TextUtils.isEmpty(LoginUtil.getRealName())) {
			editNickName.setText(LoginUtil.getRealName());
		}
	}

	@Override
	public int getPanelID() {
		return 35;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_title_bar_right:
				// A null or empty input returns here, before the loading dialog is shown or any
				// request is built.
				if ((editNickName.getText() == null)
						|| (TextUtils.isEmpty(editNickName.getText().toString()))) {
					ToastUtil.toastShow("输入内容不能为空");
					return;
				}
				startRequestData();
				break;
		}
	}

	@Override
	public void startRequestData() {
		TitleBaseActivity.showLoadingDialog(this);
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("realName", editNickName.getText().toString());
		EditMaterialRequest materialRequest = new EditMaterialRequest(this);
		materialRequest.startRequestData(paramsMap);
	}

}
