/*
 * Lets the user pick one image, add optional text, and publish both as a post. Tapping the image
 * placeholder asks for storage permission on newer systems and then opens the system picker. The
 * picker's result becomes a local file and a preview. Confirm then runs a chain of three steps:
 * fetch an upload token, upload the file through QnUploadHelper, and publish the returned URL with
 * the text. A loading dialog shows for the whole chain, and each end of the chain dismisses it.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.lorrator.sugarmomma.dating.hookupapps.utils.DialogUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.GlideUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.LoginUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.QnUploadHelper;
import com.lorrator.sugarmomma.dating.hookupapps.utils.RealPathFromUriUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.StringUtils;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;

public class PostLuxyActivity extends BaseTitleActivity {
  @BindView(R.id.image_holder)
  ImageView mImageHolder;
  @BindView(R.id.image_container)
  CardView mImageContainer;
  @BindView(R.id.image)
  ImageView mImage;
  @BindView(R.id.edit_text)
  EditText mEditText;
  @BindView(R.id.confirm_btn)
  Button mConfirmBtn;
  /**
   * Null until an image is picked, and while it is null the confirm button does nothing.
   */
  private File file;

  @OnClick({R.id.image_holder, R.id.confirm_btn})
  public void onclick(View v) {
    switch (v.getId()) {
      case R.id.image_holder:
        // On API 16 and later the picker is not opened here; onRequestPermissionsResult opens it
        // once the first permission is granted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
          ActivityCompat.requestPermissions(
              this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
          return;
        }
          // This runs only on API 15 and lower, where no runtime permission request is made.
          getImage();
        break;
      case R.id.confirm_btn:
        if (file != null) {
          confirm();
        }
        break;
    }
  }

  @Override
  public void initView() {
    super.initView();
    mTitleText.setText("Post my luxy show");
  }

  @Override
  public void initData() {}

  @Override
  public int intiLayout() {
    return R.layout.activity_post_luxy;
  }

  private void getImage() {
    // Below KitKat the picker uses GET_CONTENT, and from KitKat on it uses OPEN_DOCUMENT with
    // openable items. Both use request code 1, which onActivityResult matches.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");

      startActivityForResult(intent, 1);
    } else {
      Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
      intent.addCategory(Intent.CATEGORY_OPENABLE);
      intent.setType("image/*");
      startActivityForResult(intent, 1);
    }
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The request code is not checked, so any grant result for this activity that is granted first
    // opens the picker.
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      getImage();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && requestCode == 1) {
        if (data != null) {
          // The returned content Uri is turned into a file path, and then the placeholder is
          // hidden and the preview is shown.
          String path = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
          file = new File(path);
          mImageHolder.setVisibility(View.INVISIBLE);
          mImage.setVisibility(View.VISIBLE);
          GlideUtil.loadImg(this, mImage, file);
        }else {
            toast("image error");
        }
    }
  }

  private void confirm() {
    String text = mEditText.getText().toString();
    // The text is optional. Non-empty text must pass LoginUtils.isOk, and if it fails the method
    // returns before the loading dialog appears.
    if (!TextUtils.isEmpty(text)){
      if (!LoginUtils.isOk(this,text))
        return;
    }
    DialogUtils.showLoadingDialog(this);
    HttpUtils.getupTokenData(
        new RequestBack() {
          @Override
          public void success(BaseJson json) {
            if (json.getCode() == 0) {
              // On code 0 the data field is cast to a String and used as the upload token.
              String token = (String) json.getData();
              upload(token);
            } else {
              DialogUtils.dismissLoadingDialog();
              toast(json.getMsg());
            }
          }

          @Override
          public void error(String msg) {
            DialogUtils.dismissLoadingDialog();
            toast(msg);
          }
        });
  }

  private void upload(String token) {
    // The upload name is the file's name plus "_" and the result of StringUtils.getRandomChar(6).
    QnUploadHelper.uploadPic(
        this,
        file.getPath(),
        file.getName() + "_" + StringUtils.getRandomChar(6),
        token,new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                postLuxy(url);
            }

            @Override
            public void fail(String msg, ResponseInfo info) {
                // An upload failure closes the dialog without showing a message.
                DialogUtils.dismissLoadingDialog();
            }
        });
  }

  private void postLuxy(String url) {
    // The text is read again at publish time, so edits made during the upload are included.
    HttpUtils.publishDynamic(
        url,
        mEditText.getText().toString(),
        new RequestBack() {
          @Override
          public void success(BaseJson json) {
            DialogUtils.dismissLoadingDialog();
            // A non-zero code only closes the dialog, and the screen stays open with no message.
            if (json.getCode() == 0) {
              toast("success");
              setResult(RESULT_OK);
              finish();
            }
          }

          @Override
          public void error(String msg) {
            DialogUtils.dismissLoadingDialog();
            toast(msg);
          }
        });
  }
}
