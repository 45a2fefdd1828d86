@file:Suppress("ClassName")

package com.bumptech.glide

/**
 * The code's lookup of an event's display name by its numeric code. The names themselves are
 * hidden in the original and are not restored here: the code itself stands for the name.
 */
object c_2 {
    @JvmStatic
    fun h(code: Int): String = code.toString()
}
