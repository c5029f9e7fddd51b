package com.norrinor.ui.admin.team.player.importing;

import com.norrinor.core.models.Player;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

/**
 * The player import screen: the players found, the confirmation and the end of an import.
 */
public interface PlayerImportView extends MvpLceView<List<Player>> {
  void showConfirmation(Player player);

  void onImportSuccess();
}
