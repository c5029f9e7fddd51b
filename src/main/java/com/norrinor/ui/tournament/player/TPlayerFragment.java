/*
 * Shows one player of a tournament team together with that player's stats. The fragment builds its
 * component in injectDependencies and gets its presenter from it. In onViewCreated it either shows
 * a player passed as an argument or asks the presenter to load one, and in both cases it asks for
 * stats. The presenter calls back through the TPlayerView methods on the main thread: showPlayer
 * fills the header, showHighlightedStat fills the highlighted stat, and showTeamStats places a
 * stats child fragment. The career link opens a career fragment for the player that showPlayer
 * stored.
 */
package com.norrinor.ui.tournament.player;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norrinor.R;
import com.norrinor.R2;
import com.norrinor.activity.FragmentActivity;
import com.norrinor.application.NorrinorApp;
import com.norrinor.core.models.Player;
import com.norrinor.core.models.Team;
import com.norrinor.core.ui.base.BaseMvpFragment;
import com.norrinor.network.resultModels.NameValue;
import com.norrinor.ui.player.PlayerCareerFragment;
import com.norrinor.ui.player.PlayerCareerFragmentBuilder;
import com.norrinor.ui.team.stat.TeamStatFragment;
import com.norrinor.ui.team.stat.TeamStatFragmentBuilder;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

@FragmentWithArgs
public class TPlayerFragment extends BaseMvpFragment<TPlayerView, TPlayerPresenter> implements TPlayerView{

    /**
     * tournamentId and team are required arguments; playerId and player are optional. team and
     * player go through Parceler bundling.
     */
    @Arg
    int tournamentId;
    @Arg(bundler = ParcelerArgsBundler.class)
    Team team;
    @Arg(required = false)
    int playerId;
    @Arg(bundler = ParcelerArgsBundler.class, required = false)
    Player player;

    /**
     * Host activity, cast in onViewCreated and null before that.
     */
    private FragmentActivity activity;
    private TPlayerComponent component;

    @BindView(R2.id.tplayer_team_name)
    TextView teamName;
    @BindView(R2.id.tplayer_role_textview)
    TextView playerRole;
    @BindView(R2.id.tplayer_highlighted_stat_label_textview)
    TextView playerHighlightedStatName;
    @BindView(R2.id.tplayer_highlighted_stat_value_textview)
    TextView playerHighlightedStatValue;
    @BindView(R2.id.tplayer_badge_imageview)
    CircleImageView playerImageView;
    @BindView(R2.id.tplayer_stat_container)
    FrameLayout playerStatContainer;
    @BindView(R2.id.tplayer_number)
    TextView playerNumber;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    public TPlayerFragment() {
    }

    @Override
    protected int getLayoutRes() {
        return com.norrinor.atleague.R.layout.fragment_tplayer;
    }

    @Override
    protected void injectDependencies() {
        // createPresenter() reads component, so this must run first. The hosting application must
        // be NorrinorApp, or the cast throws.
        this.component = DaggerTPlayerComponent.builder()
                .appComponent(((NorrinorApp)getActivity().getApplication()).getAppComponent())
                .build();

    }

    @Override
    public TPlayerPresenter createPresenter() {
        return component.getPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be com.norrinor.activity.FragmentActivity. onCareerClick relies on this
        // field being set here.
        this.activity = (FragmentActivity) getActivity();
        if (toolbar != null) {
            activity.setToolbar(toolbar);
        }

        // The first branch uses the player argument as it is and loads only the stats, taking the
        // ids from team and player. The else branch runs only when player is null and
        // tournamentId, team and playerId are all set. It loads both the player and the stats by
        // id.
        if (player != null || tournamentId == 0 || team == null || playerId == 0) {
            showPlayer(player);
            presenter.loadPlayerStats(tournamentId, team.getId(), player.getId());
        } else {
            presenter.loadPlayer(tournamentId, team.getId(), playerId);
            presenter.loadPlayerStats(tournamentId, team.getId(), playerId);
        }
    }

    @Override
    public void showPlayer(Player player) {
        // Kept so onCareerClick opens the career of the player last shown, whether it came from
        // the arguments or from the network.
        this.player = player;
        toolbar.setTitle(player.getName());
        teamName.setText(team.getName());
        // An empty role shows "-" instead of blank text.
        playerRole.setText(player.getRole().isEmpty() ?  "-" : player.getRole());
        // An empty number hides the view. A non-empty one only sets the text, so nothing here
        // makes the view visible again.
        if (player.getNumber().isEmpty()) {
            playerNumber.setVisibility(View.GONE);
        } else {
            playerNumber.setText(player.getNumber());
        }
        // Glide.with(this) ties the image request to this fragment's lifecycle.
        Glide.with(this).load(player.getImageUrl()).into(playerImageView);
    }

    @Override
    public void showHighlightedStat(NameValue stat) {
        playerHighlightedStatName.setText(stat.getName());
        // The value is turned into text with toString(), whatever its type.
        playerHighlightedStatValue.setText(stat.getValue().toString());
    }

    @Override
    public void showTeamStats(List<NameValue> stats) {
        TeamStatFragment fragment = new TeamStatFragmentBuilder()
                .list(stats)
                .build();
        // replace swaps out any stats fragment already in the container, so repeated results show
        // only the latest list.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.tplayer_stat_container, fragment)
                .commit();
    }

    @Override
    public void showError(Throwable e) {
        // Shows the throwable's message in a short toast.
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R2.id.tplayer_career_textview)
    void onCareerClick(View view) {
        PlayerCareerFragment fragment = new PlayerCareerFragmentBuilder()
                .player(player)
                .build();
        // Relies on player having been set, either from the arguments or by showPlayer.
        activity.showFragment(fragment, R.id.fragment_box);
    }

}
