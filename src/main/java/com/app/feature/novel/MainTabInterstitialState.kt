/*
 * Immutable pair of an active flag and nullable cpIndex, read by SurfaceLifecycleObserver.
 */
package com.app.feature.novel

data class MainTabInterstitialState(
    val active: Boolean,
    val cpIndex: Int?,
) {
    override fun toString(): String =
        "NovelMainTabInterstitialState(active=$active, cpIndex=$cpIndex)"
}
