/*
 * Shows an article's tip button and a row of avatars of users who have paid, and opens a payment
 * dialog when the article still asks for payment. setData stores an ArticlePayBean, and refresh
 * sets the button label and avatar row from it. The click handler reads the same bean, so a click
 * does nothing until setData has run. After a successful payment, the anonymous presenter subclass
 * raises the pay count, switches the label to the paid text and adds the logged-in user's icon to
 * the avatar list once. Back presses go to the most recently created dialog presenter.
 */
package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.bean.ArticlePayBean;
import com.android.caidkj.hangjs.bean.PayInfoBean;
import com.android.caidkj.hangjs.mvp.presenter.PayDialogP;
import com.android.caidkj.hangjs.ui.TourImageViewsLayout;
import com.android.caidkj.hangjs.utils.LoginUtil;

import java.util.ArrayList;

public class ArticleEncourageViewHolder extends BaseViewHolder {

	/**
	 * Set only by setData and null until then; the click handler returns early while it is null.
	 */
	private    ArticlePayBean articlesBean;
	private   TourImageViewsLayout tourImageViewLayout;
	private  TextView tipBtn;
	/**
	 * Replaced on every click that opens a dialog, and kept so onBackPressed can reach the open
	 * dialog.
	 */
	private  PayDialogP presenter;

	public ArticleEncourageViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
		super(R.layout.item_encourage_view_holder, inflater, parent, activity);
		initView(itemView);

	}


	private void initView(View view) {
		tipBtn = (TextView) view.findViewById(R.id.tip_encourage_btn);
		tourImageViewLayout = (TourImageViewsLayout) view.findViewById(R.id.tour_image_view_layout);
		tipBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Opens no dialog when there is no data, no pay info, or pay info reports that no
				// payment is needed.
				if(articlesBean==null||articlesBean.getPayInfoBean()==null||!articlesBean.getPayInfoBean().isNeedPay()){
					return;
				}
				presenter=new PayDialogP(mActivity, articlesBean.getPayInfoBean(),articlesBean.getAuthor().getName()) {

					@Override
					public void paySuccess(String orderId) {
						super.paySuccess(orderId);
						PayInfoBean payInfoBean = articlesBean.getPayInfoBean();
						if(payInfoBean!=null){
							// Raises the pay count on the local bean so the payment shows without
							// reloading the article.
							payInfoBean.setPayTimes(payInfoBean.getPayTimes()+1);
							if(!TextUtils.isEmpty(LoginUtil.getIcon())&&articlesBean!=null){
								// This branch only appends to a list that already has entries; a
								// null or empty list is handled by the block below.
								if(articlesBean.getUsers()!=null&&articlesBean.getUsers().size()>0&&!articlesBean.getUsers().contains(LoginUtil.getIcon())){
									articlesBean.getUsers().add(LoginUtil.getIcon());
									tourImageViewLayout.setDate(articlesBean.getUsers());
								}

							}

							// The label switches to the paid text whether or not an avatar was
							// added.
							setState(false);
                            final String icon = LoginUtil.getIcon();
                            // Example: icon "a" with users null gives a new list ["a"]. If the
                            // branch above already added "a", the contains check fails here, so
                            // the icon appears only once.
                            if(!TextUtils.isEmpty(icon)&&(articlesBean.getUsers()==null||!articlesBean.getUsers().contains(icon))) {
                                if (articlesBean.getUsers() == null) {
                                    articlesBean.setUsers(new ArrayList<String>());
                                }
                                articlesBean.getUsers().add(icon);
                                tourImageViewLayout.setDate(articlesBean.getUsers());
                            }
						}

					}


				};
				presenter.show();

			}
		});

	}

	@Override
	public void setData(Object data) {
		if(data instanceof ArticlePayBean){
			articlesBean= (ArticlePayBean) data;
			refresh();
		}

	}

	@Override
	public boolean onBackPressed() {
		// True only when a dialog presenter exists and it consumed the press; false leaves the
		// press to the host.
		return presenter!=null&&presenter.onBackPressed();

	}

	private void refresh(){
		// Null pay info counts as no payment needed, so the button shows the paid text.
		setState(articlesBean.getPayInfoBean()!=null&&articlesBean.getPayInfoBean().isNeedPay());
		tourImageViewLayout.setDate(articlesBean.getUsers());
	}

	private void setState(boolean isNeedPay){
		if(isNeedPay){
			tipBtn.setText(mActivity.getString(R.string.encourage));
		}else{
			tipBtn.setText(mActivity.getString(R.string.encouraged));
		}

	}
}
