/*
 * Shows one player's career. FragmentArgs fills the optional player argument in onCreate.
 * onCreateView then shows the name, asks ProManagerAPI for the career on an io thread and adds a
 * two-line row per team once the answer reaches the main thread.
 */
package com.norrinor.ui.player;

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
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.norrinor.R;
import com.norrinor.application.NorrinorApp;
import com.norrinor.core.models.Player;
import com.norrinor.network.resultModels.career.player.PlayerCareerTeam;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A player's career: the teams the player played for, a row each with the team and the season,
 * loaded from the backend.
 */
@FragmentWithArgs
public class PlayerCareerFragment extends Fragment {

    /**
     * Not required: with no player in the arguments, the fragment shows the empty layout and makes
     * no request.
     */
    @Arg(bundler = ParcelerArgsBundler.class, required = false)
    Player player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fills player from the arguments, and it has to run before onCreateView reads it.
        FragmentArgs.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_career, container, false);
        LinearLayout rows = view.findViewById(R.id.player_career_rows);
        // Each time the view is created, a new request starts.
        if (player != null) {
            ((TextView) view.findViewById(R.id.player_career_name)).setText(player.getName());
            ((NorrinorApp) getActivity().getApplication()).getAppComponent().getProManagerApi()
                    .getPlayerCareerList(player.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(teams -> {
                        for (PlayerCareerTeam team : teams) {
                            // Inflated with rows as parent but not attached, so it gets rows'
                            // layout params before addView.
                            View row = inflater.inflate(android.R.layout.simple_list_item_2, rows, false);
                            ((TextView) row.findViewById(android.R.id.text1)).setText(team.getName());
                            ((TextView) row.findViewById(android.R.id.text2)).setText(team.getSeason());
                            // Rows are added in the order the teams arrive.
                            rows.addView(row);
                        }
                    }, error -> { });
        }
        // The view is returned at once; the rows appear later, when the request succeeds.
        return view;
    }
}
