/*
 * Wraps a list of Item entries as one immutable value.
 */
package all.messenger.video.models

data class HomeScreenResponse(
    val items: List<Item>
)
