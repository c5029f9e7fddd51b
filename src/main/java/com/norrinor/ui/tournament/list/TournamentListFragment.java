package com.norrinor.ui.tournament.list;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

/**
 * The tournament list; the tournament list component injects it.
 */
public class TournamentListFragment extends Fragment {
  ViewModelProvider.Factory viewModelFactory;
}
