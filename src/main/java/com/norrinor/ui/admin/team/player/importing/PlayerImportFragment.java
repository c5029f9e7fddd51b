/*
 * Shows a search screen where an admin finds players and imports one into the team passed in as a
 * fragment argument. A search, fired from the keyboard's search action or the search button, goes
 * through loadData to the presenter, which answers with setData or an error. Clicking a player
 * asks the presenter to confirm, the dialog's Yes asks it to import, and onImportSuccess closes
 * the screen. The fragment and its view state are retained across configuration changes, and
 * getData hands the last list back so the view state can restore it.
 */
package com.norrinor.ui.admin.team.player.importing;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrinor.activity.FragmentActivity;
import com.norrinor.application.NorrinorApp;
import com.norrinor.core.R;
import com.norrinor.core.models.Player;
import com.norrinor.core.models.Team;
import com.norrinor.core.ui.base.BaseLceViewStateFragment;
import com.norrinor.proclub.extensions.ViewExtensionsKt;
import com.norrinor.ui.admin.team.player.list.PlayerListAdapter;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.hannesdorfmann.mosby.mvp.viewstate.lce.LceViewState;
import com.hannesdorfmann.mosby.mvp.viewstate.lce.data.RetainingLceViewState;

import java.util.List;

@FragmentWithArgs
public class PlayerImportFragment extends BaseLceViewStateFragment<RecyclerView, List<Player>, PlayerImportView, PlayerImportPresenter>
    implements PlayerImportView, PlayerListAdapter.PlayerListClickable {

  @BindView(R.id.toolbar) Toolbar toolbar;
  FragmentActivity activity;
  /**
   * Trimmed search text needs at least this many characters: with 3, "ab " trims to two characters
   * and only shows a hint, while "abc" starts a search.
   */
  Integer minSearchLength = 3;

  @BindView(com.norrinor.atleague.R.id.search_input) EditText searchInput;
  @BindView(R.id.contentView) RecyclerView recyclerView;
  @BindView(com.norrinor.R.id.loadingView) ProgressBar loadingView;
  @BindView(com.norrinor.R.id.searchInfoView) TextView searchInfoView;
  @Arg(bundler = ParcelerArgsBundler.class) Team team;

  PlayerImportComponent component;
  PlayerListAdapter adapter;
  /**
   * Last list delivered by setData; getData returns it so the retaining view state can keep it.
   */
  List<Player> players;

  @Override
  protected void injectDependencies() {
    // Requires the host's application to be NorrinorApp, since its AppComponent is the one parent
    // the component must have.
    component =
        DaggerPlayerImportComponent.builder()
            .appComponent(((NorrinorApp) getActivity().getApplication()).getAppComponent())
            .build();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps this instance, so the presenter and the players list survive a rotation.
    setRetainInstance(true);
  }

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);
    // The cast requires the host to be the app's FragmentActivity, which supplies setToolbar.
    activity = (FragmentActivity) getActivity();
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new PlayerListAdapter(getContext(), this);
    recyclerView.setAdapter(adapter);
    if (toolbar != null) {
      activity.setToolbar(toolbar);
      toolbar.setTitle(com.norrinor.core.R.string.admin_team_player_list_import);
    }
    searchInput.setOnEditorActionListener(
        (view, actionId, event) -> {
          // Only the keyboard's search action is consumed; other actions return false and keep
          // their default handling.
          if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onSearchClicked();
            return true;
          }
          return false;
        });
    // Focuses the field and opens the soft keyboard so typing can start at once.
    searchInput.requestFocus();
    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
        .showSoftInput(searchInput, 0);
  }

  @Override
  public LceViewState<List<Player>, PlayerImportView> createViewState() {
    return new RetainingLceViewState<>();
  }

  @Override
  public List<Player> getData() {
    return this.players;
  }

  @Override
  public PlayerImportPresenter createPresenter() {
    return component.getPresenter();
  }

  @Override
  protected int getLayoutRes() {
    return com.norrinor.atleague.R.layout.fragment_admin_team_player_import;
  }

  @Override
  protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
    return e.getMessage();
  }

  @Override
  public void setData(List<Player> players) {
    // Hides the spinner that loadData showed, now that results have arrived.
    loadingView.setVisibility(View.GONE);

    this.players = players;
    adapter.setPlayers(this.players);
    adapter.notifyDataSetChanged();

    // An empty result shows the no-results message; a non-empty one leaves the message hidden,
    // because loadData hid it before searching.
    if (players.size() <= 0) {
      searchInfoView.setText(R.string.no_search_results);
      searchInfoView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void loadData(boolean pullToRefresh) {
    // Too-short input never reaches the presenter; the minimum length is formatted into the hint
    // text instead.
    if (searchInput.getText().toString().trim().length() >= minSearchLength) {
      searchInfoView.setVisibility(View.GONE);
      loadingView.setVisibility(View.VISIBLE);
      presenter.loadFilteredPlayers(team.getId(), searchInput.getText().toString().trim());
      return;
    }
    searchInfoView.setVisibility(View.VISIBLE);
    searchInfoView.setText(getString(R.string.search_min_characters_message, minSearchLength));
  }

  @OnClick(com.norrinor.R.id.search_button)
  public void onSearchClicked() {
    loadData(false);
  }

  @Override
  public void onPlayerClicked(PlayerListAdapter.AdminTeamPlayerListViewHolder viewHolder, Player player) {
    // Closes the keyboard before the confirmation dialog opens over the list.
    ViewExtensionsKt.hideKeyboard(searchInput);
    presenter.showConfirmation(player);
  }

  @Override
  public void showConfirmation(Player player) {
    // No just dismisses the dialog; Yes starts the import of this player into the fragment's team.
    new AlertDialog.Builder(getContext())
            .setTitle(getString(R.string.admin_player_import_confirm_title))
            .setMessage(getString(R.string.admin_player_import_confirm_text, player.getName()))
            .setIcon(com.norrinor.stream.R.drawable.alert_match)
            .setPositiveButton(com.norrinor.stream.R.string.mc_yes, (di, i) -> confirmImport(player, di, i))
            .setNegativeButton(com.norrinor.stream.R.string.mc_no, null)
            .show();
  }

  private void confirmImport(Player player, DialogInterface di, int i) {
    presenter.importPlayer(team, player.getId());
  }

  @Override
  public void onImportSuccess()
  {
    Toast.makeText(getContext(), R.string.admin_player_import_imported, Toast.LENGTH_SHORT).show();
    // Leaves the screen once the import has completed.
    activity.onBackPressed();
  }
}
