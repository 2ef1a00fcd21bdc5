/*
 * Immutable news config with a custom URL, an enabled flag, a headline, an item limit and
 * show-more text.
 */
package all.messenger.video.models

import androidx.annotation.Keep

@Keep
data class NewsConfig(
val custom_url: String,
val is_enabled: Boolean,
val news_headline: String,
val limit: Int,
val show_more_text: String
)
