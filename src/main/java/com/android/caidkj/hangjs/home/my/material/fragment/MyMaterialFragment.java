/*
 * Shows a user's profile fields and, on one's own profile, lets each row open an editor. A profile
 * counts as one's own when the logged-in uid equals the uid extra of the host activity's intent.
 * initUi, setViewData and onClick each repeat that check. Own data is read from LoginUtil at
 * creation and again on every resume, while a fetched user's data arrives through
 * setViewData(UserBean). The gender and age editors open as bottom DialogPlus sheets kept in
 * dialogPlus, location opens as an AlertDialog, and the remaining rows go through PanelManager.
 */
package com.android.caidkj.hangjs.home.my.material.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.activity.user.MyMaterialActivity;
import com.android.caidkj.hangjs.activity.user.PositionActivity;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.home.my.material.mode.SelectAgeView;
import com.android.caidkj.hangjs.home.my.material.mode.SelectSexView;
import com.android.caidkj.hangjs.home.my.material.mode.SetCityView;
import com.android.caidkj.hangjs.utils.CustomGlide;
import com.android.caidkj.hangjs.utils.DialogUtil;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.orhanobut.dialogplus.DialogPlus;

public class MyMaterialFragment extends Fragment implements View.OnClickListener {

  private ImageView userIcon;
  private TextView nickName;
  private TextView realName;
  private TextView gender;
  private TextView location;
  private TextView age;
  private TextView company;
  private TextView post;
  private TextView introduce;
  /**
   * Holds the most recently opened gender or age sheet. It is null until one opens, and each new
   * sheet replaces the reference.
   */
  private DialogPlus dialogPlus;

  public DialogPlus getDialogPlus() {
    return dialogPlus;
  }

  public void setViewData() {
    // Values come from LoginUtil, re-read on every resume, and only on one's own profile. An
    // empty value leaves the view's current text. Gender maps "1" to 男 and "2" to 女; any other
    // code leaves the text unchanged.
    try {
      // A missing uid extra makes equals false, so the method returns without filling anything. If
      // the lookup throws, the catch swallows it and filling continues as for one's own profile.
      if (!LoginUtil.getUid()
          .equals(getActivity().getIntent().getExtras().getString("uid"))) {
        return;
      }
    } catch (Exception e) {
    }
    // The icon is always handed to CustomGlide. The text fields below are overwritten only with
    // non-empty values.
    CustomGlide.setUrlGlide(userIcon, LoginUtil.getIcon());
    if (!TextUtils.isEmpty(LoginUtil.getName())) {
      nickName.setText(LoginUtil.getName());
    }

    if (!TextUtils.isEmpty(LoginUtil.getRealName())) {
      realName.setText(LoginUtil.getRealName());
    }

    if (!TextUtils.isEmpty(LoginUtil.getAge())) {
      age.setText(LoginUtil.getAge());
    }

    if (!TextUtils.isEmpty(LoginUtil.getGender())) {

      if ("1".equals(LoginUtil.getGender())) {
        gender.setText("男");
      } else if ("2".equals(LoginUtil.getGender())) {
        gender.setText("女");
      }

    }

    if (!TextUtils.isEmpty(LoginUtil.getArea())) {
      location.setText(LoginUtil.getArea());
    }

    if (!TextUtils.isEmpty(LoginUtil.getCompany())) {
      company.setText(LoginUtil.getCompany());
    }

    if (!TextUtils.isEmpty(LoginUtil.getJob())) {
      post.setText(LoginUtil.getJob());
    }

    if (!TextUtils.isEmpty(LoginUtil.getRemarks())) {
      introduce.setText(LoginUtil.getRemarks());
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.hjs_my_material_fragment, container, false);
    initUi(view);
    // When the intent's title equals the his_material string, the nine row arrows listed in
    // setMoreHide are hidden.
    if (getContext().getResources().getString(R.string.his_material)
        .equals(getActivity().getIntent()
            .getExtras()
            .getString("title"))) {
      setMoreHide(view, View.GONE);
    }
    return view;
  }

  private void initUi(View view) {
    RelativeLayout userIconLayout;
    RelativeLayout nameLayout;
    userIconLayout = (RelativeLayout) view.findViewById(R.id.my_material_user_icon_layout);
    userIconLayout.setOnClickListener(this);
    nameLayout = (RelativeLayout) view.findViewById(R.id.my_material_name_layout);
    nameLayout.setOnClickListener(this);
    view.findViewById(R.id.my_material_nick_name_layout).setOnClickListener(this);
    view.findViewById(R.id.my_material_gender_layout).setOnClickListener(this);
    view.findViewById(R.id.my_material_location_layout).setOnClickListener(this);
    view.findViewById(R.id.my_material_age_layout).setOnClickListener(this);
    view.findViewById(R.id.my_material_company_layout).setOnClickListener(this);
    view.findViewById(R.id.my_material_post_layout).setOnClickListener(this);
    view.findViewById(R.id.my_material_introduce_layout).setOnClickListener(this);
    // On another user's profile the icon and real-name rows are hidden. An exception here is
    // swallowed in the same way as in setViewData.
    try {
      if (!LoginUtil.getUid()
          .equals(getActivity().getIntent().getExtras().getString("uid"))) {
        userIconLayout.setVisibility(View.GONE);
        nameLayout.setVisibility(View.GONE);
      }
    } catch (Exception e) {
    }

    userIcon = (ImageView) view.findViewById(R.id.my_material_user_icon);
    nickName = (TextView) view.findViewById(R.id.my_material_nick_name);
    realName = (TextView) view.findViewById(R.id.my_material_name);
    gender = (TextView) view.findViewById(R.id.my_material_gender);
    location = (TextView) view.findViewById(R.id.my_material_location);
    age = (TextView) view.findViewById(R.id.my_material_age);
    company = (TextView) view.findViewById(R.id.my_material_company);
    post = (TextView) view.findViewById(R.id.my_material_post);
    introduce = (TextView) view.findViewById(R.id.my_material_introduce);
    // Must come after the view fields above are assigned, since it writes into them.
    setViewData();
  }

  private void setMoreHide(View view, int visibilty) {
    view.findViewById(R.id.my_material_more1).setVisibility(visibilty);
    view.findViewById(R.id.my_material_more2).setVisibility(visibilty);
    view.findViewById(R.id.my_material_more3).setVisibility(visibilty);
    view.findViewById(R.id.my_material_more5).setVisibility(visibilty);
    view.findViewById(R.id.my_material_more6).setVisibility(visibilty);
    view.findViewById(R.id.my_material_more7).setVisibility(visibilty);
    view.findViewById(R.id.my_material_more9).setVisibility(visibilty);
    view.findViewById(R.id.my_material_more10).setVisibility(visibilty);
    view.findViewById(R.id.my_material_more11).setVisibility(visibilty);
  }

  @Override public void onResume() {
    super.onResume();
    // Re-reads LoginUtil on each return to the fragment, for example after an editor panel or
    // activity closes.
    setViewData();
  }

  @Override public void onClick(View view) {
    // Taps on another user's profile do nothing. The check and its exception handling mirror
    // setViewData.
    try {
      if (!LoginUtil.getUid()
          .equals(getActivity().getIntent().getExtras().getString("uid"))) {
        return;
      }
    } catch (Exception e) {
    }

    Bundle bundle = new Bundle();

    switch (view.getId()) {
      case R.id.my_material_user_icon_layout:
        // Assumes the host is MyMaterialActivity. In any other activity this cast throws
        // ClassCastException.
        MyMaterialActivity myMaterialActivity = (MyMaterialActivity) getActivity();
        myMaterialActivity.getPhotoCropControl().btnClick();
        break;
      case R.id.my_material_nick_name_layout:
        PanelManager.getInstance().switchPanel(34, null, null);
        break;
      case R.id.my_material_name_layout:
        PanelManager.getInstance().switchPanel(35, null, null);
        break;
      case R.id.my_material_gender_layout:
        SelectSexView selectSexView = new SelectSexView();
        View selectSexViewContent = selectSexView.getSelectSexView(getContext());
        // Stored so getDialogPlus can hand the open sheet to the host.
        dialogPlus =
            DialogUtil.showOnlyContentDialog(getContext(), selectSexViewContent, Gravity.BOTTOM, false,
                selectSexView);
        break;
      case R.id.my_material_location_layout:
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The dialog is created before its content so SetCityView can be given the dialog. Then
        // the content view is attached and the dialog is shown.
        AlertDialog myDialog = builder.create();
        SetCityView setCityView = new SetCityView(getContext(), myDialog);
        View cityView = setCityView.getCityView();
        myDialog.setView(cityView);
        myDialog.show();
        break;
      case R.id.my_material_age_layout:
        SelectAgeView editAgeView = new SelectAgeView();
        // SelectAgeView builds its content through getSelectSexView and opens as the same kind of
        // bottom sheet as the gender editor.
        View view1 = editAgeView.getSelectSexView(getContext());
        dialogPlus = DialogUtil.showOnlyContentDialog(getContext(), view1, Gravity.BOTTOM, false, editAgeView);
        break;
      case R.id.my_material_company_layout:
        // The current company is appended to "" to give the editor panel a String starting value.
        bundle.putString("text", LoginUtil.getCompany() + "");
        PanelManager.getInstance().switchPanel(37, bundle, null);
        break;
      case R.id.my_material_post_layout:
        bundle.putString("text", LoginUtil.getJob() + "");
        // The job editor receives the current job text and PositionActivity.TYPE_EDIT.
        bundle.putInt("type", PositionActivity.TYPE_EDIT);
        PanelManager.getInstance().switchPanel(12, bundle, null);
        break;
      case R.id.my_material_introduce_layout:
        PanelManager.getInstance().switchPanel(39, null, null);

        break;
    }
  }

  /**
   * Fills the views from a given user bean and does nothing when it is null. Unlike setViewData(),
   * an empty icon shows the placeholder drawable and an empty introduction clears that text. Other
   * empty fields keep their current text. Call it only after onCreateView has assigned the view
   * fields.
   */
  public void setViewData(UserBean userBean) {
    if (userBean != null) {
      if (TextUtils.isEmpty(userBean.getIcon())) {
        userIcon.setImageResource(R.drawable.icon_face_space);
      } else {
        CustomGlide.setUrlGlide(userIcon, userBean.getIcon());
      }

      if (!TextUtils.isEmpty(userBean.getName())) {
        nickName.setText(userBean.getName());
      }

      if (!TextUtils.isEmpty(userBean.getRealName())) {
        realName.setText(userBean.getRealName());
      }

      if (!TextUtils.isEmpty(userBean.getAge())) {
        age.setText(userBean.getAge());
      }

      if (!TextUtils.isEmpty(userBean.getSex())) {
        // Sex codes map the same way as in setViewData(): "1" to 男 and "2" to 女, and any other
        // code leaves the text unchanged.
        if ("1".equals(userBean.getSex())) {
          gender.setText("男");
        } else if ("2".equals(userBean.getSex())) {
          gender.setText("女");
        }
      }

      if (!TextUtils.isEmpty(userBean.getArea())) {
        location.setText(userBean.getArea());
      }

      if (!TextUtils.isEmpty(userBean.getCompany())) {
        company.setText(userBean.getCompany());
      }

      if (!TextUtils.isEmpty(userBean.getJob())) {
        post.setText(userBean.getJob());
      }

      if (!TextUtils.isEmpty(userBean.getRemarks())) {
        introduce.setText(userBean.getRemarks());
      } else {
        introduce.setText("");
      }
    }
  }
}
