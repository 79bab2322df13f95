/*
 * Fragment form of the notification detail screen: it shows one message and can delete it on the
 * server. The message comes from the host activity's "noti_msg" intent extra, read in onAttach, so
 * it is in place before onViewCreated fills the title, time and body views. The delete button
 * lives in a header view that the host supplies through setHeaderView, and without that header no
 * delete action is wired. Deletion follows a confirmation dialog and an asynchronous deleteNoti
 * call, with the progress dialog field shared by the show and dismiss helpers.
 */
package com.calrevik.ui.notification;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;

import com.applandeo.materialcalendarview.utils.DateUtils;
import com.calrevik.R;
import com.calrevik.data.network.ApiManager;
import com.calrevik.data.network.data.response.BaseResponse;
import com.calrevik.data.network.data.response.NotiMessageResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.di.module.ApiClient;
import com.calrevik.ui.notification.list.NotificationActivity;
import com.calrevik.ui.widgets.dialog.DeleteConfirmDialogFragment;
import com.calrevik.ui.widgets.font.FontTextView;
import com.calrevik.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationDetailFragment extends Fragment{
    private AppCompatImageButton deleteBtn;
    FontTextView notiTitleTV;
    FontTextView notiSentTimeTV;
    FontTextView notiDetailTV;
    NotiMessageResponse.NotiMessage notiMessage;
    private ProgressDialog progressDialog;
    private ApiManager apiManager;
    private AppPreferencesHelper sessionManager;
    private DeleteConfirmDialogFragment deleteConfirmDialogFragment;
    private FrameLayout headerView;

    /**
     * The cast means the caller must pass a FrameLayout. It only takes effect if called before
     * onViewCreated runs.
     */
    public void setHeaderView(View headerView) {
        this.headerView = (FrameLayout)headerView;
    }

    /**
     * Takes no arguments, because the message is read from the host activity's intent rather than
     * fragment arguments.
     */
    public static NotificationDetailFragment newInstance() {
        NotificationDetailFragment fragment = new NotificationDetailFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after onAttach, so getActivity is available. It builds the API client with the
        // stored SSO token once per fragment creation.
        sessionManager = new AppPreferencesHelper(getActivity());
        apiManager = ApiClient.getClient(sessionManager.getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN))
                .create(ApiManager.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_noti_msg_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notiTitleTV = view.findViewById(R.id.noti_title_tv);
        notiSentTimeTV = view.findViewById(R.id.noti_send_time_tv);
        notiDetailTV = view.findViewById(R.id.noti_detail_tv);

        // Relies on onAttach having found "noti_msg" in the host intent.
        notiTitleTV.setText(notiMessage.getTitle());
        notiDetailTV.setText(notiMessage.getMessage());
        notiSentTimeTV.setText(DateUtils.convertTimeStampToDateStr(notiMessage.getCreatedDate()));

        // The delete button is looked up in the host's header, not in this fragment's own layout.
        if(headerView != null){
            deleteBtn = headerView.findViewById(R.id.ib_delete);
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        showDeleteConfirmBottomSheet();
                }
            });
        }
    }

    public void showDeleteConfirmBottomSheet() {
        deleteConfirmDialogFragment = new DeleteConfirmDialogFragment();
        DeleteConfirmDialogFragment.setMessage(getResources().getString(R.string.delete_noti_msg));

        deleteConfirmDialogFragment.setListener(new DeleteConfirmDialogFragment.DeleteConfirmListener() {
            @Override
            public void onClickedYes() {
                if(deleteConfirmDialogFragment != null)
                    deleteConfirmDialogFragment.dismiss();
                deleteAllNotiMsg();
            }

            @Override
            public void onClickNo() {
                if(deleteConfirmDialogFragment != null)
                    deleteConfirmDialogFragment.dismiss();
            }
        });
        // Shows the dialog in the fragment manager that holds this fragment.
        deleteConfirmDialogFragment.show(getFragmentManager(), deleteConfirmDialogFragment.getTag());
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads the activity's intent, not fragment arguments. When there are no extras,
        // notiMessage keeps its previous value.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            notiMessage = (NotiMessageResponse.NotiMessage) bundle.getSerializable("noti_msg");
        }
    }

    private void deleteAllNotiMsg(){
        showProgressBar();
        // Deletes the single message shown here by its server id and reports back through the
        // callbacks below.
        apiManager.deleteNoti(notiMessage.getId())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        dismissProgressBar();
                        // The reply can arrive after the fragment has been detached, when
                        // getActivity is null. The progress dialog is still closed first, then
                        // nothing else is done.
                        if (getActivity() == null) return;
                        if (response.isSuccessful()) {
                            // Only a body status of 1 opens the notification list. Other statuses
                            // leave the screen as it is.
                            if(response.body().getStatus() == 1){
                                NotificationActivity.startActivity(getActivity());
                            }
                        } else
                            AppUtils.checkErrorStatus(getActivity(), response.code());
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // Failures are only logged, and the user sees nothing beyond the progress
                        // dialog closing.
                        Log.d("delete noti", "onResponse: " + t.getMessage());
                        dismissProgressBar();
                    }
                });

    }

    public void showProgressBar(){
        // Uses the host activity as context, so it must be called while the fragment is attached.
        progressDialog = AppUtils.showLoadingDialog(getActivity());
    }

    public void dismissProgressBar(){
        if(progressDialog!=null && progressDialog.isShowing())
            progressDialog.cancel();
    }

}
