/*
 * Pairs a fuli destination, defaulting to Main, with a version number starting at zero.
 */
package com.zalratec.app.feature.main

import com.zq.zqbao.feature.fuli.FuliDestination

data class FuliNavigationRequest(
    val destination: FuliDestination = FuliDestination.Main,
    val version: Long = 0L,
)
