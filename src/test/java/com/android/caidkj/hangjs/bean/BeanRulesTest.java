package com.android.caidkj.hangjs.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.android.caidkj.hangjs.base.ProductTestBean;
import com.android.caidkj.hangjs.net.ADRespNew;
import com.android.caidkj.hangjs.utils.SPUtil;
import com.android.caidkj.hangjs.viewholder.ViewHolderType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BeanRulesTest {

    @Test
    public void answersParseAsTheAppReadsThem() {
        LikeStateBean liked = JSON.parseObject("{\"id\":\"p1\",\"type\":\"12\",\"liked\":\"1\",\"likeNum\":3}", LikeStateBean.class);
        assertTrue(liked.isLiked());
        assertEquals(3, liked.getLikeNum());
        assertFalse(JSON.parseObject("{\"liked\":\"0\"}", LikeStateBean.class).isLiked());
        assertFalse(new LikeStateBean().isLiked());
        // written back, liked stays the server's string, and reads back the same
        String json = JSON.toJSONString(liked);
        assertTrue(json, json.contains("\"liked\":\"1\""));
        assertTrue(JSON.parseObject(json, LikeStateBean.class).isLiked());

        PayResponse pay = JSON.parseObject("{\"appid\":\"wx1\",\"prepayid\":\"pp1\",\"package\":\"Sign=WXPay\"}", PayResponse.class);
        assertEquals("Sign=WXPay", pay.getPackageValue());
        assertEquals("pp1", pay.getPrepayid());
    }

    @Test
    public void newRowBeansMapToTheirRowTypes() {
        Object[][] rows = {
                {new AnswerCountBean(2), ViewHolderType.ANSWER_COUNT},
                {new MsgListBean(), ViewHolderType.MSG_LIST},
                {new SearchHistoryBean(), ViewHolderType.SEARCH_HISTORY},
                {new OrgUsersBean(Collections.<UserBean>emptyList()), ViewHolderType.ORG_USERS},
                {new ProductTestBean(), ViewHolderType.PRODUCT_TEST},
        };
        for (Object[] row : rows) {
            assertEquals(row[0].getClass().getSimpleName(), row[1], ViewHolderType.getItemType(row[0]));
        }
    }

    @Test
    public void storedAndHandedOnBeansSurviveSerialization() {
        LikeStateBean like = JSON.parseObject("{\"liked\":\"1\"}", LikeStateBean.class);
        CommentBean comment = new CommentBean();
        comment.setLikeState(like);
        comment.setComment(new CommentBean());
        QABean question = new QABean();
        question.setLikeState(like);
        question.setCommentList(Arrays.asList(comment));
        question.setQuestionImages(Arrays.asList(new ImageInfoBean("a.jpg")));
        question.setContents(Arrays.asList(new ArticleContentBean("text")));
        ActionBean action = new ActionBean();
        action.setExt(new ExtInfoBean());
        AdInfoBean ad = new AdInfoBean();
        ad.setImageInfo(new ImageInfoBean("ad.jpg"));
        ad.setAction(action);
        ADRespNew ads = new ADRespNew();
        ads.setAds(new ArrayList<>(Arrays.asList(ad)));
        ImageListBean images = new ImageListBean();
        images.setImageInfoList(Arrays.asList(new ImageInfoBean("b.jpg")));
        LinkBean link = new LinkBean();
        link.setTitle("链接");

        // SPUtil.saveObject (the ad cache) and the Bundles the screens hand on use Java serialization
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("beans", Context.MODE_PRIVATE);
        Serializable[] beans = {question, ads, images, link};
        Object[] back = new Object[beans.length];
        for (int i = 0; i < beans.length; i++) {
            SPUtil.saveObject(sp, "bean", beans[i]);
            back[i] = SPUtil.getObject(sp, "bean");
            assertEquals(beans[i].getClass(), back[i].getClass());
        }
        assertTrue(((QABean) back[0]).getCommentList().get(0).getLikeState().isLiked());
        assertEquals("ad.jpg", ((ADRespNew) back[1]).getAds().get(0).getImageInfo().getImageUrl());
    }
}
