/*
 * Shows the user's saved favourite places in a swipeable list and lets them pick one as the trip
 * location, or set home, work or a new favourite through SetLocationActivity. getFavouriteList
 * fetches the favourites on create, on every resume and after an OK favourite result, refilling
 * favouriteObjList in place so the FavouriteAdapter that shares that list sees the change after
 * notifyDataSetChanged. Swiping a row left sends deleteFavourite with the row's id, and the row is
 * removed only when the server reports status 1. Tapping a row copies its address and coordinates
 * into selectedLocation and returns them as an OK result. Home and work picks coming back from
 * SetLocationActivity go to the server through updateProfile, while showProgressBar and
 * dismissProgressBar share one dialog.
 */
package com.calrevik.ui.booking.destination;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.db.CalreVikDatabase;
import com.calrevik.data.network.ApiManager;
import com.calrevik.data.network.data.model.FavouriteObj;
import com.calrevik.data.network.data.request.MyLocation;
import com.calrevik.data.network.data.response.BaseResponse;
import com.calrevik.data.network.data.response.ProfileResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.di.module.ApiClient;
import com.calrevik.ui.base.BackBaseActivity;
import com.calrevik.ui.booking.location.set_location.SetLocationActivity;
import com.calrevik.ui.widgets.font.FontTextView;
import com.calrevik.utils.AppUtils;
import com.calrevik.utils.ItemClickCallBack;
import com.calrevik.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SavePlaceActivity extends BackBaseActivity implements View.OnClickListener {
    /**
     * Built once in onCreate with the SSO token read at that moment; every server call on this
     * screen goes through it.
     */
    private ApiManager apiManager;
    private CardView homeCV, workCV, favouriteCV;
    private FontTextView homeTV, workTV;
    private RecyclerView favouriteRV;
    private List<SavePlaceObj> savePlaceList;
    /**
     * The same list object is handed to FavouriteAdapter, so it must be changed in place (clear,
     * addAll) and never reassigned, or the adapter keeps showing the old list.
     */
    private List<FavouriteObj> favouriteObjList;
    private FavouriteAdapter adapter;
    /**
     * Read from the launching intent and may be null, in which case tapping a favourite does
     * nothing.
     */
    private MyLocation selectedLocation;
    private AppPreferencesHelper sessionManager;
    private ProgressDialog progressDialog;
    private CalreVikDatabase calreVikDatabase;
    /**
     * Defaults to 2 when the extra is absent, and is handed back unchanged in the result.
     */
    private int pickerType;
    private ConstraintLayout layout;
    private String address;

    /**
     * The extra keys here must match those read in onCreate.
     */
    public static Intent instance(Activity activity, String address, MyLocation selectedLocation, int pickerType, ArrayList<PlaceBoundModel.Details> locationDetailsArrayList) {
        Intent intent = new Intent(activity, SavePlaceActivity.class);
        intent.putExtra("selected_address", address);
        intent.putExtra("selected_location", selectedLocation);
        intent.putExtra("picker_type", pickerType);
        intent.putExtra("placeDetail", locationDetailsArrayList);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saveplace);
        setUp();
        homeCV = findViewById(R.id.cardview_home);
        workCV = findViewById(R.id.cardview_work);
        favouriteCV = findViewById(R.id.cardview_favourite);
        homeTV = findViewById(R.id.text_home);
        workTV = findViewById(R.id.text_work);
        favouriteRV = findViewById(R.id.recyclerView_favourite);
        layout = findViewById(R.id.container);
        homeCV.setOnClickListener(this);
        workCV.setOnClickListener(this);
        favouriteCV.setOnClickListener(this);
        sessionManager = OwayApplication.getAppPreferencesHelper();
        apiManager = ApiClient.getClient(sessionManager.getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN)).create(ApiManager.class);
        favouriteRV.setLayoutManager(new LinearLayoutManager(this));
        favouriteRV.setItemAnimator(new DefaultItemAnimator());
        favouriteRV.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        pickerType = getIntent().getIntExtra("picker_type", 2);
        address = getIntent().getStringExtra("selected_address");
        selectedLocation = (MyLocation) getIntent().getSerializableExtra("selected_location");
        favouriteObjList = new ArrayList<>();
        // This fetch is queued before the adapter exists at the end of onCreate; Retrofit delivers
        // the callback on the main thread later, after the adapter is set. onResume starts a
        // second fetch right after this one on first launch.
        getFavouriteList();
        // Drag flags 0 and swipe flag LEFT: rows can only be swiped left, never dragged.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The id is read at swipe time because the row's position can shift before the
                // reply arrives, so the removal below searches by id instead of reusing this
                // position.
                String id = adapter.getId(viewHolder.getAdapterPosition());
                showProgressBar();
                apiManager.deleteFavourite(id).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response != null && response.isSuccessful()) {
                            dismissProgressBar();
                            // Status 1 means the server deleted the item, so only then is the row
                            // removed locally. Status 3 shows the server message. With any status
                            // but 1 the swiped row is rebound.
                            if (response.body().getStatus() == 1) {
                                // If a refresh has already dropped this id, no row matches and
                                // nothing is removed.
                                for (int i = 0; i < favouriteObjList.size(); i++) {
                                    if (id.equals(adapter.getId(i))) {
                                        adapter.removeItem(i);
                                        break;
                                    }
                                }
                                AppUtils.showSnackToast(layout, response.body().getMessage(), null, null, 0);
                            } else if (response.body().getStatus() == 3) {
                                AppUtils.showSnackToast(layout, response.body().getMessage(), null, null, 0);
                            }
                            if (response.body().getStatus() != 1) {
                                restoreSwipedRow(viewHolder);
                            }

                        } else {
                            // On a non-2xx reply AppUtils handles the HTTP code, then the spinner
                            // is cleared and the row rebound.
                            AppUtils.checkErrorStatus(SavePlaceActivity.this, response.code());
                            dismissProgressBar();
                            restoreSwipedRow(viewHolder);
                        }
                    }

                    // On a network failure the spinner is cleared and the row is rebound.
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        dismissProgressBar();
                        restoreSwipedRow(viewHolder);
                    }
                });
            }

            @Override
            public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // Only viewForeground is moved by dX, so the rest of the row item stays in place
                // underneath it. The cast requires every holder to be a FavouriteViewHolder.
                final RelativeLayout foregroundView = ((FavouriteAdapter.FavouriteViewHolder) viewHolder).viewForeground;
                getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                final RelativeLayout foregroundView = ((FavouriteAdapter.FavouriteViewHolder) viewHolder).viewForeground;
                // Resets the foreground's translation once the swipe ends or is cancelled, so a
                // rebound row shows at its normal position.
                getDefaultUIUtil().clearView(foregroundView);
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // Same drawing as onChildDrawOver, so the foreground tracks the finger in both
                // drawing passes.
                final RelativeLayout foregroundView = ((FavouriteAdapter.FavouriteViewHolder) viewHolder).viewForeground;
                getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
            }
        };
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(favouriteRV);
        adapter = new FavouriteAdapter(this, favouriteObjList, new ItemClickCallBack() {
            @Override
            public void onItemClick(int position) {
                if (selectedLocation != null) {
                    // The launching intent is reused as the result, so its other extras go back
                    // too, with the address, location and picker type overwritten by the chosen
                    // favourite.
                    Intent intent = getIntent();
                    intent.putExtra("selected_address", favouriteObjList.get(position).getAddress());
                    selectedLocation.setAddress(favouriteObjList.get(position).getAddress());
                    selectedLocation.setAddress(favouriteObjList.get(position).getAddress());
                    selectedLocation.setLatitude(favouriteObjList.get(position).getLatitude());
                    selectedLocation.setLongitude(favouriteObjList.get(position).getLongitude());
                    intent.putExtra("selected_location", selectedLocation);
                    intent.putExtra("picker_type", pickerType);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        favouriteRV.setAdapter(adapter);
    }

    @Override
    protected void setUp() {
        setScreenTitle(getString(R.string.saveadd_title));
        getBackButton().setOnClickListener(this);
        getBackButton().setBackground(getResources().getDrawable(R.drawable.bg_destination));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_back:
                finish();
                break;
            case R.id.cardview_home:
                // Request codes: 1 is home, 2 is work, 3 is favourite and 0 is any other view.
                int homecode = 1;
                Intent homeIntent = new Intent(this, SetLocationActivity.class);
                // "favourite" is true only for the favourite card; home and work open the picker
                // with false.
                homeIntent.putExtra("favourite", false);
                homeIntent.putExtra("selected_address", address);
                homeIntent.putExtra("selected_location", selectedLocation);
                startActivityForResult(homeIntent, homecode);
                break;
            case R.id.cardview_work:
                int workcode = 2;
                Intent workIntent = new Intent(this, SetLocationActivity.class);
                workIntent.putExtra("favourite", false);
                workIntent.putExtra("selected_address", address);
                workIntent.putExtra("selected_location", selectedLocation);
                startActivityForResult(workIntent, workcode);
                break;
            case R.id.cardview_favourite:
                int favcode = 3;
                Intent favIntent = new Intent(this, SetLocationActivity.class);
                favIntent.putExtra("favourite", true);
                favIntent.putExtra("selected_address", address);
                favIntent.putExtra("selected_location", selectedLocation);
                startActivityForResult(favIntent, favcode);
                break;
            default:
                // Request code 0 matches no branch in onActivityResult, so such a result is
                // ignored.
                Intent defaultIntent = new Intent(this, SetLocationActivity.class);
                defaultIntent.putExtra("favourite", false);
                defaultIntent.putExtra("selected_address", address);
                defaultIntent.putExtra("selected_location", selectedLocation);
                startActivityForResult(defaultIntent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is only refreshed for an OK favourite result. onResume will still fetch it
        // again when this screen comes back to the front. A home or work pick goes to the profile.
        if (resultCode == RESULT_OK && requestCode == 3) {
            getFavouriteList();
        } else if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            // On an OK result the data intent must carry both extras: the coordinates come from
            // the MyLocation, and the address from the separate string extra.
            MyLocation location = (MyLocation) data.getSerializableExtra("selected_location");
            SavePlaceObj place = new SavePlaceObj();
            place.setAddress(data.getStringExtra("selected_address"));
            place.setLatitude(location.getLatitude());
            place.setLongitude(location.getLongitude());
            // The request code doubles as the category, so 1 stores a home location and 2 a work
            // location.
            updateProfile(place, requestCode);
        }
    }

    private void restoreSwipedRow(RecyclerView.ViewHolder viewHolder) {
        // The position is read now rather than at swipe time; NO_POSITION means the holder is no
        // longer bound to a row, for example after a refresh, and then nothing is rebound.
        int position = viewHolder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Shows the spinner, then on success replaces the list contents with the server's list; a
     * failed or non-2xx reply leaves the old contents.
     */
    private void getFavouriteList() {
        showProgressBar();
        Call<List<FavouriteObj>> call = apiManager.getFavouriteList();
        call.enqueue(new Callback<List<FavouriteObj>>() {
            @Override
            public void onResponse(Call<List<FavouriteObj>> call, Response<List<FavouriteObj>> response) {
                if (response.isSuccessful()) {
                    dismissProgressBar();
                    // clear plus addAll keeps the list object that the adapter holds.
                    favouriteObjList.clear();
                    favouriteObjList.addAll(response.body());
                    adapter.notifyDataSetChanged();

                } else {
                    dismissProgressBar();
                    AppUtils.checkErrorStatus(SavePlaceActivity.this, response.code());
                }
            }

            @Override
            public void onFailure(Call<List<FavouriteObj>> call, Throwable t) {
                dismissProgressBar();
            }
        });
    }

    private void updateProfile(SavePlaceObj model, int category) {
        // Only the chosen location is set on an otherwise new ProfileResponse. For example,
        // category 1 fills homeLocation and leaves workLocation unset.
        ProfileResponse profileResponse = new ProfileResponse();
        if (category == 1) {
            ProfileResponse.HomeLocation homeLocation = new ProfileResponse.HomeLocation();
            homeLocation.setAddress(model.getAddress());
            homeLocation.setLatitude(model.getLatitude());
            homeLocation.setLongitude(model.getLongitude());
            profileResponse.setHomeLocation(homeLocation);
        }
        if (category == 2) {
            ProfileResponse.WorkLocation workLocation = new ProfileResponse.WorkLocation();
            workLocation.setAddress(model.getAddress());
            workLocation.setLatitude(model.getLatitude());
            workLocation.setLongitude(model.getLongitude());
            profileResponse.setWorkLocation(workLocation);
        }
        // No spinner is shown for this call, and a successful reply only prints to standard
        // output.
        Call<ProfileResponse> call = apiManager.updateProfileApi(profileResponse);
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (response.body() != null && response.isSuccessful()) {
                    System.out.println("Success");
                } else {
                    AppUtils.checkErrorStatus(SavePlaceActivity.this, response.code());
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the front, so an OK favourite result leads to two
        // fetches: one here and one in onActivityResult.
        getFavouriteList();
    }

    public void showProgressBar() {
        // Created on first use and reused for every later call.
        if (progressDialog == null)
            progressDialog = ViewUtils.getDialog(this);
        // The isShowing check keeps overlapping calls, such as a delete while a fetch runs, from
        // showing the dialog twice; the first dismiss then hides it for both.
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public void dismissProgressBar() {
        if (progressDialog != null) {
            // Dismissal is skipped once the activity is finishing.
            if (!isFinishing()) {
                progressDialog.dismiss();
            }
        }
    }

}
