/*
 * Loads a tournament player and that player's stats from the API and pushes the results to the
 * attached TPlayerView. Each load runs its request on the I/O scheduler, delivers on the Android
 * main thread, and checks isViewAttached before each view call, so results that arrive while no
 * view is attached are dropped. The two subscriptions are kept in fields so detachView can cancel
 * both when the view is not retained.
 */
package com.norrinor.ui.tournament.player;

import android.util.Log;

import com.norrinor.core.models.Player;
import com.norrinor.network.ProManagerAPI;
import com.norrinor.network.resultModels.NameValue;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class TPlayerPresenter extends MvpBasePresenter<TPlayerView> {

    private ProManagerAPI api;
    /**
     * Each load overwrites its field, so only the latest subscription of each kind is cancelled on
     * detach.
     */
    private Subscription playerSubscription;
    private Subscription statsSubscription;

    TPlayerPresenter(ProManagerAPI api) {
        this.api = api;
    }

    /**
     * Errors go to showError, each emitted Player goes to showPlayer, and completion does nothing.
     */
    void loadPlayer(int tournamentId, int teamId, int playerId) {
        playerSubscription = api.getTPlayer(tournamentId, teamId, playerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Player>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showError(e);
                        }
                    }

                    @Override
                    public void onNext(Player player) {
                        showPlayer(player);
                    }

                    void showPlayer(Player player) {
                        if (isViewAttached()) {
                            getView().showPlayer(player);
                        }
                    }
                });
    }

    void loadPlayerStats(int tournamentId, int teamId, int playerId) {
        statsSubscription = api.getTPlayerStats(tournamentId, teamId, playerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<NameValue>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().showError(e);
                        }
                    }

                    @Override
                    public void onNext(List<NameValue> list) {
                        showStats(list);
                    }

                    // An empty list updates nothing. Otherwise showHighlightedStat is called once
                    // per highlighted stat in list order, each one is removed from a copy, and the
                    // rest go to showTeamStats. For example, [goals (highlighted), assists, fouls]
                    // shows goals as the highlighted stat and passes [assists, fouls] to the list.
                    void showStats(List<NameValue> stats) {
                        if (isViewAttached()) {
                            if (!stats.isEmpty()) {
                                // The loop runs over the original list while removing from the
                                // copy, which avoids a ConcurrentModificationException.
                                List<NameValue> filterList = new ArrayList<>(stats);
                                for (NameValue stat : stats) {
                                    if (stat.isHighlighted()) {
                                        getView().showHighlightedStat(stat);
                                        // remove takes out the first element equal to stat by
                                        // NameValue's equals.
                                        filterList.remove(stat);
                                    }
                                }
                                getView().showTeamStats(filterList);
                            }
                        }
                    }
                });
    }

    private void unsubscribe() {
        // Skips a load that never started and one already finished or cancelled.
        if (playerSubscription != null && !playerSubscription.isUnsubscribed()) {
            playerSubscription.unsubscribe();
        }

        if (statsSubscription != null && !statsSubscription.isUnsubscribed()) {
            statsSubscription.unsubscribe();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // With retainInstance true both requests keep running; otherwise both are cancelled.
        if (!retainInstance) {
            unsubscribe();
        }
    }
}
