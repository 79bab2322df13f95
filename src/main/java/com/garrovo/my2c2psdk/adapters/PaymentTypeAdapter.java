/*
 * Payment type picker. Rows take their text from getPaymentTypeTitle() and their left icon from
 * getPaymentTypeIcon().
 */
package com.garrovo.my2c2psdk.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrovo.my2c2psdk.model.PaymentTypeInfo;

import java.util.ArrayList;

/** The list of payment options: icon and title, 60dp rows. */
public class PaymentTypeAdapter extends TextRowAdapter<PaymentTypeInfo> {
    public PaymentTypeAdapter(Context context, ArrayList<PaymentTypeInfo> items) {
        super(context, items);
    }

    @Override
    String label(PaymentTypeInfo item) {
        return item.getPaymentTypeTitle();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        // The icon is set on every call so recycled rows swap icons. The null arguments select the
        // Drawable overload, so the icon is a Drawable shown at its own size.
        row.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getPaymentTypeIcon(), null, null, null);
        // 60dp is converted to pixels for the screen density, for example 180 px at density 3.0.
        row.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, row.getResources().getDisplayMetrics()));
        return row;
    }
}
