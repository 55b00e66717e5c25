/*
 * Serializable holder for a single email address, read and written through its getter and setter.
 */
package com.android.caidkj.hangjs.bean;

import java.io.Serializable;

public class AttachBean implements Serializable {
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
