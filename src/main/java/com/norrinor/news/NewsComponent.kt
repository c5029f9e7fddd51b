package com.norrinor.news

import com.norrinor.core.di.CommonComponent
import dagger.Component

/**
 * Dependencies come from CommonComponent and NewsModule.
 */
@Component(dependencies = arrayOf(CommonComponent::class), modules = arrayOf(NewsModule::class))
interface NewsComponent {
    val viewModel: NewsViewModel
}
