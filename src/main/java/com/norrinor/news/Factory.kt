/*
 * Supplies NewsViewModel instances, each built by a fresh Dagger NewsComponent wired to the shared
 * CommonInjector component; any other requested class throws IllegalArgumentException.
 */
package com.norrinor.news

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.norrinor.core.di.CommonInjector

class Factory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return  when {
            modelClass.isAssignableFrom(NewsViewModel::class.java) -> DaggerNewsComponent.builder().setComponent(CommonInjector.get()).build().viewModel
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        } as T
    }

}
