/*
 * Picker adapter for Bank items. Each row shows getName() in the single-text row that
 * TextRowAdapter provides.
 */
package com.garrovo.my2c2psdk.adapters;

import android.content.Context;

import com.garrovo.my2c2psdk.model.Bank;

import java.util.ArrayList;

public class BankListAdapter extends TextRowAdapter<Bank> {
    public BankListAdapter(Context context, ArrayList<Bank> items) {
        super(context, items);
    }

    @Override
    String label(Bank item) {
        return item.getName();
    }
}
