/*
 * Integer codes for the verification flows; VerificationM's type field holds one of them.
 */
package com.android.caidkj.hangjs.mvp.model;

public class VerificationType {
	public static final int CHANGE_PHONE = 1;
	public static final int CHANGE_PWD = 2;
	public static final int REGISTER = 3;
	public static final int BIND_WX_PHONE = 4;
	public static final int CHANGE_PHONE_WX = 5;
}
