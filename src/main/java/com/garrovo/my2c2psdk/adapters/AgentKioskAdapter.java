/*
 * Picker adapter for AgentKiosk items. Each row's text is the item's getName(), and the row layout
 * comes from TextRowAdapter.
 */
package com.garrovo.my2c2psdk.adapters;

import android.content.Context;

import com.garrovo.my2c2psdk.model.AgentKiosk;

import java.util.ArrayList;

public class AgentKioskAdapter extends TextRowAdapter<AgentKiosk> {
    public AgentKioskAdapter(Context context, ArrayList<AgentKiosk> items) {
        super(context, items);
    }

    @Override
    String label(AgentKiosk item) {
        return item.getName();
    }
}
