/*
 * Shows the home screen: a four-column grid of services, promotion banners, a wallet balance that
 * can be shown or hidden, a notification badge, a time-of-day greeting and a language flag. The
 * injected HomePresenter is attached in onCreateView. It is asked for cab types and the
 * call-center number once the view exists, and for the unread count on every start. It answers
 * through the HomeMvpView callbacks, which refill the shared fare list or rebuild the banner
 * adapter. A token broadcast receiver is active between onResume and onPause and forwards new
 * tokens to the presenter. A language switch stores the choice in the session and restarts
 * MainActivity.
 */
package com.calrevik.ui.main.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.db.model.FavouritePlace;
import com.calrevik.data.network.data.response.CabTypeResponse;
import com.calrevik.di.component.ActivityComponent;
import com.calrevik.ui.base.BaseFragment;
import com.calrevik.ui.booking.BookingActivity;
import com.calrevik.ui.main.MainActivity;
import com.calrevik.ui.main.home.adapter.PromotionAdapter;
import com.calrevik.ui.main.home.adapter.ServiceAdapter;
import com.calrevik.ui.notification.list.NotificationActivity;
import com.calrevik.ui.owaypay.topup.TopUpActivity;
import com.calrevik.ui.owaypay.transactionHistoryNew.TransactionListActivity;
import com.calrevik.ui.widgets.dialog.callcenter.CallCenterDialogFragment;
import com.calrevik.ui.widgets.dialog.language.LanguageDialogFragment;
import com.calrevik.ui.widgets.font.FontTextView;
import com.calrevik.utils.AppConstants;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.MenuItemBadge;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class HomeFragment extends BaseFragment implements HomeMvpView, CallCenterDialogFragment.Listener, LanguageDialogFragment.Listener {

    /**
     * Built in setUp over fareList. setCabTypesApi notifies this adapter, so setUp must run before
     * the cab types arrive.
     */
    private ServiceAdapter serviceAdapter;
    /**
     * Created in onCreate and shared by reference with serviceAdapter. It is refilled in place,
     * never replaced, so the adapter keeps seeing the same list object.
     */
    private ArrayList<CabTypeResponse.Fare> fareList;

    /**
     * Created in onCreateView, registered in onResume and unregistered in onPause, so it must
     * exist before the first resume.
     */
    private TokenReceiveReceiver tokenReceiveReceiver;

    /**
     * Created on the first showLanguageDialog call and reused after that, so its listener is set
     * only once.
     */
    private LanguageDialogFragment languageCodesDialogFragment;

    @BindView(R.id.tv_available_value)
    TextView amountTV;

    @BindView(R.id.tv_available_unit)
    TextView unitTV;

    @BindView(R.id.rv_services)
    RecyclerView serviceRV;

    @BindView(R.id.lay_noti_frame)
    FrameLayout notiFrameLayout;

    @Inject
    HomePresenter<HomeMvpView> mPresenter;

    @BindView(R.id.toolbar_title)
    FontTextView toolbarTitle;

    @BindView(R.id.rv_home)
    RecyclerView homeAdsRV;

    @BindView(R.id.iv_language)
    ImageView languageIV;

    @BindView(R.id.image_wallet_visible_off)
    ImageView walletVOffIV;

    @BindView(R.id.image_wallet_visible)
    ImageView walletVIV;

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    public HomeFragment() {
    }

    @Override
    public void showLanguageDialog(String title) {
        if (languageCodesDialogFragment == null) {
            languageCodesDialogFragment = LanguageDialogFragment.newInstance();
            languageCodesDialogFragment.setListener(this);
        }

        languageCodesDialogFragment.show(getActivity().getSupportFragmentManager(), "Language");
    }

    @Override
    public void reloadScreen(String language) {
        // The locale is applied to the application context before recreate, so the rebuilt
        // activity loads strings for the new language.
        AppUtils.updateBaseContextLocale(getActivity().getApplicationContext(), language);
        // The font asset follows the language, as on the login screen.
        OwayApplication.getInstance().setTypeface(OwayApplication.getInstance().typefaceFor(language));
        getActivity().recreate();
    }

    @OnClick(R.id.lay_amt)
    void onClidkAmtKyat() {
        TransactionListActivity.startActivity(getActivity());
    }

    @OnClick(R.id.iv_language)
    void onLanguageSelect() {
        // Toggles between Myanmar and English
        if (mPresenter.getDataManager().getSessionValue("language").equalsIgnoreCase("my")) {
            // Passing true makes displaySelectedLanguage store the new code and then restart
            // MainActivity. For example, a stored "my" switches to "en", and any other stored
            // value switches to "my".
            displaySelectedLanguage("en", true);
        } else {
            displaySelectedLanguage("my", true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered on every resume and unregistered on every pause.
        addListeners();
    }

    private void addListeners() {
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        getActivity().registerReceiver(tokenReceiveReceiver,
                new IntentFilter(AppConstants.TOKEN_UPDATE), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the badge is refreshed when the user returns from other screens.
        // The count comes back through updateNotiBadgeCount.
        mPresenter.getUnreadNotiCount();
    }

    /**
     * Returns true when the service list has two entries or fewer. For example, size 2 gives true
     * and size 3 gives false; an empty list also gives true.
     */
    private boolean checkTradeAreaBeyondZone(int size) {
        boolean checkBeyondZone = false;
        if (size > 2) {
            checkBeyondZone = false;
        } else {
            checkBeyondZone = true;
        }
        return checkBeyondZone;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView and setUp, so the adapter is built over a non-null
        // list that later updates can refill.
        fareList = new ArrayList<>();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Only called because onViewCreated sets setHasOptionsMenu(true).
        menuInflater.inflate(R.menu.menu_home, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ActivityComponent activityComponent = getActivityComponent();
        // Injection and binding happen only when the activity supplies a component. Injection
        // comes first so that mPresenter exists before onAttach, and attaching comes before
        // initData, so the presenter already has its view when initData runs.
        if (activityComponent != null) {
            activityComponent.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            mPresenter.onAttach(this);
        }

        mPresenter.initData();

        // Created here so it exists before onResume registers it.
        tokenReceiveReceiver = new TokenReceiveReceiver();

        return view;
    }


    @OnClick(R.id.menu_call)
    void callServiceCenter() {
        AppUtils.getCallCenterPhone(getContext());
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // setUp builds serviceAdapter before getCabTypes is requested, because setCabTypesApi
        // notifies that adapter when the reply arrives.
        setUp(view);

        mPresenter.getCabTypes();
        mPresenter.getCallCenterPhoneNum();
    }

    @Override
    protected void setUp(View view) {

        setToolbarTitle();

        serviceRV.setLayoutManager(new GridLayoutManager(getContext(), 4));
        serviceAdapter = new ServiceAdapter(getActivity(), fareList, position -> {
            // Routing goes by display name, compared ignoring case. The three named web services
            // open WebViewActivity with the name as its title, "Pay" opens top-up, and anything
            // else opens booking with the fare's category and the presenter's saved location and
            // address. The single | evaluates all three comparisons but gives the same result as
            // ||.
            if (fareList.get(position).getDisplayCabName().equalsIgnoreCase("Travel")
                    | fareList.get(position).getDisplayCabName().equalsIgnoreCase("Oway Fresh")
                    | fareList.get(position).getDisplayCabName().equalsIgnoreCase("Oway Travel")) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title",fareList.get(position).getDisplayCabName());
                startActivity(intent);
            } else if (fareList.get(position).getDisplayCabName().equalsIgnoreCase("Pay")) {
                TopUpActivity.startActivity(getBaseActivity());
            } else {
                BookingActivity.startActivity(getActivity(), fareList.get(position).getCategory(),mPresenter.getSaveCurrentLocation(), mPresenter.getSavedAddress());
            }

        });

        serviceRV.setAdapter(serviceAdapter);


        // Looked up again from the inflated view; the binding treats this view as optional.
        notiFrameLayout = view.findViewById(R.id.lay_noti_frame);
        notiFrameLayout.setOnClickListener(v -> NotificationActivity.startActivity(getActivity()));

        // A cab_type extra on the host activity's intent can jump straight to booking. Only
        // "office_ferry" does so; other values are ignored.
        if (getActivity().getIntent().getStringExtra("cab_type") != null) {
            String cabType = getActivity().getIntent().getStringExtra("cab_type");
            if (!cabType.isEmpty() && cabType.equalsIgnoreCase("office_ferry")) {
                BookingActivity.startActivity(getActivity(), cabType,mPresenter.getSaveCurrentLocation(), mPresenter.getSavedAddress());
            }
        }
    }

    @OnClick(R.id.image_wallet_visible_off)
    void onClickImageVOffWallet() {
        // Revealing the balance also requests a refresh. The amount arrives later through
        // setWallet, so any earlier text stays visible until then.
        mPresenter.getWallet();
        walletVOffIV.setVisibility(View.GONE);
        walletVIV.setVisibility(View.VISIBLE);
        amountTV.setVisibility(View.VISIBLE);
        unitTV.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.image_wallet_visible)
    void onClickImageVWallet() {
        // Hides the balance without clearing amountTV, so the old text shows again on the next
        // reveal until the refresh arrives.
        walletVOffIV.setVisibility(View.VISIBLE);
        walletVIV.setVisibility(View.GONE);
        amountTV.setVisibility(View.GONE);
        unitTV.setVisibility(View.GONE);
    }

    @Override
    public void setWallet(String wallet) {
        // The raw wallet string is formatted by AppUtils.getPattern before display.
        amountTV.setText(AppUtils.getPattern(wallet));
    }

    @Override
    public void setCabTypesApi(ArrayList<CabTypeResponse.Fare> fareList) {
        // The parameter shadows the field, so the field is cleared and refilled from the parameter
        // and the adapter keeps its list reference.
        this.fareList.clear();
        this.fareList.addAll(fareList);
        serviceAdapter.notifyDataSetChanged();
        // The size checked is that of the incoming list. Two services or fewer counts as outside
        // the supported trade area and shows a message.
        if (checkTradeAreaBeyondZone(fareList.size())) {
            showMessage(getString(R.string.trade_area_no_supported));
        }
    }

    @Override
    public void setBannerImageList(ArrayList<CabTypeResponse.BannerItems> bannerList) {
        // A new adapter and layout manager replace any earlier ones on every call.
        PromotionAdapter bannerAdapter = new PromotionAdapter(bannerList, getActivity());
        homeAdsRV.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        homeAdsRV.setAdapter(bannerAdapter);
        bannerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFavouritePlace(List<FavouritePlace> favouritePlaceList) {
    }

    public void setMainInstance() {
    }

    @Override
    public void setProfile() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches from the presenter that onCreateView attached.
        mPresenter.onDetach();
        hideLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered, so the two calls must stay in step.
        getActivity().unregisterReceiver(tokenReceiveReceiver);
        hideLoading();
    }

    @Override
    public void onCallYangon() {
        AppUtils.goToPhone(getContext(), "095550100");
    }

    @Override
    public void onCallMandalay() {
        AppUtils.goToPhone(getContext(), "095550101");
    }

    private class TokenReceiveReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored. A missing Token extra still reaches updateToken, as null.
            if (intent != null) {
                String token = intent.getStringExtra(AppConstants.Token);

                mPresenter.updateToken(token);
            }
        }
    }

    public void setToolbarTitle() {

        // The "HH" pattern gives the hour of day from 0 to 23 in the device's default time zone.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("HH");
        String formattedDate = df.format(c.getTime());
        int h = Integer.parseInt(formattedDate);

        String title = "";

        // Hours 0 to 11 give the morning string, 12 to 16 afternoon, and 17 to 23 evening. For
        // example, 16:59 gives afternoon and 21:00 gives evening, since the last two branches use
        // the same string.
        if (h < 12) {
            title = getString(R.string.morning);
        } else if (h >= 12 && h < 17) {
            title = getString(R.string.afternoon);
        } else if (h >= 17 && h < 20) {
            title = getString(R.string.evening);
        } else {
            title = getString(R.string.evening);
        }

        toolbarTitle.setText(title);

    }

    @Override
    public void updateNotiBadgeCount(int count) {

        // The count is drawn as text on a red badge over a white bell icon on notiFrameLayout. For
        // example, 3 becomes "3", and zero is passed as "0".
        MenuItemBadge.updateNotiCount(getActivity(),
                notiFrameLayout,
                new MenuItemBadge.Builder()
                        .iconDrawable(ContextCompat.getDrawable(getActivity().getBaseContext(),
                                R.drawable.ic_notifications_none_white_24dp))
                        .iconTintColor(Color.WHITE)
                        .textBackgroundColor(Color.RED)
                        .textColor(Color.WHITE),
                String.valueOf(count));
    }

    @Override
    public void onLanguageClicked(String language) {
        // Here the flag shows the chosen language ("my" gives the Myanmar flag), the reverse of
        // displaySelectedLanguage. The choice is not written to the session here before
        // MainActivity restarts.
        int flag = language.equalsIgnoreCase("my") ? R.drawable.ic_flag_myanmar : R.drawable.ic_flag_united_kingdom;
        Glide.with(this)
                .load(flag)
                .into(languageIV);
        ((MainActivity) getActivity()).restartActivity();
    }

    @Override
    public void displaySelectedLanguage(String selectedLanguage, boolean isFromLanguageClicked) {
        // A null code changes nothing.
        if (selectedLanguage != null) {
            // The flag shows the language that a tap switches to
            int flag = selectedLanguage.equalsIgnoreCase("my") ? R.drawable.ic_flag_united_kingdom : R.drawable.ic_flag_myanmar;
            Glide.with(this)
                    .load(flag)
                    .into(languageIV);
            // The same Roboto asset is set whatever language is chosen.
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
            OwayApplication.getInstance().setTypeface(typeface);
            // onLanguageSelect reads this stored code to decide the next toggle.
            mPresenter.getDataManager().setSessionKeyValue("language", selectedLanguage);
            // A call with false only updates the flag, typeface and stored code, without a
            // restart.
            if (isFromLanguageClicked) {
                ((MainActivity) getActivity()).restartActivity();
            }
        }
    }
}
