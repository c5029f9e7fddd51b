package com.norrinor.ui.tournament.player;

/**
 * Supplies the tournament player screen's presenter.
 */
public interface TPlayerComponent {
    TPlayerPresenter getPresenter();
}
