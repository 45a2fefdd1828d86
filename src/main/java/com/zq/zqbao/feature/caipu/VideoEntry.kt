/*
 * Pairs a CaipuVideoItem with an index; toString prints both fields.
 */
package com.zq.zqbao.feature.caipu

data class VideoEntry(
    val item: CaipuVideoItem,
    val videoIndex: Int,
) {
    override fun toString(): String = "Video(item=$item, videoIndex=$videoIndex)"
}
