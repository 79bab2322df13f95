/*
 * Models wallet history data as Gson reads it: a list of transactions and, separately, groups of
 * chart bars per month. Apart from WalletHistory, which keeps private fields behind getters, all
 * fields are public and read directly. Only the innermost Data is Parcelable, so single bars can
 * be put in an Android Bundle or Intent while the outer lists cannot.
 */
package com.calrevik.data.network.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wallet history: the transaction list and the monthly totals for the chart.
 */
public class TransferHistoryResponseModel {
    @SerializedName("wallet_history")
    public ArrayList<WalletHistory> walletHistory;
    @SerializedName("graph_data")
    public ArrayList<GraphData> graphData;

    /**
     * One month of the chart.
     */
    public static class GraphData {
        public String message;
        @SerializedName("month_name")
        public String monthName;
        @SerializedName("transaction_history_data")
        public ArrayList<Data> transactionHistoryData;

        /**
         * One bar: its colour "#rrggbb", amount and label.
         */
        public static class Data implements Parcelable {
            public String color;
            public String value;
            public String label;

            /**
             * Reads the three strings in the exact order writeToParcel writes them. Changing one
             * order without the other silently swaps color, value and label.
             */
            protected Data(Parcel in) {
                color = in.readString();
                value = in.readString();
                label = in.readString();
            }

            @Override
            public int describeContents() {
                // Returns 0 because no file descriptors are written to the parcel.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(color);
                dest.writeString(value);
                dest.writeString(label);
            }

            /**
             * Android looks up this static field by the name CREATOR to rebuild Data from a
             * Parcel, so it must stay public, static and named exactly this.
             */
            public static final Creator<Data> CREATOR = new Creator<Data>() {
                @Override
                public Data createFromParcel(Parcel in) {
                    return new Data(in);
                }

                @Override
                public Data[] newArray(int size) {
                    // Returns an array of nulls of the requested size for the caller to fill.
                    return new Data[size];
                }
            };
        }
    }

    /**
     * One transaction; type "1" is money in, "2" money out.
     */
    public static class WalletHistory {
        /**
         * With no annotations, these snake_case field names serve directly as the JSON keys, so
         * renaming a field breaks parsing of that value.
         */
        private String reference_id;
        private String type;
        private String message;
        private String amount;
        private String created_date;
        private String payment_status;

        public String getReference_id() {
            return reference_id;
        }

        public String getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreated_date() {
            return created_date;
        }

        public String getPayment_status() {
            return payment_status;
        }
    }
}
