package com.norrinor.core.di

/**
 * Holds the common component that the application builds, for the features that need it.
 */
object CommonInjector {

    lateinit var component: CommonComponent

    @JvmStatic
    fun get(): CommonComponent = component
}
