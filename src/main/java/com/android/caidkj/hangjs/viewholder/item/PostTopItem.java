/*
 * Fills the header of a post card: a grey small title with an icon, the click targets behind them,
 * and the post title with its type tag. loadData chooses the header source. With no community it
 * shows the post's user through setUser and opens that user's profile on click. With a community
 * it shows the community name and logo and opens the community detail on click, unless the post
 * type is 3, when the header layout is hidden. setShowNicknameTip and setAddTypeTip only affect
 * text built by a later loadData call. setTypeTV is a separate static helper that styles a tag
 * view for types 3 and 4.
 */
package com.android.caidkj.hangjs.viewholder.item;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.bean.CommunityBean;
import com.android.caidkj.hangjs.bean.PostBean;
import com.android.caidkj.hangjs.bean.UserBean;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.databinding.UserIconBinding;
import com.android.caidkj.hangjs.utils.UtilViewKt;
import com.android.caidkj.hangjs.views.CDTextView;
import com.sylaza.util.ImageUtils;

/**
 * 发表话题样式
 */

public class PostTopItem extends BaseItem {


    private ImageView iconIV;
    private TextView smallTitleTV;
    private CDTextView titleTV;
    private View titleLayout;
    private View layout;
    private UserIconBinding binding;
    /**
     * Defaults to false, so the " (仅自己可见)" hint is off unless set.
     */
    private boolean showNicknameTip;
    public static final String SPACE = "      ";
    /**
     * When false, the flow small title is left out of the author line.
     */
    public boolean addTypeTip=true;

    public void setAddTypeTip(boolean addTypeTip) {
        this.addTypeTip = addTypeTip;
    }

    public void setShowNicknameTip(boolean showNicknameTip) {
        this.showNicknameTip = showNicknameTip;
    }

    public PostTopItem(View contentView) {
        super(contentView);
    }

    /**
     * Runs from the BaseItem constructor, before this class's field initializers. The fields set
     * here have no initializer, so they keep these values. addTypeTip is assigned true only after
     * this returns.
     */
    @Override
    public void init(View contentView) {
        iconIV = (ImageView) contentView.findViewById(R.id.user_type_icon_iv);
        smallTitleTV = (TextView) contentView.findViewById(R.id.user_type_small_title_tv);
        titleTV = (CDTextView) contentView.findViewById(R.id.user_type_title_tv);
        titleLayout = contentView.findViewById(R.id.title_layout);
        layout = contentView.findViewById(R.id.user_layout);
        binding = new UserIconBinding();
        binding.setView(iconIV,null,null);

    }

    public void loadData(final PostBean bean) {

        if (bean != null) {
            final CommunityBean communityBean = bean.getCommunity();
            if (communityBean == null) {
                // The user is read again from the bean at click time, not when the listener is
                // made.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserIconBinding.startUserInfo(bean.getUserByType());
                    }
                };

                smallTitleTV.setOnClickListener(onClickListener);
                iconIV.setOnClickListener(onClickListener);
                setUser(bean);
                // Made visible here even when setUser returned early because the user was null.
                layout.setVisibility(View.VISIBLE);
            } else {
                // Posts of type 3 inside a community get no header at all.
                if(3==bean.getType()){
                    layout.setVisibility(View.GONE);
                }else {
                    layout.setVisibility(View.VISIBLE);
                    //灰色的
                    String smallTitle = "<font color='#b2b2b2'>"+communityBean.getName() +"的"+ bean.getStrByType() + "</font>";
                        smallTitleTV.setText(Html.fromHtml(smallTitle));
                    ImageUtils.loadHeadIcon(communityBean.getLogo(), iconIV);
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PanelForm.startDetail(communityBean.getId(),false);
                        }
                    };
                    smallTitleTV.setOnClickListener(listener);
                    iconIV.setOnClickListener(listener);
                }
            }
            String title = bean.getTitle();

            // A null or empty title hides the whole title layout.
            if (TextUtils.isEmpty(title)) {
                titleLayout.setVisibility(View.GONE);
            } else {
                titleLayout.setVisibility(View.VISIBLE);
                UtilViewKt.setQATitleWithTag(bean.getType(), titleTV, title);
            }
        }
    }


    /**
     * An anonymous user gets the "匿名：" prefix, which setSmallTitleText later looks for with
     * contains.
     */
    private void setUser(final PostBean bean) {
        UserBean userBean = bean.getUserByType();
        if (userBean != null) {
            layout.setVisibility(View.VISIBLE);
            String userName = userBean.getName();
            if (userBean.isGossip()) {
                userName = "匿名：" + userName;
            }

            setSmallTitleText(smallTitleTV, userName, bean,showNicknameTip);
            binding.setData(userBean);
        }
    }
    /**
     * Text is the name, then the flow small title when addTypeTip is set. The private-visibility
     * hint follows only when showNicknameTip is set, the type is 2 and the name contains 匿名. Last
     * comes " · " and the expert tag when the tag is non-empty. Example: name N, addTypeTip false,
     * no tag gives just N in grey.
     */
    private void setSmallTitleText(TextView textView, String userName, PostBean postBean,boolean showNicknameTip) {
        String expertTag = postBean.getUserByType().getExpertTag();
        String text = userName + (addTypeTip?postBean.getFlowSmallTitle():"")
                + (showNicknameTip&&postBean.getType()==2&&userName.contains("匿名")?" (仅自己可见)":"")
                + (TextUtils.isEmpty(expertTag) ? "" : " · " +expertTag);
        textView.setText(Html.fromHtml("<font color='#b2b2b2'>" + text + "</font>"));
    }

    /**
     * Returns true only when the type is 3 or 4 and the tag was shown. Any other type hides the
     * view and returns false. A null view returns false and nothing changes.
     */
    public static boolean setTypeTV(int type, TextView typeTV) {
        boolean result=false;
        if (typeTV != null) {
            String str = null;
            int biackground = 0;
            switch (type) {
                case 3:
                    str = "问";
                    biackground = R.drawable.icon_mark_red;
                    break;
                case 4:
                    str = "视";
                    biackground = R.color.video_tag_background;
                    break;
                default:
                    break;
            }
            // Only the default branch leaves str null and the background 0, so this is the hide
            // path for unknown types.
            if (TextUtils.isEmpty(str) || 0 == biackground) {
                typeTV.setVisibility(View.GONE);
            } else {
                typeTV.setText(str);
                typeTV.setBackground(App.getContext().getResources().getDrawable(biackground));
                // Padding is set after the background so these dimension values stay, rather than
                // whatever padding the drawable brings.
                typeTV.setPadding((int) typeTV.getContext().getResources().getDimension(R.dimen.post_type_padding_left_right),
                        (int) typeTV.getContext().getResources().getDimension(R.dimen.post_type_padding_top_bottom),
                        (int) typeTV.getContext().getResources().getDimension(R.dimen.post_type_padding_left_right),
                        (int) typeTV.getContext().getResources().getDimension(R.dimen.post_type_padding_top_bottom));
                typeTV.setVisibility(View.VISIBLE);
                result=true;
            }
        }
        return result;
    }
}
