/*
 * Drives a screen that creates or changes a payment PIN through a sequence of views and server
 * calls. On view creation it queries account security: a successful reply shows old-PIN entry,
 * while a 404 goes straight to new-PIN entry. Next validates the old PIN on the server before
 * showing new-PIN entry, then moves on to the confirm view. Confirm sends either a create or a
 * change request, depending on whether the old-PIN view holds a value. The three Pinview listeners
 * toggle the shared Next and Confirm buttons, and each network call opens the shared progress
 * dialog before enqueueing and closes it in its callbacks.
 */
package com.calrevik.ui.manage_pin;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.goodiebag.pinview.Pinview;
import com.google.gson.Gson;
import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.network.ApiManager;
import com.calrevik.data.network.data.request.ChangePinResquest;
import com.calrevik.data.network.data.request.CreatePinRequest;
import com.calrevik.data.network.data.response.AccountSecurityHomeResponse;
import com.calrevik.data.network.data.response.BaseResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.di.module.ApiClient;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.ui.widgets.font.FontTextView;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.ViewUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single onClick serves Next, Confirm and the forgot-PIN link, dispatching on the clicked view's
 * id.
 */
public class ChangePinFragment extends Fragment implements View.OnClickListener {

    private static String TAG = ChangePinFragment.class.getSimpleName();
    private Pinview newPassCodePinView;
    private Pinview confirmPassCodePinView;
    private String newPassCodeString = "", confrimPassCodeString = "";
    /**
     * Required PIN length; the listeners enable a button only at this length, and onClick compares
     * the new-PIN length against it to decide which step the user is on.
     */
    private int passCodeLength = 6;
    private View view;
    private ConstraintLayout layout;
    private FontButton nextBtn;
    private FontButton confirmBtn;
    private Pinview oldPassCodePinView;
    private String oldPassCodeString = "";
    private ApiManager apiManager;
    /**
     * Static, so it is shared by every instance; each onViewCreated reassigns it from the
     * application-wide preferences helper.
     */
    private static AppPreferencesHelper sessionManager;
    private FontTextView pinTitleTV, forgotTV;
    /**
     * Created lazily by showProgressBar and reused by every later call on this fragment.
     */
    private ProgressDialog progressDialog;
    /**
     * Sent with the account-security, old-PIN validation, create and change requests; the
     * forgot-PIN call sends only the brand name.
     */
    String walletType = "NORMAL";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_manage_pin, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        newPassCodePinView = view.findViewById(R.id.new_pin_view);
        confirmPassCodePinView = view.findViewById(R.id.confirm_pin_view);
        oldPassCodePinView = view.findViewById(R.id.old_pin_view);
        pinTitleTV = view.findViewById(R.id.old_pin_tv);
        nextBtn = view.findViewById(R.id.next_btn);
        confirmBtn = view.findViewById(R.id.confirm_btn);
        forgotTV = view.findViewById(R.id.forget_pin_tv);
        layout = view.findViewById(R.id.layout);

        sessionManager = OwayApplication.getAppPreferencesHelper();
        // The API client is built with the SSO token read from preferences, and it has to exist
        // before the next line, because callAccountSecurityAPI uses it immediately.
        apiManager = ApiClient.getClient(sessionManager.getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN)).create(ApiManager.class);
        // The reply to this call decides whether the change flow or the create flow appears; the
        // title and Next only become visible in its response handler.
        callAccountSecurityAPI();
        this.view = view;

        // Next is shared by the old-PIN and new-PIN listeners, so whichever view fired last sets
        // its enabled state.
        oldPassCodePinView.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean b) {
                // An empty or partial PIN keeps Next disabled; onClick checks the length again.
                if (oldPassCodePinView.getValue().isEmpty() || oldPassCodePinView.getValue().length() < passCodeLength) {
                    nextBtn.setEnabled(false);
                    nextBtn.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                } else {
                    oldPassCodeString = oldPassCodePinView.getValue();
                    nextBtn.setEnabled(true);
                    nextBtn.setBackground(getResources().getDrawable(R.drawable.btn_book));

                }
            }
        });

        newPassCodePinView.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean b) {
                // The same rule applies here: only a full-length entry enables Next.
                if (newPassCodePinView.getValue().isEmpty() || newPassCodePinView.getValue().length() < passCodeLength) {
                    nextBtn.setEnabled(false);
                    nextBtn.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                } else {
                    newPassCodeString = newPassCodePinView.getValue();
                    nextBtn.setEnabled(true);
                    nextBtn.setBackground(getResources().getDrawable(R.drawable.btn_book));

                }
            }
        });

        confirmPassCodePinView.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean b) {
                // The confirm value is cached in confrimPassCodeString only when it is complete.
                // The create-PIN call later sends this cached field.
                if (confirmPassCodePinView.getValue().isEmpty() || confirmPassCodePinView.getValue().length() < passCodeLength) {
                    confirmBtn.setEnabled(false);
                    confirmBtn.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                } else {
                    confrimPassCodeString = confirmPassCodePinView.getValue();
                    confirmBtn.setEnabled(true);
                    confirmBtn.setBackground(getResources().getDrawable(R.drawable.btn_book));

                }
            }
        });

        // Registering the fragment itself routes all three clicks into onClick below.
        nextBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        forgotTV.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                // Next serves two steps, and the new-PIN view's length decides which one applies.
                // For example, with "123456" in the old view and the new view still empty, the
                // length is 0, not 6; the old view is visible, so the validation API is called.
                if (newPassCodePinView.getValue().length() == passCodeLength) {
                    // After validation the old PIN stays in its hidden view, so this compares the
                    // new entry against it; in the create flow the old value is empty and the
                    // check is skipped.
                    if (!oldPassCodePinView.getValue().isEmpty() && oldPassCodePinView.getValue().equalsIgnoreCase(newPassCodePinView.getValue())) {
                        showSnackMessage(getString(R.string.validate_same_pin));
                    } else {
                        // The new-PIN view and Next are swapped for the confirm view and Confirm,
                        // and the title changes to match.
                        newPassCodePinView.setVisibility(View.GONE);
                        confirmPassCodePinView.setVisibility(View.VISIBLE);
                        nextBtn.setVisibility(View.GONE);
                        confirmBtn.setVisibility(View.VISIBLE);
                        pinTitleTV.setText(getString(R.string.confirm_pin));
                    }
                } else if (oldPassCodePinView.getVisibility() == View.VISIBLE) {
                    if (oldPassCodePinView.getValue().length() == 0) {
                        showSnackMessage(getString(R.string.enter_old_pin));
                    } else if (oldPassCodePinView.getValue().length() == passCodeLength) {
                        callOldPinValidateApi(oldPassCodePinView.getValue());
                    }
                } else
                    showSnackMessage(getString(R.string.enter_new_pin));
                break;

            case R.id.forget_pin_tv:
                callForgotPinApi();
                break;

            case R.id.confirm_btn:
                // The two live view values are compared here rather than the cached strings.
                if (confirmPassCodePinView.getValue().equalsIgnoreCase(newPassCodePinView.getValue())) {
                    // No old PIN entered means the user is creating a PIN for the first time
                    if (oldPassCodePinView.getValue().isEmpty())
                        callCreatePinApi(confrimPassCodeString);
                    else
                        changePinApi(oldPassCodePinView.getValue(), newPassCodePinView.getValue());

                } else {
                    showSnackMessage(getString(R.string.validate_pin));
                }

                break;
        }
    }

    private void callForgotPinApi() {
        showProgressBar();
        // Only the brand name is sent; on success the server's message is shown to the user.
        apiManager.forgotPin(AppUtils.getBrandName()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Callbacks can arrive after the fragment has been detached, when getString and
                // the activity are not available, so the handler stops here.
                if (!isAdded()) return;
                dismissProgressBar();
                if (response != null && response.isSuccessful()) {
                    showSnackMessage(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                dismissProgressBar();
                // A network failure shows the throwable's message in the snack bar.
                showSnackMessage(t.getMessage());
            }
        });
    }

    private void showSnackMessage(String message) {
        AppUtils.showSnackToast(layout, message, null, null, 0);

    }

    private void showDialog() {
        PinSuccessfulFragment successfulFragment = new PinSuccessfulFragment();
        // The success-message string doubles as the dialog's fragment-manager tag.
        successfulFragment.show(getFragmentManager(), getString(R.string.pin_success_message));
    }


    private void callAccountSecurityAPI() {
        // The call object is built before the progress dialog is shown, and it sends walletType.
        Call<AccountSecurityHomeResponse> call = apiManager.getAccountSecurity(walletType);
        showProgressBar();
        call.enqueue(new Callback<AccountSecurityHomeResponse>() {
            @Override
            public void onResponse(Call<AccountSecurityHomeResponse> call, Response<AccountSecurityHomeResponse> response) {
                if (!isAdded()) return;
                // A successful reply leads to old-PIN entry; its body is only logged and is not
                // read otherwise.
                if (response.isSuccessful()) {
                    dismissProgressBar();
                    pinTitleTV.setVisibility(View.VISIBLE);
                    nextBtn.setVisibility(View.VISIBLE);
                    Log.d("ChangePin", new Gson().toJson(response.body()));
                    changePinUI();
                } else if (response.code() == 404) {
                    // No PIN set yet: show the create-PIN flow
                    pinTitleTV.setVisibility(View.VISIBLE);
                    nextBtn.setVisibility(View.VISIBLE);
                    dismissProgressBar();
                    createPinUI();
                } else {
                    dismissProgressBar();
                    // Any other status code is handed to AppUtils.checkErrorStatus together with
                    // the activity.
                    AppUtils.checkErrorStatus(getActivity(), response.code());
                }
            }

            @Override
            public void onFailure(Call<AccountSecurityHomeResponse> call, Throwable t) {
                // A network failure only closes the dialog, so the title and Next keep their
                // layout state.
                dismissProgressBar();
            }
        });
    }

    private void callCreatePinApi(String Pin) {
        showProgressBar();
        CreatePinRequest request = new CreatePinRequest();
        request.setBrandName(AppUtils.getBrandName());
        request.setWalletType(walletType);
        // The caller passes the confirm value cached by the confirm listener.
        request.setPaypin(Pin);
        apiManager.createPin(request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    dismissProgressBar();
                    // An HTTP success alone shows no dialog; the body's status must also equal 1.
                    if (response.body().getStatus() == 1) {
                        showDialog();
                    }
                } else {
                    dismissProgressBar();
                    AppUtils.checkErrorStatus(getActivity(), response.code());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                dismissProgressBar();
            }
        });
    }

    private void callOldPinValidateApi(String pin) {
        showProgressBar();
        // The old PIN is sent for server-side validation together with walletType.
        apiManager.getOldPinValidate(walletType, pin).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    dismissProgressBar();
                    if (response.body().getStatus() == 1) {
                        // createPinUI hides the old-PIN view but keeps its value; that hidden
                        // value later routes Confirm to changePinApi instead of the create call.
                        createPinUI();
                    }
                } else if (response.code() == 401) {
                    dismissProgressBar();
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        showSnackMessage(jsonObject.get("error").toString());
                        Log.d(TAG, "Error message" + jsonObject.get("error").toString());
                    } catch (Exception e) {
                        // If the error body cannot be read or parsed, or lacks "error", the
                        // exception's message is shown instead.
                        showSnackMessage(e.getMessage());
                    }
                } else {
                    dismissProgressBar();
                    AppUtils.checkErrorStatus(getActivity(), response.code());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                dismissProgressBar();
            }
        });
    }

    private void changePinApi(String oldPin, String newPin) {
        showProgressBar();
        ChangePinResquest resquest = new ChangePinResquest();
        resquest.setBrandName(AppUtils.getBrandName());
        resquest.setWalletType(walletType);
        resquest.setOldPin(oldPin);
        // The new PIN comes from the live view value, not from a cached string.
        resquest.setPin(newPin);

        apiManager.changePin(resquest).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    dismissProgressBar();
                    if (response.body().getStatus() == 1) {
                        showDialog();
                    }
                } else if (response.code() == 400) {
                    dismissProgressBar();
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        showSnackMessage(jsonObject.get("error").toString());
                        Log.d(TAG, "Error message" + jsonObject.get("error").toString());
                    } catch (Exception e) {
                        showSnackMessage(e.getMessage());
                    }
                } else {
                    dismissProgressBar();
                    AppUtils.checkErrorStatus(getActivity(), response.code());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                dismissProgressBar();
            }
        });
    }

    /**
     * Used after a 404 from account security and after a successful old-PIN validation; it leaves
     * the confirm view and the buttons untouched.
     */
    private void createPinUI() {
        pinTitleTV.setText(getString(R.string.new_pin));
        newPassCodePinView.setVisibility(View.VISIBLE);
        forgotTV.setVisibility(View.GONE);
        oldPassCodePinView.setVisibility(View.GONE);
    }

    /**
     * The forgot-PIN link is visible only in this state, alongside old-PIN entry.
     */
    private void changePinUI() {
        pinTitleTV.setText(getString(R.string.old_pin));
        newPassCodePinView.setVisibility(View.GONE);
        forgotTV.setVisibility(View.VISIBLE);
        oldPassCodePinView.setVisibility(View.VISIBLE);
    }


    public void showProgressBar() {
        // The dialog is built on the first call from the current activity and then reused for
        // every later call.
        if (progressDialog == null)
            progressDialog = ViewUtils.getDialog(getActivity());

        progressDialog.show();

    }

    public void dismissProgressBar() {
        // Because of the null check, calling this before any show does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
