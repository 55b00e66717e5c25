/*
 * Styles one paragraph of article content from flag fields on ArticleContentBean, then sets the
 * text. It sets weight and color, then alignment with justification, then one of three text sizes.
 * Flags are compared with the strings "1" or "2", so any other value, null included, takes the
 * default branch: normal weight, left alignment or normal size.
 */
package com.android.caidkj.hangjs.viewholder

import android.app.Activity
import android.text.TextUtils
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.caidkj.hangjs.App
import com.android.caidkj.hangjs.R
import com.android.caidkj.hangjs.adapter.BaseViewHolder
import com.android.caidkj.hangjs.bean.ArticleContentBean
import com.android.caidkj.hangjs.utils.Utils
import com.android.caidkj.hangjs.utils.getColorById
import com.android.caidkj.hangjs.views.SelectableTextView

class ArticleTextViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup, activity: Activity) : BaseViewHolder<Any>(R.layout.item_article_text_view_holder, layoutInflater, viewGroup, activity) {

    override fun setData(o: Any?) {
        if (o is ArticleContentBean) {
            val textView = itemView.findViewById<SelectableTextView>(R.id.text_view)
            if ("1" == o.strongText) {
                //加粗
                textView.text = Utils.setBoldText(o.text)
                textView.setTextColor(getColorById(textView.context, android.R.color.black))

            } else {
                //不加粗
                if (!TextUtils.isEmpty(o.color)) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so the color value must be in a format it accepts.
                    textView.setTextColor(Color.parseColor(o.color))
                } else {
                    textView.setTextColor(getColorById(textView.context, android.R.color.black))
                }
            }


            //居中
            if ("1" == o.centerText) {
                textView.gravity = Gravity.CENTER
                // Gravity and justification are set in pairs on every bind because the view is
                // recycled. Centered text is not justified; left-aligned text is.
                textView.setTextJustify(false)
            } else {
                textView.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                textView.setTextJustify(true)
            }
            //字号
            if ("1" == o.fontSize) {
                //小号
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, App.getContext().resources.getDimension(R.dimen.text_size_black_title2_small))
            } else if ("2" == o.fontSize) {
                //大号
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, App.getContext().resources.getDimension(R.dimen.text_size_black_title2_big))
            } else {
                //正常
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, App.getContext().resources.getDimension(R.dimen.text_size_black_title2))
            }

            // 加粗的文字已在上面设置
            if ("1" != o.strongText) {
                textView.text = o.text
            }

        }


    }


}
