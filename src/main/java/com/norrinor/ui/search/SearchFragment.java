package com.norrinor.ui.search;

import android.support.v4.app.Fragment;

import com.norrinor.core.utils.AppState;

/**
 * The search screen; the search component injects it.
 */
public class SearchFragment extends Fragment {
  AppState appState;
}
