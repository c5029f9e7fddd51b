/*
 * Shows a list of NameValue stats as two-line rows, the name above the value. The list comes in
 * through the fragment arguments, which FragmentArgs fills in onCreate using ListBundler, and
 * onCreateView then turns each entry into one row of the team_stat_rows container.
 */
package com.norrinor.ui.team.stat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.fragmentargs.bundler.ArgsBundler;
import com.norrinor.R;
import com.norrinor.network.resultModels.NameValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists stats, a row each with the stat's name and value.
 */
@FragmentWithArgs
public class TeamStatFragment extends Fragment {

    /**
     * Optional; when the argument is absent the field stays null and the screen shows no rows.
     */
    @Arg(bundler = ListBundler.class, required = false)
    List<NameValue> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which reads list.
        FragmentArgs.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_stat, container, false);
        LinearLayout rows = view.findViewById(R.id.team_stat_rows);
        if (list != null) {
            for (NameValue stat : list) {
                // Inflated against rows without attaching, so it gets LinearLayout params, then
                // added explicitly below.
                View row = inflater.inflate(android.R.layout.simple_list_item_2, rows, false);
                ((TextView) row.findViewById(android.R.id.text1)).setText(stat.getName());
                ((TextView) row.findViewById(android.R.id.text2)).setText(String.valueOf(stat.getValue()));
                rows.addView(row);
            }
        }
        return view;
    }

    /** Carries the stats in the arguments as a serialized ArrayList. */
    public static class ListBundler implements ArgsBundler<List<NameValue>> {

        @Override
        public void put(String key, List<NameValue> list, Bundle bundle) {
            // Copied into an ArrayList because putSerializable needs a Serializable and the List
            // interface is not one.
            bundle.putSerializable(key, new ArrayList<>(list));
        }

        @Override
        @SuppressWarnings("unchecked")
        public <V extends List<NameValue>> V get(String key, Bundle bundle) {
            // Gives back the stored list, or null when the key is missing.
            return (V) bundle.getSerializable(key);
        }
    }
}
