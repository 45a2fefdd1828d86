package com.zq.zqbao.feature.fuli

/**
 * vivo 原子组件：红包。
 */
class CaipuVivoRedPacketAtomicWidgetProvider : CaipuVivoAtomicWidgetProvider()
