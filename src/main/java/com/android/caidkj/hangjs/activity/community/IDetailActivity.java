/*
 * Lets a caller reach a detail screen's list activity and hand it an object.
 */
package com.android.caidkj.hangjs.activity.community;

import com.android.caidkj.hangjs.base.BaseRecyclerViewActivity;

public interface IDetailActivity {

    BaseRecyclerViewActivity getDetailActivity();

    void setObject(Object object);
}
