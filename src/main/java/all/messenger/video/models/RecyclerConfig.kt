/*
 * Immutable holder pairing AppResponse items with a required ty string and nullable settings such
 * as header, spanCount, limit and links.
 */
package all.messenger.video.models

import androidx.annotation.Keep

@Keep
data class RecyclerConfig(
    val data: List<AppResponse>,
    val header: String?,
    val spanCount: Int?,
    val tag: String?,
    val limit: Int?,
    val ty: String,
    val type: String?,
    val showAllLink : String?,
    val adapter: String?,
    val showMoreText: String?,
    val showAllDeepLink: String?
)
