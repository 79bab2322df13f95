/*
 * Shows one notification message full-screen and lets the user delete it on the server. Callers
 * start it through one of the two startActivity helpers. One puts a serialized message under
 * "noti_msg"; the other puts separate title, message and date extras. onCreate rebuilds the
 * message from whichever form is present, fills the title, time and body views, and wires the
 * link, delete and back buttons. Deleting goes through a confirmation dialog, then an asynchronous
 * deleteNoti call whose success opens the notification list, with the progress dialog field shared
 * by the show and dismiss helpers around that call.
 */
package com.calrevik.ui.notification;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.applandeo.materialcalendarview.utils.DateUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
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

public class NotificationDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView deleteBtn;
    FontTextView notiTitleTV;
    FontTextView notiSentTimeTV;
    FontTextView notiDetailTV;
    NotiMessageResponse.NotiMessage notiMessage;
    private ProgressDialog progressDialog;
    private Button notiDetailUrl;
    private ApiManager apiManager;
    private AppPreferencesHelper sessionManager;
    private DeleteConfirmDialogFragment deleteConfirmDialogFragment;
    private FloatingActionButton backFAB;


    /**
     * Passes the whole message as a Serializable extra, which onCreate reads with
     * getSerializableExtra. onCreate takes this path only when no "title" extra is present, so the
     * delete button stays visible.
     */
    public static void startActivity(Context context,
                                     NotiMessageResponse.NotiMessage notiMessage) {
        Intent starter = new Intent(context, NotificationDetailActivity.class);
        starter.putExtra("noti_msg", notiMessage);
        context.startActivity(starter);
    }

    /**
     * Passes the fields separately. onCreate picks this form only when the "title" extra is
     * non-null, so a null title sends it to read "noti_msg" instead, which this starter does not
     * set.
     */
    public static void startActivity(Context context,
                                     String title, String message,
                                     long date) {
        Intent starter = new Intent(context, NotificationDetailActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("message", message);
        starter.putExtra("date", date);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_noti_msg_detail_new);

        // Chooses the source by the "title" extra alone. getLongExtra falls back to 0 when no
        // "date" was put.
        if (getIntent().getStringExtra("title") != null)
            notiMessage = new NotiMessageResponse.NotiMessage(getIntent().getStringExtra("title"),
                    getIntent().getStringExtra("message"),
                    getIntent().getLongExtra("date", 0));
        else
            notiMessage = (NotiMessageResponse.NotiMessage) getIntent().getSerializableExtra("noti_msg");
        sessionManager = new AppPreferencesHelper(this);
        // The API client carries the SSO token stored in preferences and is built once per
        // onCreate. deleteNotiMsg depends on it being set here.
        apiManager = ApiClient.getClient(sessionManager.getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN))
                .create(ApiManager.class);
        deleteBtn = findViewById(R.id.ib_delete);
        // A message built from the three separate extras has no server id, so it cannot be deleted.
        if (getIntent().getStringExtra("title") != null)
            deleteBtn.setVisibility(View.GONE);
        notiTitleTV = findViewById(R.id.noti_title_tv);
        notiSentTimeTV = findViewById(R.id.noti_send_time_tv);
        notiDetailTV = findViewById(R.id.noti_detail_tv);
        notiDetailUrl = findViewById(R.id.noti_detail_url);
        backFAB = findViewById(R.id.fab_back);

        notiTitleTV.setText(notiMessage.getTitle());
        notiDetailTV.setText(notiMessage.getMessage());
        notiSentTimeTV.setText(DateUtils.convertTimeStampToDateStr(notiMessage.getCreatedDate()));

        // The link button is shown only when the message flags a URL. The click handler below
        // reads getUrl again on each tap.
        if (notiMessage.isShowURL())
            notiDetailUrl.setVisibility(View.VISIBLE);
        else
            notiDetailUrl.setVisibility(View.GONE);

        notiDetailUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the URL to whatever app handles ACTION_VIEW for it.
                Uri webpage = Uri.parse(notiMessage.getUrl());
                Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(myIntent);
            }
        });

        deleteBtn.setOnClickListener(this);
        backFAB.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Delete and back share this one listener. Any other view id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.ib_delete:
                showDeleteConfirmBottomSheet();
                break;
            case R.id.fab_back:
                finish();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Each call builds a fresh dialog and keeps it in the field so the listener can dismiss it.
     * The message text is set through the dialog class rather than through this instance.
     */
    public void showDeleteConfirmBottomSheet() {
        deleteConfirmDialogFragment = new DeleteConfirmDialogFragment();
        DeleteConfirmDialogFragment.setMessage(getResources().getString(R.string.delete_noti_msg));

        deleteConfirmDialogFragment.setListener(new DeleteConfirmDialogFragment.DeleteConfirmListener() {
            @Override
            public void onClickedYes() {
                // Yes closes the dialog first and then starts the delete request. No only closes
                // the dialog.
                if (deleteConfirmDialogFragment != null)
                    deleteConfirmDialogFragment.dismiss();
                deleteNotiMsg();
            }

            @Override
            public void onClickNo() {
                if (deleteConfirmDialogFragment != null)
                    deleteConfirmDialogFragment.dismiss();
            }
        });
        deleteConfirmDialogFragment.show(getSupportFragmentManager(), deleteConfirmDialogFragment.getTag());
    }

    /**
     * Shows the loading dialog, then deletes by the message's server id asynchronously. Retrofit
     * on Android delivers these callbacks on the main thread, so they can touch views and start
     * activities.
     */
    private void deleteNotiMsg() {
        showProgressBar();
        apiManager.deleteNoti(notiMessage.getId())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        dismissProgressBar();
                        // A 2xx reply counts as a deletion only when the body status is 1. Any
                        // other status leaves the user on this screen with the progress dialog
                        // closed. Non-2xx codes go to AppUtils.checkErrorStatus.
                        if (response.isSuccessful()) {
                            if (response.body().getStatus() == 1) {
                                // Opens the notification list. This activity itself is not
                                // finished here.
                                NotificationActivity.startActivity(NotificationDetailActivity.this);
                            }
                        } else
                            AppUtils.checkErrorStatus(NotificationDetailActivity.this, response.code());
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // Network or conversion failures are only logged, and the user sees
                        // nothing beyond the progress dialog closing.
                        Log.d("delete noti", "onResponse: " + t.getMessage());
                        dismissProgressBar();
                    }
                });
    }

    /**
     * Keeps the returned dialog so dismissProgressBar can close it. A second call before dismissal
     * overwrites the reference.
     */
    public void showProgressBar() {
        progressDialog = AppUtils.showLoadingDialog(this);
    }

    public void dismissProgressBar() {
        // Covers the cases where no dialog was ever shown or it was already closed.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
    }

}
