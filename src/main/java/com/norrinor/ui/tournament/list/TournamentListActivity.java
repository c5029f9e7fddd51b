package com.norrinor.ui.tournament.list;

import android.support.v7.app.AppCompatActivity;

import com.norrinor.core.utils.AppState;

/**
 * The tournament list screen; the tournament list component injects it.
 */
public class TournamentListActivity extends AppCompatActivity {
  AppState appState;
}
