/*
 * Wraps request parameters into one DES-encrypted "message" field for the API.
 */
package com.android.caidkj.hangjs.utils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义Json组合方案
 */

public class CustomJson {
    /**
     * 构造请求的Json
     */
    public static Map<String, String> mapToJsonString(Map<String, String> map, String apiMethod) {
        // A null map becomes a new one; a non-null map is changed in place.
        if (map == null) {
            map = new HashMap<>();
        }
        if (LoginUtil.isLogin()) {
            map.put("userId", LoginUtil.getUid());
        }
        map.put("clienttype", "android");
        map.put("clientversion", SystemParameter.getVersionCode() + "");
        map.put("imei", LoginUtil.getIMEI());
        String jsonStr = JSON.toJSONString(map);
        // For example, method "getList" with map {"a":"1"} gives
        // {command:"getList",json:{"a":"1",...}}, with the outer keys left unquoted.
        String result = "{command:\"" + apiMethod + "\",json:" + jsonStr + "}";
        Map<String, String> returnMap = new HashMap<>();
        try {
            // If encryption throws, the returned map is empty.
            returnMap.put("message", DesEncrypt.getEncString(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnMap;
    }

}
