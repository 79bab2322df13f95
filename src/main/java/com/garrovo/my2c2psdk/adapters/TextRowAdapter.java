/*
 * Base for the SDK's picker adapters. ArrayAdapter inflates or recycles a simple_list_item_1 row,
 * and subclasses supply only the text through label().
 */
package com.garrovo.my2c2psdk.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** A picker list whose rows show one text per item; rows need no parent view. */
abstract class TextRowAdapter<T> extends ArrayAdapter<T> {
    TextRowAdapter(Context context, List<T> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    abstract String label(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on simple_list_item_1 having a TextView as its root. setText replaces
        // the toString() text that ArrayAdapter already put there.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(label(getItem(position)));
        return row;
    }
}
