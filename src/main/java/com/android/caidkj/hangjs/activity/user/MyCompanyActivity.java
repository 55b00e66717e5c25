/*
 * Edits the user's company field, suggesting company names from the server as the user types. Each
 * text change clears the current suggestions and sends a search for the new text. A response is
 * used only if the text has not changed since its request. Choosing a suggestion puts it into the
 * field and hides the list, and save sends the field to the server through EditMaterialRequest.
 */
package com.android.caidkj.hangjs.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.CompanyAdapter;
import com.android.caidkj.hangjs.bean.CompanyBean;
import com.android.caidkj.hangjs.home.my.material.util.EditMaterialRequest;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MyCompanyActivity extends BaseMaterialActivity implements RequestData {


    private CommonListViewWrapper wrapper;
    private CompanyAdapter companyAdapter;
    private EditText editText;
    public TRecyclerView tRecyclerView;
    /**
     * Holds the suggestions currently shown. It is cleared on every text change and then filled
     * with the matching search response.
     */
    private List<String> companyList = new ArrayList<String>();
    private View headView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_post_list);
        initUi();
        Utils.getEdiTextFocus(editText);
        // One-shot timer: after 200 ms it toggles the soft keyboard once and cancels itself, so it
        // never repeats.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 200);

    }

    /**
     * Shows the suggestion list in place of the head view. An edit-field click calls this to
     * reopen the list after setRvHide made the field non-focusable.
     */
    private void setRvVisible() {
        tRecyclerView.setVisibility(View.VISIBLE);
        headView.setVisibility(View.GONE);
        Utils.getEdiTextFocus(editText);
    }

    private void setRvHide() {
        tRecyclerView.setVisibility(View.GONE);
        headView.setVisibility(View.VISIBLE);
        editText.setFocusable(false);
    }

    @Override
    protected void initUi() {
        super.initUi();
        setHeaderTitle(getString(R.string.company_title));
        tRecyclerView = (TRecyclerView) findViewById(R.id.rv_list);
        editText = (EditText) findViewById(R.id.et_post_input);
        TextView name = (TextView) findViewById(R.id.name);
        name.setText(getString(R.string.company_title));
        // Requires the starting intent to carry extras; a null Bundle here throws. The text is set
        // before the TextWatcher is added, so it does not trigger a search.
        String company = getIntent().getExtras().getString("text");
        editText.setText("" + company);
        headView = findViewById(R.id.head_view);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRvVisible();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                DebugLog.i("feng", "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                DebugLog.i("feng", "onTextChanged");

            }

            @Override
            public void afterTextChanged(Editable s) {
                DebugLog.i("feng", "afterTextChanged");
                // Clearing the adapter and companyList before the request keeps results from
                // different keys from mixing; a response for "ab" never adds to the list for "a".
                companyAdapter.clearDataList();
                companyAdapter.notifyDataSetChanged();
                if (companyList != null) {
                    companyList.clear();
                }
                startRequestData();

            }
        });
        wrapper = new CommonListViewWrapper<CompanyBean[]>(this);
        WrapContentLinearLayoutManager gridLayoutManager = new WrapContentLinearLayoutManager(1, 1);
        companyAdapter = new CompanyAdapter(this);
        wrapper.setListView(tRecyclerView)
                .setListAdapter(companyAdapter)
                .setLayoutManager(gridLayoutManager)
                .init();
        tRecyclerView.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(TRecyclerView parent, View view, int position, long id) {
                // This setText also fires afterTextChanged, so choosing a company clears the list
                // and searches once more for the chosen name while the list is hidden.
                editText.setText((CharSequence) companyAdapter.getItem(position));
                setRvHide();
            }
        });


    }

    @Override
    protected void save() {
        // An empty field shows a prompt toast and sends nothing.
        if (editText.getText() == null || editText.getText().length() == 0) {
            ToastUtil.toastShow("请输入企业信息");
        } else {
            EditMaterialRequest editMaterialRequest = new EditMaterialRequest(this);
            Map<String, String> map = new HashMap<>();
            map.put("company", editText.getText().toString());
            // Posts the new company name as a plain String on the event bus before the request
            // starts, so subscribers get it whether or not the save succeeds.
            BusProvider.getInstance().post(editText.getText().toString());
            editMaterialRequest.startRequestData(map);
        }

    }

    @Override
    public int getPanelID() {
        return 37;
    }

    @Override
    public void startRequestData() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        // The key is captured with the request so the response can be compared with the field's
        // text at the time the response arrives.
        final String key = editText.getText() + "";
        map.put("key", key);
        map.put("code", "1");
        VolleyImpl.startVolley(RequestApiInfo.SEARCH_BASE_INFO, map, new ICommonRequestHandler() {
            @Override
            public void onRequestSuccess(CommonRequestResult commonRequestResult) {
                // Stale response check: if the user typed "ab" then "abc", the reply for "ab"
                // arrives with key "ab" but text "abc" and is dropped.
                if (!key.equals(editText.getText() + "")) {
                    return;
                }
                if (commonRequestResult.getJson() != null && commonRequestResult.getJson() instanceof CompanyBean) {
                    CompanyBean companyBean = (CompanyBean) commonRequestResult.getJson();
                    // An empty or missing company array clears the visible list. A non-empty array
                    // is appended to companyList, which the text change already emptied, and then
                    // shown.
                    if (companyBean.getCompanyList() == null || companyBean.getCompanyList().length == 0) {
                        companyAdapter.clearDataList();
                        companyAdapter.notifyDataSetChanged();
                    } else {
                        Collections.addAll(companyList, companyBean.getCompanyList());
                        wrapper.updateListData(companyList);
                    }
                }
            }

            @Override
            public void onRequestError(int errorCode, String responseString) {

            }
        });
    }
}
