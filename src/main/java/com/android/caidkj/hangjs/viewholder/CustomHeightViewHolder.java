/*
 * Sizes a blank spacer row so it fills the rest of the screen under the rows above it. When the
 * bound bean asks for auto height and holds no height yet, the two-argument setData measures the
 * laid-out rows above this one. It then subtracts that span and the fixed bars from the screen
 * height and stores the result in the bean, so later binds reuse it. Any positive stored height is
 * then applied to the CustomHeightView.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.CustomHeightBean;
import com.sylaza.R;
import com.sylaza.ui.CustomHeightView;
import com.sylaza.util.ScreenUtil;
import com.taobao.uikit.feature.view.TRecyclerView;

public class CustomHeightViewHolder extends BaseViewHolder {

    String TAG = CustomHeightViewHolder.class.getSimpleName();
    private CustomHeightView rootView;
    CustomHeightBean bean;

    public CustomHeightViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(com.android.caidkj.hangjs.R.layout.item_space_view_holder, inflater, parent, activity);
        rootView = (CustomHeightView) itemView.findViewById(R.id.root_view);
    }

    /**
     * Left empty: all sizing is done in the overload that also receives the RecyclerView, because
     * it needs the layout manager.
     */
    @Override
    public void setData(Object data) {

    }

    @Override
    public void setData(TRecyclerView recyclerView, Object data) {
        super.setData(recyclerView, data);
        if (data instanceof CustomHeightBean) {
            Log.d(TAG, "setData");
            bean = (CustomHeightBean) data;
            // A positive stored height skips the measurement, so each bean is measured at most
            // once.
            if (bean.isAutoHeight() && bean.getHeight() <= 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Measures only while the list is at or near its top and this row sits below
                // position 1, so the span runs from the top of position 1 to the bottom of the row
                // just above.
                if (layoutManager.findFirstVisibleItemPosition() <= 1 && getAdapterPosition() > 1) {
                    int top = layoutManager.findViewByPosition(1).getTop();
                    int bottom = layoutManager.findViewByPosition(getAdapterPosition() - 1).getBottom();
                    float dividerHeight = 0f;
                    if (recyclerView.isEnableItemDecoration())
                        dividerHeight = mActivity.getResources().getDimension(com.android.caidkj.hangjs.R.dimen.myinfo_list_divider_l);
                    else
                        dividerHeight = mActivity.getResources().getDimension(com.android.caidkj.hangjs.R.dimen.horizontal_line_height);
                    // Example: screen 1920, status bar 60, span 1200, title bar 150, tab layout
                    // 120, divider 2 gives 1920-60-1200-150-120-6 = 384 px.
                    int height = (int) (ScreenUtil.getScreenHeight()
                            - ScreenUtil.getStatusBarHeight(mActivity)
                            - (bottom - top)
                            - mActivity.getResources().getDimension(com.android.caidkj.hangjs.R.dimen.title_bar_height)
                            - mActivity.getResources().getDimension(com.android.caidkj.hangjs.R.dimen.tab_layout_height)
                            - dividerHeight * 3);
                    Log.d("CustomHeightSetData", " = "
                            + height + "  top - bottom = " + (bottom - top));
                    // A zero or negative result is not stored, so the bean stays unsized and is
                    // measured again on the next bind.
                    if (height > 0)
                        bean.setHeight(height);
                }
            }

            // Applies either the height just computed or one stored earlier; a non-positive height
            // leaves the view as it is.
            if (bean.getHeight() > 0)
                rootView.setHeightPX(bean.getHeight());
        }
    }

    @Override
    public void onViewAttachToWindow() {
        super.onViewAttachToWindow();

    }

}
