package com.norrinor.ui.search.page;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

/**
 * A page of the search screen; the search component injects it.
 */
public class SearchPageFragment extends Fragment {
  ViewModelProvider.Factory viewModelFactory;
}
