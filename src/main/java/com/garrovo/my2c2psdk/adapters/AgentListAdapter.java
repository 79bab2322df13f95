/*
 * Picker adapter for Agent items. Each row shows getName() in the single-text row that
 * TextRowAdapter provides.
 */
package com.garrovo.my2c2psdk.adapters;

import android.content.Context;

import com.garrovo.my2c2psdk.model.Agent;

import java.util.ArrayList;

public class AgentListAdapter extends TextRowAdapter<Agent> {
    public AgentListAdapter(Context context, ArrayList<Agent> items) {
        super(context, items);
    }

    @Override
    String label(Agent item) {
        return item.getName();
    }
}
