/*
 * Shows the signed-in user's profile, lets the user edit it, and posts the changes to the
 * attendance server. onReceiveRequestIntent takes the User from the intent, and onCreateViewAfter
 * builds the toolbar, the sex popup and the image picker, then fills the views in read-only mode.
 * The right toolbar button switches the fields to editable and becomes a save button that
 * validates and posts the form. Picking an avatar uploads it at once and keeps the returned file
 * URLs in urls, which the save reads. Sex and emergency contact changes are written into mUser and
 * read back from it when saving.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.GlideImageLoader;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.FileUrl;
import cn.galteza.hkoffice.mvc.mycenter.model.FileUrlPares;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.mycenter.view.SexChoosePopupwindow;
import cn.galteza.hkoffice.util.DateUtil;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanletix.common.view.CircleImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class UserInfoActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult uses to tell apart the text input, image picker and
     * emergency contact results.
     */
    private final int REQUEST_CODE = 1;
    private final int IMG_REQUEST_CODE = 2;
    private final int REQUEST_CODE_OF_CONTACT = 3;
    @Bind(R.id.lin_user_info_hidden_information)
    LinearLayout mLin_hiddenInformation;
    @Bind(R.id.lin_parent)
    LinearLayout mLin_parent;
    @Bind(R.id.tv_user_info_birthday)
    TextView mTv_birthday;
    @Bind(R.id.tv_user_info_of_sex)
    TextView mTv_userSex;
    @Bind(R.id.et_user_info_of_name)
    EditText mEt_userName;
    @Bind(R.id.et_user_info_of_number)
    EditText mEt_number;
    @Bind(R.id.et_user_info_of_phoneNumber)
    EditText mEt_phoneNumber;
    @Bind(R.id.et_user_info_of_mail)
    EditText mEt_mail;
    @Bind(R.id.et_user_info_of_address)
    EditText mEt_address;
    @Bind(R.id.img_user_info_of_header)
    CircleImageView mImg_header;
    @Bind(R.id.tv_user_info_of_company_name)
    TextView mTv_companyName;
    @Bind(R.id.tv_user_info_of_department)
    TextView mTv_department;
    @Bind(R.id.tv_user_info_of_superior_leader)
    TextView mTv_superiorLeaders;
    @Bind(R.id.rel_user_info_of_user_header)
    RelativeLayout mRel_header;
    @Bind(R.id.rel_user_info_user_sex)
    RelativeLayout mRel_sex;
    @Bind(R.id.rel_user_info_of_birthday)
    RelativeLayout mRel_birthday;
    @Bind(R.id.rel_user_info_of_contact)
    RelativeLayout mRel_contact;
    @Bind(R.id.tv_other_name)
    TextView mTv_otherName;
    /**
     * Created lazily in initDatePicker together with mDatePicker; it holds the last date the user
     * set.
     */
    Calendar mCalendar;
    RotateAnimation animation;
    RotateAnimation reAnimation;
    DatePickerDialog mDatePicker;
    SexChoosePopupwindow mSexPopu;
    ImagePicker mImagePicker;
    /**
     * The profile being edited. The sex popup and the contact result write straight into it, and
     * postUserInfo reads those values back, so it must be non-null before any of them run.
     */
    User mUser;
    //图片的地址
    private String headerPath;
    //获取返回的图片信息
    private List<FileUrl> urls;
    //上传的头像
    private Bitmap headerBitmap;

    /**
     * Handles all five clickable rows. setEditTextToShow disables every row except the QR code
     * row, so the other four cases only fire after the edit button has been pressed.
     */
    @OnClick({R.id.rel_user_info_of_user_header, R.id.rel_user_info_user_sex, R.id.rel_user_info_of_QRCode, R.id.rel_user_info_of_birthday, R.id.rel_user_info_of_contact})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_user_info_of_user_header:
                toChooseImageHeader();
                break;
            case R.id.rel_user_info_user_sex:
                showSexPopu();
                break;
            case R.id.rel_user_info_of_QRCode:
                RQCodeBusinessCardActivity.openActivity(this, RQCodeBusinessCardActivity.class, null);
                break;
            case R.id.rel_user_info_of_birthday:
                showDatePicker();
                break;
            case R.id.rel_user_info_of_contact:
                Bundle bundle = new Bundle();
                // When no user is loaded, empty strings are passed instead of null.
                bundle.putString("contactName", mUser == null ? "" : mUser.getOthername());
                bundle.putString("contactPhone", mUser == null ? "" : mUser.getOtherPhone());
                EmergencyContactActivity.openActivity(this, EmergencyContactActivity.class, REQUEST_CODE_OF_CONTACT, bundle);
                break;
            default:
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        initTool();
        init();
        initPopu();
        initImagePicker();
        setUserInfo(mUser);
    }

    private void init() {
        mEt_mail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEt_phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The right button starts as the edit action. updateUserInfo replaces it with the save action,
     * so the same toolbar slot switches the page from viewing to editing.
     */
    private void initTool() {
        setNavigationCenter("个人资料");
        setNavigationRight("修改", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUserInfo();
            }
        });
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        mUser = intent.getParcelableExtra("user");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * EditTexts also get focusableInTouchMode, which lets a tap focus them and bring up the
     * keyboard; initRel leaves that flag out because rows only need their click state.
     */
    private void initEt(View et, boolean focusable) {
        et.setEnabled(focusable);
        et.setFocusable(focusable);
        et.setFocusableInTouchMode(focusable);
        et.setClickable(focusable);
    }

    private void initRel(View view, boolean focusable) {
        view.setEnabled(focusable);
        view.setFocusable(focusable);
        view.setClickable(focusable);
    }

    /**
     * Read-only mode. It disables the five text fields and four of the rows; the QR code row stays
     * active.
     */
    private void setEditTextToShow() {
        initEt(mEt_userName, false);
        initEt(mEt_phoneNumber, false);
        initEt(mEt_number, false);
        initEt(mEt_mail, false);
        initEt(mEt_address, false);
        initRel(mRel_birthday, false);
        initRel(mRel_contact, false);
        initRel(mRel_header, false);
        initRel(mRel_sex, false);
    }

    /**
     * Edit mode. It re-enables the same views and swaps the right button to save, which posts with
     * mUser's username. Nothing switches the views back, so after a failed save the page stays
     * editable.
     */
    private void updateUserInfo() {
        initEt(mEt_userName, true);
        initEt(mEt_phoneNumber, true);
        initEt(mEt_number, true);
        initEt(mEt_mail, true);
        initEt(mEt_address, true);
        initRel(mRel_birthday, true);
        initRel(mRel_contact, true);
        initRel(mRel_header, true);
        initRel(mRel_sex, true);
        setNavigationRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postUserInfo(mUser.getUsername());
            }
        });
    }

    /**
     * 设置用户信息
     *
     * @param user 用户
     */
    private void setUserInfo(User user) {
        // A null user means the launching intent carried no "user" extra.
        if (user == null) {
            showToast("用户数据出错");
            finish(); // nothing to edit: 保存, 性别 and 紧急联系人 would write to no user
            return;
        }
        setEditTextToShow();
        mEt_userName.setText(ViewUtil.textEmpty(user.getName()));
        // The head portrait is a path relative to the server's attendance root, so it is appended
        // to the base address both for the log line and for the Glide load.
        Log.i("result", "--header--http://203.0.113.10:8080/attendance" + user.getHeadportrait());
        Glide.with(getApplicationContext())
                .load("http://203.0.113.10:8080/attendance" + user.getHeadportrait())
                .into(mImg_header);
        mTv_userSex.setText(user.getSexToString());
        mEt_phoneNumber.setText(ViewUtil.textEmpty(user.getPhone()));
        mEt_number.setText(ViewUtil.textEmpty(user.getEmpNumber()));
        mTv_companyName.setText(ViewUtil.textEmpty(user.getCompanyname()));
        mTv_department.setText(ViewUtil.textEmpty(user.getDeptName()));
        mTv_superiorLeaders.setText(ViewUtil.textEmpty(user.getLastManagename()));
        mEt_mail.setText(ViewUtil.textEmpty(user.getEmail()));
        // The stored birthday includes a time part, and only the text before the first space is
        // shown. A value shaped like yyyy-MM-dd HH:mm:ss keeps only yyyy-MM-dd, the form that
        // showDatePicker parses back.
        if (!TextUtils.isEmpty(user.getBirthday())) {
            mTv_birthday.setText(user.getBirthday().split(" ")[0]);
        }
        mEt_address.setText(ViewUtil.textEmpty(user.getAddress()));
        // The contact line shows the name and phone separated by two spaces. With no name it is
        // blank even if a phone exists, and a missing phone leaves the name followed by two
        // spaces.
        mTv_otherName.setText(TextUtils.isEmpty(user.getOthername()) ? "" :
                user.getOthername() + "  " +
                        (TextUtils.isEmpty(user.getOtherPhone()) ? "" : user.getOtherPhone()));
    }

    private void addRotateAnimation() {
        // animation turns 90 degrees about the view's centre over 500 ms, then plays once in
        // reverse; reAnimation turns -90 degrees and holds its end position.
        animation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(new LinearInterpolator());
        reAnimation = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        reAnimation.setDuration(500);
        reAnimation.setFillAfter(true);
    }

    /**
     * The dialog opens at the current date from a fresh Calendar. onDateSet stores the chosen date
     * in mCalendar and shows it as year-month-day. Calendar months are zero-based, hence the +1:
     * picking March gives MONTH 2, which is passed to changeDay as 3.
     */
    private void initDatePicker() {
        mCalendar = Calendar.getInstance();
        mDatePicker = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mCalendar.set(year, monthOfYear, dayOfMonth);
                mTv_birthday.setText(mCalendar.get(Calendar.YEAR) + "-" +
                        DateUtil.changeDay(mCalendar.get(Calendar.MONTH) + 1) + "-" +
                        DateUtil.changeDay(mCalendar.get(Calendar.DAY_OF_MONTH)));
            }
        }, mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),mCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The dialog is built once and reused. Before each show it moves to the date currently
     * displayed if DateUtil can parse that text as yyyy-MM-dd; otherwise it keeps the date it last
     * had.
     */
    private void showDatePicker() {
        if (mDatePicker == null) {
            initDatePicker();
        }
        Calendar calendar = DateUtil.getCalander(mTv_birthday.getText().toString(), "yyyy-MM-dd");
        if (calendar != null) {
            mDatePicker.updateDate(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }
        mDatePicker.show();
    }

    /**
     * 0 is the default that onActivityResult reads when no key comes back, so 0 is never sent as a
     * page key.
     */
    private void toTextInput(int key) {
        if (key == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(TextInputActivity.PAGE_KEY, key);
        TextInputActivity.openActivity(this, TextInputActivity.class, REQUEST_CODE, bundle);
    }

    /**
     * Choosing a sex updates the label and stores the zero-based position, as a string, in mUser's
     * sex, which postUserInfo sends. Dismissing the popup restores the full window alpha that
     * showSexPopu dims.
     */
    private void initPopu() {
        mSexPopu = new SexChoosePopupwindow(UserInfoActivity.this,
                mTv_userSex.getText().toString(),
                new SexChoosePopupwindow.onChooseListener() {
                    @Override
                    public void choose(String sex, View view, int position) {
                        mTv_userSex.setText(sex);
                        mUser.setSex(position + "");
                    }
                });
        mSexPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtil.backgroundAlpha(1.0f, UserInfoActivity.this);
            }
        });
    }

    /**
     * Dims the window to half alpha; the dismiss listener set in initPopu brings it back to 1.0.
     */
    private void showSexPopu() {
        mSexPopu.showAtLocation(mLin_parent, Gravity.CENTER, 0, 0);
        ViewUtil.backgroundAlpha(0.5f, this);
    }

    /**
     * 初始化imagePicker
     */
    private void initImagePicker() {
        // getInstance returns a shared picker, so these settings also apply to any later use of it
        // outside this screen.
        mImagePicker = ImagePicker.getInstance();
        //设置图片加载器
        mImagePicker.setImageLoader(new GlideImageLoader());
        //是否显示拍照键
        mImagePicker.setShowCamera(true);
        mImagePicker.setCrop(true);        //允许裁剪（单选才有效）
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        mImagePicker.setFocusHeight(600);  //裁剪框的高度
        mImagePicker.setFocusWidth(600);   //裁剪框的宽度
        mImagePicker.setOutPutX(800);      //保存文件的宽度。单位像素
        mImagePicker.setOutPutY(800);      //保存文件的高度。单位像素
        // With single selection, onActivityResult only reads the result list at index 0.
        mImagePicker.setMultiMode(false);
    }

    private void toChooseImageHeader() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        // The picker replies with ImagePicker.RESULT_CODE_ITEMS rather than RESULT_OK, which is
        // why the avatar branch in onActivityResult tests that code.
        startActivityForResult(intent, IMG_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            // A missing key defaults to 0, which matches none of the CHANGE_ constants, so no
            // field is updated.
            int key = data.getIntExtra(TextInputActivity.PAGE_KEY,0);
            String result = data.getStringExtra(TextInputActivity.RESULT);
            if (key == TextInputActivity.CHANGE_USER_NAME) {
                mEt_userName.setText(result);
            } else if(key == TextInputActivity.CHANGE_USER_PHONE) {
                mEt_phoneNumber.setText(result);
            } else if(key == TextInputActivity.CHANGE_USER_NUMBER) {
                mEt_number.setText(result);
            } else if(key == TextInputActivity.CHANGE_USER_MAIL) {
                mEt_mail.setText(result);
            } else if(key == TextInputActivity.CHANGE_USER_ADDRESS) {
                mEt_address.setText(result);
            }
        }
        if (requestCode == REQUEST_CODE_OF_CONTACT && data != null) {
            // These values go into mUser, so the new contact reaches the server only when the
            // profile is saved.
            mUser.setOthername(data.getStringExtra("otherName"));
            mUser.setOtherPhone(data.getStringExtra("otherPhone"));
            mTv_otherName.setText(TextUtils.isEmpty(mUser.getOthername()) ? "" :
                    mUser.getOthername() + "  " +
                            (TextUtils.isEmpty(mUser.getOtherPhone()) ? "" : mUser.getOtherPhone()));
        }
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == IMG_REQUEST_CODE) {
            List<ImageItem> imageItems = (List<ImageItem>)data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (imageItems != null && imageItems.size() > 0) {
                // postUserHeader builds its File from headerPath, so headerPath must be set before
                // that call.
                headerPath = imageItems.get(0).path;
                // The Glide load is asynchronous. The compressed preview arrives later in
                // onResourceReady, while the upload below starts right away from the file path,
                // independent of the preview.
                Glide.with(getApplicationContext())
                        .load(imageItems.get(0).path)
                        .asBitmap()
                        .error(R.mipmap.default_image)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // The compressed copy is kept in headerBitmap so that onDestroy
                                // can recycle it.
                                Bitmap bitmap = ViewUtil.compressImage(resource);
                                Log.i("result", "---headerBitmap---" + bitmap);
                                headerBitmap = bitmap;
                                mImg_header.setImageBitmap(bitmap);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                            }
                        });
                // The upload starts as soon as the image is picked, not on save; its reply fills
                // urls for the later save.
                postUserHeader();
            }
        }
    }

    //上传头像
    private void postUserHeader() {
        // Posts the picked file with type "1" and the login token. On a successful reply, the
        // parsed body replaces urls. A failed upload leaves urls as it was, so a later save
        // carries the previous upload's URL or none.
        File file = new File(headerPath);
        Map<String, String> parts = new HashMap<>();
        parts.put("type", "1");
        List<File> files = new ArrayList<>();
        files.add(file);
        parts.put("loginCode", ReturnUtil.getToken(this));
        OkGoBase.postNetFile(this, "http://203.0.113.10:8080/attendance/file/upFile", parts, files, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "---file--" + s);
                ReturnUtil.isOk(UserInfoActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        // If parsing yields null, urls keeps its earlier value.
                        FileUrlPares pares = ReturnUtil.gsonFromJson(json, FileUrlPares.class);
                        if (pares != null) {
                            urls = pares.getBody();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast("头像上传失败");
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.i("result", "--error---" + e.getMessage());
                showToast("头像上传失败");
            }
        });
    }

    /**
     * An empty email or phone passes; only a non-empty value that fails ViewUtil's check blocks
     * the save. Email is checked first, so when both are wrong only the email message is shown.
     */
    private boolean isoK() {
        boolean isValid = false;
        if (!TextUtils.isEmpty(mEt_mail.getText().toString()) &&
                !ViewUtil.isEmail(mEt_mail.getText().toString())) {
            showToast("邮件格式不对");
        } else if (!TextUtils.isEmpty(mEt_phoneNumber.getText().toString()) &&
                !ViewUtil.isPhoneNumber(mEt_phoneNumber.getText().toString())) {
            showToast("电话号码格式不对");
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Sends the fields as they are currently shown, with sex and contact taken from mUser. The
     * head portrait is included only when an upload returned at least one URL; otherwise the
     * request has no headportrait key. The progress dialog is dismissed on every outcome, but the
     * page closes only on success.
     */
    public void postUserInfo(String userName) {
        if (isoK()) {
            showProgress();
            Map<String, String> parts = new HashMap<>();
            parts.put("username", userName);
            parts.put("address", mEt_address.getText().toString());
            parts.put("email", mEt_mail.getText().toString());
            parts.put("empNumber", mEt_number.getText().toString());
            parts.put("phone", mEt_phoneNumber.getText().toString());
            parts.put("name", mEt_userName.getText().toString());
            parts.put("sex", mUser.getSex());
            parts.put("birthday", mTv_birthday.getText().toString());
            parts.put("othername", mUser.getOthername());
            parts.put("otherPhone", mUser.getOtherPhone());
            // Only the first returned file URL is sent.
            if (urls != null && urls.size() > 0) {
                parts.put("headportrait", urls.get(0).getFile());
            }
            parts.put("loginCode", ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/user/updateUser", parts, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ReturnUtil.isOk(UserInfoActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String json) {
                            showToast("修改成功");
                            dismissProgress();
                            finish();
                        }

                        @Override
                        public void onFailure(String msg) {
                            showToast("修改失败");
                            dismissProgress();
                        }
                    });
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    dismissProgress();
                    // Shows the exception's message to the user as it is.
                    showToast(e.getMessage());
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the compressed avatar bitmap from the last pick; it is null when no avatar was
        // chosen.
        super.onDestroy();
        if (headerBitmap != null) {
            headerBitmap.recycle();
            headerBitmap = null;
        }
    }
}
