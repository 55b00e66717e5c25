/*
 * Shows a user's profile material in MyMaterialFragment and keeps it in step with edits and avatar
 * uploads. On creation it requests the user info for the "uid" extra. If that uid belongs to the
 * logged-in user, the result is stored through LoginUtil and the fragment refreshes from it;
 * otherwise the fragment shows the data directly. Bus events refresh the profile or save a new
 * avatar URL, and crop results go through PhotoCropControl.
 */
package com.android.caidkj.hangjs.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.MySubsribeBean;
import com.android.caidkj.hangjs.bean.UserInfoResponse;
import com.android.caidkj.hangjs.event.ui.ImageUploadSuccessEvent;
import com.android.caidkj.hangjs.home.my.material.crop.PhotoCropControl;
import com.android.caidkj.hangjs.home.my.material.fragment.MyMaterialFragment;
import com.android.caidkj.hangjs.home.my.material.util.EditMaterialRequest;
import com.android.caidkj.hangjs.net.RequestApiInfo;
import com.android.caidkj.hangjs.net.VolleyImpl;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.sylaza.base.CommonRequestResult;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class MyMaterialActivity extends TitleBaseActivity implements ICommonRequestHandler {
    private MyMaterialFragment myMaterialFragment;
    private PhotoCropControl photoCropControl;

    public PhotoCropControl getPhotoCropControl() {
        return photoCropControl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hjs_my_meterial_activity);
        photoCropControl = new PhotoCropControl(this);
        // The request only starts here. Its handler uses myMaterialFragment, which initUi assigns
        // immediately afterwards in this same onCreate.
        startUserInfoRequest();
        initUi();
    }

    private void initUi() {
        if (getIntent().getExtras() != null) {
            setHeaderTitle(getIntent().getExtras().getString("title"));
        }
        myMaterialFragment = new MyMaterialFragment();
        setFragment(R.id.my_material_frangment, myMaterialFragment);

    }

    @Override
    protected boolean enableBusProvider() {
        return true;
    }

    @Override
    public int getPanelID() {
        return 30;
    }


    private void startUserInfoRequest() {
        // Without extras no request is made and the fragment keeps whatever it shows by default.
        if (getIntent().getExtras() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("searchUserId", getIntent().getExtras().getString("uid"));
            VolleyImpl.startVolley(RequestApiInfo.GET_USER_INFO, map, this);
        }
    }

    @Override
    public void onRequestSuccess(CommonRequestResult commonRequestResult) {
        hideLoadingDialog(this);
        if (commonRequestResult != null) {
            if (commonRequestResult.getJson() instanceof UserInfoResponse) {
                UserInfoResponse userInfoResponse = (UserInfoResponse) commonRequestResult.getJson();
                // Own profile: store it locally; someone else's: only display it
                try {
                    Bundle extras = getActivity().getIntent().getExtras();
                    // If LoginUtil.getUid() returns null, this equals call throws; the catch below
                    // prints it and the view is left unchanged.
                    if (extras != null && LoginUtil.getUid().equals(extras.getString("uid"))) {
                        LoginUtil.setLoginInfoXml(userInfoResponse.getUser());
                        myMaterialFragment.setViewData();
                    } else {
                        myMaterialFragment.setViewData(userInfoResponse.getUser());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the fragment's dialog is showing, every key event is consumed, including back, so
        // the dialog must be closed through its own controls.
        if (myMaterialFragment.getDialogPlus() != null && myMaterialFragment.getDialogPlus()
                .isShowing()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestError(int errorCode, String responseString) {
        hideLoadingDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All results go to PhotoCropControl, which handles the picture chosen or cropped for the
        // profile.
        photoCropControl.onResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void updaSubscribe(MySubsribeBean subsribeBean) {
        try {
            Bundle extras = getActivity().getIntent().getExtras();
            // Only the user's own profile is redrawn on this event, from the locally stored data
            // that setViewData() reads.
            if (extras != null && LoginUtil.getUid().equals(extras.getString("uid"))) {
                myMaterialFragment.setViewData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    public void uploadSuccess(ImageUploadSuccessEvent event) {
        if (event != null && event.getType() == 1) {
            EditMaterialRequest editMaterialRequest = new EditMaterialRequest(this);
            Map<String, String> map = new HashMap<>();
            // Only type 1 events are handled. They must carry at least one URL, and the first one
            // is saved as the "icon" field.
            map.put("icon", event.getList().get(0));
            editMaterialRequest.setFlagNoFinish();
            editMaterialRequest.startRequestData(map);
        }

    }
}
