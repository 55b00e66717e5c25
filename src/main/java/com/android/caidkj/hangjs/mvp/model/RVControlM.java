package com.android.caidkj.hangjs.mvp.model;

public class RVControlM {
}
