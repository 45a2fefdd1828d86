/*
 * As a (LayoutCoordinates) -> Unit it fits any layout-coordinates callback. Each call passes
 * positionInRoot() and the pixel size to onPosition.
 */
package com.app.feature.novel

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

/**
 * 上报组件在根坐标中的位置与尺寸。
 */
internal class PositionReporter(
    private val onPosition: (androidx.compose.ui.geometry.Offset, androidx.compose.ui.unit.IntSize) -> Unit,
    private val kind: Int
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        onPosition(layoutCoordinates.positionInRoot(), layoutCoordinates.size)
    }
}
