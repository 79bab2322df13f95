/*
 * Loads notification messages through the presenter and shows them in a RecyclerView, or shows an
 * empty-state layout and a home button when there are none. Swiping a row left deletes that one
 * notification with a direct ApiManager request. The header delete button asks for confirmation
 * and then deletes all notifications the same direct way, and both deletes show a progress dialog
 * while the request runs. The list given to showAllNotiMsg is held both as notiMsgList and by the
 * adapter, so clearing one empties the other. setHeaderView must be called before onViewCreated,
 * because the header's delete button is looked up there and showAllNotiMsg uses it.
 */
package com.calrevik.ui.notification.list;

import android.app.ProgressDialog;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.calrevik.R;
import com.calrevik.data.db.CalreVikDatabase;
import com.calrevik.data.network.ApiManager;
import com.calrevik.data.network.data.request.NotiReadRequest;
import com.calrevik.data.network.data.response.BaseResponse;
import com.calrevik.data.network.data.response.NotiDeleteMsgResponse;
import com.calrevik.data.network.data.response.NotiMessageResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.di.component.ActivityComponent;
import com.calrevik.di.module.ApiClient;
import com.calrevik.ui.base.BaseFragment;
import com.calrevik.ui.main.MainActivity;
import com.calrevik.ui.widgets.dialog.DeleteConfirmDialogFragment;
import com.calrevik.ui.widgets.font.FontButton;
import com.calrevik.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends BaseFragment implements NotificationMvpView, NotificationAdapter.NotiClickListener {

    /**
     * Assigned by NotificationFragment_MembersInjector. The field is package-private, which lets
     * that same-package class set it.
     */
    @Inject
    NotificationPresenter<NotificationMvpView> mPresenter;
    private RecyclerView notificationRV;
    private RelativeLayout noNotiLayout;
    private FontButton homeBtn;
    private ProgressDialog progressDialog;
    private CalreVikDatabase calreVikDatabase;
    /**
     * bindData replaces this with the loaded list, which is the same object the adapter holds.
     */
    private ArrayList<NotiMessageResponse> notiMsgList = new ArrayList<>();
    private NotificationAdapter notificationAdapter;
    private ImageView noNotiIV;
    /**
     * Header frame passed in by setHeaderView. It is the only source of deleteBtn.
     */
    private FrameLayout headerView;
    private DeleteConfirmDialogFragment deleteConfirmDialogFragment;
    private AppCompatImageButton deleteBtn;
    /**
     * Built in onCreate with the stored SSO token. deleteNoti and deleteAllNotiMsg call it
     * directly rather than through the presenter.
     */
    private ApiManager apiManager;
    private AppPreferencesHelper sessionManager;


    public static NotificationFragment newInstance(){
        return new NotificationFragment();
    }

    /**
     * Left empty. The view lookups happen in onViewCreated.
     */
    @Override
    protected void setUp(View view) {

    }
    public void setHeaderView(View view){
        headerView = (FrameLayout) view;
    }


    /**
     * The service is built here, before any view exists, so both delete requests have a client
     * ready. The token is read only here, when the fragment is created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calreVikDatabase = new CalreVikDatabase(getActivity());
        sessionManager = new AppPreferencesHelper(getActivity());
        String sssToken = sessionManager.getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN);
        apiManager = ApiClient.getClient(sssToken).create(ApiManager.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        // Injection and onAttach run only when the activity supplies a component, and mPresenter
        // is needed from onViewCreated on.
        ActivityComponent component = getActivityComponent();
        if (component != null) {
            component.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            mPresenter.onAttach(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list request starts here. Its result reaches showAllNotiMsg, which needs the views
        // found below.
        mPresenter.getAllNotiMsgList();
        setUp(view);

        notificationRV = view.findViewById(R.id.notification_rv);
        noNotiLayout = view.findViewById(R.id.no_item_layout);
        homeBtn = view.findViewById(R.id.return_home_btn);

        // Without a header, deleteBtn stays null and the home button gets no click handler.
        if(headerView != null){
            deleteBtn = headerView.findViewById(R.id.ib_delete);
            homeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing the host activity after starting MainActivity leaves no
                    // notification screen to return to.
                    MainActivity.startActivity(getActivity());
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Left empty. The header button opens showDeleteConfirmBottomSheet instead.
     */
    @Override
    public void showDeleteConfirmDialog() {

    }
    /**
     * Builds a new dialog on each call and keeps it in the field so the listener can dismiss it.
     * Yes dismisses the dialog and then deletes everything, while No only dismisses it.
     */
    public void showDeleteConfirmBottomSheet(){
        deleteConfirmDialogFragment = new DeleteConfirmDialogFragment();
        // The message is set through a static method on the dialog class, not on this instance.
        DeleteConfirmDialogFragment.setMessage(getResources().getString(R.string.delete_all_noti_msg));
        deleteConfirmDialogFragment.setListener(new DeleteConfirmDialogFragment.DeleteConfirmListener() {
            @Override
            public void onClickedYes() {
                if(deleteConfirmDialogFragment != null){
                    deleteConfirmDialogFragment.dismiss();
                }
                deleteAllNotiMsg();
            }

            @Override
            public void onClickNo() {
                if(deleteConfirmDialogFragment != null){
                    deleteConfirmDialogFragment.dismiss();
                }
            }
        });
        deleteConfirmDialogFragment.show(getFragmentManager(), deleteConfirmDialogFragment.getTag());
    }


    @Override
    public void showAllNotiMsg(List<NotiMessageResponse> notiMessageResponseList) {
        Log.d("Noti", "showAllNotiMsg: "+new Gson().toJson(notiMessageResponseList));
        // bindData runs first, so notiMsgList becomes the same list object the adapter receives
        // next and the empty state matches the count.
        bindData(notiMessageResponseList);
        notificationAdapter = new NotificationAdapter(getActivity(), notiMessageResponseList, this::onClickNoti);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The divider follows the layout manager's orientation, which is vertical by default.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(notificationRV.getContext(),
                                                                    layoutManager.getOrientation());
        notificationRV.addItemDecoration(dividerItemDecoration);
        notificationRV.setLayoutManager(layoutManager);
        notificationRV.setAdapter(notificationAdapter);

        // No drag directions are allowed and only left swipes are. onMove returns false, so rows
        // are never reordered.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The row stays swiped away while the request runs and is removed only after the
                // server reports success; otherwise it is rebound.
                deleteNoti (notificationAdapter.getId(viewHolder.getAdapterPosition()),viewHolder);
            }

            // Only the foreground layer is drawn moved in this pass as well, matching onChildDraw.
            @Override
            public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                                        @Nullable RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                        int actionState, boolean isCurrentlyActive) {
                View foregroundView = ((NotificationAdapter.NotificationMsgViewHolder) viewHolder).viewForeground;
                getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY,
                        actionState, isCurrentlyActive);
            }

            // Resets the foreground's translation when the gesture ends or the row is rebound.
            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                View foregroundView = ((NotificationAdapter.NotificationMsgViewHolder) viewHolder).viewForeground;
                getDefaultUIUtil().clearView(foregroundView);
            }

            // Only viewForeground goes to the default UI util, so it follows the finger while the
            // rest of the row, including viewBackground, stays put.
            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                                    @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                                    boolean isCurrentlyActive) {
                View foregroundView = ((NotificationAdapter.NotificationMsgViewHolder) viewHolder).viewForeground;
                getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY,
                        actionState, isCurrentlyActive);
            }
        };

        // Attaching the helper turns on swipe handling for this list.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(notificationRV);

        // An empty list hides the header delete button. For example, 0 items gives GONE, and 1 or
        // more gives VISIBLE.
        if(notiMessageResponseList.size() == 0){
            deleteBtn.setVisibility(View.GONE);
        }else {
            deleteBtn.setVisibility(View.VISIBLE);
        }

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteConfirmBottomSheet();
            }
        });
    }

    /**
     * Shows the progress dialog and asks the server to delete one notification by id. Retrofit
     * runs the callback later on the main thread, so the row's position is read again at that
     * point rather than taken from swipe time.
     */
    private void deleteNoti(int id, RecyclerView.ViewHolder viewHolder) {
        showProgressBar();
        apiManager.deleteNoti(id).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                dismissProgressBar();
                // error responses carry no body
                if(response.body() != null && response.body().getStatus() == 1){
                    notificationAdapter.removeItem(viewHolder.getAdapterPosition());
                    AppUtils.showSnackToast(getView(), response.body().getMessage(), null, null, -1);
                } else {
                    restoreSwipedRow(viewHolder);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.d("delete noti", "onResponse: "+ t.getMessage());
                dismissProgressBar();
                restoreSwipedRow(viewHolder);
            }
        });
    }

    /**
     * Notifying a change makes the list rebind the item, which brings the swiped row back. A
     * holder with NO_POSITION (-1) is left alone.
     */
    private void restoreSwipedRow(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            notificationAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Deletes every notification directly through ApiManager, not through the presenter's
     * deleteAllNoti.
     */
    private void deleteAllNotiMsg(){
        showProgressBar();
        apiManager.deleteAllNotiMsg().enqueue(new Callback<NotiDeleteMsgResponse>() {
            @Override
            public void onResponse(Call<NotiDeleteMsgResponse> call, Response<NotiDeleteMsgResponse> response) {
                dismissProgressBar();
                // On HTTP success with status 1, clearing notiMsgList also empties the adapter's
                // list because they are the same object. The button then hides, the rows refresh
                // and bindData shows the empty state. Any other status changes nothing on screen.
                if(response.isSuccessful()){
                    if(response.body().getStatus() == 1){
                        notiMsgList.clear();
                        deleteBtn.setVisibility(View.GONE);
                        notificationAdapter.notifyDataSetChanged();
                        bindData(notiMsgList);
                    }

                }else {
                    // Non-2xx replies go to AppUtils.checkErrorStatus with their HTTP code.
                    AppUtils.checkErrorStatus(getActivity(), response.code());
                }
            }

            @Override
            public void onFailure(Call<NotiDeleteMsgResponse> call, Throwable t) {
                // A network failure only logs and hides the dialog, and the list stays as it was.
                Log.d("delete noti", "onResponse: "+ t.getMessage());
                dismissProgressBar();
            }
        });
    }

    /**
     * Keeps the list by reference, so it must be an ArrayList at run time, and toggles the empty
     * state. For example, 3 items hide the empty layout and the home button, and 0 items show
     * both.
     */
    private void bindData(List<NotiMessageResponse> msgList) {
        notiMsgList = (ArrayList<NotiMessageResponse>) msgList;
        if(msgList.size() > 0){
            noNotiLayout.setVisibility(View.GONE);
            homeBtn.setVisibility(View.GONE);
        }else {
            noNotiLayout.setVisibility(View.VISIBLE);
            homeBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter calls this on a row tap. The id is sent as a string, so 42 becomes "42", and the
     * presenter reports it as read.
     */
    @Override
    public void onClickNoti(int notificationId) {
        NotiReadRequest request = new NotiReadRequest();
        request.setId(String.valueOf(notificationId));
        mPresenter.sendNotiReadStatus(request);
    }

    /**
     * Each call makes a new dialog and keeps only the latest one. dismissProgressBar cancels that
     * one only if it is still showing.
     */
    public void showProgressBar() {
        progressDialog = AppUtils.showLoadingDialog(getActivity());
    }

    public void dismissProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }
}
