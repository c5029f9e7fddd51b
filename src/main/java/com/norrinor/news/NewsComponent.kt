package com.norrinor.news

import com.norrinor.core.di.CommonProvider
import dagger.Component

/**
 * Dependencies come from CommonProvider and NewsModule.
 */
@Component(dependencies = arrayOf(CommonProvider::class), modules = arrayOf(NewsModule::class))
interface NewsComponent {
    val viewModel: NewsViewModel
}
