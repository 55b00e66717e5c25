/*
 * Keeps draft title and content text per logged-in user, restoring them into two EditTexts and
 * saving every edit as it is typed. Drafts live in a SharedPreferences file named after the uid
 * plus "WriteSave", under keys built from a tag, the type and the id. For example, "title" + 2 +
 * "abc" gives "title2abc". With an empty id the constructor stores no fields and attaches no
 * listeners. clear() removes both keys.
 */
package com.android.caidkj.hangjs.mvp.presenter;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.utils.LoginUtil;
import com.android.caidkj.hangjs.utils.SPUtil;

public class WriteSavePresenter {

    private static final String TAG_TITLE = "title";
    private String id;
    /**
     * Part of every key; changing it with setType after construction makes later saves use new
     * keys, while the restored text came from the old ones.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    private EditText titleET;
    private EditText contentEt;
    private static final String TAG_CONTENT = "content";


    public WriteSavePresenter(String id, int type,EditText titleET, EditText contentET) {
        // Only a non-empty id enables restoring and watching the fields.
        if (!TextUtils.isEmpty(id)){
        this.titleET = titleET;
        this.contentEt = contentET;
        this.id = id;
        this.type = type;
        setListener();
        }
    }

    private void setListener() {
        // Saved text is restored before the watchers are attached, so these setText calls do not
        // write back to storage.
        String title = getValue(getTitleKey());
        if (null != titleET && !TextUtils.isEmpty(title)) {
            titleET.setText(title);
        }
        String content = getValue(getContentKey());
        if (null != contentEt && !TextUtils.isEmpty(content)) {
            contentEt.setText(content);
        }
        if (null != titleET) {
            titleET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit rewrites the stored title under the current key.
                    saveValue(getTitleKey(), s.toString());
                }
            });
        }
        if (null != contentEt) {
            contentEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    saveValue(getContentKey(), s.toString());
                }
            });
        }
    }

    private String getTitleKey() {
        return TAG_TITLE + type + id;
    }

    public String getContentKey() {
        return TAG_CONTENT + type + id;
    }

    public void clear() {
        removeValue(getTitleKey());
        removeValue(getContentKey());
    }

    private static SharedPreferences getSP() {
        // Yields null when no user is logged in or the uid is empty; mode 0 is
        // Context.MODE_PRIVATE. The file is looked up on each call, so a change of user switches
        // files.
        return LoginUtil.isLogin() && !TextUtils.isEmpty(LoginUtil.getUid()) ? App.getContext().getSharedPreferences(LoginUtil.getUid() + "WriteSave", 0) : null;
    }


    public void saveValue(String key, String value) {
        // Empty text deletes the key rather than storing an empty string.
        if (TextUtils.isEmpty(value)) {
            removeValue(key);
        } else {
            SPUtil.saveString(getSP(), key, value);
        }
    }

    private void removeValue(String key) {
        SPUtil.removeValue(getSP(), key);
    }

    public String getValue(String key) {
        return SPUtil.getString(getSP(), key);
    }


}
