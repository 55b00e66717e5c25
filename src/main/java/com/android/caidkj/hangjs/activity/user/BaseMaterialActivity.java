/*
 * Base for edit screens that puts a save label in the title bar's right slot and routes its taps
 * to the subclass's save.
 */
package com.android.caidkj.hangjs.activity.user;

import android.os.Bundle;
import android.view.View;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;

public abstract class BaseMaterialActivity extends TitleBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Subclasses must call this, usually through super, or no save button appears.
     */
    protected void initUi() {
        setRightText(getString(R.string.save), R.color.title_right_text_color, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Runs on each tap of the save text.
     */
    protected abstract void save();


}
