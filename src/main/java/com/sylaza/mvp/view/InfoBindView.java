/*
 * Base binder that InfoBindP collects: it holds a view id and a permission bit, and its bindView
 * and setData hooks do nothing until a subclass overrides them.
 */
package com.sylaza.mvp.view;

import android.view.View;

public abstract class InfoBindView<T> {
    final String TAG = "InfoBindView";
    protected int id;
    protected int auth;

    public InfoBindView() {
    }

    public InfoBindView(int id) {
        this.id = id;
    }

    void setData() {
    }

    public void setData(T bean) {
    }

    public void setData(T bean, int position, int totalCount) {
    }

    public void bindView(View view) {

    }

    public void setAuth(int auth) {
        this.auth = auth;
    }
}
