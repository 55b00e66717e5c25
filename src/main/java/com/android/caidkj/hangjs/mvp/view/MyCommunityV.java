/*
 * Wraps a completion label and an update count label found in a given root view. The completion
 * label shows a count or hides when the count is below one, and a Handler fades the update count
 * label out through timed messages, with the isChange flag shared between its two message types.
 */
package com.android.caidkj.hangjs.mvp.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;

public class MyCommunityV {

    private TextView completeTV;
    private TextView updateCountTV;

    private final int START_GONE=1;
    private final int CHANGE_ALPHA = 2;

    // Fades updateCountTV out step by step, then hides it
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_GONE:
                    Log.d("MyCommunityV","START_GONE");
                    // Starts a fade only when none is running, so repeated START_GONE messages do
                    // not start parallel fade chains.
                    if (!isChange) {
                        handler.sendEmptyMessageDelayed(CHANGE_ALPHA, 33);
                        isChange = true;
                    }
                    break;
                case CHANGE_ALPHA:
                    Log.d("MyCommunityV","CHANGE_ALPHA");
                    // Each step lowers alpha by 0.1 and posts again after 33 ms, so from full
                    // opacity the fade takes about ten steps, roughly a third of a second.
                    float alpha = (float) (updateCountTV.getAlpha() - 0.1);
                    if (alpha > 0) {
                        updateCountTV.setAlpha(alpha);
                        handler.sendEmptyMessageDelayed(CHANGE_ALPHA, 33);
                    } else {
                        updateCountTV.setVisibility(View.GONE);
                        // Alpha is restored to 1 after hiding so the label is fully opaque when
                        // shown again, and clearing isChange allows the next fade.
                        updateCountTV.setAlpha(1);
                        isChange=false;
                    }
                    break;
            }

        }
    };


    public MyCommunityV(View rootView) {
        completeTV= (TextView) rootView.findViewById(R.id.complete_tv);
        updateCountTV= (TextView) rootView.findViewById(R.id.update_count_tv);
    }

    public void setCommunityOnclick(View.OnClickListener onClickListener) {
        completeTV.setOnClickListener(onClickListener);
    }

    public void setCompleteTV(int completeNum){
        // Zero or negative counts hide the label; a count of 3 shows 完成(3).
        if (completeNum < 1) {
            completeTV.setVisibility(View.GONE);
        } else {
            completeTV.setText("完成(" + completeNum + ")");
            completeTV.setVisibility(View.VISIBLE);
        }
    }

    private boolean isChange = false;

}
