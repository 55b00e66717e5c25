/*
 * Answer composer built on the rich-text editor: after the base setup it shows the question being
 * answered, taken from the activity intent, and hands posting to an AddAnswerPostPresenter in
 * answer mode.
 */
package com.android.caidkj.hangjs.mvp.view.addpost;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.QABean;
import com.android.caidkj.hangjs.mvp.presenter.addpost.AddAnswerPostPresenter;
import com.android.caidkj.hangjs.mvp.presenter.addpost.BaseAddPostPresenter;
import com.sylaza.util.TextSetUtil;

public class AddAnswerPostView extends AddRichPostView {

    public AddAnswerPostView(TitleBaseActivity activity, int dealType) {
        super(activity, dealType);
        initView(activity);
    }

    @Override
    int[] getTexts() {
        // Only one text resource is supplied here, unlike the four-entry arrays of the other
        // composers.
        return new int[]{R.string.answer_question};
    }

    private void initView(TitleBaseActivity activity) {
        // If the "bean" extra is missing, the question title, content and images are left
        // untouched and nothing fails.
        QABean qaBean = (QABean) activity.getIntent().getSerializableExtra("bean");
        if (qaBean != null) {
            TextSetUtil.setText(questionTitle, qaBean.getWentiTitle());
            TextSetUtil.setTextWithVisible(questionContent, qaBean.getWentiContent());
            tagImageViewLayout.setData(qaBean.getQuestionImages());
        }
    }

    @Override
    BaseAddPostPresenter getPresenter() {
        return new AddAnswerPostPresenter(activity, this, true);
    }

    @Override
    int getAuthority() {
        return 336;
    }
}
