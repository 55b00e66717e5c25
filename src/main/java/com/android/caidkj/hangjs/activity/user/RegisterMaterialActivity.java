/*
 * Profile-completion screen that collects nickname, icon, job and company before registration
 * finishes. Icon and nickname are read from LoginUtil on each resume, while job and company are
 * read once and then changed only by bus events. The job row opens panel 12, PositionActivity in
 * add mode, whose Children event returns here; the company row opens panel 11. The icon row hands
 * off to PhotoCropControl, and a finished upload is stored on the server before the view changes.
 * The register button checks the fields and sends USER_INFO_EDIT, and a UserBean reply is saved to
 * LoginUtil and closes the screen.
 */
package com.android.caidkj.hangjs.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.Children;
import com.android.caidkj.hangjs.bean.MySubsribeBean;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.db.DBManage;
import com.android.caidkj.hangjs.event.ui.ImageUploadSuccessEvent;
import com.android.caidkj.hangjs.home.my.material.crop.PhotoCropControl;
import com.android.caidkj.hangjs.home.my.material.util.EditMaterialRequest;
import com.android.caidkj.hangjs.home.my.mode.JobFunctionId;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.VolleyImpl;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.net.interfaces.RequestData;
import com.android.caidkj.hangjs.utils.CustomGlide;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.ToastUtil;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class RegisterMaterialActivity extends BaseMaterialActivity implements View.OnClickListener, ICommonRequestHandler,
        RequestData {

    private TextView postText, companyText;
    /**
     * Set only through the bus, and sent with the profile only when one has arrived.
     */
    private JobFunctionId jobFunction;
    private Children children;
    private PhotoCropControl photoCropControl;
    private ImageView userIcon;
    private TextView nickName;

    @Override
    protected boolean enableBusProvider() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material);
        initUi();
        // Must exist before any click on the icon row or any activity result, since both call it.
        photoCropControl = new PhotoCropControl(this);
        // Runs once, unlike refresh, so returning from another panel does not overwrite job or
        // company edits made through events.
        setCompanyJob();
    }

    @Override
    protected boolean enableDefaultBack() {
        // Together with onKeyDown swallowing the back key, this means the screen cannot be left
        // with a back action.
        return false;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setHeaderTitle(getString(R.string.mater_title));
        postText = (TextView) findViewById(R.id.post_text);
        companyText = (TextView) findViewById(R.id.company_text);
        nickName = (TextView) findViewById(R.id.my_material_nick_name);
        userIcon = (ImageView) findViewById(R.id.my_material_user_icon);

        findViewById(R.id.company_text_layout).setOnClickListener(this);
        findViewById(R.id.post_text_layout).setOnClickListener(this);
        findViewById(R.id.my_material_user_icon_layout).setOnClickListener(this);
        findViewById(R.id.my_material_nick_name_layout).setOnClickListener(this);
        findViewById(R.id.register_btn).setOnClickListener(this);
        // The right side of the title bar is hidden, so submission goes through the register
        // button.
        mTitleHeaderBar.getRightViewContainer().setVisibility(View.GONE);
    }

    @Override
    protected void save() {

    }

    @Override
    public int getPanelID() {
        return 9;
    }

    @Override
    public void onClick(View v) {
        // One bundle serves every case, but only the job and company cases fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.register_btn:
                saveData();
                break;
            case R.id.my_material_user_icon_layout:
                photoCropControl.btnClick();
                break;
            case R.id.my_material_nick_name_layout:
                PanelManager.getInstance().switchPanel(34, null, null);
                break;
            case R.id.post_text_layout:
                /**
                 * 添加职位
                 * */
                bundle.putString("text", postText.getText().toString());
                // TYPE_ADD makes PositionActivity post a Children event instead of sending a
                // request, and that event arrives at subscribeEvent(Children).
                bundle.putInt("type", PositionActivity.TYPE_ADD);
                PanelManager.getInstance().switchPanel(12, bundle, null);
                break;
            case R.id.company_text_layout:
                bundle.putString("text", companyText.getText().toString());
                PanelManager.getInstance().switchPanel(11, bundle, null);
                break;
            default:
                break;
        }
    }

    private void saveData() {
        // Checks run in order (nickname, job, company), and the first empty one shows its toast
        // and stops the save.
        if (TextUtils.isEmpty(LoginUtil.getName())) {
            ToastUtil.toastShow("请填写昵称");
            return;
        } else if (TextUtils.isEmpty("" + postText.getText())) {
            ToastUtil.toastShow("请填写职位信息");
            return;
        } else if (TextUtils.isEmpty("" + companyText.getText())) {
            ToastUtil.toastShow("请填写公司信息");
            return;
        }
        startRequestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on each resume picks up icon and name changes saved to LoginUtil while
        // another screen was open.
        refresh();
    }


    private void refresh() {
        if (TextUtils.isEmpty(LoginUtil.getIcon())) {
            userIcon.setImageResource(R.drawable.icon_face_space);
        } else {
            CustomGlide.setUrlGlide(userIcon, LoginUtil.getIcon());
        }

        if (!TextUtils.isEmpty(LoginUtil.getName())) {
            nickName.setText(LoginUtil.getName());
        }
    }

    private void setCompanyJob() {
        String job = LoginUtil.getJob();
        String company = LoginUtil.getCompany();
        // A stored literal "null" is treated as missing, so the field shows empty rather than that
        // word.
        if (!TextUtils.isEmpty(job) && !"null".equals(job)) {
            postText.setText(job);
        } else {
            postText.setText("");
        }
        if (!TextUtils.isEmpty(company) && !"null".equals(company)) {
            companyText.setText(company);
        } else {
            companyText.setText("");
        }
    }

    @Subscribe
    public void subscribeEvent(JobFunctionId event) {
        jobFunction = event;
        if (jobFunction != null && !TextUtils.isEmpty(jobFunction.getName())) {

        }
    }

    @Subscribe
    public void subscribeEvent(Children event) {
        children = event;
        // An event with an empty name leaves the current job text unchanged.
        if (children != null && !TextUtils.isEmpty(children.getJobName())) {
            postText.setText(children.getJobName());
        }
    }

    @Subscribe
    public void subscribeEvent(String comoanyName) {
        children = children;
        // Otto delivers events by type, so every String posted on the bus arrives here, and a
        // non-empty one becomes the company text.
        if (!TextUtils.isEmpty(comoanyName)) {
            companyText.setText(comoanyName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A DBManage with no list is created only to delete the database that RegIndustryActivity
        // fills.
        DBManage dbManage = new DBManage(this, null);
        dbManage.deleteDatabase(this);
    }

    @Override
    public void onRequestSuccess(CommonRequestResult commonRequestResult) {
        // Only a UserBean reply is stored locally and closes the screen.
        if (commonRequestResult.getJson() != null && commonRequestResult.getJson() instanceof UserBean) {
            UserBean loginBean = (UserBean) commonRequestResult.getJson();
            LoginUtil.setLoginInfoXml(loginBean);
            hideLoadingDialog(this);
            returnBack();
        }
    }

    @Override
    public void onRequestError(int errorCode, String url) {
        hideLoadingDialog(this);

    }

    @Override
    public void startRequestData() {
        showLoadingDialog(this);
        Map<String, String> paramsMap = new HashMap<String, String>();
        // Job and company are always sent, even when empty; jobFunctionId is added only when a
        // selection was received.
        paramsMap.put("job", postText.getText().toString());

        paramsMap.put("company", companyText.getText().toString());

        if (jobFunction != null) {
            paramsMap.put("jobFunctionId", jobFunction.getId());
        }
        VolleyImpl.startVolley(RequestApiInfo.USER_INFO_EDIT, paramsMap, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so super never sees it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to PhotoCropControl, which handles the crop flow started from the icon
        // row.
        photoCropControl.onResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void uploadSuccess(ImageUploadSuccessEvent event) {
        if (event != null) {
            // Only type 0 uploads are handled here, and only the first URL in the list is used.
            if (event.getType() == 0) {
                if (event.getList() != null && event.getList().size() > 0) {
                    final String url = event.getList().get(0);
                    // 发送网络请求
                    EditMaterialRequest editMaterialRequest = new EditMaterialRequest(RegisterMaterialActivity.this) {
                        @Override
                        public void onRequestSuccess(CommonRequestResult commonRequestResult) {
                            super.onRequestSuccess(commonRequestResult);
                            // The view and LoginUtil take the new URL only after the server
                            // accepts it, and after the base success handling.
                            CustomGlide.setUrlGlide(userIcon, url);
                            LoginUtil.setIcon(url);
                        }
                    };
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("icon", url);
                    editMaterialRequest.setFlagNoFinish();
                    editMaterialRequest.startRequestData(map);
                }
            }
        }
    }

    @Subscribe
    public void uploadIconSuccess(MySubsribeBean empty) {
        hideLoadingDialog(this);
        refresh();
    }
}
