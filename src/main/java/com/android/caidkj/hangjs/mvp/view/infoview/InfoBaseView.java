/*
 * Abstract base for a data-bound widget: it keeps a child view id and an auth int, while
 * subclasses locate their view in bindView and fill it through setData(T).
 */
package com.android.caidkj.hangjs.mvp.view.infoview;

import android.view.View;

public abstract class InfoBaseView<T> {

    protected final String TAG = "InfoBaseView";
    protected int id;
    protected int auth;

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public InfoBaseView() {
        ;
    }

    public InfoBaseView(int id) {
        this.id = id;
    }

    public void bindView(View view) {
        ;
    }

    ;

    void setData() {
        ;
    }

    ;

    public abstract void setData(T data);

}
