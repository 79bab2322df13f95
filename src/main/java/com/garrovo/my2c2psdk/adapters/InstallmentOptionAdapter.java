/*
 * Picker adapter for IppOptions items. Each row shows getOptionLabel() in the single-text row that
 * TextRowAdapter provides.
 */
package com.garrovo.my2c2psdk.adapters;

import android.content.Context;

import com.garrovo.my2c2psdk.model.IppOptions;

import java.util.ArrayList;

public class InstallmentOptionAdapter extends TextRowAdapter<IppOptions> {
    public InstallmentOptionAdapter(Context context, ArrayList<IppOptions> items) {
        super(context, items);
    }

    @Override
    String label(IppOptions item) {
        return item.getOptionLabel();
    }
}
