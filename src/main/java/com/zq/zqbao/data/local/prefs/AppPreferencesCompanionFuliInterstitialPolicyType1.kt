/*
 * Provides the generic Gson type for maps from integer keys to InterstitialPolicy values.
 */
package com.zq.zqbao.data.local.prefs

import app.settings.AppPreferences
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import app.settings.InterstitialPolicy

/**
 * The getter builds a new token on each access.
 */
internal val AppPreferences.Companion.fuliInterstitialPolicyType: Type
    get() = object : TypeToken<Map<Int, InterstitialPolicy>>() {}.type
