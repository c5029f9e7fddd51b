package com.norrinor.news

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.norrinor.core.models.News
import com.norrinor.core.models.PostType
import com.norrinor.core.network.NorrinorAPI
import com.norrinor.reactions.Reaction
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import kotlin.properties.Delegates

class NewsViewModel(private val norrinorApi: NorrinorAPI) : ViewModel() {

    val newsLiveData = MutableLiveData<News>()
    private val subscriptions = CompositeSubscription()
    /**
     * Runs on every set, not only on change. The result is posted to newsLiveData on the main
     * thread; a failed request posts nothing. A fetch still running when the screen goes is
     * dropped.
     */
    var newsId: Int by Delegates.observable(0) { _, _, newValue ->
        val observable = norrinorApi.getNews(newValue)
        subscriptions.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ article -> newsLiveData.postValue(article) }, { }))
    }

    /**
     * A null reaction means the user cleared it, so the server reaction is deleted instead of set.
     * Both requests use the current newsId, and their results are not observed; they run on when
     * the screen goes, so the choice is kept.
     */
    fun postReaction(reaction: Reaction?) {
        if (reaction == null) {
            removeReaction()
            return
        }
        norrinorApi.setReactionOnPost(PostType.NEWS.toString(), newsId, reaction.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { })
    }

    private fun removeReaction() {
        norrinorApi.deleteReaction(PostType.NEWS.toString(), newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { })
    }

    override fun onCleared() = subscriptions.clear()

}
