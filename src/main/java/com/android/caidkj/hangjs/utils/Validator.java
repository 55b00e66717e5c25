/*
 * Checks the format of email addresses, and null always fails.
 */
package com.android.caidkj.hangjs.utils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class Validator {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
