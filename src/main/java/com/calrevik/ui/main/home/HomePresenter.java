/*
 * Backs the home screen: it reads saved session values such as language, coordinates and address
 * through the DataManager, and it starts network requests whose CallBack reports success,
 * responseFailure or connectionFailure. Results are pushed to the attached view and, for some
 * calls, written back to the session for later readers. Each callback checks getMvpView() again
 * because the view can detach before the response arrives. Shared session keys include "language",
 * "latitude", "longitude", "callcenter", "unread_count" and GMAP_CHAR_START.
 */
package com.calrevik.ui.main.home;

import android.util.Log;

import com.google.gson.Gson;
import com.calrevik.data.DataManager;
import com.calrevik.data.network.data.request.CabTypesRequest;
import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.data.network.data.response.BaseResponse;
import com.calrevik.data.network.data.response.CabTypeResponse;
import com.calrevik.data.network.data.response.CallCenterPhoneResponse;
import com.calrevik.data.network.data.response.NotiCount;
import com.calrevik.data.network.data.response.WalletResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.ui.base.BasePresenter;
import com.calrevik.utils.CallBack;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class HomePresenter<V extends HomeMvpView> extends BasePresenter<V> implements HomeMvpPresenter<V> {

    /**
     * The fully qualified class name, used as the log tag when the saved location is empty.
     */
    private static final String TAG = HomePresenter.class.getName();

    @Inject
    public HomePresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    /**
     * No request is made here; a saved language reaches the view only when the session holds one,
     * so a fresh install leaves the view's default in place.
     */
    public void initData(){
        if (getDataManager().getSessionValue("language")!=null){
            getMvpView().displaySelectedLanguage(getDataManager().getSessionValue("language"),false);
        }
    }

    @Override
    public void getCabTypes() {
        // Loading is shown before the location check, so the early return below has to hide it
        // again.
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }

        // An empty latitude is logged and the request is skipped, since there is no saved position
        // to parse below.
        if (getDataManager().getSessionValue("latitude").isEmpty()){
            Log.d(TAG, "location is empty==");
            if (getMvpView() != null) {
                getMvpView().hideLoading();
            }
            return;
        }
        // Both values must be decimal strings such as "16.8" for Double.parseDouble to succeed;
        // only latitude is checked for emptiness, so longitude is expected to be saved together
        // with it.
        MyLocation myLocation = new MyLocation(
                Double.parseDouble(getDataManager().getSessionValue("latitude")),
                Double.parseDouble(getDataManager().getSessionValue("longitude"))
        );
        CabTypesRequest cabTypesRequest = new CabTypesRequest();
        cabTypesRequest.setSource("home");
        cabTypesRequest.setStartLocation(myLocation);
        // The same point serves as start and end, since the home request carries only the saved
        // position.
        cabTypesRequest.setEndLocation(myLocation);
        Log.d("HomeFragment", "onResponse: "+new Gson().toJson(cabTypesRequest));

        getDataManager().getCabTypes(cabTypesRequest,new CallBack<CabTypeResponse>() {
            @Override
            public void success(CabTypeResponse cabTypeResponse) {
                if (getMvpView() != null) {
                    // This value is stored only while a view is attached, because the whole block
                    // sits inside the null check, and it is stored before the view is updated.
                    getDataManager().setSessionIntegerKeyValue(AppPreferencesHelper.GMAP_CHAR_START,cabTypeResponse.getGmapCharStart());
                    getMvpView().setCabTypesApi(cabTypeResponse.getFareArrayList());
                    getMvpView().setBannerImageList(cabTypeResponse.banners);
                    getMvpView().hideLoading();
                }
            }

            @Override
            public void responseFailure(int errorCode, ResponseBody errorBody) {
                if (getMvpView() != null) {
                    getMvpView().hideLoading();
                    handleApiError(errorCode, errorBody);
                }
            }

            @Override
            public void connectionFailure(Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().hideLoading();
                    showApiError(t);
                }
            }
        });

    }

    @Override
    public void getWallet() {
        // With no view attached, the wallet request is not sent at all.
        if(getMvpView()!=null){
            getMvpView().showLoading();
            getDataManager().getWallet(new CallBack<WalletResponse>() {
                @Override
                public void success(WalletResponse response) {
                    if(getMvpView()!=null){
                        getMvpView().hideLoading();
                        if (response!=null){
                            // The first entry of the total list supplies the amount; an empty list
                            // shows "0", and a null response leaves the loading hidden but the
                            // wallet unchanged.
                            if (response.getTotal().size()>0){
                                getMvpView().setWallet(response.getTotal().get(0).getAmount());
                            }else {
                                getMvpView().setWallet("0");
                            }
                        }
                    }
                }

                @Override
                public void responseFailure(int errorCode, ResponseBody errorBody) {
                    if (getMvpView() != null) {
                        getMvpView().hideLoading();
                    }
                    // Error handling runs whether or not a view is still attached; only hiding the
                    // loading needs the view.
                    handleApiError(errorCode, errorBody);
                }

                @Override
                public void connectionFailure(Throwable t) {
                    if (getMvpView() != null) {
                        getMvpView().hideLoading();
                    }
                    showApiError(t);
                }
            });
        }
    }

    @Override
    public void getProfile() {

    }

    @Override
    public void getFavouritePlace() {

    }

    @Override
    public void getNotiMessages() {

    }

    @Override
    public void getCallCenterPhoneNum() {
        // There is no view interaction here: the first returned phone number is saved under
        // "callcenter", and a null or empty list keeps whatever value was saved before.
        getDataManager().getCallCenterPhoneNumber(new CallBack<List<CallCenterPhoneResponse>>() {
            @Override
            public void success(List<CallCenterPhoneResponse> callCenterPhoneResponses) {
                if (callCenterPhoneResponses != null && !callCenterPhoneResponses.isEmpty()) {
                    getDataManager().setSessionKeyValue("callcenter",callCenterPhoneResponses.get(0).getPhone());
                }
            }

            @Override
            public void responseFailure(int errorCode, ResponseBody errorBody) {
                handleApiError(errorCode,errorBody);
            }

            @Override
            public void connectionFailure(Throwable t) {
                showApiError(t);
            }
        });
    }

    @Override
    public void onSelectLanguage() {
        // The saved language is passed to the dialog as the current choice.
        getMvpView().showLanguageDialog(getDataManager().getSessionValue("language"));
    }

    @Override
    public void onSaveLanguage(String selected) {
        // The value is saved before the reload so that the reloaded screen reads the new language.
        getDataManager().setSessionKeyValue("language",selected);
        getMvpView().reloadScreen(selected);
    }

    @Override
    public void getUnreadNotiCount() {
        getDataManager().getNotiUnreadCount(new CallBack<NotiCount>() {
            @Override
            public void success(NotiCount notiCount) {
                // The count updates the badge and is also kept under "unread_count"; nothing
                // happens if the view has detached.
                if (notiCount!=null && getMvpView() != null) {
                    getMvpView().updateNotiBadgeCount(notiCount.getUnreadCount());
                    getDataManager().setSessionIntegerKeyValue("unread_count",notiCount.getUnreadCount());
                }
            }

            // Failures are ignored here, so the badge keeps its previous count.
            @Override
            public void responseFailure(int errorCode, ResponseBody errorBody) {

            }

            @Override
            public void connectionFailure(Throwable t) {

            }
        });
    }

    /**
     * Null when no location has been saved yet, as getCabTypes skips its request in that case.
     */
    @Override
    public MyLocation getSaveCurrentLocation(){
        // Same emptiness test as getCabTypes, so both agree on when a location counts as saved.
        if (getDataManager().getSessionValue("latitude").isEmpty()) {
            return null;
        }
        return new MyLocation(
                Double.parseDouble(getDataManager().getSessionValue("latitude")),
                Double.parseDouble(getDataManager().getSessionValue("longitude"))
        );
    }

    @Override
    public String getSavedAddress() {
        // Returns whatever is stored under "address", with no parsing.
        return getDataManager().getSessionValue("address");
    }

    @Override
    public void updateToken(String token) {
        if(getMvpView()!=null){
            getMvpView().showLoading();
            // The token is passed after the callback; as in getWallet, the request is sent only
            // while a view is attached.
            getDataManager().updateToken(new CallBack<BaseResponse>() {
                @Override
                public void success(BaseResponse baseResponse) {
                    if(getMvpView()!=null){
                        getMvpView().hideLoading();
                    }
                }

                @Override
                public void responseFailure(int errorCode, ResponseBody errorBody) {
                    if (getMvpView() != null) {
                        getMvpView().hideLoading();
                    }
                    handleApiError(errorCode, errorBody);
                }

                @Override
                public void connectionFailure(Throwable t) {
                    if (getMvpView() != null) {
                        getMvpView().hideLoading();
                    }
                    showApiError(t);
                }
            },token);
        }
    }
}
