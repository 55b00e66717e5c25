/*
 * Passes text through JChineseConvertor.s2t when App.country is in languageList, and otherwise
 * returns it unchanged.
 */
package com.android.caidkj.hangjs.views;

import com.android.caidkj.hangjs.App;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import taobe.tec.jcc.JChineseConvertor;

public class CDText {
    public static List<String> languageList = new ArrayList<String>(Arrays.asList(
            "ML", "HK", "TW"
    ));
    /**
     * Null is returned as is. If the convertor throws IOException, the original text comes back. A
     * converted result is a plain String, so any spans are lost.
     */
    public static CharSequence J_Change(CharSequence str) {
        if (str != null && languageList.contains(App.country)) {
            try {
                JChineseConvertor jChineseConvertor = JChineseConvertor.getInstance();
                str =jChineseConvertor.s2t(str.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return str;
    }
}
