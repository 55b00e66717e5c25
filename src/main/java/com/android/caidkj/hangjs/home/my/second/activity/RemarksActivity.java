/*
 * Lets the user edit the profile remarks text, prefilled from LoginUtil, with a
 * remaining-character counter out of 140. The text is saved through EditMaterialRequest from the
 * title bar's right button.
 */
package com.android.caidkj.hangjs.home.my.second.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.home.my.material.util.EditMaterialRequest;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.utils.SoftInputUtil;
import com.android.caidkj.hangjs.utils.Utils;
import com.sylaza.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

//简介
public class RemarksActivity extends TitleBaseActivity {

	private EditText remarksInput;

	private TextView textCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hjs_remarks_activity);
		initUi();
	}

	private void initUi() {
		setHeaderTitle("简介");
		setRightText("保存", R.color.title_right_text_color, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//请求网络接口
				if (remarksInput.getText() != null && remarksInput.getText().toString().trim().length() != 0) {
					EditMaterialRequest editMaterialRequest = new EditMaterialRequest(RemarksActivity.this);
					Map<String, String> map = new HashMap<>();
					map.put("remarks", remarksInput.getText().toString());
					editMaterialRequest.startRequestData(map);
				} else {
					ToastUtil.toastShow("请输入简介内容");
				}
			}
		});

		remarksInput = (EditText) findViewById(R.id.edit_input_remarks);
		if (!TextUtils.isEmpty(LoginUtil.getRemarks())) {
			remarksInput.setText(LoginUtil.getRemarks());
			// Places the cursor after the prefilled text.
			remarksInput.setSelection(remarksInput.getText().toString().length());
		}

		//去除键盘输入回车键
		Utils.setNoKeycodeEnter(remarksInput);
		SoftInputUtil.showSoft(remarksInput);

		// This watcher is added before textCount is looked up, hence the null check. The prefill
		// above happens before the watcher exists, so the first count is set separately below.
		remarksInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null) {
					if (textCount != null)
						textCount.setText(getCount(s.toString().length()));
				}
			}
		});

		// 设置剩余字数
		textCount = (TextView) findViewById(R.id.memarks_text_count);
		if (LoginUtil.getRemarks() != null)
			textCount.setText(""+getCount(LoginUtil.getRemarks().length()));
	}

	/**
	 * Returns 140 minus the length, clamped at zero: 20 characters give "120" and 150 give "0".
	 */
	private String getCount(int count) {
		if (140 - count >= 0) {
			return"" + (140 - count);
		}
		return "0";
	}

	@Override
	protected boolean enableBusProvider() {
		return false;
	}

	@Override
	public int getPanelID() {
		return 39;
	}
}
