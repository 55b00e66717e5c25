/*
 * Card for one user in a horizontal list. It inflates its layout into itself, and setData fills
 * the name, icon and remarks and opens the profile on click. Users passing checkAuth(9) also get a
 * question button that starts post submission with the cid from setCid. Both setters return this
 * for chaining. The button reads cid at click time, so setCid may be called before or after
 * setData.
 */
package com.android.caidkj.hangjs.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.databinding.UserIconBinding;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.TextSetUtil;

public class HorizontalExpertView extends RelativeLayout {
    TextView nameTV;
    TextView labelTV;
    ImageView iconIV;
    UserBean userBean;
    TextView qaTV;

    String cid;

    public HorizontalExpertView setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public HorizontalExpertView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.horizontal_expert_item, this);
        nameTV = (TextView) findViewById(R.id.name_tv);
        labelTV = (TextView) findViewById(R.id.label_tv);
        iconIV = (ImageView) findViewById(R.id.head_img);
        qaTV = (TextView) findViewById(R.id.qa_tv);
    }

    public HorizontalExpertView setData(UserBean bean) {
        // A null bean leaves the view, its stored user and its listeners unchanged.
        if (bean != null) {
            userBean = bean;
            nameTV.setText(userBean.getName());
            ImageUtils.loadBitMap(userBean.getIcon(), iconIV);
            TextSetUtil.setText(labelTV, userBean.getRemarks());
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserIconBinding.startUserInfo(userBean);
                }
            });

            // Min and max lines are set equal, so the label always takes exactly 3 lines with the
            // button and 5 without.
            if (bean.checkAuth(9)) {
                qaTV.setVisibility(VISIBLE);
                qaTV.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PanelForm.startSubmitPostActivity(cid, userBean.getId(),2);
                    }
                });
                labelTV.setMaxLines(3);
                labelTV.setMinLines(3);
            } else {
                qaTV.setVisibility(GONE);
                // Cleared so that a listener set by an earlier setData call does not remain.
                qaTV.setOnClickListener(null);
                labelTV.setMaxLines(5);
                labelTV.setMinLines(5);
            }

        }
        return this;
    }
}
