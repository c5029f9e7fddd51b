package com.norrinor.ui.tournament.list;

/**
 * Injects the tournament list screens; built on the app component.
 */
public interface TournamentListComponent {
  void injectActivity(TournamentListActivity activity);

  void injectFragment(TournamentListFragment fragment);
}
