package com.norrinor.core.utils.socialbar

import com.norrinor.core.di.Navigator
import com.norrinor.core.utils.AppState

/**
 * The social bar under a post; the common component injects its app state and navigator.
 */
class SocialBarUtils {

    lateinit var appState: AppState

    lateinit var navigator: Navigator
}
