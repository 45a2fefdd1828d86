/*
 * A separate provider class with all the behavior of CaipuAppWidgetProvider, whose overrides are
 * final.
 */
package com.zq.zqbao.feature.fuli

class CaipuSignAppWidgetProvider : CaipuAppWidgetProvider()
