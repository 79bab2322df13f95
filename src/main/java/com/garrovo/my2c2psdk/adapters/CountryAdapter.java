/*
 * Country picker adapter. Rows show getName(), and getView bolds the row whose code equals the
 * code passed at construction.
 */
package com.garrovo.my2c2psdk.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrovo.my2c2psdk.model.Country;

import java.util.ArrayList;

/** The country picker; the country already chosen shows in bold. */
public class CountryAdapter extends TextRowAdapter<Country> {
    private final String selectedCode;

    public CountryAdapter(Context context, ArrayList<Country> items, String selectedCode) {
        super(context, items);
        this.selectedCode = selectedCode;
    }

    @Override
    String label(Country item) {
        return item.getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        // The typeface is set on every call, NORMAL included, because a recycled row could still
        // be bold from an earlier country. A null selectedCode leaves all rows normal.
        row.setTypeface(null, getItem(position).getCode().equals(selectedCode) ? Typeface.BOLD : Typeface.NORMAL);
        return row;
    }
}
