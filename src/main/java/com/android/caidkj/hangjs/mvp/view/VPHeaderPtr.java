/*
 * Layout that hosts one header presenter, chosen by a type code, and forwards the activity, the
 * data and the destroy call to it. Callers set the type before calling initView. Every forward is
 * skipped while no presenter exists, which includes the case where the type matches none of the
 * three constants.
 */
package com.android.caidkj.hangjs.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class VPHeaderPtr extends RelativeLayout {

    public static final int TYPE_COMMUNITY = 1;
    public static final int TYPE_PERSION = 2;
    public static final int TYPE_ORG = 4;
    /**
     * One of the TYPE_ constants; the default of 0 creates no presenter.
     */
    int type;
    Activity activity;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public VPHeaderPtr(Context context) {
        super(context, null);
    }

    public VPHeaderPtr(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        // This forward lets an activity set after initView still reach the presenter that initView
        // built.
        if (VPrHeadPresenter != null) {
            VPrHeadPresenter.setActivity(activity);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public VPBaseHeaderPtr VPrHeadPresenter;

    public void initView() {
        switch (type) {
            case TYPE_COMMUNITY:
                VPrHeadPresenter = new VPHeaderCommunityPtr();
                break;
            case TYPE_PERSION:
                VPrHeadPresenter = new VPHeaderPerson();
                break;
            case TYPE_ORG:
                VPrHeadPresenter = new VPHeaderOrgPtr();
                break;
        }
        // A type with no matching case leaves the presenter null, so setData and onDestroy do
        // nothing afterwards.
        if (VPrHeadPresenter != null) {
            VPrHeadPresenter.initView(this);
            VPrHeadPresenter.setActivity(activity);
        }
    }

    public void setData(Object data) {
        if (VPrHeadPresenter != null) {
            VPrHeadPresenter.setData(data);
        }
    }

    public void onDestroy() {
        if (VPrHeadPresenter != null) {
            VPrHeadPresenter.onDestroy();
        }
    }
}
