/*
 * Binds the fragment's views from the inflated layout and wires the search button to
 * onSearchClicked; unbind reverses both. The constructor fills the fragment's fields from the
 * source view, while unbind clears them and the click listener and may run only once per binding.
 */
package com.norrinor.ui.admin.team.player.importing;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrinor.core.R;

public class PlayerImportFragment_ViewBinding implements Unbinder {
  private PlayerImportFragment target;

  private View searchButton;

  public PlayerImportFragment_ViewBinding(final PlayerImportFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so after construction
    // every bound field is non-null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    target.searchInput =
        Utils.findRequiredViewAsType(source, com.norrinor.atleague.R.id.search_input, "field 'searchInput'", EditText.class);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'recyclerView'", RecyclerView.class);

    target.loadingView = Utils.findRequiredViewAsType(source, com.norrinor.R.id.loadingView, "field 'loadingView'", ProgressBar.class);

    target.searchInfoView = Utils.findRequiredViewAsType(source, com.norrinor.R.id.searchInfoView, "field 'searchInfoView'", TextView.class);

    searchButton =
        Utils.findRequiredView(
            source,
            com.norrinor.R.id.search_button,
            "method 'onSearchClicked'");
    // Debouncing drops rapid repeat clicks, so a double tap starts one search rather than two.
    searchButton.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onSearchClicked();
          }
        });
  }

  @Override
  public void unbind() {
    PlayerImportFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;

    target.searchInput = null;

    target.recyclerView = null;

    target.loadingView = null;

    target.searchInfoView = null;

    // Clearing the listener drops the anonymous class's reference to the fragment.
    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
