/*
 * Provides the sex picker dialog content and acts as its click listener. A tap on male or female
 * closes the dialog and saves the choice through EditMaterialRequest under the key sex.
 */
package com.android.caidkj.hangjs.home.my.material.mode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.home.my.material.util.EditMaterialRequest;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;

import java.util.HashMap;
import java.util.Map;

public class SelectSexView implements OnClickListener {


	private Context context;

	public View getSelectSexView(Context context){
		this.context = context;

		View sexView = LayoutInflater.from(context).inflate(R.layout.dialog_sex_layout, null);

		return sexView;
	}

	@Override
	public void onClick(DialogPlus dialog, View view) {
		dialog.dismiss();
		switch (view.getId()){
			case R.id.select_male:
				// Male is sent as "1" and female as "2". Any other click only dismisses the
				// dialog.
				startRequst("1");
				break;
			case R.id.select_female:
				startRequst("2");
				break;
			default:

				break;
		}
	}

	private void startRequst(String sex){
		Map<String,String> map = new HashMap<>();
		map.put("sex",sex);
		EditMaterialRequest editMaterialRequest = new EditMaterialRequest(context);
		// Without this flag, a successful save would call returnBack on the host activity.
		editMaterialRequest.setFlagNoFinish();
		editMaterialRequest.startRequestData(map);
	}
}
