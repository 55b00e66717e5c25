/*
 * Fetches every job function from ALL_JOB behind a loading dialog and lists them under a header
 * row. Each response also copies the list into the local database on a background thread. The
 * chosen item arrives as a JobFunctionId bus event and is kept in jobFunction. Save sends its id
 * as jobFunctionId through EditMaterialRequest, and the screen stays open.
 */
package com.android.caidkj.hangjs.activity.user;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.IndustryAdapter;
import com.android.caidkj.hangjs.bean.AllJobBean;
import com.android.caidkj.hangjs.db.DBManage;
import com.android.caidkj.hangjs.home.my.material.util.EditMaterialRequest;
import com.android.caidkj.hangjs.home.my.mode.JobFunctionId;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.VolleyImpl;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.net.interfaces.RequestData;
import com.android.caidkj.hangjs.net.listview.CommonListViewWrapper;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.ToastUtil;
import com.squareup.otto.Subscribe;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class EditIndustryActivity extends BaseMaterialActivity implements ICommonRequestHandler,RequestData {

    public TRecyclerView tRecyclerView;
    private CommonListViewWrapper wrapper;

    private IndustryAdapter industryAdapter;

    private JobFunctionId jobFunction;
    private DBManage dbManage;
    private String positionName;


    @Override
    protected boolean enableBusProvider() {
        // Returns true so the base class's bus handling applies here, which subscribeEvent relies
        // on.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts before the layout and the wrapper exist, and onRequestSuccess uses
        // the wrapper, so the response must not be handled before onCreate finishes.
        startRequestData();
        setContentView(R.layout.activity_recycler_list);
        initUi();
    }


    @Override
    protected void initUi() {
        super.initUi();
        setHeaderTitle(getString(R.string.industry_title));
        tRecyclerView = (TRecyclerView) findViewById(R.id.rv_list);
        View headView = LayoutInflater.from(EditIndustryActivity.this).inflate(R.layout.hjs_industry_list_item_head, (ViewGroup) getRootView(), false);
        tRecyclerView.addHeaderView(headView);
        wrapper = new CommonListViewWrapper(this);

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        industryAdapter = new IndustryAdapter(this);
        wrapper.setListView(tRecyclerView)
                .setListAdapter(industryAdapter)
                .setLayoutManager(gridLayoutManager)
                .init();

        // Requires the launching intent to carry extras; getExtras returns null otherwise. The
        // "name" value is only kept for getPositionName.
        positionName = getIntent().getExtras().getString("name");

    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }


    @Override
    protected void save() {
        // A selection with a non-empty name is required; only its id is sent.
        if (jobFunction == null || TextUtils.isEmpty(jobFunction.getName())) {
            ToastUtil.toastShow("请选择职能信息");
        } else {
            /** 网络请求保存jobId*/
            EditMaterialRequest editMaterialRequest = new EditMaterialRequest(this);
            Map<String, String> map = new HashMap<>();
            map.put("jobFunctionId", jobFunction.getId());
            // The request is sent with the map of the single jobFunctionId field.
            editMaterialRequest.startRequestData(map);
        }
    }

    @Subscribe
    public void subscribeEvent(JobFunctionId jobFunction) {
        // Each event replaces the previous one, so the latest selection is the one saved.
        this.jobFunction = jobFunction;
    }

    @Override
    public int getPanelID() {
        return 10;
    }

    @Override
    public void onRequestSuccess(CommonRequestResult commonRequestResult) {
        hideLoadingDialog(this);
        // Results of any other type, or none, are ignored after the dialog closes.
        if (commonRequestResult.getJson() != null && commonRequestResult.getJson() instanceof AllJobBean) {
            final AllJobBean allJobBean = (AllJobBean) commonRequestResult.getJson();
            // The list is shown first, and the database copy follows on a new thread to keep the
            // insert off the main thread.
            wrapper.updateListData(allJobBean.getJobList());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // dbManage is assigned on that worker thread, not the main thread.
                    dbManage = new DBManage(EditIndustryActivity.this, allJobBean.getJobList());
                    dbManage.insertData();
                }
            }).start();
        }
    }

    @Override
    public void onRequestError(int i, String s) {
        // The dialog is closed on failure too; the list stays empty.
        hideLoadingDialog(this);
    }

    @Override
    public void startRequestData() {
        showLoadingDialog(this);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "1");
        VolleyImpl.startVolley(RequestApiInfo.ALL_JOB, paramsMap, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
