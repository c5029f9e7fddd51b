/*
 * Binds a list of Player objects to rows of row_admin_team_player, showing each player's name. A
 * tap on a row goes to the PlayerListClickable given at construction. setPlayers replaces the list
 * that the row count and binding read.
 */
package com.norrinor.ui.admin.team.player.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrinor.R;
import com.norrinor.core.models.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists players, a row with the name each; tapping a row tells the clickable.
 */
public class PlayerListAdapter extends RecyclerView.Adapter<PlayerListAdapter.AdminTeamPlayerListViewHolder> {

    public interface PlayerListClickable {
        /**
         * Gets the tapped row's holder along with the player, so the caller can reach the row's
         * views.
         */
        void onPlayerClicked(AdminTeamPlayerListViewHolder viewHolder, Player player);
    }

    public static class AdminTeamPlayerListViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public AdminTeamPlayerListViewHolder(View itemView) {
            super(itemView);
            // The name view is looked up once per holder, not on every bind.
            name = itemView.findViewById(R.id.playerName);
        }
    }

    private Context context;
    private PlayerListClickable clickable;
    private List<Player> players = new ArrayList<>();

    public PlayerListAdapter(Context context, PlayerListClickable clickable) {
        this.context = context;
        this.clickable = clickable;
    }

    @Override
    public AdminTeamPlayerListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new AdminTeamPlayerListViewHolder(
                LayoutInflater.from(context).inflate(R.layout.row_admin_team_player, parent, false));
    }

    @Override
    public void onBindViewHolder(AdminTeamPlayerListViewHolder holder, int position) {
        Player player = players.get(position);
        holder.name.setText(player.getName());
        // A holder that is bound again gets a new listener, so a recycled row reports the player
        // it shows now.
        holder.itemView.setOnClickListener(view -> clickable.onPlayerClicked(holder, player));
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    public void setPlayers(List<Player> players) {
        // Keeps the given list itself, not a copy.
        this.players = players;
    }
}
