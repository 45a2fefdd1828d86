package com.zq.zqbao.feature.fuli

/**
 * vivo 原子组件：签到。
 */
class CaipuVivoSignAtomicWidgetProvider : CaipuVivoAtomicWidgetProvider()
