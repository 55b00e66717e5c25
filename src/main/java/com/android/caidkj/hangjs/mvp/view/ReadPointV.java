package com.android.caidkj.hangjs.mvp.view;

import android.view.View;

public class ReadPointV implements IReadPointV {
    
    private View followReadPointView, msgReadPointView;

    public void setFollowReadPoint(boolean hasFollowNewData) {
        if(followReadPointView != null){
            followReadPointView.setVisibility(hasFollowNewData ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setMsgReadPoint(boolean hasMsgNewData) {
        if(msgReadPointView != null){
            msgReadPointView.setVisibility(hasMsgNewData ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setFollowReadPointView(View rootView, boolean hasFollowNewData) {
        this.followReadPointView = rootView;
        setFollowReadPoint(hasFollowNewData);
    }

    public void setMsgReadPointView(View rootView, boolean hasMsgNewData) {
        this.msgReadPointView = rootView;
        setMsgReadPoint(hasMsgNewData);
    }
}
