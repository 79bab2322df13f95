/*
 * Inflates the about page and fills the version line from the installed package's versionName.
 */
package com.calrevik.ui.settingcontainer.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrevik.R;

/**
 * About page: the app's name, version and a short description.
 */
public class AboutFragment extends Fragment {

    public AboutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        try {
            // Flags 0 asks for no extra package details; only versionName is used, formatted into
            // the version string.
            String versionName = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).versionName;
            ((TextView) view.findViewById(R.id.tv_about_version)).setText(getString(R.string.acc_about_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the error is logged and the version view keeps its text from
            // the layout.
            e.printStackTrace();
        }
        return view;
    }
}
