/*
 * Shows one tournament team: the tournament name is set at once from the arguments, then the team
 * is fetched by tournament and team id, and its name and logo are filled in when it arrives. The
 * request's Subscription lives from onViewCreated to onDestroyView.
 */
package com.norrinor.ui.tournament.team;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.norrinor.R;
import com.norrinor.application.NorrinorApp;
import com.norrinor.core.models.Team;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The page of one team in a tournament: the team's name and logo as the backend sends them, under
 * the tournament's name.
 */
@FragmentWithArgs
public class TournamentTeamFragment extends Fragment {

    @Arg
    int tournamentId;
    @Arg
    String tournamentName;
    /**
     * Optional: if absent, the field keeps 0 and that 0 is the team id sent in the request.
     */
    @Arg(required = false)
    int teamId;
    @Arg(required = false)
    boolean active;

    private Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tournament_team, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tteam_tournament_name)).setText(tournamentName);
        // Runs the request on the io scheduler and delivers on the main thread, where showTeam may
        // touch views; a failure is only logged, leaving just the tournament name on the page.
        subscription = ((NorrinorApp) getActivity().getApplication()).getAppComponent().getProManagerApi()
                .getTournamentTeam(tournamentId, teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showTeam, e -> Log.w("TournamentTeamFragment", e));
    }

    private void showTeam(Team team) {
        ((TextView) getView().findViewById(R.id.tteam_name)).setText(team.getName());
        Glide.with(this).load(team.getLogo()).placeholder(R.color.placeholder)
                .into((ImageView) getView().findViewById(R.id.tteam_badge_imageview));
    }

    @Override
    public void onDestroyView() {
        // Cancels the request so a late answer cannot reach showTeam after the view is gone, when
        // getView() would be null.
        subscription.unsubscribe();
        super.onDestroyView();
    }
}
