/*
 * Shows one month's transfer totals as a bar chart with a colour-keyed legend below it, or a
 * no-data message when the month has no values. newInstance packs the message and value list into
 * the fragment arguments. onViewCreated unpacks them and binds the views, and onActivityCreated,
 * which runs afterwards, uses both to choose between the no-data layout and the chart. setData
 * turns each value into one bar at its list index, and the legend loop builds one row for every
 * two values, so bars, axis labels and legend entries all line up by index.
 */
package com.calrevik.ui.owaypay.transactionhistory.tab;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.calrevik.R;
import com.calrevik.data.network.data.response.TransferHistoryResponseModel;
import com.calrevik.ui.widgets.font.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class TransferMonthlyInnerTab extends Fragment  {
    BarChart payChart;
    LinearLayout infoLayout,noDataLayout;
    TransferTabMonthlyFragment mainFragment;
    /**
     * Replaced by the argument in onViewCreated and shown in noDataText when there is nothing to
     * chart.
     */
    String message="";
    FontTextView noDataText;

    /**
     * The tab should be created here, since onViewCreated reads the arguments without a null
     * check; values may be null, which later shows the no-data layout.
     */
    public static TransferMonthlyInnerTab newInstance(short currentTabNo, String message, @Nullable ArrayList<TransferHistoryResponseModel.GraphData.Data> values) {
        TransferMonthlyInnerTab tab = new TransferMonthlyInnerTab();

        // Bundle for inner tab fragment
        Bundle bundleInner = new Bundle();
        bundleInner.putString("tab_message", message);
        bundleInner.putParcelableArrayList("tab_values_for_graph", values);
        Log.d("values","values=="+new Gson().toJson(values));
        tab.setArguments(bundleInner);

        return tab;
    }

    public void setMainFragment(TransferTabMonthlyFragment f) {
        mainFragment = f;
    }



    /**
     * Points for this month's graph; each entry supplies a label, a numeric value string and a
     * colour string, all used by index.
     */
    private ArrayList<TransferHistoryResponseModel.GraphData.Data> values = new ArrayList<>();

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trans_wallet_hist_monthly_inner_graph_tab, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reading from the arguments rather than keeping fields lets the values come back when the
        // system recreates the fragment.
        values = getArguments().getParcelableArrayList("tab_values_for_graph");
        message = getArguments().getString("tab_message");
        payChart = view.findViewById(R.id.payChart);
        infoLayout = view.findViewById(R.id.infoLayout);
        noDataLayout = view.findViewById(R.id.noDataLayout);
        noDataText = view.findViewById(R.id.noDataText);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null list and an empty list both show the message instead of the chart, and all chart
        // and legend setup below is skipped.
        if(values == null){
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText(message);
        }else if(values.size() == 0){
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText(message);
        }else {
            noDataLayout.setVisibility(View.GONE);
            payChart.setDrawBarShadow(false);
            payChart.setDrawValueAboveBar(true);
            payChart.setDrawGridBackground(false);
            payChart.animateXY(1000, 1000);
            payChart.setPinchZoom(false);
            payChart.setScaleEnabled(false);
            // Touch, pinch zoom and scaling are turned off, so the chart is display-only.
            payChart.setTouchEnabled(false);
            final XAxis xAxis = payChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(false);
            xAxis.setDrawLabels(true);
            xAxis.setDrawGridLines(false);
            // Granularity 1 keeps labels on whole numbers, matching bars placed at integer x
            // positions.
            xAxis.setGranularity(1f);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float v, AxisBase axisBase) {
                    // Maps an axis value back to a list index, truncating, so 2.0 gives the third
                    // entry's label; positions outside 0 to size-1, such as the padding slots -1
                    // and size, get an empty label.
                    if (v >= 0 && v < values.size()) {
                        return values.get((int) v).label;
                    }
                    return "";
                }
            });

            YAxis leftAxis = payChart.getAxisLeft();
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftAxis.setSpaceTop(15f);
            leftAxis.setTextColor(getResources().getColor(R.color.chart_line));
            // Starting the value axis at zero keeps bar heights proportional to their amounts.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setDrawZeroLine(true);

            YAxis rightAxis = payChart.getAxisRight();
            rightAxis.setEnabled(false);

            Legend legend = payChart.getLegend();
            legend.setEnabled(false);

            // setData runs after the axis setup because, on first data, it sets the x-axis minimum
            // and maximum from the bar data.
            setData();

            //add custom dotted linear layouts
            LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT, 1.0f);
            // Shared by every legend text column; weight 1.0 splits each row's width equally
            // between its columns.
            lay.leftMargin = 20;

            //create the layout params that will be used to define how your dotted item sits in the view

            LinearLayout.LayoutParams newTextViewParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
            // Shared by every colour swatch, placing it 10 pixels below the top of its row.
            newTextViewParam.topMargin = 10;

            // Only even indices start a row, and each row holds entry i plus entry i+1 when it
            // exists, so 5 values give rows for 0–1, 2–3 and 4 alone.
            for (int i = 0; i < values.size(); i++) {
                if(i%2 == 0){

                    //create dotted item

                    FontTextView dot = new FontTextView(getActivity());
                    dot.setWidth(60);
                    dot.setTextSize(9f);
                    dot.setIncludeFontPadding(false);
                    // Color.parseColor throws IllegalArgumentException for a colour string it
                    // cannot parse, which would stop the legend build.
                    dot.setBackgroundColor(Color.parseColor(values.get(i).color));
                    dot.setLayoutParams(newTextViewParam);

                    LinearLayout info1 = new LinearLayout(getActivity());
                    info1.setLayoutParams(lay);
                    info1.setOrientation(LinearLayout.VERTICAL);

                    TransferHistoryResponseModel.GraphData.Data data = values.get(i);
                    FontTextView monthFont = new FontTextView(getActivity());
                    monthFont.setText(getString(R.string.total) +" "+ data.label);
                    monthFont.setTextSize(14f);
                    FontTextView moneyFont = new FontTextView(getActivity());
                    moneyFont.setText(getString(R.string.pay_mmk) +" "+ data.value);
                    moneyFont.setTextSize(11f);
                    info1.addView(monthFont);
                    info1.addView(moneyFont);

                    FontTextView dot2 = null;
                    LinearLayout info2 = null;
                    // The second column is built only when a next entry exists, so an odd count
                    // leaves the last row with one column.
                    if (i + 1 < values.size()) {
                        TransferHistoryResponseModel.GraphData.Data data2 = values.get(i + 1);
                        dot2 = new FontTextView(getActivity());
                        dot2.setWidth(60);
                        dot2.setTextSize(9f);
                        dot2.setIncludeFontPadding(false);
                        dot2.setBackgroundColor(Color.parseColor(values.get(i + 1).color));
                        dot2.setLayoutParams(newTextViewParam);
                        info2 = new LinearLayout(getActivity());
                        info2.setLayoutParams(lay);
                        info2.setOrientation(LinearLayout.VERTICAL);
                        info2.setLayoutParams(lay);

                        FontTextView monthFont2 = new FontTextView(getActivity());
                        monthFont2.setText(getString(R.string.total) +" "+ data2.label);
                        monthFont2.setTextSize(14f);
                        monthFont2.setGravity(Gravity.LEFT);

                        FontTextView moneyFont2 = new FontTextView(getActivity());
                        moneyFont2.setText(getString(R.string.pay_mmk) +" "+ data2.value);
                        moneyFont2.setTextSize(11f);
                        moneyFont2.setGravity(Gravity.LEFT);
                        info2.addView(monthFont2);
                        info2.addView(moneyFont2);
                    }

                    LinearLayout wrapDataLayout = new LinearLayout(getActivity());
                    wrapDataLayout.setOrientation(LinearLayout.HORIZONTAL);
                    wrapDataLayout.setPadding(10, 10, 10, 10);
                    wrapDataLayout.addView(dot);
                    wrapDataLayout.addView(info1);
                    if(info2 != null) {
                        wrapDataLayout.addView(dot2);
                        wrapDataLayout.addView(info2);
                    }
                    infoLayout.addView(wrapDataLayout);
                }
            }
        }

    }

    public void updateGraphNow(ArrayList<Integer> colors) {
    }

    /**
     * Builds one bar per value, with x equal to its index and height parsed from the value string;
     * Float.parseFloat throws NumberFormatException on a non-numeric value.
     */
    private void setData() {
        ArrayList<BarEntry> chartValues = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {

            TransferHistoryResponseModel.GraphData.Data data = values.get(i);
            BarEntry chartEntry = new BarEntry(i, Float.parseFloat(data.value));
            chartValues.add(chartEntry);
        }

        // When the chart already holds a data set, only its entries are replaced and the chart is
        // notified, so the existing colours and axis range stay.
        if (payChart.getData() != null &&
                ((BarData) payChart.getData()).getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) ((BarData) payChart.getData()).getDataSetByIndex(0);
            set1.setValues(chartValues);
            ((BarData) payChart.getData()).notifyDataChanged();
            payChart.notifyDataSetChanged();
        } else {

            BarDataSet set1;
            set1 = new BarDataSet(chartValues, "");
            set1.setDrawIcons(false);

            // Colours are given per entry in list order, so bar i uses entry i's colour, the same
            // as its legend swatch.
            List<Integer> colors = new ArrayList<>();
            for (int i = 0; i < values.size(); i++) {
                colors.add(Color.parseColor(values.get(i).color));
            }

            set1.setColors(colors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setDrawValues(true);
            // A width of 0.9 leaves a small gap between bars spaced one unit apart.
            data.setBarWidth(0.9f);
            payChart.setData(data);
            payChart.getDescription().setEnabled(false);
            // Pads the x range by one unit on each side, so 3 values at x 0–2 give an axis from -1
            // to 3 and the edge bars are not clipped.
            payChart.getXAxis().setAxisMaximum(payChart.getBarData().getXMax() + 1f);
            payChart.getXAxis().setAxisMinimum(payChart.getBarData().getXMin() - 1f);
            payChart.getAxisLeft().setAxisMinimum(0f);

        }
    }
}
