package com.norrinor.ui.tournament.player;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.norrinor.core.models.Player;
import com.norrinor.network.resultModels.NameValue;

import java.util.List;

/**
 * The tournament player screen: the player, the highlighted stat, the other stats and a failed
 * request.
 */
public interface TPlayerView extends MvpView {
    void showPlayer(Player player);

    void showHighlightedStat(NameValue stat);

    void showTeamStats(List<NameValue> stats);

    void showError(Throwable e);
}
