/*
 * Shows the rider's attendance history in a list and opens the details screen for a tapped row.
 * setUp builds the list with an inline adapter over historyList, then loadHistory fetches the
 * records over Retrofit using the SSO token kept in preferences. A good reply replaces the list's
 * contents and redraws every row. The adapter has to exist before loadHistory runs, because the
 * callback calls notifyDataSetChanged on it. The loading indicator stays up for the whole request
 * and is hidden on every reply and on failure.
 */
package com.calrevik.ui.ferry;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevik.OwayApplication;
import com.calrevik.R;
import com.calrevik.data.network.ApiManager;
import com.calrevik.data.network.data.model.AttentendHistory;
import com.calrevik.data.network.data.response.AttentendHistoryResponse;
import com.calrevik.data.prefs.AppPreferencesHelper;
import com.calrevik.di.module.ApiClient;
import com.calrevik.ui.base.BaseActivity;
import com.calrevik.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The office ferry check-in/out history; a row opens its details.
 */
public class TimeInOutHistoryActivity extends BaseActivity {

    /**
     * The one list read by the adapter and written by the network callback; it is cleared and
     * refilled in place, so the adapter never needs a new reference.
     */
    private final List<AttentendHistory> historyList = new ArrayList<>();
    private RecyclerView.Adapter<HistoryViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_in_out_history);
        setUp();
    }

    @Override
    protected void setUp() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.history_title);
        // Back only finishes the screen and returns no result.
        findViewById(R.id.fab_back).setOnClickListener(v -> finish());
        RecyclerView historyRV = findViewById(R.id.rv_history);
        historyRV.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<HistoryViewHolder>() {
            @NonNull
            @Override
            public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new HistoryViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_time_in_out_history, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
                AttentendHistory history = historyList.get(position);
                // Each row shows the localized label, a colon and a space, then the server's value
                // unchanged; a null time appears as the text "null" through string concatenation.
                holder.checkInTV.setText(getString(R.string.time_in_label) + ": " + history.getCheckInTime());
                holder.checkOutTV.setText(getString(R.string.time_out_label) + ": " + history.getCheckOutTime());
                // The whole record travels as the "attendant_history" extra, so AttentendHistory
                // must be Serializable or Parcelable for this putExtra call to compile.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(TimeInOutHistoryActivity.this,
                        TimeInOutDetailsActivity.class).putExtra("attendant_history", history)));
            }

            @Override
            public int getItemCount() {
                return historyList.size();
            }
        };
        historyRV.setAdapter(adapter);
        loadHistory();
    }

    private void loadHistory() {
        showLoading();
        // A client is built for every request from the SSO token stored in preferences.
        ApiClient.getClient(OwayApplication.getAppPreferencesHelper().getSessionValue(AppPreferencesHelper.PREF_SSO_TOKEN))
                .create(ApiManager.class).getAttendanceHistory().enqueue(new Callback<AttentendHistoryResponse>() {
            @Override
            public void onResponse(Call<AttentendHistoryResponse> call, Response<AttentendHistoryResponse> response) {
                hideLoading();
                // A successful reply with no body or no data leaves the list as it was; only a
                // non-2xx code goes to checkErrorStatus.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    historyList.clear();
                    historyList.addAll(response.body().getData());
                    // The whole list was swapped, so every row is redrawn rather than a range.
                    adapter.notifyDataSetChanged();
                } else if (!response.isSuccessful()) {
                    AppUtils.checkErrorStatus(TimeInOutHistoryActivity.this, response.code());
                }
            }

            @Override
            public void onFailure(Call<AttentendHistoryResponse> call, Throwable t) {
                // On a network failure only the indicator is hidden: the list keeps its last
                // contents and no message is shown.
                hideLoading();
            }
        });
    }

    /**
     * Static, so it holds no reference to the activity; it keeps the two text views so binding a
     * row needs no new lookup.
     */
    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        final TextView checkInTV, checkOutTV;

        HistoryViewHolder(View itemView) {
            super(itemView);
            checkInTV = itemView.findViewById(R.id.tv_check_in);
            checkOutTV = itemView.findViewById(R.id.tv_check_out);
        }
    }
}
