/*
 * Wraps each backend endpoint of ApiManager in a callback-style method: the method builds or takes
 * a request, enqueues the Retrofit Call asynchronously, and hands the outcome to exactly one of
 * three CallBack methods. Any 2xx response goes to success with the parsed body, any other HTTP
 * status goes to responseFailure with the status code and raw error body, and transport or parsing
 * errors go to connectionFailure. The only state the methods share is mApiManager, which every
 * request reads at call time and which updateSsoToken can replace so that later requests use a new
 * client. One method, redirectToAccountKit, makes no request and instead prepares an Account Kit
 * phone-login configuration.
 */
package com.calrevik.data.network;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.calrevik.data.db.model.FavouritePlace;
import com.calrevik.data.network.data.model.CabObj;
import com.calrevik.data.network.data.request.AirCabSaveRequest;
import com.calrevik.data.network.data.request.BookCancelRequst;
import com.calrevik.data.network.data.request.CabTypesRequest;
import com.calrevik.data.network.data.request.EditProfileRequest;
import com.calrevik.data.network.data.request.LoginRequest;
import com.calrevik.data.network.data.request.MPUPaymentAddRequest;
import com.calrevik.data.network.data.request.My2c2pPaymentRequest;
import com.calrevik.data.network.data.request.NotiReadRequest;
import com.calrevik.data.network.data.request.OwayPayHistDetailsInfoRequest;
import com.calrevik.data.network.data.request.PinRequest;
import com.calrevik.data.network.data.request.PromoRequest;
import com.calrevik.data.network.data.request.ReferralInfo;
import com.calrevik.data.network.data.request.VerifyOTPRequest;
import com.calrevik.data.network.data.response.AirCabSaveResponse;
import com.calrevik.data.network.data.response.BaseResponse;
import com.calrevik.data.network.data.response.BookResponse;
import com.calrevik.data.network.data.response.CabTypeResponse;
import com.calrevik.data.network.data.response.CallCenterPhoneResponse;
import com.calrevik.data.network.data.response.DriverDetail;
import com.calrevik.data.network.data.response.GetCoreConfigResponse;
import com.calrevik.data.network.data.response.LoginResponse;
import com.calrevik.data.network.data.response.LogoutResponse;
import com.calrevik.data.network.data.response.ManageCardResponse;
import com.calrevik.data.network.data.response.My2c2pPaymentResponse;
import com.calrevik.data.network.data.response.MybookingOrderResponse;
import com.calrevik.data.network.data.response.NotiCount;
import com.calrevik.data.network.data.response.NotiDeleteMsgResponse;
import com.calrevik.data.network.data.response.NotiMessageResponse;
import com.calrevik.data.network.data.response.PinResponse;
import com.calrevik.data.network.data.response.ProfileResponse;
import com.calrevik.data.network.data.response.PromoResponse;
import com.calrevik.data.network.data.response.TransferHistoryDetailInformation;
import com.calrevik.data.network.data.response.UserProfileResponse;
import com.calrevik.data.network.data.response.WalletHistory;
import com.calrevik.data.network.data.response.WalletResponse;
import com.calrevik.di.module.ApiClient;
import com.calrevik.ui.booking.chat.data.SuggestionResponseModel;
import com.calrevik.utils.CallBack;
import com.calrevik.utils.googleApi.model.ReviewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Under Dagger, the singleton scope means components carrying that scope share one instance, and
 * so they share one mApiManager. A swap made through updateSsoToken is then seen by every holder
 * of that instance.
 */
@Singleton
public class AppApiHelper implements ApiHelper {
    /**
     * This field is not final because updateSsoToken reassigns it. Each request method
     * dereferences it only when invoked, so requests started after a swap go through the new
     * client.
     */
    private ApiManager mApiManager;

    /**
     * Dagger calls this constructor through AppApiHelper_Factory. The instance starts with the
     * injected ApiManager until updateSsoToken replaces it.
     */
    @Inject
    public AppApiHelper(ApiManager apiManager) {
        mApiManager = apiManager;
    }

    /**
     * Returns whatever client is current at the moment of the call. A reference obtained before
     * updateSsoToken keeps pointing at the old ApiManager and will not pick up the replacement.
     */
    @Override
    public ApiManager getApiManager() {
        return mApiManager;
    }

    /**
     * Builds a phone-number Account Kit configuration that asks for a TOKEN response rather than
     * an authorization code. The builder is returned unbuilt so callers can still add options
     * before calling build(). No network request is made here.
     */
    @Override
    public AccountKitConfiguration.AccountKitConfigurationBuilder redirectToAccountKit(String countryCode, String mobileNumberStr) {

        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder;

        configurationBuilder = new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN);

        // TextUtils.isEmpty is true for both null and "", so the fixed default country is applied
        // in either case and only then. A non-empty countryCode is never overridden.
        if (TextUtils.isEmpty(countryCode))
            configurationBuilder.setDefaultCountryCode("MM");

        // The PhoneNumber still receives the original countryCode, even when it is null or empty
        // and the default was set above. With countryCode "" and a number, the default country
        // comes from the builder setting, not from this PhoneNumber.
        configurationBuilder.setInitialPhoneNumber(new PhoneNumber(mobileNumberStr, countryCode, null));

        return configurationBuilder;
    }

    /**
     * Sends the mobile number wrapped in a PinRequest. The PinResponse, or the failure, is
     * delivered later on the CallBack, because enqueue returns immediately.
     */
    @Override
    public void requestInfoBipOtp(String mobile_no, CallBack<PinResponse> callBack) {
        mApiManager.requestOtp(new PinRequest(mobile_no)).enqueue(new Callback<PinResponse>() {
            @Override
            public void onResponse(Call<PinResponse> call, Response<PinResponse> response) {
                // isSuccessful means a status of 200 to 299. For example, 200 calls success(body)
                // and 422 calls responseFailure(422, errorBody). A 2xx reply with an empty body,
                // such as 204, passes a null body to success, and every method below behaves the
                // same way.
                if (response.isSuccessful()) {
                    callBack.success(response.body());
                } else {
                    // errorBody is the raw, unparsed ResponseBody. It is passed through untouched,
                    // so the CallBack implementation is the one that has to read and decode it.
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<PinResponse> call, Throwable t) {
                // This branch is reached when no usable HTTP response arrived, for example on a
                // DNS or socket error, a timeout, a cancelled call or a body that could not be
                // converted. It carries no status code, only the Throwable.
                callBack.connectionFailure(t);
            }
        });
    }

    /**
     * The caller builds the LoginRequest. It is forwarded unchanged to the connectLoginWithOtp
     * endpoint, and the LoginResponse or failure is routed through the standard three-way split.
     */
    @Override
    public void connectLoginWithOtp(LoginRequest loginRequest, CallBack<LoginResponse> callBack) {
        mApiManager.connectLoginWithOtp(loginRequest).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful()) {
                    callBack.success(response.body());
                } else {
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }

    /**
     * Sends the same ApiManager call as connectLoginWithOtp, with the same routing. The only
     * difference is that a connection failure is also written to the debug log.
     */
    @Override
    public void login(LoginRequest loginRequest, CallBack<LoginResponse> callBack) {
        mApiManager.connectLoginWithOtp(loginRequest).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful()) {
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                callBack.connectionFailure(t);
                // The log line runs after the callback has already been notified. It records only
                // the exception message, so a Throwable with no message logs the text "null".
                Log.d("LoginActivity", "callLoginApi Response: " + t.getMessage());

            }
        });
    }

    /**
     * Takes no request object, so anything that identifies the user has to come from how the
     * current mApiManager client is set up. Connection failures are also logged, after the
     * callback.
     */
    @Override
    public void getUserProfile(CallBack<UserProfileResponse> callBack) {
        mApiManager.getUserProfile().enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                if (response.isSuccessful()) {
                    callBack.success(response.body());
                }else{
                   callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                callBack.connectionFailure(t);
                // This uses the same log tag and text as login, so entries from the two methods
                // cannot be told apart in the log.
                Log.d("LoginActivity", "callLoginApi Response: " + t.getMessage());

            }
        });
    }

    /**
     * Only reports the server's answer. mApiManager is left as it is, so any client or token
     * change after logging out has to be made separately through updateSsoToken.
     */
    @Override
    public void logout(CallBack<LogoutResponse> callBack) {
        mApiManager.logout().enqueue(new Callback<LogoutResponse>() {
            @Override
            public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                if (response.isSuccessful()) {
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }

    /**
     * Replaces the shared client with one built by ApiClient.getClient from the given string.
     * Calls that were already enqueued keep running on the old client, and only methods invoked
     * afterwards use the new one.
     */
    @Override
    public void updateSsoToken(String s) {
        // Each invocation creates a fresh Retrofit service from ApiClient, so calling it
        // repeatedly with the same value still produces a new ApiManager every time.
        mApiManager = ApiClient.getClient(s).create(ApiManager.class);
    }

    /**
     * Forwards the PromoRequest to the promoCode endpoint. Whether the code was accepted is
     * decided by the content of PromoResponse, not by which callback method fires, unless the
     * server answers with a non-2xx status.
     */
    @Override
    public void promo(PromoRequest request, CallBack<PromoResponse> callBack) {
        mApiManager.promoCode(request).enqueue(new Callback<PromoResponse>() {
            @Override
            public void onResponse(Call<PromoResponse> call, Response<PromoResponse> response) {
                if (response.isSuccessful()) {
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<PromoResponse> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }


    /**
     * Sends the CabTypesRequest and delivers the CabTypeResponse, using the same success,
     * HTTP-error and connection-error split as the other methods.
     */
    @Override
    public void getCabTypes(CabTypesRequest request, CallBack<CabTypeResponse> callBack) {
        mApiManager.getCabTypes(request).enqueue(new Callback<CabTypeResponse>() {
            @Override
            public void onResponse(Call<CabTypeResponse> call, Response<CabTypeResponse> response) {
                if (response.isSuccessful()) {
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<CabTypeResponse> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }

    /**
     * The body is a JSON list converted to List<NotiMessageResponse>. An empty array arrives as an
     * empty list, while an empty 2xx body arrives as null.
     */
    @Override
    public void getAllNotiMessage(CallBack<List<NotiMessageResponse>> callBack) {

        mApiManager.getAllNotificationMsg().enqueue(new Callback<List<NotiMessageResponse>>() {
            @Override
            public void onResponse(Call<List<NotiMessageResponse>> call, Response<List<NotiMessageResponse>> response) {

                if (response.isSuccessful()) {
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<List<NotiMessageResponse>> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });

    }

    /**
     * Takes no arguments. The WalletResponse is passed to success as the converter produced it.
     */
    @Override
    public void getWallet(CallBack<WalletResponse> callBack) {
        mApiManager.getWallet().enqueue(new Callback<WalletResponse>() {
            @Override
            public void onResponse(Call<WalletResponse> call, Response<WalletResponse> response) {

                if (response.isSuccessful()) {
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<WalletResponse> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }

    /**
     * Calls getProfileApi, which is a different endpoint from the getUserProfile call used above,
     * and it returns its own ProfileResponse type.
     */
    @Override
    public void getProfile(CallBack<ProfileResponse> callBack) {
        mApiManager.getProfileApi().enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {

                if (response.isSuccessful()) {
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }

    /**
     * Clears all notifications with a single request. Success only means the server returned 2xx;
     * nothing is removed from any local store here.
     */
    @Override
    public void deleteAllNoti(CallBack<NotiDeleteMsgResponse> callBack) {
        mApiManager.deleteAllNotiMsg().enqueue(new Callback<NotiDeleteMsgResponse>() {
            @Override
            public void onResponse(Call<NotiDeleteMsgResponse> call, Response<NotiDeleteMsgResponse> response) {

                if (response.isSuccessful()) {
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<NotiDeleteMsgResponse> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }


    /**
     * The ReferralInfo type, which sits in the request package, is used here as the response body
     * type that the converter fills.
     */
    @Override
    public void getReferralData(CallBack<ReferralInfo> callBack) {
        mApiManager.getReferralInfo().enqueue(new Callback<ReferralInfo>() {
            @Override
            public void onResponse(Call<ReferralInfo> call, Response<ReferralInfo> response) {
                if (response.isSuccessful()) {
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ReferralInfo> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }

    /**
     * Takes the same VerifyOTPRequest type as verifyOTPCode but posts it to the sendVerifyEmail
     * endpoint. The BaseResponse comes back through the usual three-way split.
     */
    @Override
    public void sendVerifyEmail(VerifyOTPRequest request, CallBack<BaseResponse> callBack) {
        mApiManager.sendVerifyEmail(request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }

    /**
     * Fetches the chat suggestion list as a single SuggestionResponseModel, with no parameters.
     */
    @Override
    public void getSuggestionMessageList(CallBack<SuggestionResponseModel> callBack) {
        mApiManager.getSuggestionMsgList().enqueue(new Callback<SuggestionResponseModel>() {
            @Override
            public void onResponse(Call<SuggestionResponseModel> call, Response<SuggestionResponseModel> response) {
                if (response.isSuccessful()) {
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<SuggestionResponseModel> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }

    /**
     * Fetches cabs near a place for the given cab type and ctiId. When value is null, no request
     * is sent and none of the callback methods is ever called, so the caller gets no notification
     * at all.
     */
    @Override
    public void getNearestDriver(String cabsType, String value, String ctiId, CallBack<List<CabObj>> cabObjCallBack) {
        if(value != null) {

            // value is upper-cased using the default locale before it is sent, so an input of
            // "economy" goes out as "ECONOMY". cabsType and ctiId are passed through unchanged.
            mApiManager.getCabs(cabsType, value.toUpperCase(), ctiId).enqueue(new Callback<List<CabObj>>() {
                @Override
                public void onResponse(Call<List<CabObj>> call, Response<List<CabObj>> response) {

                    if (response.isSuccessful()) {
                        cabObjCallBack.success(response.body());
                    }else{
                        cabObjCallBack.responseFailure(response.code(), response.errorBody());
                    }
                }

                @Override
                public void onFailure(Call<List<CabObj>> call, Throwable t) {
                    cabObjCallBack.connectionFailure(t);
                }
            });
        }

    }


    /**
     * Posts the VerifyOTPRequest to verifyOTPCode. A rejected code shows up either as a non-2xx
     * status on responseFailure or inside the BaseResponse, depending on how the server answers.
     */
    @Override
    public void verifyOTPCode(VerifyOTPRequest request, CallBack<BaseResponse> callBack) {
        mApiManager.verifyOTPCode(request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }

    /**
     * Sends the EditProfileRequest. Local profile data is not updated here, so callers that
     * refresh on success still have to do that themselves.
     */
    @Override
    public void editProfile(EditProfileRequest request, CallBack<BaseResponse> callBack) {
        mApiManager.editProfile(request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }

    /**
     * Delivers the call-center numbers as a list, in the order the server sent them.
     */
    @Override
    public void getCallCenterPhoneNumber(CallBack<List<CallCenterPhoneResponse>> callBack) {
        mApiManager.getCallCenterPhone().enqueue(new Callback<List<CallCenterPhoneResponse>>() {
            @Override
            public void onResponse(Call<List<CallCenterPhoneResponse>> call, Response<List<CallCenterPhoneResponse>> response) {
                if (response.isSuccessful()) {
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<List<CallCenterPhoneResponse>> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }

    /**
     * Reads the card details through manageCardDetail. From here down, several methods also test
     * response for null before calling isSuccessful.
     */
    @Override
    public void getCardDetails( CallBack<ManageCardResponse> callBack) {
        mApiManager.manageCardDetail().enqueue(new Callback<ManageCardResponse>() {
            @Override
            public void onResponse(Call<ManageCardResponse> call, Response<ManageCardResponse> response) {
                // When response is non-null and successful, the body goes to success. Every other
                // case goes to the else branch, which reads the status code and error body from
                // the same response.
                if (response!=null && response.isSuccessful()) {
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ManageCardResponse> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }

    /**
     * The explicit final on callBack only spells out what the anonymous Callback needs in order to
     * capture it. The other methods rely on parameters being effectively final.
     */
    @Override
    public void callAddAmountViaCard(My2c2pPaymentRequest apiAddAmountRequest, final CallBack<My2c2pPaymentResponse> callBack) {

        // Submits a My2c2pPaymentRequest to top up the balance by card. The My2c2pPaymentResponse
        // is passed to success untouched for the caller to interpret.
        mApiManager.addAmountViaCardApiCall(apiAddAmountRequest).enqueue(new Callback<My2c2pPaymentResponse>() {
            @Override
            public void onResponse(Call<My2c2pPaymentResponse> call, Response<My2c2pPaymentResponse> response) {

                if (response!=null && response.isSuccessful()) {

                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<My2c2pPaymentResponse> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }

    /**
     * Sends an MPUPaymentAddRequest through the userMPUDetail endpoint. This method's parameter is
     * named callback, in lower case, unlike the other methods.
     */
    @Override
    public void callMPUViaCard(MPUPaymentAddRequest request,final CallBack<BaseResponse> callback) {
        mApiManager.userMPUDetail(request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response!=null && response.isSuccessful()) {
                    callback.success(response.body());
                }else{
                    callback.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callback.connectionFailure(t);
            }
        });
    }

    /**
     * Looks up a single wallet transaction through userWalletDetail, keyed by the
     * OwayPayHistDetailsInfoRequest, and delivers the TransferHistoryDetailInformation.
     */
    @Override
    public void getTransactionDetail(OwayPayHistDetailsInfoRequest request,final CallBack<TransferHistoryDetailInformation> callBack){
        mApiManager.userWalletDetail(request).enqueue(new Callback<TransferHistoryDetailInformation>() {
            @Override
            public void onResponse(Call<TransferHistoryDetailInformation> call, Response<TransferHistoryDetailInformation> response) {
                if (response!=null && response.isSuccessful()) {
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<TransferHistoryDetailInformation> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }

    /**
     * The core configuration comes from the getVersionUpgradeData endpoint. The whole
     * GetCoreConfigResponse is handed over without any checks on its contents.
     */
    @Override
    public void getCoreConfig(CallBack<GetCoreConfigResponse> callBack) {
        mApiManager.getVersionUpgradeData().enqueue(new Callback<GetCoreConfigResponse>() {
            @Override
            public void onResponse(Call<GetCoreConfigResponse> call, Response<GetCoreConfigResponse> response) {
                if (response!=null && response.isSuccessful()) {
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<GetCoreConfigResponse> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }

    /**
     * Reports a read status for notifications described by the NotiReadRequest. The server's
     * BaseResponse is the only confirmation.
     */
    @Override
    public void sendNotiReadStatus(NotiReadRequest request, CallBack<BaseResponse> callBack) {
        mApiManager.sendReadNotiStatus(request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if(response!=null && response.isSuccessful()){
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }

    /**
     * Fetches the unread notification count as a NotiCount object. A 2xx reply with an empty body
     * delivers null, not a zero count.
     */
    @Override
    public void getNotiUnreadCount(CallBack<NotiCount> notiCountCallBack) {
        mApiManager.getNotiCount().enqueue(new Callback<NotiCount>() {
            @Override
            public void onResponse(Call<NotiCount> call, Response<NotiCount> response) {
                if(response!=null && response.isSuccessful()){
                    notiCountCallBack.success(response.body());
                }else{
                    notiCountCallBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<NotiCount> call, Throwable t) {
                notiCountCallBack.connectionFailure(t);
            }
        });
    }

    /**
     * Here the callback comes first and the notification id second, the reverse of
     * cancelAirCabBooking and getDriverDetails. The id is passed straight to deleteNoti with no
     * range check, so values such as 0 or negative ids are sent as they are.
     */
    @Override
    public void deleteNoti(CallBack<BaseResponse> callBack,int id) {
        mApiManager.deleteNoti(id).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if(response!=null && response.isSuccessful()){
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }

    /**
     * limit goes to the endpoint unchanged. The result is typed as ArrayList rather than List, so
     * the converter must produce that concrete type.
     */
    @Override
    public void getWalletHistoryList(CallBack<ArrayList<WalletHistory>> callBack, int limit) {
        mApiManager.getWalletHistoryList(limit).enqueue(new Callback<ArrayList<WalletHistory>>() {
            @Override
            public void onResponse(Call<ArrayList<WalletHistory>> call, Response<ArrayList<WalletHistory>> response) {
                if(response!=null && response.isSuccessful()){
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<WalletHistory>> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }

    /**
     * Sends bookingId and the BookCancelRequst together. The long id is not checked before
     * sending, and the updated booking comes back as a BookResponse.
     */
    @Override
    public void cancelAirCabBooking(long bookingId, BookCancelRequst requst, CallBack<BookResponse> callBack) {
        mApiManager.cancelBooking(bookingId, requst).enqueue(new Callback<BookResponse>() {
            @Override
            public void onResponse(Call<BookResponse> call, Response<BookResponse> response) {
                if(response!=null && response.isSuccessful()){
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<BookResponse> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }

    /**
     * Fetches a driver by its long id and delivers the DriverDetail. An unknown id reaches the
     * caller as whatever status and body the server returns.
     */
    @Override
    public void getDriverDetails(long driverId, CallBack<DriverDetail> callBack) {
        mApiManager.getDriverDetail(driverId).enqueue(new Callback<DriverDetail>() {
            @Override
            public void onResponse(Call<DriverDetail> call, Response<DriverDetail> response) {
                if(response!=null && response.isSuccessful()){
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<DriverDetail> call, Throwable t) {
                callBack.connectionFailure(t);
            }
        });
    }

    /**
     * Reads the saved places from the server. The FavouritePlace model from the db package serves
     * as the response type, so the JSON fields must match that model.
     */
    @Override
    public void getFavouriteList(CallBack<List<FavouritePlace>> back) {
        mApiManager.getFavouritePlaces().enqueue(new Callback<List<FavouritePlace>>() {
            @Override
            public void onResponse(Call<List<FavouritePlace>> call, Response<List<FavouritePlace>> response) {
                if (response.isSuccessful()) {
                    back.success(response.body());
                } else {
                    back.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<List<FavouritePlace>> call, Throwable t) {
                back.connectionFailure(t);
            }
        });
    }

    /**
     * getCustomerOrderApi is called with no count or paging argument. Whatever number of orders
     * the server returns is passed to success as it is.
     */
    @Override
    public void getRecentFiveOrders(CallBack<List<MybookingOrderResponse>> back) {
        mApiManager.getCustomerOrderApi().enqueue(new Callback<List<MybookingOrderResponse>>() {
            @Override
            public void onResponse(Call<List<MybookingOrderResponse>> call, Response<List<MybookingOrderResponse>> response) {
                if (response.isSuccessful()) {
                    back.success(response.body());
                } else {
                    back.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<List<MybookingOrderResponse>> call, Throwable t) {
                back.connectionFailure(t);
            }
        });
    }

    /**
     * Posts the refresh value to updateToken. This method does not call updateSsoToken, so if the
     * client has to change after a successful refresh, the caller must do that.
     */
    @Override
    public void updateToken(CallBack<BaseResponse> callBack, String refresh) {
        mApiManager.updateToken(refresh).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if(response!=null && response.isSuccessful()){
                    callBack.success(response.body());
                }else{
                    callBack.responseFailure(response.code(), response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callBack.connectionFailure(t);

            }
        });
    }

    /**
     * Saves an air-cab booking from the AirCabSaveRequest. The AirCabSaveResponse is delivered on
     * 2xx, and a rejected save arrives on responseFailure with its status code.
     */
    @Override
    public void saveAirCabBooking(AirCabSaveRequest request, CallBack<AirCabSaveResponse> back) {
        mApiManager.airCabSave(request).enqueue(new Callback<AirCabSaveResponse>() {
            @Override
            public void onResponse(Call<AirCabSaveResponse> call, Response<AirCabSaveResponse> response) {
                if (response.isSuccessful()) {
                    back.success(response.body());
                } else {
                    back.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<AirCabSaveResponse> call, Throwable t) {
                back.connectionFailure(t);
            }
        });
    }

    /**
     * Fetches the review list as List<ReviewModel>. It follows the same three-way routing as every
     * other request method in this class.
     */
    @Override
    public void getReviewList(CallBack<List<ReviewModel>> back) {
        mApiManager.getReviewList().enqueue(new Callback<List<ReviewModel>>() {
            @Override
            public void onResponse(Call<List<ReviewModel>> call, Response<List<ReviewModel>> response) {
                if (response.isSuccessful()) {
                    back.success(response.body());
                } else {
                    back.responseFailure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<List<ReviewModel>> call, Throwable t) {
                back.connectionFailure(t);
            }
        });
    }
}
