/*
 * Opens the app's screens by firing ACTION_VIEW intents whose URIs start with the package name
 * followed by "://", e.g. id 42 gives "<package>://gallery?id=42", so each screen must be
 * registered for that scheme and path. Every method logs, builds the URI from its arguments, then
 * starts it from the given Activity or, if that is null, from the stored Context. Starting from a
 * non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which is why the null branches add it. The
 * query keys written here must match what the receiving screens parse.
 */
package com.norrinor.core.di

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.norrinor.core.models.GalleryEntityType

class Navigator(private val context: Context) {

    /**
     * Built once from the package name, so every deep link targets this app's own scheme.
     */
    private val deepLinkPrefix = "${context.packageName}://"

    companion object {
        private const val TAG = "Navigator"
    }


    fun navigateToSplashScreen(activity: Activity? = null, clearStack: Boolean = true) {
        Log.d(TAG, "Navigating to SplashScreen")

        val splashIntent = Intent(Intent.ACTION_VIEW, Uri.parse("${deepLinkPrefix}splash"))

        // Start the splash in a fresh task, clearing the back stack
        val flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NEW_TASK
        splashIntent.flags = flags

        // Both branches use the same flags, which already include NEW_TASK, so the plain Context
        // can start it too.
        if (null == activity) {
            context.startActivity(splashIntent)
        } else {
            activity.startActivity(splashIntent)
        }
    }


    fun navigateToLogin(activity: Activity? = null) {
        Log.d(TAG, "Navigating to Login")
        val loginIntent = Intent(Intent.ACTION_VIEW, Uri.parse("${deepLinkPrefix}login"))

        // Without an activity no result can be delivered, so it is started as a new task instead.
        if (null == activity) {
            loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(loginIntent)
        } else {
            // The result returns to this activity's onActivityResult with request code 987, so
            // that handler must check the same code.
            activity.startActivityForResult(loginIntent, 987)
        }
    }


    fun navigateToNews(activity: Activity?, id: Int) {
        Log.d(TAG, "Navigating to News (News ID: $id)")
        val newsIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse("${deepLinkPrefix}news?id=$id"))
        if (null == activity) {
            newsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(newsIntent)
        } else {
            activity.startActivity(newsIntent)
        }
    }

    fun navigateToGalleryList(activity: Activity?, entityType: GalleryEntityType, id: Int) {
        Log.d(TAG, "Navigating to GalleryList (GalleryEntityType: ${entityType} - EntityID: $id)")
        val galleryListIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse("${deepLinkPrefix}gallerylist?entity=$entityType&id=$id"))
        if (null == activity) {
            galleryListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(galleryListIntent)
        } else {
            activity.startActivity(galleryListIntent)
        }
    }

    fun navigateToGallery(activity: Activity?, id: Int) {
        Log.d(TAG, "Navigating to Gallery ID: $id")
        val galleryIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse("${deepLinkPrefix}gallery?id=$id"))
        if (null == activity) {
            galleryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(galleryIntent)
        } else {
            activity.startActivity(galleryIntent)
        }
    }

    fun navigateToPhotoPager(activity: Activity?, galleryId: Int, selectedId: Int) {
        Log.d(TAG, "Navigating to PhotoPager (GalleryId: $galleryId - EntityID: $selectedId)")
        val photoPagerIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse("${deepLinkPrefix}photo?galleryId=$galleryId&selectedId=$selectedId"))
        if (null == activity) {
            photoPagerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(photoPagerIntent)
        } else {
            activity.startActivity(photoPagerIntent)
        }
    }

    fun navigateToOrganizationChooser(activity: Activity?) {
        Log.d(TAG, "Navigating to Organization Chooser")
        val organizationChooser =
            Intent(Intent.ACTION_VIEW, Uri.parse("${deepLinkPrefix}organization-chooser"))
        if (null == activity) {
            organizationChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(organizationChooser)
        } else {
            activity.startActivity(organizationChooser)
        }
    }


}
