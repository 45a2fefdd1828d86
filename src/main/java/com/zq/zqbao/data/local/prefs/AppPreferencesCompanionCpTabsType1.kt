package com.zq.zqbao.data.local.prefs

import app.settings.AppPreferences
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Gson 反序列化 Map<String, Int> 使用的类型。
 */
internal val AppPreferences.Companion.cpTabsType: Type
    get() = object : TypeToken<Map<String, Int>>() {}.type
