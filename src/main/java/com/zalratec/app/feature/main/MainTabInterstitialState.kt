/*
 * Immutable pair of an active flag and a nullable cpIndex.
 */
package com.zalratec.app.feature.main

data class MainTabInterstitialState(
    val active: Boolean,
    val cpIndex: Int?
)
