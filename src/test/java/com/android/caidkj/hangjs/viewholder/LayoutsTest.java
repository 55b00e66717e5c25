package com.android.caidkj.hangjs.viewholder;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.android.caidkj.hangjs.adapter.BaseViewHolder;
import com.android.caidkj.hangjs.base.ProductTestBean;
import com.android.caidkj.hangjs.bean.*;
import com.android.caidkj.hangjs.home.my.second.activity.RemarksActivity;
import com.taobao.uikit.feature.view.TRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static com.android.caidkj.hangjs.viewholder.ViewHolderType.*;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** a quiet screen of the app: some custom views need their BaseActivity */
    private static Activity screen() {
        return Robolectric.buildActivity(RemarksActivity.class).setup().get();
    }

    /** a bean of this class with every property set (strings "1", numbers 1, one element per list) */
    private static Object filled(Class<?> type, int depth) {
        if (type == String.class) return "1";
        if (type == int.class || type == Integer.class) return 1;
        if (type == long.class || type == Long.class) return 1L;
        if (type == boolean.class || type == Boolean.class) return true;
        if (depth > 3 || !type.getName().startsWith("com.android.caidkj.hangjs.") || type.isEnum()) return null;
        try {
            Object bean = type.getConstructor().newInstance();
            for (Method setter : type.getMethods()) {
                if (!setter.getName().startsWith("set") || setter.getParameterCount() != 1) continue;
                Type param = setter.getGenericParameterTypes()[0];
                Object value = filled(setter.getParameterTypes()[0], depth + 1);
                if (param instanceof ParameterizedType && ((ParameterizedType) param).getActualTypeArguments()[0] instanceof Class) {
                    Object element = filled((Class<?>) ((ParameterizedType) param).getActualTypeArguments()[0], depth + 1);
                    value = element == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(element));
                }
                if (value != null) setter.invoke(bean, value);
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static PostBean post(int type) {
        PostBean post = (PostBean) filled(PostBean.class, 0);
        post.setType(type);
        return post;
    }

    @Test
    public void everyRowTypeBuildsItsHolderAndBindsAPlainBean() throws Exception {
        Activity activity = screen();
        TRecyclerView list = new TRecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        UserBean user = (UserBean) filled(UserBean.class, 0);
        Object[][] rows = {
                {POST_IMAGE, post(1)}, {POST_OLD_TWITTER, post(2)}, {POST_TEXT, post(3)}, {POST_VIDEO, post(4)}, {POST_SPECIAL, post(5)},
                {POST_DOC_List, post(6)}, {POST_DOC_List_NO_TYPE_TIP, post(7)}, {TABLOID_LIST, post(8)}, {HOT_POST, post(9)},
                {DISCOVER_TOPIC, post(10)}, {IMAGE_SAY, post(11)}, {ANSWER_LIST_ITEM, post(3)}, {POST_SPECIAL_LIST, post(5)},
                {HOT_ESSENCE, post(6)}, {DOC_ESSENCE, post(6)}, {COLLECTION, post(1)}, {DETAIL_ESSENCE, post(6)},
                {USER, user}, {SEARCH_USER, user}, {SEARCH_USER_SINGLE, user}, {DETAIL_USER, user},
                {USER_INFO_QUICK_ASK, user}, {USER_INFO_ORG, user}, {USER_INFO_QUICK_ASK_NO_LINE, user},
                {ORG_USERS, new OrgUsersBean(Arrays.asList(user))}, {ANSWER_COUNT, new AnswerCountBean(3)},
                {HOME_TIME, new HomeTimeBean("今天", 3)}, {HOME_TIME_FIRST, new HomeTimeBean("今天", 3)}, {STRING_COMMUNITY, "圈子"},
                {MESSAGE, XiaoxiListBean.class}, {MESSAGE_QA, XiaoxiListBean.class}, {MSG_LIST, MsgListBean.class},
                {SEARCH_HISTORY, SearchHistoryBean.class}, {PRODUCT_TEST, ProductTestBean.class},
                {COMMUNITY_FOLLOWED, CommunityBean.class}, {COMMUNITY_HEAD, CommunityBean.class}, {COMMUNITY_GROUP, IndustryBean.class},
                {ANSWER_TITLE, QABean.class}, {IMAGE_SAY_DETAIL, ImageInfoBean.class}, {ARTICLE_TEXT, ArticleContentBean.class},
                {ARTICLE_VIDEO, VideoBean.class}, {VIDEO_POST, VideoBean.class}, {QUESTION_IMAGES, ImageListBean.class},
                {BANNERS, BannersBean.class}, {CIRCLE_ADD, AddCommunityBean.class}, {EXPERT, ExpertsBean.class},
                {POST_WIDGET, PostWidgetBean.class}, {POST_DOC_PREVIEW, PostDocPreviewBean.class},
                {POST_DOC_DETAIL, DocViewHolderData.class}, {DOC_DETAIL_HEAD, DocDetailHeadBean.class},
        };
        Map<Integer, Object> beans = new HashMap<>();
        for (Object[] row : rows) {
            beans.put((Integer) row[0], row[1] instanceof Class ? filled((Class<?>) row[1], 0) : row[1]);
        }
        for (Field field : ViewHolderType.class.getFields()) {
            int type = field.getInt(null);
            try {
                BaseViewHolder holder = ViewHolderType.getViewHolderByType(type, LayoutInflater.from(activity), list, activity, true, true);
                if (beans.containsKey(type)) {
                    holder.setData(list, beans.get(type));
                }
            } catch (RuntimeException e) {
                throw new AssertionError(field.getName() + ": " + e, e);
            }
        }
    }

    @Test
    public void everyLayoutInflatesInAScreenOfTheApp() {
        Activity activity = screen();
        String[] layouts = new File("src/main/res/layout").list();
        assertTrue(layouts.length > 150);
        for (String layout : layouts) {
            String name = layout.replace(".xml", "");
            try {
                LayoutInflater.from(activity).inflate(activity.getResources().getIdentifier(name, "layout", activity.getPackageName()),
                        new FrameLayout(activity), true);
            } catch (RuntimeException e) {
                throw new AssertionError(name + ": " + e, e);
            }
        }
    }
}
