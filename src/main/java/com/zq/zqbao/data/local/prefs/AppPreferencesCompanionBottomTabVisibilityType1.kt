/*
 * Provides the generic Gson type for maps from integer keys to booleans.
 */
package com.zq.zqbao.data.local.prefs

import app.settings.AppPreferences
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * The anonymous TypeToken subclass keeps the Map type arguments after erasure.
 */
internal val AppPreferences.Companion.bottomTabVisibilityType: Type
    get() = object : TypeToken<Map<Int, Boolean>>() {}.type
