/*
 * Lets the user pick one of two payment methods and stores the choice through PayDialogM. On
 * creation it marks the row that matches the saved method as selected; a saved value that matches
 * neither constant leaves both icons as the layout set them. Tapping a row saves that method,
 * swaps the icons, posts a PayMethodChangEvent on the bus and closes the screen.
 */
package com.android.caidkj.hangjs.activity.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.event.ui.PayMethodChangEvent;
import com.android.caidkj.hangjs.mvp.model.PayDialogM;
import com.sylaza.util.BusProvider;

public class PayMethodActivity extends TitleBaseActivity {
    /**
     * Assigned in onCreate before the click listener is attached, so onClick can use both icons.
     */
    ImageView mWeixinIV;
    ImageView mAliIV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_method);
        setHeaderTitle("选择支付方式");
        mWeixinIV = (ImageView) findViewById(R.id.weixin_iv);
        mAliIV = (ImageView) findViewById(R.id.ali_iv);
        findViewById(R.id.weixin_layout).setOnClickListener(onClickListener);
        findViewById(R.id.ali_layout).setOnClickListener(onClickListener);

        if (PayDialogM.getPayMethod() == PayDialogM.WeChat) {
            mWeixinIV.setImageResource(R.drawable.icon_selected);
            mAliIV.setImageResource(R.drawable.icon_select);
        } else if (PayDialogM.getPayMethod() == PayDialogM.ALi) {
            mAliIV.setImageResource(R.drawable.icon_selected);
            mWeixinIV.setImageResource(R.drawable.icon_select);
        }
    }



    /**
     * Shared by both rows and told apart by view id. The method is saved before the event is
     * posted, so a listener that reads PayDialogM sees the new choice.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.weixin_layout) {
                PayDialogM.savePayMethod(PayDialogM.WeChat);
                mWeixinIV.setImageResource(R.drawable.icon_selected);
                mAliIV.setImageResource(R.drawable.icon_select);
                BusProvider.post(new PayMethodChangEvent());
                returnBack();
            } else if (v.getId() == R.id.ali_layout) {
                PayDialogM.savePayMethod(PayDialogM.ALi);
                mAliIV.setImageResource(R.drawable.icon_selected);
                mWeixinIV.setImageResource(R.drawable.icon_select);
                BusProvider.post(new PayMethodChangEvent());
                returnBack();
            }
        }
    };

    @Override
    public int getPanelID() {
        return 2;
    }
}
