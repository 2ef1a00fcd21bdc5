/*
 * Immutable notification payload whose fields are all nullable; both action lists are untyped and
 * can hold any element, and @Keep exempts it from shrinking.
 */
package all.messenger.video.models

import androidx.annotation.Keep

@Keep
data class NotificationResponse(
        val body: String?,
        val campaignId: String?,
        val dataActions: List<Any>?,
        val icon: String?,
        val image: String?,
        val link: String?,
        val notificationActions: List<Any>?,
        val source: String?,
        val title: String?
)
