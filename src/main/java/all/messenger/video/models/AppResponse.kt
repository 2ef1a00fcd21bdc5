/*
 * Holds one app entry as an immutable value; nullable properties may be absent.
 */
package all.messenger.video.models

import androidx.annotation.Keep

@Keep
data class AppResponse(
    val appId: String?,
    val image: String?,
    val name: String?,
    val des: String?,
    val body: String?,
    val callToActionText: String?,
    val ty: String?,
    val isAdd: Boolean,
    val isGame: Boolean,
    val isForce: Boolean,
    val rate_bar: Int?,
    val is_web_view: Boolean ,
    val message: String,
    val deeplink: String,
    val url: String?,
)
