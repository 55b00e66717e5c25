/*
 * Builds the content of an area picker dialog: a CityPicker whose selections are mirrored into two
 * labels, plus Ok and Cancel buttons that save the labels or just dismiss the dialog. The picker
 * callback stores its two strings in static fields and posts message 1 to the static handler. The
 * handler copies them into whichever labels are currently held in the static sheng_Text and
 * shi_Text. An attach listener swaps those static references in and out, so only an attached view
 * gets updates.
 */
package com.android.caidkj.hangjs.home.my.material.mode;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.city.CityPicker;
import com.android.caidkj.hangjs.home.my.material.util.EditMaterialRequest;

import java.util.HashMap;
import java.util.Map;

public class SetCityView {
	public static String city_all = "";
	private CityPicker cityPicker;
	private View cityPopView;
	private PopupWindow mCityPop;
	private PopupWindow mDatePop;
	private Context context;
	private TextView Select_Ok;
	private TextView Select_Cancel;
	private View mDatePopView;
	private AlertDialog myDialog;
	private Button my_button_click;
	private TextView textView;
	private static TextView sheng_Text;
	private static TextView shi_Text;
	private static String mSheng;
	private static String mShi;
	private static String mquxian;

	public SetCityView(Context context, AlertDialog myDialog) {
		this.context = context;
		this.myDialog = myDialog;
	}


	public View getCityView() {
		View cityPopView = LayoutInflater.from(context).inflate(R.layout.select_city_pop_main_layout, null);
		initUi(cityPopView);
		return cityPopView;
	}

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that first
	 * loads this class. Message 1 is skipped while no labels are registered.
	 */
	public static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					if (sheng_Text == null || shi_Text == null) {
						break;
					}
					sheng_Text.setText("" + mSheng);
					shi_Text.setText("" + mShi);
					break;
			}
		}

	};

	private void initUi(View cityPopView) {
		cityPicker = (CityPicker) cityPopView.findViewById(R.id.citypicker);
		sheng_Text = (TextView) cityPopView.findViewById(R.id.get_sheng);
		shi_Text = (TextView) cityPopView.findViewById(R.id.get_shi);
		final TextView shengView = sheng_Text;
		final TextView shiView = shi_Text;
		// On detach, the statics are cleared only if they still point at this view's labels, so a
		// newer view is left alone. On reattach, they are restored only when empty.
		cityPopView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				if (sheng_Text == null) {
					sheng_Text = shengView;
					shi_Text = shiView;
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				if (sheng_Text == shengView) {
					sheng_Text = null;
					shi_Text = null;
				}
			}
		});
		Select_Ok = (TextView) cityPopView.findViewById(R.id.Select_City_Ok);
		Select_Ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditMaterialRequest editMaterialRequest = new EditMaterialRequest(context);
				Map<String, String> map = new HashMap<>();
				// The saved area value is the two label texts joined by two spaces.
				map.put("area", sheng_Text.getText() + "  " + shi_Text.getText());
				editMaterialRequest.setFlagNoFinish();
				editMaterialRequest.startRequestData(map);
				myDialog.dismiss();
			}
		});
		Select_Cancel = (TextView) cityPopView.findViewById(R.id.Select_City_Cancel);

		Select_Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});

		sheng_Text.setText("" + cityPicker.getCity_string());
		shi_Text.setText("");

		cityPicker.setCity(new CityPicker.testCity() {
			@Override
			public void cityAll(String sheng, String shi) {
				// When cityAll runs on the handler's thread, the message is handled only after
				// this callback returns, so the fields assigned below are already set.
				handler.sendEmptyMessage(1);
				mSheng = sheng;
				mShi = shi;
			}
		});
	}

}
