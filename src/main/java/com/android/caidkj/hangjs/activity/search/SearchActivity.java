/*
 * Runs a keyword search and shows the results in one SearchFragment inside a view pager. Each
 * search sends two requests with the same key, type 1 for content and type 2 for users, and stores
 * each reply in its own field. setList merges the replies only once both have arrived, attaching
 * the first user found to the content reply and replacing the fragment's list. Typing toggles the
 * clear icon; emptying the box restores the search icon, resets the button text to cancel and
 * shows the history kept by SearchHistoryP.
 */
package com.android.caidkj.hangjs.activity.search;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.user.SimpleListActivity;
import com.android.caidkj.hangjs.adapter.ViewPagerFragmentAdapter;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.SimpleListEnum;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.fragment.SearchFragment;
import com.android.caidkj.hangjs.mvp.presenter.SearchHistoryP;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.VolleyImpl;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.net.response.PostsResponse;
import com.android.caidkj.hangjs.utils.SoftInputUtil;
import com.android.caidkj.hangjs.views.XEditText;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.ToastUtil;

import java.util.List;

public class SearchActivity extends TitleBaseActivity {
    private SearchViewPageControl viewPageControl;
    private TextView search_cancel;
    private View cancelImg;
    SearchFragment searchFragment;
    private XEditText searEdit;
    SearchHistoryP searchHistoryP;

    /**
     * Replies of the current search; null until that request succeeds, and reset by every new
     * search.
     */
    CommonRequestResult userResp;
    CommonRequestResult contentResp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hjs_search_activity);
        viewPageControl = new SearchViewPageControl(this);
        initUi();
    }

    private void initUi() {
        hideTitleBar();
        initView();
        // searchFragment and searchHistoryP are created here, after initView has attached the
        // listeners that use them; those listeners run only on later input.
        initFragment();
    }

    private void initView() {
        search_cancel = (TextView) findViewById(R.id.search_cancel);
        cancelImg = findViewById(R.id.cancel_img);
        searEdit = (XEditText) findViewById(R.id.search_edit);

        search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the button's current text with the cancel string: while it reads
                // cancel, a tap closes the screen; otherwise it searches the typed text.
                if (App.getContext().getResources().getString(R.string.cancel).equals(search_cancel
                        .getText())) {
                    returnBack();
                } else {
                    search(searEdit.getText().toString());
                }
            }
        });
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text runs the watcher's empty branch, which restores the icon and
                // shows the history.
                searEdit.setText("");
                SoftInputUtil.showSoft(searEdit);
            }
        });
        searEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    cancelImg.setVisibility(View.VISIBLE);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_top_input_search);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                            .getMinimumHeight());
                    cancelImg.setVisibility(View.GONE);
                    searEdit.setCompoundDrawables(drawable, null, null, null);
                    search_cancel.setText(App.getContext().getResources().getString(R.string
                            .cancel));
                    searchHistoryP.showSearchHistory();
                }
            }
        });

        searEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean value = false;
                // Only the done action starts a search and counts as handled; other actions return
                // false so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    final String searchKey = searEdit.getText().toString();
                    search(searchKey);

                    value = true;
                }
                return value;
            }
        });
    }


    public void search(final String searchKey) {
        SoftInputUtil.hideSoftInput(this);
        // Writing the key back also runs the text watcher; an empty key takes the branch that
        // shows history.
        searEdit.setText(searchKey);
        if (!TextUtils.isEmpty(searchKey)) {
            searchFragment.setSearchKey(searchKey);
            searchFragment.getAdapter().clearDataList();
            // Both reply fields are cleared so setList waits for this search's two replies and
            // does not merge one left over from an earlier key.
            userResp = null;
            contentResp = null;
            // The dialog is hidden again by setList once both replies are in, or by either
            // request's error handler.
            showLoadingDialog();
            // search type 1: posts
            VolleyImpl.startVolley(searchFragment.getRequestApiInfo(), SylaZaApi.getPostList
                    (String.valueOf(1), 0, null, searchKey, null), new ICommonRequestHandler() {

                @Override
                public void onRequestSuccess(CommonRequestResult commonRequestResult) {
                    contentResp = commonRequestResult;
                    setList();
                }

                @Override
                public void onRequestError(int errorCode, String errorMessage) {
                    // On failure the matching reply field stays null, so setList never merges for
                    // this key; only the dialog closes.
                    hideLoadingDialog();
                }
            });
            // search type 2: users
            VolleyImpl.startVolley(searchFragment.getRequestApiInfo(), SylaZaApi.getPostList(String
                            .valueOf(2), 0, null, searchKey,
                    null), new ICommonRequestHandler() {
                @Override
                public void onRequestSuccess(CommonRequestResult commonRequestResult) {
                    userResp = commonRequestResult;
                    setList();
                }

                @Override
                public void onRequestError(int errorCode, String errorMessage) {
                    hideLoadingDialog();
                }
            });

            // The key goes into history as soon as the requests are sent, whatever their outcome.
            searchHistoryP.addSearchHistory(searchKey);
        } else {
            ToastUtil.toastShow("请输入搜索内容");
        }
    }

    // merges both responses once they have arrived
    public void setList() {
        // Both success handlers call this; whichever reply arrives first does nothing here and the
        // second performs the merge, in either order.
        if (contentResp != null && userResp != null) {
            hideLoadingDialog();
            PostsResponse resp2 = (PostsResponse) userResp.getJson();
            if (resp2.getUsers() != null && resp2.getUsers().size() > 0) {
                // Only the first user of the user-search reply is kept and attached to the content
                // reply with setSearchUser.
                UserBean userBean = (UserBean) resp2.getUsers().get(0);
                ((PostsResponse) contentResp.getJson()).setSearchUser(userBean);
            }
            // The fragment turns the merged content reply into items with isLoadMore true;
            // clearing the adapter first leaves only this search's results.
            List list = searchFragment.getCommonList(contentResp, true);
            searchFragment.getAdapter().clearDataList();
            searchFragment.getAdapter().addDataList(list);
            searchFragment.getAdapter().notifyDataSetChanged();
        }
    }


    private void initFragment() {
        searchFragment = new SearchFragment();
        // Type 1 is the same value that search() sends with its content request.
        searchFragment.setType(1);

        // The history presenter and the fragment hold each other, so both are wired before the
        // fragment goes into the pager.
        searchHistoryP = new SearchHistoryP(this, searchFragment);
        searchFragment.setHistoryP(searchHistoryP);

        ViewPagerFragmentAdapter mAdapter = new ViewPagerFragmentAdapter(activity
                .getSupportFragmentManager());
        mAdapter.addFragment(searchFragment);
        viewPageControl.initUi(mAdapter);
    }

    public void startUserList() {
        // Opens the full user list for the fragment's searchKey, which is the key last passed to
        // setSearchKey.
        SimpleListActivity.startThisActivity(SimpleListEnum.USER_LSIT.setKey(searchFragment
                .searchKey));
    }

    @Override
    protected boolean enableBusProvider() {
        return true;
    }

    @Override
    public int getPanelID() {
        return 56;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The history presenter is released after the superclass teardown.
        searchHistoryP.onDestroy();
    }
}
