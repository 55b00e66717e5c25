/*
 * Hosts one of several list or detail fragments in a single activity, chosen by the integer extra
 * flag_fragment_type. getFragment maps each type constant to a fragment and sets the header title.
 * For the image-say detail type, it also wires the title bar's right icon to share that fragment's
 * bean. The static startActivity methods put the type into a Bundle and ask PanelManager to switch
 * to panel 69, the same ID this class returns from getPanelID.
 */
package com.android.caidkj.hangjs.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.common.panel.PanelManager;
import com.android.caidkj.hangjs.dialog.ShareDialog;
import com.android.caidkj.hangjs.fragment.AllCommunityFragment;
import com.android.caidkj.hangjs.fragment.ImageSayDetailFragment;
import com.android.caidkj.hangjs.fragment.LabelFragment;
import com.android.caidkj.hangjs.fragment.MyCollectionFragment;
import com.android.caidkj.hangjs.fragment.TopicListFragment;
import com.android.caidkj.hangjs.fragment.UserListFragment;

public class CommonActivity extends TitleBaseActivity {


    /**
     * When true, onKeyDown consumes the back key, so pressing back does nothing.
     */
    private boolean ignoreBask = false;
    /**
     * Values for the flag_fragment_type extra; getFragment has one case for each of them.
     */
    public static final int ARTICLE_LIST = 35;
    public static final int FRAGMENT_TOPIC_LIST = 30;//话题列表
    public static final int ALL_COMMUNITY = 40;//全部圈子
    public static final int IMAGE_SAY_DETAIL = 44;//说点什么详情
    public static final int MY_COLLECTION = 42;
    public static final int MY_FOLLOW = 43;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_empty_linear_layout);
        setFragment(com.sylaza.R.id.root_view, getFragment());

    }
    private Fragment getFragment(){
        // A missing extra reads as 0, which matches no case, so null is returned.
        int fragmentType = getIntent().getIntExtra("flag_fragment_type", 0);
        Fragment fragment = null;
        switch (fragmentType){
            case ARTICLE_LIST:
                fragment = new LabelFragment();
                // Only this type turns on the inherited enableUMShare flag.
                enableUMShare = true;
                break;
            case FRAGMENT_TOPIC_LIST:
                fragment = new TopicListFragment();
                setHeaderTitle(getString(R.string.topic));
                break;
            case ALL_COMMUNITY:
                setHeaderTitle("全部圈子");
                fragment = new AllCommunityFragment();
                break;
            case MY_COLLECTION:
                setHeaderTitle("我的收藏");
                fragment = new MyCollectionFragment();
                break;

            case MY_FOLLOW:
                setHeaderTitle("我的关注");
                fragment = new UserListFragment();
                break;

            case IMAGE_SAY_DETAIL:
                // The detail fragment needs the id extra; without extras no fragment is created.
                if(getIntent() != null && getIntent().getExtras() != null){
                    String id = getIntent().getExtras().getString("id");
                    fragment = new ImageSayDetailFragment(id);

                    final TitleBaseActivity activity = (TitleBaseActivity) getActivity();
                    ImageView more = activity.mTitleHeaderBar.getRightImageView();
                    more.setVisibility(View.VISIBLE);
                    final ImageSayDetailFragment finalFragment = (ImageSayDetailFragment) fragment;
                    // Sharing waits until the fragment has its bean; before that, a tap does
                    // nothing.
                    more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(finalFragment.getBean() != null) {
                                finalFragment.getBean().share(CommonActivity.this, dialog);
                            }
                        }
                    });

                    more.setImageResource(com.android.caidkj.hangjs.R.drawable.icon_top_right_more);


                }

            // The detail case has no break and falls into default, which only breaks, so the
            // result is unchanged.
            default:
              break;
        }
        return fragment ;

    }

    @Override
    public int getPanelID() {
        return 69;
    }


    /**
     * Passed to the bean's share call from the title bar button.
     */
    ShareDialog dialog;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Other keys, and back while ignoreBask is false, go to the base handling.
            if (ignoreBask) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载fragment专用activity
     *
     * @param flag
     */
    public static void startActivity(int flag) {
        // Starts from an empty bundle, so the hosted fragment receives only the type.
        Bundle bundle = new Bundle();
        bundle.putInt("flag_fragment_type", flag);
        PanelManager.getInstance().switchPanel(69, bundle, null);
    }

    /**
     * 加载fragment专用activity with 参数
     *
     * @param flag
     * @param bundle
     */
    public static void startActivity(int flag, Bundle bundle) {
        // A null bundle starts nothing; otherwise the type is added to the caller's bundle next to
        // extras such as id for the detail fragment.
        if (bundle != null) {
            bundle.putInt("flag_fragment_type", flag);
            PanelManager.getInstance().switchPanel(69, bundle, null);
        }
    }
}
