/*
 * Models a push notification that arrives either as JSON read by Gson or as a string map turned
 * into an instance by fromMap. Action maps the numeric action id to a kind of content and, on
 * Android O and later, to the channel it is shown in. updateBadgeCount keeps the unread count in
 * Hawk storage and on the launcher icon.
 */
package com.norrinor.network.resultModels.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.support.annotation.RequiresApi
import com.norrinor.extensions.getStringByName
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.orhanobut.hawk.Hawk
import me.leolin.shortcutbadger.ShortcutBadger

class Notification {
    @Expose
    @SerializedName("id")
    var id: Int = 0
    @Expose
    @SerializedName("entity_id")
    var entityId: Int = 0
    @Expose
    @SerializedName("title")
    var title: String? = null
    @Expose
    @SerializedName("body")
    var body: String? = null
    @Expose
    @SerializedName("image_url")
    var imageUrl: String? = null
    @Expose
    @SerializedName("badge_url")
    var badgeUrl: String? = null
    @Expose
    @SerializedName("open")
    var open: Boolean = false
    // Stored in seconds, read back in milliseconds
    @Expose
    @SerializedName("date")
    var date: Long = 0
        get() = field * 1000
    @SerializedName("organization_id")
    var organizationId: Int = 0
    
    var action = Action.NONE

    companion object {
        val parcelKey = "NOTIFICATION_PARCEL"
        val badgeCountKey = "notif_badge_count"

        /**
         * Returns null when push_id, action_id or entity_id is missing; a value that is present
         * but not numeric, for these or for organization_id, makes toInt throw
         * NumberFormatException instead.
         */
        fun fromMap(map: Map<String, String>, context: Context): Notification? {
            val notif = Notification()
            notif.id = (map["push_id"] ?: return null).toInt()
            notif.action = Action.fromId((map["action_id"] ?: return null).toInt())
            notif.entityId = (map["entity_id"] ?: return null).toInt()
            // A literal title wins; otherwise title_trad_key names a string resource formatted
            // with title_trad_args split on "||", so "3||Lions" gives the arguments ["3",
            // "Lions"]; with neither key the title is empty, and body follows the same rule.
            notif.title =  map["title"] ?: map["title_trad_key"]?.let { context.getStringByName(it, map["title_trad_args"]?.split("||")?.toTypedArray()) } ?: ""
            notif.body =  map["body"] ?: map["body_trad_key"]?.let { context.getStringByName(it, map["body_trad_args"]?.split("||")?.toTypedArray()) } ?: ""
            notif.imageUrl = map["image_url"]
            notif.badgeUrl = map["badge_url"]
            notif.organizationId = map["organization_id"]?.toInt() ?: 0
            return notif
        }

        /**
         * Persists the count under badgeCountKey before applying it to the launcher badge, so the
         * last count set can be read back from Hawk.
         */
        fun updateBadgeCount(context: Context, count: Int) {
            Hawk.put(badgeCountKey, count)
            ShortcutBadger.applyCount(context, count)
        }

        enum class Action(val id: Int) {
            NONE(0), NEWS(1), ALBUM(2), VIDEO(3), MATCH(4), STATEMENT(5);

            /**
             * Builds a new NotificationChannel on each read and needs API 26; ALBUM and VIDEO
             * share the media channel, and every channel uses high importance.
             */
            val channel: NotificationChannel
                @RequiresApi(Build.VERSION_CODES.O)
                get() {
                    return when (this) {
                        NONE -> NotificationChannel("atleague_misc", "Misc", NotificationManager.IMPORTANCE_HIGH)
                        NEWS -> NotificationChannel("atleague_news", "News", NotificationManager.IMPORTANCE_HIGH)
                        MATCH -> NotificationChannel("atleague_match", "Match", NotificationManager.IMPORTANCE_HIGH)
                        STATEMENT -> NotificationChannel("atleague_statement", "Statement", NotificationManager.IMPORTANCE_HIGH)
                        ALBUM, VIDEO -> NotificationChannel("atleague_media", "Media", NotificationManager.IMPORTANCE_HIGH)
                    }
                }

            companion object {
                /**
                 * Any unknown id falls back to NONE, so fromId(9) returns NONE rather than
                 * failing.
                 */
                fun fromId(id: Int): Action{
                    return values().firstOrNull { it.id == id } ?: NONE
                }
            }
        }
    }
}
