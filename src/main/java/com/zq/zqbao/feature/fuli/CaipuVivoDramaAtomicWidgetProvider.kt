package com.zq.zqbao.feature.fuli

/**
 * vivo 原子组件：短剧。
 */
class CaipuVivoDramaAtomicWidgetProvider : CaipuVivoAtomicWidgetProvider()
