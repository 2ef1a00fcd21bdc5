/*
 * Immutable holder of a list of Data entries, a header and two type strings.
 */
package all.messenger.video.models

data class Item(
    val data: List<Data>,
    val header: String,
    val ty: String,
    val type: String)
