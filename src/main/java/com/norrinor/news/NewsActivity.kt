/*
 * Shows one news article whose id comes from the "id" query parameter of the launching intent's
 * data URI. Setting newsId on the retained NewsViewModel starts the fetch, and the observed
 * LiveData calls renderNews, which fills in the cover, the texts, the HTML body and the reaction
 * bar. Sharing works from the floating button. Once the app bar is fully collapsed it also works
 * from a menu item, whose visibility the offset listener sets through the saved menu reference.
 */
package com.norrinor.news

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.norrinor.core.models.News
import com.norrinor.core.utils.StringUtils
import com.norrinor.core.utils.socialbar.SocialBarUtils
import kotlinx.android.synthetic.main.activity_news.*

class NewsActivity : AppCompatActivity() {

    private lateinit var viewModel: NewsViewModel
    // Saved by onCreateOptionsMenu so the app bar offset listener can toggle the share item; null
    // until the menu is created.
    private var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news)

        viewModel = ViewModelProviders.of(this, Factory()).get(NewsViewModel::class.java)

        // Null values are ignored; because the ViewModel survives re-creation, a re-created
        // activity gets the last loaded article straight away.
        viewModel.newsLiveData.observe(this, Observer { news ->
            news?.let { renderNews(it) }
        })
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        collapsingToolbar.isTitleEnabled = false

        val data = intent.data
        // Runs again after each re-creation, and because the newsId setter fetches on every set,
        // each run starts a new request; an id that is not numeric makes toInt throw.
        if (data?.getQueryParameter("id") != null) viewModel.newsId = data.getQueryParameter("id")!!.toInt()

        // Still 0 when the URI has no id or has id=0, so the screen closes without showing
        // anything.
        if(viewModel.newsId == 0) {
            Toast.makeText(this,"News not found", Toast.LENGTH_SHORT).show()
            finish()
        }

        shareFab.setOnClickListener { shareNews() }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menu = menu
        menuInflater.inflate(R.menu.share_menu, menu)
        // Stays hidden until the offset listener finds the bar fully collapsed.
        menu?.findItem(R.id.share)?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.share -> {
                shareNews()
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Does nothing until an article has loaded.
    private fun shareNews() {
            viewModel.newsLiveData.value?.let {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, it.title)
                sendIntent.putExtra(Intent.EXTRA_TEXT, it.shareLink)
                sendIntent.type = "text/plain"
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share)))
            }
    }

    private fun renderNews(news: News) {
        if (news.image.isNotEmpty()) {
            cover.visibility = View.VISIBLE
            Glide.with(this)
                    .load(news.image)
                    .placeholder(R.color.gray_800)
                    .centerCrop()
                    .crossFade(500)
                    .into(cover)
            cover.setLightboxImageUrl(news.image)
        } else {
            cover.visibility = View.GONE
        }
        newsTitle.text = news.title

        if (news.description != null && news.description.isNotEmpty()) {
            newsSubtitle.text = news.description
        } else {
            newsSubtitle.visibility = View.GONE
        }

        if (news.date != null && news.date.isNotEmpty()) {
            newsDate.text = StringUtils.formatDate(news.date)
        } else {
            newsDate.visibility = View.GONE
        }

        // The article body is rendered from an HTML string rather than loaded from a URL.
        newsWebView.loadData(news.body, "text/html; charset=utf-8", "UTF-8")
        newsWebView.setOnLongClickListener { false }
        newsWebView.isLongClickable = false
        newsWebView.isHapticFeedbackEnabled = false
        newsWebView.settings.javaScriptEnabled = true

        val hasShareLink = news.shareLink != null && news.shareLink.isNotEmpty()
        shareFab.visibility = if (hasShareLink) View.VISIBLE else View.GONE
        appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                menu?.findItem(R.id.share)?.apply {
                    // True only at full collapse when the article has a share link: with a 600 px
                    // collapsing toolbar and a 150 px toolbar, the offset must equal -450.
                    this.isVisible = verticalOffset == -collapsingToolbar.height +
                            toolbar.height && hasShareLink
                }
            }
        })

        // Reaction choices go to postReaction, where null deletes the stored reaction.
        SocialBarUtils().bind(reactionButton = reaction_button, reactionSummary = reaction_summary, reactionInfo = news.reactionInfo,
                listener = SocialBarUtils.ReactionSelectedListener { viewModel.postReaction(it) })
    }
}
