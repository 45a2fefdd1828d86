package com.zq.zqbao.feature.fuli

/**
 * vivo 原子组件：福利。
 */
class CaipuVivoFuliAtomicWidgetProvider : CaipuVivoAtomicWidgetProvider()
