/*
 * Gson maps a guide entry onto this class by field name, with status defaulting to 1.
 */
package com.zq.zqbao.data.remote.model

data class FuliGuideItem(
    val id: Int = 0,
    val icon: String = "",
    val name: String = "",
    val type: Int = 0,
    val guide: Int = 0,
    val sort: Int = 0,
    val status: Int = 1,
    val url: String = ""
)
