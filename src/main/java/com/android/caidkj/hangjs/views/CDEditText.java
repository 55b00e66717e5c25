/*
 * EditText whose text and hints go through CDText.J_Change. setHintCD exists because the plain
 * setHint is not overridden and would show the hint unchanged.
 */
package com.android.caidkj.hangjs.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class CDEditText extends AppCompatEditText {


    public CDEditText(Context context) {
        super(context);
    }

    public CDEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CDEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Every setText overload lands here, so all typed or set text is converted.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {

        super.setText(CDText.J_Change(text), type);
    }

    public void setHintCD(String hint){
        setHint(CDText.J_Change(hint));
    }


    public void setHintCD(int hint){
        setHint(CDText.J_Change(getContext().getResources().getText(hint)));
    }
}
