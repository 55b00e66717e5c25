/*
 * Declares an empty class with no fields or behaviour.
 */
package com.android.caidkj.hangjs.bean;

public class AddBean {

}
