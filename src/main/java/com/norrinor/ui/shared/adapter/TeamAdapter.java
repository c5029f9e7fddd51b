/*
 * Shows a list of Team objects in a RecyclerView, one row per team with its name and logo, and
 * opens a TournamentTeamFragment for the tapped team. The tournament id and name given at
 * construction go into every opened team fragment. The hosting activity supplies the context for
 * loading logos and shows the opened fragment. The whole list is replaced at once through
 * setTeams.
 */
package com.norrinor.ui.shared.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norrinor.activity.FragmentActivity;
import com.norrinor.atleague.R;
import com.norrinor.core.models.Team;
import com.norrinor.ui.tournament.team.TournamentTeamFragment;
import com.norrinor.ui.tournament.team.TournamentTeamFragmentBuilder;

import java.util.ArrayList;
import java.util.List;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.ViewHolder> {

    private FragmentActivity activity;
    private int tournamentId;
    private String tournamentName;

    public TeamAdapter(FragmentActivity activity, int tournamentId, String tournamentName) {
        this.activity = activity;
        this.tournamentId = tournamentId;
        this.tournamentName = tournamentName;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.norrinor.R.id.touchLayer)
        LinearLayout touchLayer;
        @BindView(com.norrinor.R.id.headerRole)
        TextView headerRole;
        @BindView(com.norrinor.R.id.playerTitle)
        TextView titlePlayer;
        @BindView(com.norrinor.R.id.playerBadge)
        ImageView playerBadge;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Starts empty so getItemCount returns 0 before setTeams; setTeams keeps the caller's list
     * reference rather than a copy.
     */
    private List<Team> teams = new ArrayList<>();

    @Override
    public TeamAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemCell = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_player, parent, false);
        return new ViewHolder(itemCell);
    }

    @Override
    public void onBindViewHolder(TeamAdapter.ViewHolder holder, int position) {
        Team team = teams.get(position);
        // A null entry is skipped, leaving the row's views unchanged.
        if (team == null) return;

        holder.titlePlayer.setText(team.getName());
        // Team rows never show the role header.
        holder.headerRole.setVisibility(View.GONE);

        // Loads through the application context, so the request follows the application lifecycle
        // rather than the activity's; the placeholder colour shows until the logo arrives.
        Glide.with(activity.getApplicationContext()).load(team.getLogo()).dontAnimate().placeholder(com.norrinor.news.R.color.placeholder).into(holder.playerBadge);

        // Set on every bind, so a recycled row opens the team now at this position, captured in
        // team.
        holder.touchLayer.setOnClickListener(view -> openTeam(team, view));
    }

    /**
     * Combines the adapter's tournament id and name with the team's id and active flag, then asks
     * the activity to show the fragment in the fragment_box container.
     */
    private void openTeam(Team team, View view) {
        TournamentTeamFragment teamFragment = new TournamentTeamFragmentBuilder(tournamentId, tournamentName)
                .teamId(team.getId())
                .active(team.getActive())
                .build();
        activity.showFragment(teamFragment, com.norrinor.R.id.fragment_box);
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }

    public List<Team> getTeams() {
        return teams;
    }

    /**
     * The position itself is the id, so ids follow positions rather than teams.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
