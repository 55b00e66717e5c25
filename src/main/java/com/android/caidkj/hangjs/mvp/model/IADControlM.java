package com.android.caidkj.hangjs.mvp.model;

public interface IADControlM {
}
