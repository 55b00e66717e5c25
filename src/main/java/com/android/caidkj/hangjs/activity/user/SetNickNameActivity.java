/*
 * Lets the user edit the nickname, prefilled from LoginUtil's stored name. Tapping the title bar's
 * right text checks that the input is not empty and then calls startRequestData. That method
 * builds a map with the single key "name" and hands it to a new EditMaterialRequest, which is
 * given this activity as its RequestData.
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
import com.android.caidkj.hangjs.utils.SoftInputUtil;
import com.android.caidkj.hangjs.views.CDEditText;
import com.sylaza.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class SetNickNameActivity extends TitleBaseActivity implements
		View.OnClickListener, RequestData {
	private CDEditText editNickName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hjs_edit_nick_name_activity);
		initUi();
	}

	private void initUi() {
		setHeaderTitle("昵称");
		setRightText("保存", R.color.title_right_text_color, this);
		editNickName = (CDEditText) findViewById(R.id.edit_input);
		// Asks for the soft keyboard on the input straight away, before the hint and text are set.
		SoftInputUtil.showSoft(editNickName);
		editNickName.setHintCD("请输入昵称");
		if(!TextUtils.isEmpty(LoginUtil.getName())) {
			editNickName.setText(LoginUtil.getName());
			// Puts the cursor after the prefilled name so typing continues from its end. When no
			// name is stored, the input stays empty and only the hint shows.
			editNickName.setSelection(editNickName.getText().toString().length());
		}
	}

	@Override
	public int getPanelID() {
		return 34;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_bar_right:
			// Only the right title text is given this listener, in initUi. A null or empty input
			// shows a toast and returns without sending anything.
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
		Map<String, String> paramsMap = new HashMap<String, String>();
		// The text is sent exactly as typed, without trimming, so the empty check above is the
		// only gate.
		paramsMap.put("name", editNickName.getText().toString());
		EditMaterialRequest materialRequest = new EditMaterialRequest(this);
		materialRequest.startRequestData(paramsMap);
	}

}
