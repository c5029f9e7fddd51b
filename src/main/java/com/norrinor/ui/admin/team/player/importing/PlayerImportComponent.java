package com.norrinor.ui.admin.team.player.importing;

/**
 * Gives the player import screen its presenter.
 */
public interface PlayerImportComponent {
  PlayerImportPresenter getPresenter();
}
