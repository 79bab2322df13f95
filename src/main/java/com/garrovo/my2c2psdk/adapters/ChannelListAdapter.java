/*
 * Picker adapter for Channels items. Each row shows getName() in the single-text row that
 * TextRowAdapter provides.
 */
package com.garrovo.my2c2psdk.adapters;

import android.content.Context;

import com.garrovo.my2c2psdk.model.Channels;

import java.util.ArrayList;

public class ChannelListAdapter extends TextRowAdapter<Channels> {
    public ChannelListAdapter(Context context, ArrayList<Channels> items) {
        super(context, items);
    }

    @Override
    String label(Channels item) {
        return item.getName();
    }
}
