/*
 * Holds optional splash and thank-you screen Data, each with a background image, enabled flag,
 * delay and AppResponse.
 */
package all.messenger.video.models

import androidx.annotation.Keep

@Keep
data class ThankYouConfig(
    val splash_screen: Data?,
    val thank_screen: Data?,
) {
    @Keep
    data class Data(
        val background_image: String?,
        val is_enabled: Boolean,
        val delay: Long,
        val data: AppResponse?
    )
}
