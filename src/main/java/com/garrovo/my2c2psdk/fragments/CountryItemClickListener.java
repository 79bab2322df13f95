/*
 * Handles a tap in the country picker. It reads the Country at the tapped position from the owning
 * card fragment's list, writes its name into the bank country field and its code into countryCode,
 * then dismisses the dialog.
 */
package com.garrovo.my2c2psdk.fragments;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.garrovo.my2c2psdk.model.Country;

class CountryItemClickListener implements AdapterView.OnItemClickListener {
    final PaymentCardFragment owner;
    final AlertDialog dialog;

    CountryItemClickListener(final PaymentCardFragment owner, final AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Country country = owner.countryList.get(position);
        // A null entry leaves the field and the code unchanged, and the dialog still closes.
        if (country != null) {
            owner.bankCountryField.setText(country.getName());
            owner.countryCode = country.getCode();
        }
        this.dialog.dismiss();
    }
}
