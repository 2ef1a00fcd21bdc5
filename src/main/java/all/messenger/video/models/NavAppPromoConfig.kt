/*
 * Immutable promo config with AppResponse entries, a nullable policy URL and an enabled flag;
 * @Keep exempts it from shrinking.
 */
package all.messenger.video.models

import androidx.annotation.Keep

@Keep
data class NavAppPromoConfig(
  val data: List<AppResponse>,
  val policyUrl: String?,
  val enabled:Boolean
)
