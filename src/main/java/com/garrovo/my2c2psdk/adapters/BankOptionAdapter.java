/*
 * Picker adapter for IppBankOptions items. Each row shows getBankName() in the single-text row
 * that TextRowAdapter provides.
 */
package com.garrovo.my2c2psdk.adapters;

import android.content.Context;

import com.garrovo.my2c2psdk.model.IppBankOptions;

import java.util.ArrayList;

public class BankOptionAdapter extends TextRowAdapter<IppBankOptions> {
    public BankOptionAdapter(Context context, ArrayList<IppBankOptions> items) {
        super(context, items);
    }

    @Override
    String label(IppBankOptions item) {
        return item.getBankName();
    }
}
