/*
 * General post composer built on the rich-text editor; it reuses AddAnswerPostPresenter, passing
 * false where the answer composer passes true, and supplies title, title hint, content hint and
 * anonymous hint labels.
 */
package com.android.caidkj.hangjs.mvp.view.addpost;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.mvp.presenter.addpost.AddAnswerPostPresenter;
import com.android.caidkj.hangjs.mvp.presenter.addpost.BaseAddPostPresenter;

public class AddNormalPostView extends AddRichPostView {
    public AddNormalPostView(TitleBaseActivity activity, int dealType) {
        super(activity, dealType);
    }

    @Override
    int[] getTexts() {
        return new int[]{R.string.normal_post_title, R.string.normal_post_title_hint, R
                .string.normal_post_content_hint, R.string.normal_post_anonymous_hint};
    }

    @Override
    BaseAddPostPresenter getPresenter() {
        return new AddAnswerPostPresenter(activity, this, false);
    }

    @Override
    int getAuthority() {
        // Differs from the answer composer's 336 even though both use the same presenter class.
        return 82;
    }
}
