/*
 * Wraps an arbitrary object as a detail header row of view holder type 57. It is static, returns
 * true from removeNew, never allows footer updates, and its decoration can be switched off at
 * runtime.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IBeanDecoration;
import com.sylaza.base.recyclerview.IViewHolderType;
import com.sylaza.mvp.view.IRemoveOld;

public class DetailHeaderBean extends CommonBaseBean implements IViewHolderType,IStaticViewHolder,IRemoveOld,IBeanDecoration {

    /**
     * Every instance shares this id, so generic code comparing getCId treats all headers as the
     * same item.
     */
    String id="DetailHeaderBean";
    boolean disableDecoration=false;


    public DetailHeaderBean(Object object){
        this.object=object;
    }
    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    private Object object;
    @Override
    public int getViewHolderType() {
        return 57;
    }

    @Override
    public boolean enableStatic() {
        return true;
    }

    @Override
    public String getCId() {
        return id;
    }

    @Override
    public boolean removeNew() {
        return true;
    }


    @Override
    public boolean enableAddShowFooter() {
        return false;
    }

    @Override
    public boolean disableDecoration() {
        return disableDecoration;
    }

    @Override
    public void setDisableDecoration(boolean disableDecoration) {
        this.disableDecoration=disableDecoration;
    }
}
