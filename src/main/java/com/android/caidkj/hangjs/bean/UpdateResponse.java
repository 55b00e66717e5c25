package com.android.caidkj.hangjs.bean;

/**
 * Body of an answer with code -98 (update needed).
 */
public class UpdateResponse {
}
