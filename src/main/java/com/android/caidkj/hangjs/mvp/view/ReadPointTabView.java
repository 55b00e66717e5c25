package com.android.caidkj.hangjs.mvp.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;

public class ReadPointTabView extends BaseCustomTabView {

    public View readPoint;

    private TextView countTV;

    private View indicatorLine;

    private boolean enableIndicatorLine = false;

    public ReadPointTabView(Context context) {
        super(context);
    }

    public void setEnableIndicatorLine(boolean enableIndicatorLine) {
        this.enableIndicatorLine = enableIndicatorLine;
    }
    

    public void getTabLayout(String title, int count) {
        readPoint = findViewById(R.id.read_point);
        readPoint.setVisibility(View.GONE);
        titleTV.setText(title);

        countTV = (TextView) findViewById(R.id.unread_count);
        indicatorLine = findViewById(R.id.indicator_line);
        if(!enableIndicatorLine){
            indicatorLine.setVisibility(View.GONE);
        }
        setCount(count);
    }

    private void setCount(int count) {
        if (count > 0) {
            countTV.setVisibility(View.VISIBLE);
            countTV.setText(String.valueOf(count));
            return;
        }

        countTV.setVisibility(View.GONE);
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();
        if (enableIndicatorLine && indicatorLine != null) {
            indicatorLine.setVisibility(View.VISIBLE);
        }
        
        if(countTV != null){
            countTV.setTypeface(null,Typeface.BOLD);
        }
    }

    @Override
    public void onTabUnSelected() {
        super.onTabUnSelected();
        if (enableIndicatorLine && indicatorLine != null) {
            indicatorLine.setVisibility(View.GONE);
        }
        
        if(countTV != null){
            countTV.setTypeface(null,Typeface.NORMAL);
        }
    }

    public View getReadPoint() {
        return readPoint;
    }
}
