/*
 * Shows the job groups from the server in a list under a header, and saves the chosen job function
 * to the profile. startRequestData shows a loading dialog and asks for the job tree, which arrives
 * at onRequestSuccess. That callback fills the list and copies the tree into a local database on a
 * separate thread. A JobFunctionId arriving on the bus is stored, and save sends its id as
 * "jobFunctionId" or shows a toast if nothing has been chosen.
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

public class RegIndustryActivity extends BaseMaterialActivity implements ICommonRequestHandler, RequestData {
	private DBManage dbManage;
	public TRecyclerView tRecyclerView;
	private IndustryAdapter industryAdapter;
	private CommonListViewWrapper wrapper;
	private JobFunctionId jobFunction;

	@Override
	protected boolean enableBusProvider() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 请求数据
		startRequestData();
		setContentView(R.layout.activity_recycler_list);
		initUi();
	}

	@Override
	protected void initUi() {
		super.initUi();
		setHeaderTitle(getString(R.string.industry_title));
		tRecyclerView = (TRecyclerView) findViewById(R.id.rv_list);
		// The header is inflated against the root view but not attached, so it gets layout params
		// and is then owned by the TRecyclerView.
		View headView = LayoutInflater.from(this).inflate(R.layout.hjs_industry_list_item_head, (ViewGroup) getRootView(), false);
		tRecyclerView.addHeaderView(headView);

		wrapper = new CommonListViewWrapper<>(RegIndustryActivity.this);
		StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1,
				StaggeredGridLayoutManager.VERTICAL);

		industryAdapter = new IndustryAdapter(RegIndustryActivity.this);

		wrapper.setListView(tRecyclerView).setListAdapter(industryAdapter).setLayoutManager(gridLayoutManager)
				.init();

		getIntent().getExtras();

	}

	@Override
	protected void save() {
		// 发送网络请求
		if (null != jobFunction && !TextUtils.isEmpty(jobFunction.getName())) {
			// Only a received function with a non-empty name is sent.
			EditMaterialRequest editMaterialRequest = new EditMaterialRequest(RegIndustryActivity.this);
			Map<String, String> map = new HashMap<>();
			map.put("jobFunctionId", jobFunction.getId());
			editMaterialRequest.startRequestData(map);
		}
		else{
			ToastUtil.toastShow("请选择职能信息");
		}
	}

	@Subscribe
	public void subscribeEvent(JobFunctionId event) {
		// Each event replaces the previous one, so save uses the last choice made.
		jobFunction = event;
	}

	@Override
	public int getPanelID() {
		return 10;
	}

	@Override
	public void onRequestSuccess(CommonRequestResult commonRequestResult) {
		// The loading dialog is hidden on both success and error.
		hideLoadingDialog(this);
		if (commonRequestResult.getJson() != null && commonRequestResult.getJson() instanceof AllJobBean) {
			final AllJobBean allJobBean = (AllJobBean) commonRequestResult.getJson();
			// The list rows are the top-level groups, not their children.
			wrapper.updateListData(allJobBean.getJobList());
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The database write runs off the main thread; RegisterMaterialActivity
					// deletes this database in its onDestroy.
					dbManage = new DBManage(RegIndustryActivity.this, allJobBean.getJobList());
					dbManage.insertData();
				}
			}).start();
		}
	}

	@Override
	public void onRequestError(int errorCode, String url) {
		hideLoadingDialog(this);

	}

	@Override
	public void startRequestData() {
		// The dialog stays up until one of the two callbacks hides it.
		showLoadingDialog(this);
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("type", "1");
		VolleyImpl.startVolley(RequestApiInfo.ALL_JOB, paramsMap, this);
	}

}
