/*
 * Lets the user enter an employer name while a list of matching names from the SEARCH_BASE_INFO
 * request is shown. Every text change clears the list and sends a request keyed by the current
 * text, and only the response for the text still in the field fills the list through the wrapper.
 * Tapping a suggestion copies it into the field, hides the list and brings back the head view.
 * Save posts the text as a String on the bus and leaves the screen, and the soft keyboard is
 * toggled 200 ms after creation.
 */
package com.android.caidkj.hangjs.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.CompanyAdapter;
import com.android.caidkj.hangjs.bean.CompanyBean;
import com.android.caidkj.hangjs.home.my.second.WrapContentLinearLayoutManager;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.VolleyImpl;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.net.interfaces.RequestData;
import com.android.caidkj.hangjs.net.listview.CommonListViewWrapper;
import com.android.caidkj.hangjs.utils.DebugLog;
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

public class CompanyActivity extends BaseMaterialActivity implements RequestData {
    public TRecyclerView tRecyclerView;
    private EditText editText;
    private View headView;
    private CommonListViewWrapper wrapper;
    private CompanyAdapter companyAdapter;
    /**
     * Reused for every response: cleared on each text change and again before each fill.
     */
    private List<String> companyList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_post_list);
        // Must follow setContentView, since it looks up the views, and must precede
        // getEdiTextFocus, because editText is assigned inside it.
        initUi();
        /**
         *  光标可点击，弹出键盘
         */
        Utils.getEdiTextFocus(editText);
        // One-shot timer: the task toggles the keyboard once, then cancels the timer so its thread
        // ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 200);
    }

    /**
     * Entered on each tap of the field; re-running getEdiTextFocus makes it focusable again after
     * setRvHide turned that off.
     */
    private void setRvVisible() {
        tRecyclerView.setVisibility(View.VISIBLE);

        headView.setVisibility(View.GONE);

        Utils.getEdiTextFocus(editText);
    }

    private void setRvHide() {
        tRecyclerView.setVisibility(View.GONE);

        headView.setVisibility(View.VISIBLE);

        // Stops the field from holding focus while the head view is shown, until the next tap
        // calls setRvVisible.
        editText.setFocusable(false);
    }

    @Override
    protected void initUi() {
        super.initUi();
        setHeaderTitle(getString(R.string.company_title));
        tRecyclerView = (TRecyclerView) findViewById(R.id.rv_list );
        editText = (EditText) findViewById(R.id.et_post_input);
        ((TextView) findViewById(R.id.name)).setText("任职企业");
        // The extras are optional; without a "text" value the field starts empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String companyText = bundle.getString("text");
            // Set before the TextWatcher is attached, so the prefilled value does not start a
            // search.
            editText.setText(companyText);
        }
        headView = findViewById(R.id.head_view);

        /**
         *  点击时recylerview显示
         */
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRvVisible();
            }
        });

        /**
         *  输入框改变时请求数据
         */
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                DebugLog.i("dana","beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                DebugLog.i("dana","onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                DebugLog.i("dana","afterTextChanged");
                // The count is read before clearing so the removal notice covers the old items,
                // e.g. 5 items give the range 0 to 4.
                int removedCount = companyAdapter.getItemCount();
                companyAdapter.clearDataList();
                companyAdapter.notifyItemRangeRemoved(0,removedCount);
                if (companyList != null)
                    companyList.clear();
                // One request per text change, including a change to empty text; responses for
                // older text are dropped in onRequestSuccess.
                startRequestData();
            }
        });

        wrapper = new CommonListViewWrapper(this);
        // One column with vertical orientation, so the suggestions form a plain list.
        WrapContentLinearLayoutManager gridLayoutManager = new WrapContentLinearLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        companyAdapter = new CompanyAdapter(this);
        wrapper.setListView(tRecyclerView)
                .setListAdapter(companyAdapter)
                .setLayoutManager(gridLayoutManager)
                .init();

        tRecyclerView.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(final TRecyclerView adapterView, final View view, final int position, final long id) {
                // This setText also fires afterTextChanged, which clears the list and searches for
                // the chosen name; setRvHide then hides the list.
                editText.setText((CharSequence) companyAdapter.getItem(position));
                setRvHide();
            }
        });
    }

    @Override
    protected void save() {
        // An empty field blocks saving with a toast, and the screen stays open.
        if (editText.getText() == null || editText.getText().length() == 0) {
            ToastUtil.toastShow("请输入企业信息");
        } else {
            // Posted as a plain String, so it reaches bus subscribers that take a String.
            BusProvider.getInstance().post(editText.getText().toString());
            returnBack();
        }
    }

    @Override
    public int getPanelID() {
        return 37;
    }

    @Override
    public void startRequestData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "1");
        // Captured at send time so the callback can compare it with the field's text at arrival.
        final String key = ""+editText.getText();
        paramsMap.put("key", key);
        paramsMap.put("code", "1");
        VolleyImpl.startVolley(RequestApiInfo.SEARCH_BASE_INFO, paramsMap, new ICommonRequestHandler() {
            @Override
            public void onRequestSuccess(CommonRequestResult commonRequestResult) {
                // A response for a keyword other than the current input is ignored.
                if (!key.equals(""+editText.getText())) {
                    return;
                }
                if (commonRequestResult.getJson() != null && commonRequestResult.getJson() instanceof CompanyBean) {
                    CompanyBean companyBean = (CompanyBean) commonRequestResult.getJson();
                    // A null or empty result array clears the list instead of leaving the previous
                    // names.
                    if (companyBean.getCompanyList() == null || companyBean.getCompanyList().length == 0) {
                        wrapper.getmListAdapter().clearDataList();
                        wrapper.getmListAdapter().notifyDataSetChanged();
                    } else {
                        // Results replace the contents of companyList,
                        // and the whole list is then handed to the wrapper.
                        companyList.clear();
                        for (int i = 0 ; i < companyBean.getCompanyList().length;i++){
                            companyList.add(companyBean.getCompanyList()[i]);
                        }
                        wrapper.updateListData(companyList);
                    }
                }
            }

            // Errors are ignored; the list stays as cleared by the text change.
            @Override
            public void onRequestError(int i, String s) {

            }
        });
    }
}
