/*
 * Provides the age picker dialog content and acts as its click listener, saving the chosen age
 * through EditMaterialRequest under the key age. getSelectSexView must run before any click,
 * because it stores the context that the request needs.
 */
package com.android.caidkj.hangjs.home.my.material.mode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.home.my.material.util.EditMaterialRequest;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;

import java.util.HashMap;
import java.util.Map;

public class SelectAgeView implements OnClickListener {


	private Context context;

	/**
	 * Inflates dialog_age_layout with no parent. The stored context must be a TitleBaseActivity,
	 * because EditMaterialRequest casts it.
	 */
	public View getSelectSexView(Context context){
		this.context = context;

		View ageView = LayoutInflater.from(context).inflate(R.layout.dialog_age_layout, null);

		return  ageView;
	}

	@Override
	public void onClick(DialogPlus dialog, View view) {
		dialog.dismiss();
		// For the four option ids, the clicked view must be a TextView, and its label text is sent
		// as the value. Any other id only dismisses the dialog.
		switch (view.getId()){
			case R.id.select_1:
				startRequst(((TextView) view).getText().toString());
				break;
			case R.id.select_2:
				startRequst(((TextView) view).getText().toString());
				break;
			case R.id.select_3:
				startRequst(((TextView) view).getText().toString());
				break;
			case R.id.select_4:
				startRequst(((TextView) view).getText().toString());
				break;
			default:

				break;
		}
	}

	private void startRequst(String sex){
		EditMaterialRequest editMaterialRequest = new EditMaterialRequest(context);
		Map<String,String> map = new HashMap<>();
		map.put("age",sex);
		editMaterialRequest.setFlagNoFinish();
		editMaterialRequest.startRequestData(map);
	}
}
