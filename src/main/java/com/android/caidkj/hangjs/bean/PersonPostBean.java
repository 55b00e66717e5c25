/*
 * Subclass of PostBean that adds no fields or behavior of its own.
 */
package com.android.caidkj.hangjs.bean;

public class PersonPostBean extends PostBean {
}
