/*
 * Runs the two network calls behind the import screen and hands results to the view only while one
 * is attached. loadFilteredPlayers fetches players matching a search term for a team and delivers
 * them with setData, then showContent. importPlayer adds a chosen player to a team and tells the
 * view when it has finished. Both calls run on the IO scheduler and report on the Android main
 * thread.
 */
package com.norrinor.ui.admin.team.player.importing;

import com.norrinor.core.models.Player;
import com.norrinor.core.models.SuccessResult;
import com.norrinor.core.models.Team;
import com.norrinor.network.ProManagerAPI;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayerImportPresenter extends MvpBasePresenter<PlayerImportView> {
  ProManagerAPI api;
  Subscriber<List<Player>> playersSubscriber;
  Subscriber<SuccessResult> importSubscriber;

  public PlayerImportPresenter(ProManagerAPI api) {
    this.api = api;
  }

  public void loadFilteredPlayers(Integer objectId, String searchTerm) {
    // Cancels any search still running, so results for an older term cannot arrive after a newer
    // one.
    unsubscribeSearch();

    playersSubscriber =
        new Subscriber<List<Player>>() {
          @Override
          public void onNext(List<Player> players) {
            deliverPlayers(players);
          }

          @Override
          public void onCompleted() {
            if (isViewAttached()) {
              getView().showContent();
            }
          }

          @Override
          public void onError(Throwable e) {
            if (isViewAttached()) {
              getView().showError(e, false);
            }
          }

          public void deliverPlayers(List<Player> players) {
            if (isViewAttached()) {
              getView().setData(players);
            }
          }
        };

    api.getFilteredPlayersToImportTeam(objectId, searchTerm)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(playersSubscriber);
  }

  /**
   * Routes the confirmation request back through the view, so it is dropped if no view is
   * attached.
   */
  public void showConfirmation(Player player) {
    if (isViewAttached()) {
      getView().showConfirmation(player);
    }
  }

  public void importPlayer(Team team, Integer playerId) {
    // Stopping a running search keeps its results from replacing the list while the import is in
    // flight.
    unsubscribeSearch();

    importSubscriber =
        new Subscriber<SuccessResult>() {
          @Override
          public void onNext(SuccessResult success) {
            handleResult(success);
          }

          @Override
          public void onCompleted() {
            // The view closes the screen here, after handleResult has updated the team's count.
            if (isViewAttached()) {
              getView().onImportSuccess();
            }
          }

          @Override
          public void onError(Throwable e) {
            // The list stays, so the failure is shown as a light error over it.
            if (isViewAttached()) {
              getView().showError(e, true);
            }
          }

          public void handleResult(SuccessResult success) {
            // The imported player now counts towards the team.
            team.setPlayersCount(team.getPlayersCount() + 1);
          }
        };

    api.importPlayerIntoTeam(team.getId(), playerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(importSubscriber);
  }

  private void unsubscribeSearch() {
    if (playersSubscriber != null && !playersSubscriber.isUnsubscribed()) {
      playersSubscriber.unsubscribe();
    }
  }

  @Override
  public void detachView(boolean retainInstance) {
    super.detachView(retainInstance);
    // A retained instance keeps its search running so a recreated view still gets the results;
    // only a final detach cancels it.
    if (!retainInstance) {
      unsubscribeSearch();
    }
  }
}
