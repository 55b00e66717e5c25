package com.android.caidkj.hangjs.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.caidkj.hangjs.App;

public class PayDialogM {
    public static int WeChat = 1;
    public static int ALi = 2;
    private static String SP_NAME = "pay_method";
    private static String SP_METHOD = "sp_method";
    private static SharedPreferences sp;

    public static int getPayMethod() {
        return getSP().getInt(SP_METHOD, ALi);
    }

    public static void savePayMethod(int method) {
        SharedPreferences.Editor editor = getSP().edit();
        editor.putInt(SP_METHOD, method);
        editor.apply();
    }

    public static SharedPreferences getSP() {
        if (sp == null) {
            sp = App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sp;
    }
}
