/*
 * Implements the single data facade by passing every call straight to one of the injected helpers.
 * Preference reads and writes go to the preferences helper, server calls to the API helper, and
 * country-code lookups to the resources helper. It adds no logic, caching or threading of its own,
 * so results, callbacks and failures are exactly those of the helper behind each method. As a
 * singleton, it gives every caller of the graph the same helper instances.
 */
package com.calrevik.data;

import android.content.Context;
import android.os.Build;

import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.calrevik.data.db.DbHelper;
import com.calrevik.data.db.model.FavouritePlace;
import com.calrevik.data.network.ApiHelper;
import com.calrevik.data.network.ApiManager;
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
import com.calrevik.data.prefs.PreferencesHelper;
import com.calrevik.data.resource.ResourcesHelper;
import com.calrevik.di.ApplicationContext;
import com.calrevik.ui.booking.chat.data.SuggestionResponseModel;
import com.calrevik.ui.widgets.dialog.countrycode.CountryCode;
import com.calrevik.utils.CallBack;
import com.calrevik.utils.googleApi.model.ReviewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands each call to the helper that owns it.
 */
@Singleton
public class AppDataManager implements DataManager {
    private final Context mContext;
    private final DbHelper mDbHelper;
    private final PreferencesHelper mPreferencesHelper;
    private final ApiHelper mApiHelper;
    private final ResourcesHelper mResourcesHelper;

    /**
     * Called by the dependency graph with the helpers it binds. Each is stored once in a final
     * field, so all later calls reach the same instances.
     */
    @Inject
    public AppDataManager(@ApplicationContext Context context, DbHelper dbHelper,
                          PreferencesHelper preferencesHelper, ApiHelper apiHelper,
                          ResourcesHelper resourcesHelper) {
        mContext = context;
        mDbHelper = dbHelper;
        mPreferencesHelper = preferencesHelper;
        mApiHelper = apiHelper;
        mResourcesHelper = resourcesHelper;
    }

    @Override
    public String getAndroidVersion() {
        // Taken from the running OS's user-visible release string, not from any stored setting or
        // the server.
        return Build.VERSION.RELEASE;
    }

    @Override
    public int getCurrentUserLoggedInMode() {
        // Returns an int rather than the enum. Compare it against LoggedInMode.getType values, for
        // example 0 for logged out.
        return mPreferencesHelper.getCurrentUserLoggedInMode();
    }

    @Override
    public void setCurrentUserLoggedInMode(DataManager.LoggedInMode mode) {
        // Takes the enum while the getter returns an int, so callers convert with getType when
        // comparing the two.
        mPreferencesHelper.setCurrentUserLoggedInMode(mode);
    }

    @Override
    public void setBooleanKeyValue(String key, boolean value) {
        // Boolean flags go through the same preferences helper as getBooleanValue, so a flag
        // written here is read back with the same key.
        mPreferencesHelper.setBooleanKeyValue(key, value);
    }

    @Override
    public boolean getBooleanValue(String key) {
        return mPreferencesHelper.getBooleanValue(key);
    }

    @Override
    public void setFerryRouteData(String key, String jsonFerryRouteObject) {
        // Stores the route as a JSON string under the caller's key. Turning it back into objects
        // is left to the caller.
        mPreferencesHelper.setFerryRouteData(key, jsonFerryRouteObject);
    }

    @Override
    public String getFerryRouteData(String key) {
        return mPreferencesHelper.getFerryRouteData(key);
    }

    @Override
    public String getPhoneType(String key) {
        return mPreferencesHelper.getPhoneType(key);
    }

    @Override
    public void setPhoneType(String phoneType) {
        mPreferencesHelper.setPhoneType(phoneType);
    }

    @Override
    public void setLoginData(String accessToken, String user_id, String user_name, String user_email, DataManager.LoggedInMode loggedInMode) {
        // Records token, user id, name, email and mode in one helper call, so a login is written
        // together rather than through separate setters.
        mPreferencesHelper.setLoginData(accessToken, user_id, user_name, user_email, loggedInMode);
    }

    @Override
    public void setSessionKeyValue(String key, String value) {
        // Session values are typed by setter. A string written here is read with getSessionValue,
        // an int with getSessionIntegerValue and a float with getSessionFloatValue.
        mPreferencesHelper.setSessionKeyValue(key, value);
    }

    @Override
    public void setSessionIntegerKeyValue(String key, int value) {
        mPreferencesHelper.setSessionIntegerKeyValue(key, value);
    }

    @Override
    public void setSessionFloatKeyValue(String key, float value) {
        mPreferencesHelper.setSessionFloatKeyValue(key, value);
    }

    @Override
    public void setCheckSumValue(String key, String value) {
        // Checksums are kept apart from ordinary session values and read back only through
        // getCheckSumValue with the same key.
        mPreferencesHelper.setCheckSumValue(key, value);
    }

    @Override
    public String getCheckSumValue(String key) {
        return mPreferencesHelper.getCheckSumValue(key);
    }

    @Override
    public String getSessionValue(String key) {
        return mPreferencesHelper.getSessionValue(key);
    }

    @Override
    public int getSessionIntegerValue(String key) {
        return mPreferencesHelper.getSessionIntegerValue(key);
    }

    @Override
    public Float getSessionFloatValue(String key) {
        // Returns a boxed Float while the int getter returns a primitive, so any unboxing happens
        // at the caller.
        return mPreferencesHelper.getSessionFloatValue(key);
    }

    @Override
    public void clearUserData() {
        // Clears through the preferences helper only. This call does not touch the database or the
        // server.
        mPreferencesHelper.clearUserData();
    }

    @Override
    public ApiManager getApiManager() {
        // Gives direct access to the API client for requests this facade does not wrap.
        return mApiHelper.getApiManager();
    }

    @Override
    public AccountKitConfiguration.AccountKitConfigurationBuilder redirectToAccountKit(String countryCode, String mobileNumberStr) {
        // Returns a configuration builder rather than starting anything. The caller finishes it
        // and launches the phone-number flow.
        return mApiHelper.redirectToAccountKit(countryCode, mobileNumberStr);
    }

    @Override
    public void requestInfoBipOtp(String mobile_no, CallBack<PinResponse> callBack) {
        // Asynchronous like the other server calls here: the result arrives through the callback,
        // not as a return value.
        mApiHelper.requestInfoBipOtp(mobile_no, callBack);
    }

    @Override
    public void connectLoginWithOtp(LoginRequest loginRequest, CallBack<LoginResponse> callBack) {
        // Takes the same LoginRequest type as login but goes to the OTP-based login call of the
        // API helper.
        mApiHelper.connectLoginWithOtp(loginRequest, callBack);
    }

    @Override
    public void login(LoginRequest loginRequest, CallBack<LoginResponse> callBack) {
        mApiHelper.login(loginRequest, callBack);
    }

    @Override
    public void getUserProfile(CallBack<UserProfileResponse> callBack) {
        mApiHelper.getUserProfile(callBack);
    }

    @Override
    public void logout(CallBack<LogoutResponse> callBack) {
        // Only the server-side logout. Local user data stays until clearUserData is called
        // separately.
        mApiHelper.logout(callBack);
    }

    @Override
    public void updateSsoToken(String s) {
        // Has no callback, so the caller gets no result or error from it.
        mApiHelper.updateSsoToken(s);
    }

    @Override
    public void promo(PromoRequest request, CallBack<PromoResponse> callBack) {
        // The request and callback pass through unchanged, so any validation of the code happens
        // in the API helper or on the server.
        mApiHelper.promo(request, callBack);
    }

    @Override
    public void getCabTypes(CabTypesRequest request, CallBack<CabTypeResponse> callBack) {
        mApiHelper.getCabTypes(request, callBack);
    }

    @Override
    public void getAllNotiMessage(CallBack<List<NotiMessageResponse>> callBack) {
        mApiHelper.getAllNotiMessage(callBack);
    }

    @Override
    public void getWallet(CallBack<WalletResponse> callBack) {
        mApiHelper.getWallet(callBack);
    }

    @Override
    public void getProfile(CallBack<ProfileResponse> callBack) {
        mApiHelper.getProfile(callBack);
    }

    @Override
    public void deleteAllNoti(CallBack<NotiDeleteMsgResponse> callBack) {
        mApiHelper.deleteAllNoti(callBack);
    }

    @Override
    public void getReferralData(CallBack<ReferralInfo> callBack) {
        mApiHelper.getReferralData(callBack);
    }

    @Override
    public void sendVerifyEmail(VerifyOTPRequest request, CallBack<BaseResponse> callBack) {
        mApiHelper.sendVerifyEmail(request, callBack);
    }

    @Override
    public void getSuggestionMessageList(CallBack<SuggestionResponseModel> callBack) {
        mApiHelper.getSuggestionMessageList(callBack);
    }

    /**
     * The three strings pass through in the same order. The compiler would not catch cabsType,
     * value and ctiId being swapped by a caller.
     */
    @Override
    public void getNearestDriver(String cabsType, String value, String ctiId, CallBack<List<CabObj>> cabObjCallBack) {
        mApiHelper.getNearestDriver(cabsType, value, ctiId, cabObjCallBack);
    }

    /**
     * Shares VerifyOTPRequest with sendVerifyEmail; which server call runs depends only on the
     * method chosen.
     */
    @Override
    public void verifyOTPCode(VerifyOTPRequest request, CallBack<BaseResponse> callBack) {
        mApiHelper.verifyOTPCode(request, callBack);
    }

    @Override
    public void editProfile(EditProfileRequest request, CallBack<BaseResponse> callBack) {
        mApiHelper.editProfile(request, callBack);
    }

    @Override
    public void getCallCenterPhoneNumber(CallBack<List<CallCenterPhoneResponse>> callBack) {
        mApiHelper.getCallCenterPhoneNumber(callBack);
    }

    @Override
    public void getCardDetails(CallBack<ManageCardResponse> callBack) {
        mApiHelper.getCardDetails(callBack);
    }

    /**
     * The card payment request and its typed response pass straight through. Any payment-page
     * handling of the result is up to the callback.
     */
    @Override
    public void callAddAmountViaCard(My2c2pPaymentRequest apiAddAmountRequest, CallBack<My2c2pPaymentResponse> callBack) {
        mApiHelper.callAddAmountViaCard(apiAddAmountRequest, callBack);
    }

    @Override
    public void callMPUViaCard(MPUPaymentAddRequest request, CallBack<BaseResponse> callback) {
        mApiHelper.callMPUViaCard(request, callback);
    }

    @Override
    public void getTransactionDetail(OwayPayHistDetailsInfoRequest request, CallBack<TransferHistoryDetailInformation> callBack) {
        mApiHelper.getTransactionDetail(request, callBack);
    }

    @Override
    public void getCoreConfig(CallBack<GetCoreConfigResponse> callBack) {
        mApiHelper.getCoreConfig(callBack);
    }

    @Override
    public void sendNotiReadStatus(NotiReadRequest request, CallBack<BaseResponse> callBack) {
        mApiHelper.sendNotiReadStatus(request, callBack);
    }

    @Override
    public void getNotiUnreadCount(CallBack<NotiCount> notiCountCallBack) {
        mApiHelper.getNotiUnreadCount(notiCountCallBack);
    }

    /**
     * The callback comes before the notification id here, the reverse of most calls in this class.
     */
    @Override
    public void deleteNoti(CallBack<BaseResponse> callBack, int id) {
        mApiHelper.deleteNoti(callBack, id);
    }

    @Override
    public void getWalletHistoryList(CallBack<ArrayList<WalletHistory>> callBack, int limit) {
        // limit is passed unchanged to the server call; this layer neither caps nor checks it.
        mApiHelper.getWalletHistoryList(callBack, limit);
    }

    @Override
    public void cancelAirCabBooking(long bookingId, BookCancelRequst requst, CallBack<BookResponse> callBack) {
        // bookingId travels as a separate argument from the cancel request body.
        mApiHelper.cancelAirCabBooking(bookingId, requst, callBack);
    }

    @Override
    public void getDriverDetails(long driverId, CallBack<DriverDetail> callBack) {
        mApiHelper.getDriverDetails(driverId, callBack);
    }

    @Override
    public void getFavouriteList(CallBack<List<FavouritePlace>> back) {
        mApiHelper.getFavouriteList(back);
    }

    @Override
    public void getRecentFiveOrders(CallBack<List<MybookingOrderResponse>> back) {
        mApiHelper.getRecentFiveOrders(back);
    }

    @Override
    public void updateToken(CallBack<BaseResponse> callBack, String refresh) {
        // The refresh value comes after the callback and is passed on unchanged.
        mApiHelper.updateToken(callBack, refresh);
    }

    @Override
    public void saveAirCabBooking(AirCabSaveRequest request, CallBack<AirCabSaveResponse> back) {
        mApiHelper.saveAirCabBooking(request, back);
    }

    @Override
    public void getReviewList(CallBack<List<ReviewModel>> back) {
        mApiHelper.getReviewList(back);
    }

    @Override
    public List<CountryCode> getCountriesCode() {
        // Country lists come from the resources helper, not the server, so this call returns
        // synchronously.
        return mResourcesHelper.getCountriesCode();
    }

    @Override
    public List<CountryCode> searchCountryName(String text) {
        // Filtering by text is done entirely by the resources helper; this method returns its list
        // as is.
        return mResourcesHelper.searchCountryName(text);
    }
}
