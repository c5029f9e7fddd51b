/*
 * Binds a list of Match objects to row_match_calendar rows. onCreateViewHolder inflates a row, and
 * its ViewHolder looks up the five text views once. onBindViewHolder fills those views from the
 * match at the given position. addItem appends to that same list and reports only the one new row.
 * The adapter keeps the caller's list itself, not a copy, so any other change to that list must
 * also be reported to the adapter.
 */
package com.norrinor.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrinor.R;
import com.norrinor.object.Match;

import java.util.ArrayList;

/**
 * Lists one day's matches; a match with a header (its repetition's title) shows it above the row.
 */
public class MatchCalendarAdapter extends RecyclerView.Adapter<MatchCalendarAdapter.ViewHolder> {

    private ArrayList<Match> matches;

    public MatchCalendarAdapter(Fragment fragment, ArrayList<Match> matches) {
        this.matches = matches;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView header, teamA, score, teamB, date;

        public ViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.matchHeader);
            teamA = itemView.findViewById(R.id.teamA);
            score = itemView.findViewById(R.id.matchScore);
            teamB = itemView.findViewById(R.id.teamB);
            date = itemView.findViewById(R.id.matchDate);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_match_calendar, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Match match = matches.get(position);
        holder.header.setText(match.getHeader());
        // getHeader must not be null here, because isEmpty is called on it; an empty header
        // collapses the header view so the row takes no space for it.
        holder.header.setVisibility(match.getHeader().isEmpty() ? View.GONE : View.VISIBLE);
        holder.teamA.setText(match.getTeamA());
        // String concatenation joins the two scores with a spaced dash, e.g. scores 3 and 1 show
        // as "3 - 1".
        holder.score.setText(match.getScoreA() + " - " + match.getScoreB());
        holder.teamB.setText(match.getTeamB());
        holder.date.setText(match.getDate());
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    public void addItem(Match match) {
        matches.add(match);
        // The new match lands at the last index, size minus one, so adding to a list of 4 notifies
        // position 4 and only that row is bound.
        notifyItemInserted(matches.size() - 1);
    }
}
