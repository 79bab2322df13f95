/*
 * Shows one attendance record's check-in and check-out details, passed in as the Parcelable extra
 * attendant_history. onCreate binds the annotated views with ButterKnife and reads the extra, and
 * only then calls setUp, which needs both. setUp splits the stored timestamps into separate date
 * and time strings and prints the in and out coordinates as latitude,longitude. It then uses the
 * record's status to hide the evening card (status 1), hide the morning card (status 0), or show
 * both for any other value.
 */
package com.calrevik.ui.ferry;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.applandeo.materialcalendarview.utils.DateUtils;
import com.calrevik.R;
import com.calrevik.data.network.data.model.AttentendHistory;
import com.calrevik.ui.base.BaseActivity;
import com.calrevik.ui.widgets.font.FontTextView;

public class TimeInOutDetailsActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    FontTextView tvToolBarTitle;

    @BindView(R.id.morning_check_in_label)
    TextView lblMorningCheckIn;
    @BindView(R.id.evening_check_in_label)
    TextView lblEveningCheckIn;

    @BindView(R.id.card_time_in)
    CardView cardMorningCheckIn;

    @BindView(R.id.card_time_out)
    CardView cardEveningCheckIn;

    @BindView(R.id.tv_check_in_date)
    TextView tvCheckInDate;

    @BindView(R.id.tv_check_in_time)
    TextView tvCheckInTime;

    @BindView(R.id.tv_check_in_lat_lng)
    TextView tvCheckInLatLng;

    @BindView(R.id.tv_check_out_date)
    TextView tvCheckOutDate;

    @BindView(R.id.tv_check_out_time)
    TextView tvCheckOutTime;

    @BindView(R.id.tv_check_out_lat_lng)
    TextView tvCheckOutLatLng;

    /**
     * These strings hold setUp's intermediate results, and no other code in this class reads them.
     */
    String checkInDate, checkInTime,checkOutDate,checkOutTime;
    AttentendHistory attentendHistory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_in_out_details);
        // Binding must come before setUp, since setUp writes to these views and they are null
        // until bound.
        ButterKnife.bind(this);
        // If the extra is missing, attentendHistory stays null and setUp sets only the toolbar
        // title.
        if (getIntent() != null) {
            attentendHistory = getIntent().getParcelableExtra("attendant_history");
        }
        setUp();
    }

    @OnClick(R.id.fab_back)
    void onClickBack() {
        onBackPressed();

        finish();
    }

    @Override
    protected void setUp() {
        tvToolBarTitle.setText(getString(R.string.in_out_history_details_toolbar_title));
        if (attentendHistory != null) {
            // isEmpty is called without a null check, so the record must carry non-null check-in
            // and check-out strings. An empty string leaves the date and time views showing their
            // layout text.
            if (!attentendHistory.getCheckInTime().isEmpty()) {
                // The input must match yyyy-MM-dd hh:mm aaa, a 12-hour time with an AM/PM marker.
                // The date view gets day, short month name and year, and the time view keeps hour,
                // minute and marker.
                checkInDate = DateUtils.changeDateFormatBySpecifiedFormat("yyyy-MM-dd hh:mm aaa", "dd MMM yyyy", attentendHistory.getCheckInTime());
                checkInTime = DateUtils.changeDateFormatBySpecifiedFormat("yyyy-MM-dd hh:mm aaa", "hh:mm aaa", attentendHistory.getCheckInTime());
                tvCheckInDate.setText(checkInDate);
                tvCheckInTime.setText(checkInTime);
            }

            if (!attentendHistory.getCheckOutTime().isEmpty()) {
                checkOutDate = DateUtils.changeDateFormatBySpecifiedFormat("yyyy-MM-dd hh:mm aaa", "dd MMM yyyy", attentendHistory.getCheckOutTime());
                checkOutTime = DateUtils.changeDateFormatBySpecifiedFormat("yyyy-MM-dd hh:mm aaa", "hh:mm aaa", attentendHistory.getCheckOutTime());
                tvCheckOutDate.setText(checkOutDate);
                tvCheckOutTime.setText(checkOutTime);
            }

            if (attentendHistory.getLocation() != null) {
                // Each side shows latitude and longitude joined by a comma, or an empty string
                // when that side's location is null. With no location object at all, both views
                // keep their layout text.
                tvCheckInLatLng.setText(attentendHistory.getLocation().getInLocation() != null ? attentendHistory.getLocation().getInLocation().getLatitude() + "," + attentendHistory.getLocation().getInLocation().getLongitude() : "");
                tvCheckOutLatLng.setText(attentendHistory.getLocation().getOutLocation() != null ? attentendHistory.getLocation().getOutLocation().getLatitude() + "," + attentendHistory.getLocation().getOutLocation().getLongitude() : "");
            }

            // setUp runs once from onCreate, so a card hidden here stays hidden for the life of
            // this screen.
            if (attentendHistory.getStatus() == 1) {
                cardEveningCheckIn.setVisibility(View.GONE);
                lblEveningCheckIn.setVisibility(View.GONE);
            } else if (attentendHistory.getStatus() == 0) {
                cardMorningCheckIn.setVisibility(View.GONE);
                lblMorningCheckIn.setVisibility(View.GONE);
            }else{
                cardMorningCheckIn.setVisibility(View.VISIBLE);
                cardEveningCheckIn.setVisibility(View.VISIBLE);
                lblMorningCheckIn.setVisibility(View.VISIBLE);
                lblEveningCheckIn.setVisibility(View.VISIBLE);
            }

        }
    }

}
