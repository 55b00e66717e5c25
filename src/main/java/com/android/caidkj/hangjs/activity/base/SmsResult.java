/*
 * Wraps the SMS SDK's country picker so subclasses receive the chosen country as a CountryBean.
 * initSmsResult opens the picker with this object as its result handler. onResult looks up the
 * returned id with SMSSDK.getCountry and passes the result to the abstract callback.
 */
package com.android.caidkj.hangjs.activity.base;

import android.content.Context;
import android.content.Intent;

import cn.smssdk.SMSSDK;
import cn.smssdk.gui.CountryPage;

import com.android.caidkj.hangjs.bean.CountryBean;
import com.mob.tools.FakeActivity;

import java.util.HashMap;

public abstract class SmsResult extends FakeActivity {

    @Override
    public void onResult(HashMap<String, Object> data) {
        super.onResult(data);

        if(data !=null) {
            // Only results whose page value is 1 are handled; the first two fields of the lookup
            // build the CountryBean.
            int page = (int) data.get("page");
            if(page == 1) {

                String currentId = (String) data.get("id");

                String[] res = SMSSDK.getCountry(currentId);
                if(res !=null) {
                     onResult(new CountryBean(res[0], res[1]));
                }

            }
        }
    }

    public void initSmsResult(Context context){
        CountryPage countryPage = new CountryPage();
        // Opens the picker with a fixed country id preselected.
        countryPage.setCountryId("42");
        countryPage.showForResult(context, (Intent) null, this);
    }


    public abstract void  onResult(CountryBean countryBean);

}
