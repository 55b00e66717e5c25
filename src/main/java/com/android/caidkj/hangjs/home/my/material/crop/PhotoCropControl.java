/*
 * Lets a host screen pick a single photo, crop it to a rectangle and upload it, then announces the
 * outcome on the event bus. The constructor configures the shared ImagePicker singleton, so these
 * crop settings stay in force for anything else that uses that picker afterwards. The flow runs
 * btnClick, then a permission check, then the picker. The host activity must forward its activity
 * results to onResult, which uploads the first chosen image. Success posts an
 * ImageUploadSuccessEvent tagged by host type, and failure posts an ImageUploadFailEvent.
 */
package com.android.caidkj.hangjs.home.my.material.crop;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;

import com.android.caidkj.hangjs.activity.user.MyMaterialActivity;
import com.android.caidkj.hangjs.activity.user.RegisterMaterialActivity;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.event.ui.ImageUploadFailEvent;
import com.android.caidkj.hangjs.event.ui.ImageUploadSuccessEvent;
import com.android.caidkj.hangjs.net.BaseUploader;
import com.android.caidkj.hangjs.net.FileUploadCallback;
import com.sylaza.base.PhotoPickerControl;
import com.sylaza.util.BusProvider;
import com.sylaza.util.ImageUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PhotoCropControl {

  private static final int REQUEST_CODE_CHOOSE_PHOTO = 4;

  private TitleBaseActivity titleBaseActivity;
  private PhotoPickerControl photoPickerControl;
  // 请求识别码
  private static final int CROP_FROM_CAMERA = 2;
  private static final int PICK_FROM_FILE = 3;
  private static final int PICK_FROM_CAMERA = 1;
  private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;

  public PhotoCropControl(TitleBaseActivity appBaseActivity) {
    titleBaseActivity = appBaseActivity;
    photoPickerControl = new PhotoPickerControl(appBaseActivity);
    // Limits selection to one image, matching onResult, which reads only the first path.
    photoPickerControl.setMaxCount(1);
    ImagePicker imagePicker = ImagePicker.getInstance();
    imagePicker.setCrop(true);
    imagePicker.setSaveRectangle(true);
    imagePicker.setStyle(CropImageView.Style.RECTANGLE);
    // The crop frame is 800 by 800 and the saved result is scaled to 1000 by 1000.
    imagePicker.setFocusWidth(800);
    imagePicker.setFocusHeight(800);
    imagePicker.setOutPutX(1000);
    imagePicker.setOutPutY(1000);
  }

  public void btnClick() {
    choicePhotoWrapper();
  }

  private void submitPhoto(String imagePath) {

    // Shows the loading dialog on the host before the upload starts.
    TitleBaseActivity.showLoadingDialog(titleBaseActivity);
    // The anonymous subclass supplies the bitmap to upload, decoded by ImageUtils.initHeadImage
    // from the chosen path.
    BaseUploader uploader = new BaseUploader() {
      @Override protected Bitmap getBitmap(String imagePath) {
        return ImageUtils.initHeadImage(imagePath);
      }
    };
    uploader.startUpload(imagePath, new FileUploadCallback() {
      @Override public void onUploading(int progress) {

      }

      @Override public void onUploadComplete(List list) {
        // Only the first returned URL is used. It is rewrapped in a String list for the event.
        String url = (String) list.get(0);
        List<String> list2 = new ArrayList<>();
        list2.add(url);
        ImageUploadSuccessEvent imageUploadSuccessEvent = new ImageUploadSuccessEvent(list2);
        // Type 1 marks the profile-material host and 0 the registration host. Any other host
        // leaves the event's own default type.
        if (titleBaseActivity instanceof MyMaterialActivity) {
          imageUploadSuccessEvent.setType(1);
        } else if (titleBaseActivity instanceof RegisterMaterialActivity) {
          imageUploadSuccessEvent.setType(0);
        }
        BusProvider.getInstance().post(imageUploadSuccessEvent);
      }

      @Override public void onUploadFailed(String error) {
        BusProvider.getInstance().post(new ImageUploadFailEvent());
      }
    });
  }

  public void onResult(int requestCode, int resultCode, Intent data) {
    photoPickerControl.onResult(requestCode, resultCode, data);
    // Checked after delegating the result. A null or empty path list uploads nothing.
    if (photoPickerControl.getPhotoPaths() != null && photoPickerControl.getPhotoPaths().size() > 0) {
      ImageItem path = (ImageItem) photoPickerControl.getPhotoPaths().get(0);
      submitPhoto(path.path);
    }
  }

  /**
   * EasyPermissions calls this method again after the grant only if this object is among the
   * receivers given to its onRequestPermissionsResult.
   */
  @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER) private void choicePhotoWrapper() {
    String[] perms =
        { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA };
    // Both storage and camera permission must be held before the picker opens. Otherwise the
    // system request is shown with the explanation text.
    if (EasyPermissions.hasPermissions(titleBaseActivity, perms)) {
      photoPickerControl.startSelect(null);
    } else {
      EasyPermissions.requestPermissions(this.titleBaseActivity,
          "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER,
          perms);
    }
  }
}
