/*
 * Lets the user pick or type a job name, with suggestions filtered from the server's full job list
 * as they type. startRequestData flattens every group's children into listPostName. The
 * TextWatcher copies the names containing the typed text into list and posts a message, and
 * handler pushes that list into the adapter through wrapper. Tapping a suggestion fills the field
 * under the selected guard and hides the list. save branches on the "type" extra: add mode posts a
 * Children event on the bus, and edit mode sends the name as "job" through EditMaterialRequest.
 */
package com.android.caidkj.hangjs.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.PostAdapter;
import com.android.caidkj.hangjs.bean.AllJobBean;
import com.android.caidkj.hangjs.bean.Children;
import com.android.caidkj.hangjs.home.my.material.util.EditMaterialRequest;
import com.android.caidkj.hangjs.home.my.second.WrapContentLinearLayoutManager;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.VolleyImpl;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.net.interfaces.RequestData;
import com.android.caidkj.hangjs.net.listview.CommonListViewWrapper;
import com.android.caidkj.hangjs.utils.Utils;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.BusProvider;
import com.sylaza.util.ToastUtil;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PositionActivity extends BaseMaterialActivity implements RequestData{
	/**
	 * TYPE_EDIT equals the default passed to getIntExtra, so an intent without a "type" extra
	 * opens the screen in edit mode.
	 */
	public static int TYPE_EDIT = 0, TYPE_ADD = 1;
	private EditText editText;
	/**
	 * Current matches, rebuilt by the TextWatcher on each edit and read by handler when it updates
	 * the list.
	 */
	private List<String> list = new ArrayList<>();
	public TRecyclerView tRecyclerView;
	private PostAdapter postAdapter;
	private CommonListViewWrapper wrapper;
	private View headView;
	private int type; // 0:编辑职业详情 1：添加职位

	private String postText;
	/**
	 * Every job name from the last successful request, in group order; it stays empty until a
	 * response arrives, so text typed before then matches nothing.
	 */
	private List<String> listPostName = new ArrayList<>();
	/**
	 * Set once an item is picked, so the setText that fills in the choice does not run the filter.
	 * It is cleared again right after that setText, so later typing filters as usual.
	 */
	private boolean selected = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recycler_post_list);
		type = getIntent().getIntExtra("type", 0);
		initUi();
		startRequestData();
		Utils.getEdiTextFocus(editText);
		// After 200 ms the soft keyboard is toggled from the timer's thread, and the task then
		// cancels its own Timer so the thread does not linger.
		final Timer timer = new Timer();  
		timer.schedule(new TimerTask() {  
		    public void run() {  
		        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);  
		        timer.cancel();
		    }  
		}, 200);  
	}

	private void setRvVisible() {
		tRecyclerView.setVisibility(View.VISIBLE);
		// Tapping the field brings the list back and refocuses the field, which setRvHide made
		// unfocusable.
		Utils.getEdiTextFocus(editText);
	}

	private void setRvHide() {
		tRecyclerView.setVisibility(View.GONE);
		editText.setFocusable(false);
	}

	@Override
	protected void initUi() {
		super.initUi();
		setHeaderTitle(getString(R.string.post_title));
		tRecyclerView = (TRecyclerView) findViewById(R.id.rv_list);

		editText = (EditText) findViewById(R.id.et_post_input);
		headView = findViewById(R.id.head_view);
		editText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setRvVisible();
			}
		});

		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!selected){
					// The size is read before clearing so notifyItemRangeRemoved reports the rows
					// that were actually shown.
					int removedCount = postAdapter.getItemCount();
					postAdapter.clearDataList();
					postAdapter.notifyItemRangeRemoved(0, removedCount);
					if (list != null){
						list.clear();
					}
					if (s == null) {
						handler.sendEmptyMessage(0);
					} else {
						// The match is a case-sensitive substring test, and empty text matches
						// every name: typing "ana" keeps "Manager" but not "Analyst".
						for (String sName : listPostName) {
							if (sName.contains(s.toString())) {
								list.add(sName);
							}
						}
						// The adapter is updated when handler processes the message on a later
						// pass of the main loop, not inside this callback.
						handler.sendEmptyMessage(0);
					}
				}
			}
		});

		wrapper = new CommonListViewWrapper<>(PositionActivity.this);
		WrapContentLinearLayoutManager gridLayoutManager = new WrapContentLinearLayoutManager(1,
				StaggeredGridLayoutManager.VERTICAL);

		postAdapter = new PostAdapter(PositionActivity.this);

		wrapper.setListView(tRecyclerView)
				.setListAdapter(postAdapter)
				.setLayoutManager(gridLayoutManager).init();

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			postText = bundle.getString("text");
		}

		// This setText runs the filter, but initUi is called before startRequestData, so
		// listPostName is still empty and prefilled text shows no suggestions.
		editText.setText(postText);
		tRecyclerView.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
			@Override
			public void onItemClick(TRecyclerView parent, View view, int position, long id) {
				selected = true;
				// With selected true the TextWatcher skips filtering, so filling in the choice
				// does not reopen a suggestion list.
				editText.setText((CharSequence) postAdapter.getItem(position));
				selected = false;
				setRvHide();
				postAdapter.clearDataList();
				postAdapter.notifyDataSetChanged();

			}
		});
	}

	@Override
	protected void save() {
		if (TextUtils.isEmpty(editText.getText().toString())){
			ToastUtil.toastShow("请输入职业信息");
			return;
		}
		
		// In add mode nothing is sent to the server; the name travels as a Children event, which
		// RegisterMaterialActivity receives to fill its job field.
		if (type == TYPE_ADD){
			Children children = new Children();
			children.setJobName(editText.getText().toString());
			BusProvider.getInstance().post(children);
			returnBack();
		}
		else if(type == TYPE_EDIT){
			// 发送网络请求
			EditMaterialRequest materialRequest = new EditMaterialRequest(PositionActivity.this);
			Map<String, String> map = new HashMap<String, String>();
			map.put("job", editText.getText().toString());
			materialRequest.startRequestData(map);
		}
	}

	@Override
	public int getPanelID() {
		// 12 is also the panel number RegisterMaterialActivity passes to switchPanel to open this
		// screen.
		return 12;
	}
	
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// A null or empty match list clears the adapter; otherwise wrapper replaces the rows
			// with the matches.
			if (list == null || list.size() < 1) {
				wrapper.getmListAdapter().clearDataList();
				wrapper.getmListAdapter().notifyDataSetChanged();
			} else {
				wrapper.updateListData(list);
			}
		};
	};

	@Override
	public void startRequestData() {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("type", "1");
		VolleyImpl.startVolley(RequestApiInfo.ALL_JOB, paramsMap, new ICommonRequestHandler() {
			@Override
			public void onRequestSuccess(CommonRequestResult commonRequestResult) {
				if (commonRequestResult.getJson() != null && commonRequestResult.getJson() instanceof AllJobBean) {
					listPostName.clear();
					AllJobBean allJobBean = (AllJobBean) commonRequestResult.getJson();
					// Each success rebuilds the list from scratch; for example, groups with 3 and
					// 2 children give 5 names, the first group's before the second's.
					for (int i = 0; i < allJobBean.getJobList().size(); i++) {
						for (int j = 0; j < allJobBean.getJobList().get(i).getChildren().size(); j++) {
							listPostName.add(allJobBean.getJobList().get(i).getChildren().get(j).getJobName());
						}
					}
				}
			}

			@Override
			public void onRequestError(int errorCode, String url) {

			}
		});
	}
}
