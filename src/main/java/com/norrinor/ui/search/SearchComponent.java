package com.norrinor.ui.search;

import com.norrinor.ui.search.page.SearchPageFragment;

/**
 * Injects the search screens; built on the app component.
 */
public interface SearchComponent {
  void inject(SearchFragment fragment);

  void inject(SearchPageFragment fragment);
}
