/*
 * Hosts the screen for writing a post, handing its content to one of four BaseAddPostView
 * subclasses chosen by the integer "type" extra. The switch in onCreate relies on initIntent
 * having already set type. After the layout is set, the chosen view is built with this activity
 * and the type. Back-key presses, resume and activity results are then passed to that view so it
 * can react to them.
 */
package com.android.caidkj.hangjs.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.mvp.view.addpost.AddAnswerPostView;
import com.android.caidkj.hangjs.mvp.view.addpost.AddAskPostView;
import com.android.caidkj.hangjs.mvp.view.addpost.AddLinkPostView;
import com.android.caidkj.hangjs.mvp.view.addpost.AddNormalPostView;
import com.android.caidkj.hangjs.mvp.view.addpost.BaseAddPostView;

public class AddPostActivity extends TitleBaseActivity {

    public static final int SUBMIT_TYPE_NORMAL = 1;
    public static final int SUBMIT_TYPE_ASK = 2;
    public static final int SUBMIT_TYPE_LINK = 3;
    public static final int SUBMIT_TYPE_ANSWER = 4;

    int type;

    BaseAddPostView addPostView;

    @Override
    protected void initIntent() {
        super.initIntent();
        // A missing "type" extra falls back to SUBMIT_TYPE_NORMAL.
        type = getIntent().getIntExtra("type", SUBMIT_TYPE_NORMAL);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_post);
        // A type outside 1 to 4 leaves addPostView null, so onKeyDown and onResume check for null
        // before using it.
        switch (type) {
            case SUBMIT_TYPE_NORMAL:
                addPostView = new AddNormalPostView(this, type);
                break;
            case SUBMIT_TYPE_ASK:
                addPostView = new AddAskPostView(this, type);
                break;
            case SUBMIT_TYPE_LINK:
                addPostView = new AddLinkPostView(this, type);
                break;
            case SUBMIT_TYPE_ANSWER:
                addPostView = new AddAnswerPostView(this, type);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when the post view reports that it handled it. Otherwise the
        // default handling runs, which normally closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && addPostView != null && addPostView.onBackPressed()) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (addPostView != null)
            addPostView.onResume();
    }

    @Override
    public int getPanelID() {
        return 27;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens the post view started are passed back to it with their request
        // code.
        addPostView.onResult(requestCode, resultCode, data);
    }
}
