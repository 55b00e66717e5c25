/*
 * Base for the add-post screens: a subclass supplies the presenter, a bitmask of enabled parts and
 * the header and hint text ids, and this class builds the matching views, wires the header's back
 * and publish buttons and creates a draft saver bound to the title and content fields. The order
 * matters: the presenter and mask come first, then the views, then the texts and finally the draft
 * saver that needs the fields. Back presses may raise an exit dialog, and picker results go to the
 * photo grid, the rich text editor or both, as the mask allows.
 */
package com.android.caidkj.hangjs.mvp.view.addpost;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.mvp.presenter.WriteSavePresenter;
import com.android.caidkj.hangjs.mvp.presenter.addpost.BaseAddPostPresenter;
import com.android.caidkj.hangjs.mvp.view.IBaseAddPostView;
import com.android.caidkj.hangjs.ui.TagImageViewLayout;
import com.android.caidkj.hangjs.utils.DialogUtil;
import com.android.caidkj.hangjs.views.CDEditText;
import com.sylaza.base.PhotoPickerControl;
import com.sylaza.ninePhotoLayout.BGASortableNinePhotoLayout;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.ToastUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.orhanobut.dialogplus.DialogPlus;
import com.sendtion.xrichtext.RichTextEditor;

import java.io.File;
import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseAddPostView implements IBaseAddPostView {
    /**
     * 关联
     */
    static final int AUTHORITY_LINK = 0x00000008;
    static final int AUTHORITY_OLD_CONTENT_ET = 0x00000004;
    /**
     * 标题
     */
    static final int AUTHORITY_TITLE_ET = 0x00000002;

    /**
     * 是否有图片
     */
    static final int AUTHORITY_BOTTOM_IMAGE = 0x00000010;
    static final int AUTHORITY_BOTTOM_NICKNAME = 0x00000020;
    static final int AUTHORITY_RICH_TEXT = 0x00000040;
    static final int AUTHORITY_SHOW_IMAGE = 0x00000080;
    static final int AUTHORITY_QUESTION = 0x00000100;
    /**
     * Starts with every bit set; the constructor replaces it with getAuthority() before any view
     * is built, so only the subclass's mask decides which parts appear.
     */
    int authority = 0XFFFFFFFF;
    protected BaseAddPostPresenter p;
    protected TitleBaseActivity activity;
    protected CDEditText titleET;
    protected CDEditText contentET;
    protected CheckBox checkBox;

    protected TextView anonymousTV;
    protected View line;
    WriteSavePresenter writeSavePresenter;

    TextView linkTitleTV;
    TextView urlTV;
    ImageView articleIconIV;


    BGASortableNinePhotoLayout photoLayout;
    /**
     * One picker is shared by the bottom add-image button, the photo grid and onResult, so
     * whichever init step sets its max count last decides the limit.
     */
    private PhotoPickerControl photoPickerControl;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;

    TextView questionTitle;
    TextView questionContent;
    RichTextEditor richTextEditor;
    TagImageViewLayout tagImageViewLayout;

    BaseAddPostView(TitleBaseActivity activity, int type) {
        this.activity = activity;
        this.activity.setRightTextWithColor("发布", this.activity.getResources().getColor(R.color.hjs_main));
        this.activity.mTitleHeaderBar.getLeftViewContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!onBackPressed()) {
                    BaseAddPostView.this.activity.returnBack();
                }
            }
        });

        this.activity.mTitleHeaderBar.getRightViewContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (p != null) {
                    String title = null;
                    if (titleET != null) {
                        title = titleET.getText().toString();
                    }
                    // If the submit that takes the nickname flag, title and content returns false,
                    // the no-argument submit runs instead; title stays null when no title field
                    // exists.
                    if (!p.startSubmit(getNickName(), title, getContent())) {

                        p.startSubmit();
                    }
                }
            }
        });

        // The presenter must exist before initView, because the link row's click handler and the
        // draft saver below both read p.
        p = getPresenter();
        authority = getAuthority();

        // Views come before texts, since initTexts only sets hints on fields that initView found.
        initView();
        initTexts();

        // Fields disabled by the mask are passed as null, so the draft saver gets only the title
        // and content fields that are actually shown.
        writeSavePresenter = new WriteSavePresenter(p.model.getCId(), type, checkAuth(AUTHORITY_TITLE_ET) ? titleET : null, checkAuth(AUTHORITY_OLD_CONTENT_ET) ? contentET : null);
        ImagePicker.getInstance().setCrop(false);
    }

    /**
     * Reads the array by position: 0 is the header title, 1 the title hint, 2 the content hint and
     * 3 the anonymous label. Ids of zero or less and missing positions are skipped, so
     * {someTitleId, 0} sets only the header title.
     */
    private void initTexts() {
        int[] texts = getTexts();
        if (texts == null) {
            return;
        }
        if (texts.length > 0 && texts[0] > 0 && activity != null) {
            activity.setHeaderTitle(texts[0]);
        }
        if (texts.length > 1 && texts[1] > 0 && titleET != null) {
            titleET.setHintCD(texts[1]);
        }

        // The content hint goes to the plain content field when there is one, else to the rich
        // text editor.
        if (texts.length > 2 && texts[2] > 0) {
            if (contentET != null) {
                contentET.setHintCD(texts[2]);
            } else if (richTextEditor != null) {
                richTextEditor.setHintText(texts[2]);
            }
        }

        if (texts.length > 3 && texts[3] > 0 && anonymousTV != null) {
            anonymousTV.setText(texts[3]);
        }
    }

    abstract int[] getTexts();

    abstract BaseAddPostPresenter getPresenter();

    abstract int getAuthority();

    /**
     * True only when the nickname row is enabled and its box is ticked.
     */
    public boolean getNickName() {
        return checkBox != null && checkBox.isChecked();
    }

    public String getContent() {
        return contentET != null ? contentET.getText().toString() : null;
    }

    @Override
    public void clear() {
        if (writeSavePresenter != null) {
            writeSavePresenter.clear();
        }
    }

    abstract boolean needShowDialog();

    @Override
    public void onResume() {

    }

    /**
     * Returning true tells the caller the press is handled; the header's back button then skips
     * returnBack and waits for the dialog.
     */
    @Override
    public boolean onBackPressed() {

        if (needShowDialog()) {
            // The dialog is posted as message 1 after 100 ms rather than shown directly; the
            // handler below only reacts to that code.
            dialogHandler.sendEmptyMessageDelayed(1, 100);
            return true;
        }
        return false;
    }

    private Handler dialogHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                DialogUtil.showOKDialog(activity, "退出此次编辑？", null, new DialogUtil.DialogOnclick() {
                    @Override
                    public void click(DialogPlus dialog, boolean sure) {
                        // Confirming clears the saved draft before finishing, so nothing is
                        // restored next time; cancelling only closes the dialog and editing goes
                        // on.
                        if (sure) {
                            // 清除草稿
                            writeSavePresenter.clear();
                            // 退出界面
                            activity.finish();

                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }
        }
    };
    private final int SHOW_DIALOG=1;
    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {

        // The picker handles the result first, then its selected list feeds the photo grid and the
        // rich text editor, depending on which bits are set.
        photoPickerControl.onResult(requestCode, resultCode, data);
        ArrayList<ImageItem> imageItems = photoPickerControl.getPhotoPaths();

        if (checkAuth(AUTHORITY_SHOW_IMAGE)) {
            loadImages(imageItems);
        }
        if (checkAuth(AUTHORITY_RICH_TEXT) && imageItems != null) {
            for (ImageItem item : imageItems) {

                // Images go into the editor in order; the first missing file stops the loop with a
                // toast, so images inserted before it stay and the rest are dropped.
                if (new File(item.path).exists()) {
                    richTextEditor.insertImage(item);
                } else {
                    ToastUtil.toastShow("文件不存在");
                    return;
                }
            }
        }
    }

    /**
     * Fills in missing sizes for each picked image, then replaces the grid's data with the whole
     * list. Items with empty paths keep their place in the list but are not measured.
     */
    private void loadImages(ArrayList<ImageItem> list) {


        if (list == null || list.size() < 1) {
            return;
        }


        for (ImageItem imageItem : list) {
            if (TextUtils.isEmpty(imageItem.path)) {
                continue;
            }

            // Both dimensions at zero means the size is unknown, so it is read from the file's
            // decode bounds. A null result ends the whole method, leaving the grid as it was.
            if (imageItem.height == 0 && imageItem.width == 0) {
                BitmapFactory.Options options = ImageUtils.getOption(imageItem.path);
                if (options == null) {
                    return;
                }

                imageItem.width = options.outWidth;
                imageItem.height = options.outHeight;
            }

            // The suffix check matches only "GIF" or "gif", so a name ending in "Gif" is measured
            // only by the bitmap bounds. A positive GIF width or height replaces the value found
            // above.
            if (imageItem.path.endsWith("GIF") || imageItem.path.endsWith("gif")) {
                int[] widthAndHeight = ImageUtils.getGifFileWidthAndHeight(imageItem.path);
                if (widthAndHeight[0] > 0) {
                    imageItem.width = widthAndHeight[0];
                }

                if (widthAndHeight[1] > 0) {
                    imageItem.height = widthAndHeight[1];
                }
            }


        }


        if (photoLayout == null) {
            return;
        }
        photoLayout.getData().clear();

        photoLayout.addMoreData(list);
    }


    /**
     * True if any bit of check is set in the mask. With authority 0x16 (bottom image, content and
     * title), checkAuth(AUTHORITY_LINK) gives 0x16 & 0x08 = 0, so it is false.
     */
    public boolean checkAuth(int check) {
        return (authority & check) != 0;
    }

    public void initView() {

        // The divider is found first because initTitleET shows or hides it along with the title
        // field.
        line = activity.findViewById(R.id.line);
        initTitleET();
        initContentET();
        initLinkLayout();
        initBottom();
        initNineImageLayout();
        initRichText();
        initQuestion();
    }

    private void initRichText() {
        if (checkAuth(AUTHORITY_RICH_TEXT)) {
            ViewStub viewStub = (ViewStub) activity.findViewById(R.id.view_stub_rich_text);
            // A ViewStub can only be inflated once and is gone afterwards, so the null check
            // avoids a second inflate; the editor is looked up only when the stub was there.
            if (viewStub != null) {
                viewStub.inflate();
                richTextEditor = (RichTextEditor) activity.findViewById(R.id.et_new_content);
            }
        }
    }

    private void initQuestion() {
        if (checkAuth(AUTHORITY_QUESTION)) {
            ViewStub viewStub = (ViewStub) activity.findViewById(R.id.view_stub_add_answer);
            viewStub.inflate();

            questionTitle = (TextView) activity.findViewById(R.id.question_title_tv);
            questionContent = (TextView) activity.findViewById(R.id.question_content_tv);
            tagImageViewLayout = (TagImageViewLayout) activity.findViewById(R.id.image_layout);
        }
    }

    private void initNineImageLayout() {
        if (checkAuth(AUTHORITY_SHOW_IMAGE)) {
            ViewStub viewStub = (ViewStub) activity.findViewById(R.id.view_stub_add_normal_post);
            viewStub.inflate();

            if (photoPickerControl == null) {
                photoPickerControl = new PhotoPickerControl(activity);
            }

            // This runs after initBottom, so when both image bits are set the grid's limit of 3
            // overrides the bottom button's limit of 1.
            photoPickerControl.setMaxCount(3);
            photoLayout = (BGASortableNinePhotoLayout) activity.findViewById(R.id.snpl_moment_add_photos);
            photoLayout.setVisibility(View.VISIBLE);

            photoLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ImageItem model, ArrayList<ImageItem> models) {
                }

                @Override
                public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ImageItem model, ArrayList<ImageItem> models) {
                    // Deleting a tile only removes it from the grid; the picker's own list is not
                    // changed here.
                    photoLayout.removeItem(position);
                }

                @Override
                public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<ImageItem> models) {
                    BaseAddPostView.this.choicePhotoWrapper();
                }
            });
        }
    }

    /**
     * EasyPermissions calls this method again with this request code once both permissions are
     * granted, so the picker opens without a second tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(activity, perms)) {
            if (photoPickerControl == null) {
                photoPickerControl = new PhotoPickerControl(activity);
            }

            // Passes the grid's current list so the picker starts from the images already chosen.
            photoPickerControl.startSelect(photoLayout.getData());

        } else {

            EasyPermissions.requestPermissions(activity, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    private void initBottom() {
        // When the bit is clear the button is hidden, but the picker is still created if the photo
        // grid needs it.
        if (checkAuth(AUTHORITY_BOTTOM_IMAGE)) {
            activity.findViewById(R.id.add_image).setVisibility(View.VISIBLE);
            if (photoPickerControl == null) {
                photoPickerControl = new PhotoPickerControl(activity);
            }
            photoPickerControl.setMaxCount(1);
            activity.findViewById(R.id.add_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (photoLayout != null) {
                        photoPickerControl.startSelect(photoLayout.getData());
                    } else {
                        photoPickerControl.startSelect(null);
                    }
                }
            });
        } else {
            activity.findViewById(R.id.add_image).setVisibility(View.GONE);
        }

        if (checkAuth(AUTHORITY_BOTTOM_NICKNAME)) {
            checkBox = (CheckBox) activity.findViewById(R.id.checkbox);
            anonymousTV = (TextView) activity.findViewById(R.id.anonymous_tv);
            activity.findViewById(R.id.nickname_layout).setVisibility(View.VISIBLE);
            // Tapping anywhere on the nickname row flips the box, and getNickName reads it at
            // submit time.
            activity.findViewById(R.id.nickname_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });
        } else {
            activity.findViewById(R.id.nickname_layout).setVisibility(View.GONE);
        }
    }

    private void initTitleET() {
        if (checkAuth(AUTHORITY_TITLE_ET)) {

            titleET = (CDEditText) activity.findViewById(R.id.title_et);
            titleET.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.title_et).setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    private void initContentET() {
        if (checkAuth(AUTHORITY_OLD_CONTENT_ET)) {

            contentET = (CDEditText) activity.findViewById(R.id.submit_content_et);
            contentET.setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.submit_content_et).setVisibility(View.GONE);
        }
    }

    private void initLinkLayout() {
        // The link views are looked up only when this bit is set; otherwise urlTV, articleIconIV
        // and linkTitleTV stay null. Tapping the link row calls the presenter's onResume.
        if (checkAuth(AUTHORITY_LINK)) {
            ViewStub viewStub = (ViewStub) activity.findViewById(R.id.view_stub_add_link);
            if (viewStub != null) {
                viewStub.inflate();
            }

            View linkLayout = activity.findViewById(R.id.link_layout);
            if (linkLayout != null) {
                linkLayout.setVisibility(View.VISIBLE);
                linkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        p.onResume();
                    }
                });
            }
            urlTV = (TextView) activity.findViewById(R.id.url_tv);
            articleIconIV = (ImageView) activity.findViewById(R.id.article_icon_iv);
            linkTitleTV = (TextView) activity.findViewById(R.id.link_title_tv);
        }

    }
}
