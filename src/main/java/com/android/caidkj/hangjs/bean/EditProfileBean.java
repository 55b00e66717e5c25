/*
 * Holds the text and hint for one profile edit field, plus a password flag that defaults to false.
 */
package com.android.caidkj.hangjs.bean;

/**
 * Edit Profile Bean
 */
public class EditProfileBean {
    public EditProfileBean( String text,  String editTextHint){
        this.text=text;
        this.editTextHint=editTextHint;
    }
    String text;
    String editTextHint;

    public String getText() {
        return text;
    }

    public String getEditTextHint() {
        return editTextHint;
    }

    /**
     * Returns this so the flag can be chained onto the constructor call.
     */
    public EditProfileBean setPassword(boolean password) {
        this.password = password;
        return this;
    }

    public boolean isPassword() {
        return password;
    }

    boolean password;


}
