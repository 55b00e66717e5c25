/*
 * Activity that only sets the sylaza_base_activity_recycler_view layout when it is created.
 */
package com.sylaza.base;

import android.app.Activity;
import android.os.Bundle;

public class NewsListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sylaza_base_activity_recycler_view);
    }

}
