/*
 * Declares the app's server operations as methods that return nothing. Each takes a request object
 * or plain values plus a CallBack typed with the expected response, and results arrive only
 * through that callback. Most methods match one ApiManager endpoint by request and response type.
 * getApiManager hands out the Retrofit interface itself, which covers endpoints that have no
 * method here.
 */
package com.calrevik.data.network;

import com.facebook.accountkit.ui.AccountKitConfiguration;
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
import com.calrevik.ui.booking.chat.data.SuggestionResponseModel;
import com.calrevik.utils.CallBack;
import com.calrevik.utils.googleApi.model.ReviewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Server calls; each reports through its CallBack (success, responseFailure or connectionFailure).
 */
public interface ApiHelper {

    /**
     * Direct access to the Retrofit endpoints, including ones with no counterpart in this
     * interface, such as sendBookRequest, createPin and getOrderStatus.
     */
    ApiManager getApiManager();

    /**
     * Takes the country code and mobile number and returns a builder right away, instead of
     * answering through a CallBack.
     */
    AccountKitConfiguration.AccountKitConfigurationBuilder redirectToAccountKit(String countryCode, String mobileNumberStr);

    /**
     * Takes a bare mobile number, whereas ApiManager.requestOtp takes a PinRequest body.
     */
    void requestInfoBipOtp(String mobile_no, CallBack<PinResponse> callBack);

    void connectLoginWithOtp(LoginRequest loginRequest, CallBack<LoginResponse> callBack);

    void login(LoginRequest loginRequest, CallBack<LoginResponse> callBack);

    void getUserProfile(CallBack<UserProfileResponse> callBack);

    void logout(CallBack<LogoutResponse> callBack);

    /**
     * Takes only the token string and no CallBack, so the caller gets no success or failure
     * report.
     */
    void updateSsoToken(String s);

    void promo(PromoRequest request, CallBack<PromoResponse> callBack);

    void getCabTypes(CabTypesRequest request, CallBack<CabTypeResponse> callBack);

    /**
     * Reports a list of NotiMessageResponse, a different type from the NotiMessage rows kept in
     * the local table.
     */
    void getAllNotiMessage(CallBack<List<NotiMessageResponse>> callBack);

    void getWallet(CallBack<WalletResponse> callBack);

    void getProfile(CallBack<ProfileResponse> callBack);

    void deleteAllNoti(CallBack<NotiDeleteMsgResponse> callBack);

    void getReferralData(CallBack<ReferralInfo> callBack);

    void sendVerifyEmail(VerifyOTPRequest request, CallBack<BaseResponse> callBack);

    void getSuggestionMessageList(CallBack<SuggestionResponseModel> callBack);

    /**
     * Three string inputs and a List<CabObj> result; ApiManager.getCabs also takes three strings
     * and returns the same list type.
     */
    void getNearestDriver(String cabsType, String value, String ctiId, CallBack<List<CabObj>> cabObjCallBack);

    void verifyOTPCode(VerifyOTPRequest request, CallBack<BaseResponse> callBack);

    void editProfile(EditProfileRequest request, CallBack<BaseResponse> callBack);

    void getCallCenterPhoneNumber(CallBack<List<CallCenterPhoneResponse>> callBack);

    void getCardDetails(CallBack<ManageCardResponse> callBack);

    void callAddAmountViaCard(My2c2pPaymentRequest apiAddAmountRequest, CallBack<My2c2pPaymentResponse> callBack);

    void callMPUViaCard(MPUPaymentAddRequest request, CallBack<BaseResponse> callback);

    void getTransactionDetail(OwayPayHistDetailsInfoRequest request, CallBack<TransferHistoryDetailInformation> callBack);

    /**
     * Same response type as ApiManager.getVersionUpgradeData, the GET config endpoint.
     */
    void getCoreConfig(CallBack<GetCoreConfigResponse> callBack);

    void sendNotiReadStatus(NotiReadRequest request, CallBack<BaseResponse> callBack);

    void getNotiUnreadCount(CallBack<NotiCount> notiCountCallBack);

    /**
     * Here the CallBack comes first and the id second. The id is an int, the same type as the path
     * id of ApiManager.deleteNoti.
     */
    void deleteNoti(CallBack<BaseResponse> callBack, int id);

    /**
     * limit matches the limit query parameter of ApiManager.getWalletHistoryList; the result is an
     * ArrayList, not a List.
     */
    void getWalletHistoryList(CallBack<ArrayList<WalletHistory>> callBack, int limit);

    /**
     * bookingId is a long, like the path id of ApiManager.cancelBooking, which returns the same
     * BookResponse.
     */
    void cancelAirCabBooking(long bookingId, BookCancelRequst requst, CallBack<BookResponse> callBack);

    void getDriverDetails(long driverId, CallBack<DriverDetail> callBack);

    /**
     * Typed with the Room entity FavouritePlace. This matches ApiManager.getFavouritePlaces rather
     * than getFavouriteList, which reads the same GET favourites into FavouriteObj.
     */
    void getFavouriteList(CallBack<List<FavouritePlace>> back);

    void getRecentFiveOrders(CallBack<List<MybookingOrderResponse>> back);

    /**
     * CallBack first, then the token string; ApiManager.updateToken sends a string as the token
     * query parameter of PUT auth/push-token.
     */
    void updateToken(CallBack<BaseResponse> callBack, String refresh);

    /**
     * Request and response types match ApiManager.airCabSave.
     */
    void saveAirCabBooking(AirCabSaveRequest request, CallBack<AirCabSaveResponse> back);

    /**
     * Result type matches ApiManager.getReviewList.
     */
    void getReviewList(CallBack<List<ReviewModel>> back);
}
