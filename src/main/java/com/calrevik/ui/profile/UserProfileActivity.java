/*
 * Profile screen where the user views and edits name, phone, email and photo, verifies the email,
 * links Facebook and logs out. onCreate injects dependencies, binds views, attaches itself to the
 * injected presenter and calls setUp. setUp asks the presenter for Facebook status, the corporate
 * id and the profile. The presenter answers through the UserProfileMvpView callbacks, which fill
 * the shared fields email, verifiedEmail and corporateId; the crop flow fills cropImageFile.
 * onClickEditProfile reads all of these to build the EditProfileRequest, so setCorporateId must
 * have run before updateUserProfile or a save, since both call isEmpty on corporateId.
 */
package com.calrevik.ui.profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.network.data.request.EditProfileRequest;
import com.calrevik.data.network.data.response.BaseResponse;
import com.calrevik.data.network.data.response.UserProfileResponse;
import com.calrevik.login.LoginActivity;
import com.calrevik.ui.base.BaseActivity;
import com.calrevik.ui.main.MainActivity;
import com.calrevik.ui.otp_verification.OtpActivity;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.ui.widgets.font.FontEditText;
import com.calrevik.ui.widgets.font.FontTextView;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.GlideCropCircleTransformation;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Arrays;

import javax.inject.Inject;

public class UserProfileActivity extends BaseActivity implements UserProfileMvpView {

    @BindView(R.id.fab_back)
    FloatingActionButton backFAB;

    @BindView(R.id.tv_save)
    FontTextView saveTV;

    @BindView(R.id.iv_driver_profile)
    CircleImageView userProfileCIV;

    @BindView(R.id.btn_custom_facebook_login)
    ViewGroup fbLoginBtn;

    @BindView(R.id.verify_status_lay)
    LinearLayout verifyStatusLay;

    @BindView(R.id.btn_verify)
    FontButton verifyBtn;

    @BindView(R.id.et_name)
    FontEditText userNameET;

    @BindView(R.id.et_mobile_number)
    FontEditText userPhoneNoET;

    @BindView(R.id.et_email)
    FontEditText userEmailET;

    @BindView(R.id.et_company_name)
    FontEditText companyNameET;

    @BindView(R.id.et_company_mobile_number)
    FontEditText companyPhoneET;

    @BindView(R.id.corporate_code_picker)
    CountryCodePicker corporatePhoneCode;

    @BindView(R.id.country_code_picker)
    CountryCodePicker personalPhoneCode;

    @BindView(R.id.cv_corporate_profile)
    CardView corporateCV;

    @Inject
    UserProfilePresenter<UserProfileMvpView> mPresenter;

    @BindView(R.id.mainlayout)
    ConstraintLayout layout;

    @Inject
    CallbackManager callbackManager;

    /**
     * Assigned only in setCorporateId. An empty string marks a non-corporate user, which hides the
     * company card and leaves company fields out of the save request.
     */
    String corporateId;

    private ProgressDialog progressDialog;
    /**
     * Stays null until a crop succeeds; after that it points at the crop output file that is sent
     * as base64 on save.
     */
    private File cropImageFile;
    private String email;
    private String verifiedEmail;

    /**
     * NEW_TASK with CLEAR_TASK removes the current task's activities, so this screen becomes the
     * root; going back then reaches MainActivity only through onBackPressed.
     */
    public static void startActivity(@NonNull final Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, UserProfileActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            activity.startActivity(intent);
        }
    }


    @OnClick(R.id.btn_custom_facebook_login)
    void onClickFBLogin() {
        // The login result comes back through onActivityResult, which passes it to callbackManager
        // and from there to the callback registered in setUp.
        LoginManager.getInstance()
                .logInWithReadPermissions(
                        this,
                        Arrays.asList("public_profile")
                );
    }

    @OnClick(R.id.btn_logout)
    void onClickLogout(View view) {
        showAlertDialogButtonClicked();

    }

    @OnClick(R.id.edit_photo_img_view)
    void onSelectProfilePhoto(View view) {
        pickImageAndCrop();
    }

    @OnClick(R.id.btn_verify)
    void onClickVerifyBtn(View view) {
        // Stores the text that was actually sent for verification, so that goOTPScreen passes the
        // same address to the OTP screen.
        email = userEmailET.getText().toString();
        mPresenter.onVerifyEmail(email);
    }

    @OnClick(R.id.tv_save)
    void onClickEditProfile() {
        EditProfileRequest editProfileRequest = new EditProfileRequest();
        boolean isValid = true;
        // email holds the address loaded from the server or the last one sent for verification.
        // verifiedEmail holds the loaded address only when the server reported it as verified.
        // Comparing it with the field decides the status: a matching verified address gives 1,
        // anything else gives 0.
        editProfileRequest.setCurrentEmail(email);
        editProfileRequest.setName(userNameET.getText().toString());
        editProfileRequest.setPhone(userPhoneNoET.getText().toString());
        // The country code sent is the fixed string "+95"; the personalPhoneCode picker is not
        // read here.
        editProfileRequest.setCountryCode("+95");
        editProfileRequest.setImage(AppUtils.getBase64(cropImageFile));
        // verifiedEmail is null until updateUserProfile finds a verified address.
        if(userEmailET.getText().toString().equals(verifiedEmail)){
            editProfileRequest.setEmailVerificationStatus(1);
        }else{
            editProfileRequest.setEmailVerificationStatus(0);
        }
        Log.d("EditProfileRequest", "onClickEditProfile: "+new Gson().toJson(editProfileRequest));
        // If setCorporateId has not run, corporateId is null and this check throws.
        if (!corporateId.isEmpty()) {
            editProfileRequest.setCompanyName(companyNameET.getText().toString());
            editProfileRequest.setCompanyPhone(companyPhoneET.getText().toString());
        }
        userEmailET.getText().toString().isEmpty();
        Log.d("CropImageFile", "onClickEditProfile: "+AppUtils.getBase64(cropImageFile));
        Log.d("Edit request", "request"+new Gson().toJson(editProfileRequest));
        // An empty field leaves the request's email unset and still saves. A non-empty invalid
        // address shows a snackbar and blocks the API call.
        if (!userEmailET.getText().toString().isEmpty()) {
            if (AppUtils.validateEmail(userEmailET.getText().toString()))
                editProfileRequest.setEmail(userEmailET.getText().toString());
            else {
                AppUtils.showSnackToast(layout, getString(R.string.invalid_email), null, null, 0);
                isValid = false;
            }
        }


        if (isValid)
            mPresenter.callEditProfileApi(editProfileRequest);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // Injection must come before onAttach and binding must come before setUp, because the
        // presenter callbacks write to the bound views.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        setUp();
    }

    private void showCorporateUI(UserProfileResponse data) {
        corporateCV.setVisibility(View.VISIBLE);
        companyNameET.setText(data.getCompanyName());
        companyPhoneET.setText(data.getCompanyPhone());


    }

    @Override
    protected void setUp() {

        mPresenter.checkFbLoginStatus();

        // getCorporateId is called before getUserProfile, because updateUserProfile reads
        // corporateId when the profile arrives.
        mPresenter.getCorporateId();
        // Registers the handler for Facebook login results on the shared LoginManager; a success
        // hands the result to the presenter, which answers through updateUserData.
        LoginManager.getInstance()
                .registerCallback(
                        callbackManager,
                        new FacebookCallback<LoginResult>() {
                            @Override
                            public void onSuccess(LoginResult loginResult) {
                                mPresenter.getFBUserData(loginResult);
                            }

                            @Override
                            public void onCancel() {
                                showMessage("on Cancel");
                            }

                            @Override
                            public void onError(FacebookException error) {
                                showMessage(error.getMessage());
                            }
                        });

        mPresenter.getUserProfile();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case 102: {
                // Only the first result is checked. A denial, or an empty result array from a
                // cancelled request, quietly does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    AppUtils.cameraIntent(this);

                }
                break;
            }
            case 123: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    AppUtils.galleryIntent(this);

                }
                break;
            }

        }
    }



    @OnClick(R.id.fab_back)
    void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent IntentData) {
        super.onActivityResult(requestCode, resultCode, IntentData);
        // Crop results are handled here. Every other request code goes to callbackManager, which
        // is how the Facebook login result reaches the callback registered in setUp.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            CropImage.ActivityResult result = CropImage.getActivityResult(IntentData);

            if (resultCode == RESULT_OK) {
                // The preview loads from the Uri, while a File for the same path is kept for the
                // save request.
                updateImage(result.getUri());
                cropImageFile = new File(result.getUri().getPath());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                showMessage("Try Again!");
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, IntentData);
        }

    }

    public void showAlertDialogButtonClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(AppUtils.setDialogMessageFontFace(getString(R.string.logout_title)));
        builder.setPositiveButton(AppUtils.setDialogMessageFontFace(getString(R.string.logout)), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mPresenter.logout();
            }
        });
        builder.setNegativeButton(AppUtils.setDialogMessageFontFace(getString(R.string.cancel)), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

        // The dialog's own buttons (button1 is positive, button2 is negative) exist only after
        // show() has built the views, so the font is applied after show.
        Button positiveButton = alert.getWindow().findViewById(android.R.id.button1);
        Button negativeButton = alert.getWindow().findViewById(android.R.id.button2);

        positiveButton.setTypeface(OwayApplication.getInstance().getTypeface());
        negativeButton.setTypeface(OwayApplication.getInstance().getTypeface());

    }

    @Override
    protected void onStart() {
        super.onStart();



    }


    @Override
    public void updateUserProfile(UserProfileResponse response) {
        corporatePhoneCode.setDefaultCountryUsingNameCode(response.getCorporateCountryCode());
        personalPhoneCode.setDefaultCountryUsingNameCode(response.getCountryCode());
        corporatePhoneCode.setCcpDialogShowTitle(false);
        personalPhoneCode.setCcpDialogShowTitle(false);
        email = response.getEmail();
        // The address counts as verified only when the server's status is 1; onClickEditProfile
        // compares the field with this value.
        verifiedEmail = response.getEmailVerifyStatus() == 1 ? response.getEmail() : null;
        userNameET.setText(response.getName());
        userPhoneNoET.setText(response.getPhone());
        userEmailET.setText(response.getEmail());
        // There are three cases: an empty address hides both controls; a verified address shows
        // the status row; any other address shows the verify button. A null email would make
        // equals throw.
        if (response.getEmail().equals("")){
            verifyStatusLay.setVisibility(View.GONE);
            verifyBtn.setVisibility(View.GONE);
        }
        else {
            if (response.getEmailVerifyStatus()==1){
                verifyStatusLay.setVisibility(View.VISIBLE);
                verifyBtn.setVisibility(View.GONE);
            }else{
                verifyStatusLay.setVisibility(View.GONE);
                verifyBtn.setVisibility(View.VISIBLE);
            }
        }

        // The default account icon shows while loading and when the load fails.
        Glide.with(this)
                .load(response.getProfileImage())
                .error(R.drawable.ic_account_default)
                .placeholder(R.drawable.ic_account_default)
                .into(userProfileCIV);

        if (corporateId.isEmpty()) {
            corporateCV.setVisibility(View.GONE);
        } else {
            showCorporateUI(response);
        }

    }

    @Override
    public void facebookButtonShowingStatus(boolean status) {


    }

    @Override
    public void openLoginScreen() {
        LoginActivity.startActivity(this);
    }

    /**
     * Called with Facebook profile data. It changes only the visible fields and the photo, not
     * email or verifiedEmail, so a Facebook address saves with status 0 unless it equals
     * verifiedEmail.
     */
    @Override
    public void updateUserData(String email, String userName, String imgProfileUrl) {
        userNameET.setText(userName);
        userEmailET.setText(email);
        Glide.with(this)
                .load(imgProfileUrl)
                .into(userProfileCIV);

        fbLoginBtn.setVisibility(View.GONE);
    }

    @Override
    public void goOTPScreen(BaseResponse response) {
        // The OTP screen gets the presenter's response and the address stored in onClickVerifyBtn;
        // this screen then finishes.
        Intent intent = new Intent(this, OtpActivity.class);
        intent.putExtra("otp_status", response);
        intent.putExtra("email", email);
        startActivity(intent);
        finish();
    }

    @Override
    public void setCorporateId(String id) {
        corporateId = id;
    }


    public void pickImageAndCrop() {
        // When the library gives no output Uri, nothing happens. An old file at that path is
        // deleted first so the crop writes a fresh file.
        Uri imageUri = CropImage.getCaptureImageOutputUri(this);
        if (imageUri != null) {

            File file = new File(imageUri.getPath());
            if (file.exists()) {
                file.delete();
            }
            // The crop is oval below Android P and rectangular from P on. A 5:5 ratio makes it
            // square, and quality 10 out of 100 keeps the file small for the base64 upload.
            CropImage.activity()
                    .setCropShape(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? CropImageView.CropShape.RECTANGLE : CropImageView.CropShape.OVAL)
                    .setAspectRatio(5, 5)
                    .setOutputCompressQuality(10)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setOutputUri(imageUri)
                    .start(this);
        }
    }

    /**
     * Each crop reuses the same output path, so both the disk and memory caches are skipped.
     * Otherwise Glide could show an earlier crop from that same Uri.
     */
    public void updateImage(Object object) {
        RequestOptions options = new RequestOptions();
        options.transform(new GlideCropCircleTransformation(this));
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        options.transform(new GlideCropCircleTransformation(this));
        options.skipMemoryCache(true);

        Glide.with(this)
                .load(object)
                .apply(options)
                .into(userProfileCIV);
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, and MainActivity is then started; because startActivity
        // cleared the task, nothing else would be left to return to.
        super.onBackPressed();

        MainActivity.startActivity(this);
    }
}
