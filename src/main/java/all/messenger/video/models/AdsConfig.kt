/*
 * Holds ad settings; @Keep stops code shrinking from removing or renaming the class, and
 * nativeEnabled defaults to true.
 */
package all.messenger.video.models

import androidx.annotation.Keep

@Keep
data class AdsConfig(
  val isCustom: Boolean,
  val webview_before_ad: String?,
  val thank_you_ad: String?,
  val splash_home_screen_ad: String?,
  val banner_ad: String?,
  val adaptive_banner_ad: String?,
  val nativeAdId: String?,
  val nativeEnabled: Boolean = true
)
