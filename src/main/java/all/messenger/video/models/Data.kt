/*
 * Pairs an Int image with name, ty and url strings.
 */
package all.messenger.video.models

data class Data(
    val image: Int,
    val name: String,
    val ty: String,
    val url: String
)
