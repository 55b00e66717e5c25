/*
 * Registration screen whose form logic lives in VerificationV, created with this activity and
 * released in onDestroy. Its agreement link opens a web page, and the back key is offered to the
 * verification view before the default handling.
 */
package com.android.caidkj.hangjs.activity.user;

import android.os.Bundle;
import android.view.View;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.mvp.view.IVerificationNewV;
import com.android.caidkj.hangjs.mvp.view.VerificationV;
import com.android.caidkj.hangjs.webview.CommonWebViewActivity;

public class RegisterActivity extends TitleBaseActivity {

	IVerificationNewV verificationV;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		verificationV = new VerificationV(this, 3);
		findViewById(R.id.register_agreement).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The second argument is the title given to the web view screen.
				CommonWebViewActivity.startThisActivity("http://agreement.example/app/html/agreement.html", "\u7528\u6237\u534f\u8bae");
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guarded in case onDestroy runs without onCreate having created the view.
		if (verificationV != null) {
			verificationV.destroy();
		}
	}

	@Override
	public void onBackPressed() {
		// The verification view handles back first, and the activity closes only when it reports
		// that back was not consumed.
		if (!verificationV.onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	public int getPanelID() {
		return 8;
	}
}
