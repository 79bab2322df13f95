/*
 * Retrofit turns each annotated method into an HTTP call. The annotation gives the verb and a path
 * with no leading slash, so the path is appended to the base URL's own path, and that base URL
 * must end in a slash. @Body objects are written by the configured converter, @Query values go
 * into the URL, and @Path values replace {id}. Each method returns an unstarted Call that the
 * caller executes or enqueues once; a Call cannot run twice, so a retry needs clone().
 */
package com.calrevik.data.network;

import com.calrevik.data.db.model.FavouritePlace;
import com.calrevik.data.network.data.model.CabObj;
import com.calrevik.data.network.data.model.FavouriteObj;
import com.calrevik.data.network.data.request.AirCabSaveRequest;
import com.calrevik.data.network.data.request.BookCancelRequst;
import com.calrevik.data.network.data.request.BookRequest;
import com.calrevik.data.network.data.request.CabTypesRequest;
import com.calrevik.data.network.data.request.ChangePinResquest;
import com.calrevik.data.network.data.request.CheckInOutRequest;
import com.calrevik.data.network.data.request.CorporateConfirmRequest;
import com.calrevik.data.network.data.request.CreatePinRequest;
import com.calrevik.data.network.data.request.DriverdRatingRequest;
import com.calrevik.data.network.data.request.EditProfileRequest;
import com.calrevik.data.network.data.request.LoginRequest;
import com.calrevik.data.network.data.request.MPUPaymentAddRequest;
import com.calrevik.data.network.data.request.My2c2pPaymentRequest;
import com.calrevik.data.network.data.request.NotiReadRequest;
import com.calrevik.data.network.data.request.OwayPayHistDetailsInfoRequest;
import com.calrevik.data.network.data.request.PayDetailRequest;
import com.calrevik.data.network.data.request.PinRequest;
import com.calrevik.data.network.data.request.PromoRequest;
import com.calrevik.data.network.data.request.ReferralInfo;
import com.calrevik.data.network.data.request.VerifyOTPRequest;
import com.calrevik.data.network.data.response.AccountSecurityHomeResponse;
import com.calrevik.data.network.data.response.AirCabSaveResponse;
import com.calrevik.data.network.data.response.BaseResponse;
import com.calrevik.data.network.data.response.BookResponse;
import com.calrevik.data.network.data.response.CabTypeResponse;
import com.calrevik.data.network.data.response.CallCenterPhoneResponse;
import com.calrevik.data.network.data.response.CheckInOutResponse;
import com.calrevik.data.network.data.response.DriverDetail;
import com.calrevik.data.network.data.response.DriverRatingResponse;
import com.calrevik.data.network.data.response.FavouriteResponse;
import com.calrevik.data.network.data.response.GetCoreConfigResponse;
import com.calrevik.data.network.data.response.LoginResponse;
import com.calrevik.data.network.data.response.LogoutResponse;
import com.calrevik.data.network.data.response.ManageCardResponse;
import com.calrevik.data.network.data.response.My2c2pPaymentResponse;
import com.calrevik.data.network.data.response.MybookingOrderResponse;
import com.calrevik.data.network.data.response.NotiCount;
import com.calrevik.data.network.data.response.NotiDeleteMsgResponse;
import com.calrevik.data.network.data.response.NotiMessageResponse;
import com.calrevik.data.network.data.response.OrderResponse;
import com.calrevik.data.network.data.response.PayDetailResponse;
import com.calrevik.data.network.data.response.PinResponse;
import com.calrevik.data.network.data.response.ProfileResponse;
import com.calrevik.data.network.data.response.PromoResponse;
import com.calrevik.data.network.data.response.TransferHistoryDetailInformation;
import com.calrevik.data.network.data.response.UserProfileResponse;
import com.calrevik.data.network.data.response.WalletHistory;
import com.calrevik.data.network.data.response.WalletResponse;
import com.calrevik.ui.booking.chat.data.SuggestionResponseModel;
import com.calrevik.utils.googleApi.model.ReviewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's backend, relative to OwayApplication.getBaseDomain().
 */
public interface ApiManager {

    @POST("auth/otp")
    Call<PinResponse> requestOtp(@Body PinRequest request);

    @POST("auth/login")
    Call<LoginResponse> connectLoginWithOtp(@Body LoginRequest request);

    /**
     * POST with no body and no parameters; the request carries only the URL and headers.
     */
    @POST("auth/logout")
    Call<LogoutResponse> logout();

    /**
     * PUT without a body: the token travels as the token query parameter, and Retrofit leaves the
     * parameter out when the value is null.
     */
    @PUT("auth/push-token")
    Call<BaseResponse> updateToken(@Query("token") String refresh);

    @GET("profile")
    Call<UserProfileResponse> getUserProfile();

    @PUT("profile")
    Call<BaseResponse> editProfile(@Body EditProfileRequest request);

    @GET("profile/places")
    Call<ProfileResponse> getProfileApi();

    /**
     * The request body and the response share the ProfileResponse type, so an object fetched by
     * getProfileApi can be changed and sent back.
     */
    @PUT("profile/places")
    Call<ProfileResponse> updateProfileApi(@Body ProfileResponse request);

    /**
     * sendVerifyEmail and verifyOTPCode use the same VerifyOTPRequest body type.
     */
    @POST("profile/email/send-code")
    Call<BaseResponse> sendVerifyEmail(@Body VerifyOTPRequest request);

    @POST("profile/email/verify")
    Call<BaseResponse> verifyOTPCode(@Body VerifyOTPRequest request);

    @GET("profile/referral")
    Call<ReferralInfo> getReferralInfo();

    /**
     * Reads GET config into GetCoreConfigResponse, the same type that ApiHelper.getCoreConfig
     * reports.
     */
    @GET("config")
    Call<GetCoreConfigResponse> getVersionUpgradeData();

    @GET("config/call-center")
    Call<List<CallCenterPhoneResponse>> getCallCenterPhone();

    @GET("reviews")
    Call<List<ReviewModel>> getReviewList();

    /**
     * Uses POST so that the CabTypesRequest travels in the body.
     */
    @POST("cab-types")
    Call<CabTypeResponse> getCabTypes(@Body CabTypesRequest request);

    /**
     * All three values are query strings, and a null one is dropped from the URL. CabObj carries a
     * check_sum field of the same name, so a value from one response can be passed back here.
     */
    @GET("cabs")
    Call<List<CabObj>> getCabs(@Query("location") String latLng, @Query("cab_type") String cabType, @Query("check_sum") String checkSum);

    @POST("promo")
    Call<PromoResponse> promoCode(@Body PromoRequest request);

    /**
     * Same path as getCustomerOrderApi; the verb alone separates sending a BookRequest from
     * reading the list.
     */
    @POST("bookings")
    Call<BookResponse> sendBookRequest(@Body BookRequest request);

    @POST("bookings/air-cab")
    Call<AirCabSaveResponse> airCabSave(@Body AirCabSaveRequest request);

    @GET("bookings")
    Call<List<MybookingOrderResponse>> getCustomerOrderApi();

    /**
     * {id} is filled with the long turned into text, for example 42 gives bookings/42;
     * cancelBooking and getDriverDetail fill their paths the same way.
     */
    @GET("bookings/{id}")
    Call<OrderResponse> getOrderStatus(@Path("id") long id);

    /**
     * Takes both a path id and a JSON body.
     */
    @POST("bookings/{id}/cancel")
    Call<BookResponse> cancelBooking(@Path("id") long bookingId, @Body BookCancelRequst request);

    @GET("bookings/{id}/driver")
    Call<DriverDetail> getDriverDetail(@Path("id") long id);

    @POST("bookings/rating")
    Call<DriverRatingResponse> getDrvierRatingApi(@Body DriverdRatingRequest request);

    @POST("bookings/payment")
    Call<PayDetailResponse> getPaymentDetail(@Body PayDetailRequest request);

    @POST("bookings/corporate-confirm")
    Call<BaseResponse> corporateConfirm(@Body CorporateConfirmRequest request);

    @GET("chat/suggestions")
    Call<SuggestionResponseModel> getSuggestionMsgList();

    @POST("ferry/check-in-out")
    Call<CheckInOutResponse> coporateCheckInOut(@Body CheckInOutRequest request);
    /**
     * The response type is written fully qualified because it is not imported.
     */
    @GET("ferry/attendance") Call<com.calrevik.data.network.data.response.AttentendHistoryResponse> getAttendanceHistory();

    /**
     * Same favourites path as the two GETs below, here with a FavouriteObj body.
     */
    @POST("favourites")
    Call<FavouriteResponse> addFavouriteList(@Body FavouriteObj request);

    @GET("favourites")
    Call<List<FavouriteObj>> getFavouriteList();

    /**
     * Same URL as getFavouriteList; only the type the JSON is read into differs, and
     * FavouritePlace also has a drawable field.
     */
    @GET("favourites")
    Call<List<FavouritePlace>> getFavouritePlaces();

    /**
     * The id is a String here, while deleteNoti below takes an int.
     */
    @DELETE("favourites/{id}")
    Call<BaseResponse> deleteFavourite(@Path("id") String id);

    @GET("notifications")
    Call<List<NotiMessageResponse>> getAllNotificationMsg();

    @GET("notifications/unread-count")
    Call<NotiCount> getNotiCount();

    @POST("notifications/read")
    Call<BaseResponse> sendReadNotiStatus(@Body NotiReadRequest request);

    @DELETE("notifications/{id}")
    Call<BaseResponse> deleteNoti(@Path("id") int id);

    /**
     * Uses the bare notifications path and returns NotiDeleteMsgResponse rather than BaseResponse.
     */
    @DELETE("notifications")
    Call<NotiDeleteMsgResponse> deleteAllNotiMsg();

    @GET("wallet")
    Call<WalletResponse> getWallet();

    /**
     * limit is written into the query string as text, for example limit=20 for 20.
     */
    @GET("wallet/history")
    Call<ArrayList<WalletHistory>> getWalletHistoryList(@Query("limit") int limit);

    @POST("wallet/history/detail")
    Call<TransferHistoryDetailInformation> userWalletDetail(@Body OwayPayHistDetailsInfoRequest request);

    @GET("wallet/cards")
    Call<ManageCardResponse> manageCardDetail();

    @POST("wallet/top-up/card")
    Call<My2c2pPaymentResponse> addAmountViaCardApiCall(@Body My2c2pPaymentRequest request);

    @POST("wallet/top-up/mpu")
    Call<BaseResponse> userMPUDetail(@Body MPUPaymentAddRequest request);

    /**
     * wallet_type is a query parameter here but a form field in getOldPinValidate.
     */
    @GET("wallet/security")
    Call<AccountSecurityHomeResponse> getAccountSecurity(@Query("wallet_type") String walletType);

    /**
     * POST and PUT on the same wallet/pin path, each with its own request type.
     */
    @POST("wallet/pin")
    Call<BaseResponse> createPin(@Body CreatePinRequest request);

    @PUT("wallet/pin")
    Call<BaseResponse> changePin(@Body ChangePinResquest request);

    @FormUrlEncoded
    @POST("wallet/pin/validate")
    Call<BaseResponse> getOldPinValidate(@Field("wallet_type") String walletType, @Field("pin") String pin);

    /**
     * POST with no body; brand_name rides in the query string.
     */
    @POST("wallet/pin/forgot")
    Call<BaseResponse> forgotPin(@Query("brand_name") String brandName);
}
