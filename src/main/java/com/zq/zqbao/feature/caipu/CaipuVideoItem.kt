/*
 * Plain data holder for one video entry: id, name, cover and video URLs, and an integer sort
 * value.
 */
package com.zq.zqbao.feature.caipu

data class CaipuVideoItem(
    val id: Long,
    val name: String,
    val coverUrl: String,
    val videoUrl: String,
    val sort: Int
)
