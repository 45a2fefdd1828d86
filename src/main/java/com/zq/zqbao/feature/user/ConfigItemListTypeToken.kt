package com.zq.zqbao.feature.user

import com.google.gson.reflect.TypeToken
import com.zq.zqbao.data.remote.model.ConfigItem

// Keeps the generic list type available to Gson at runtime.
class ConfigItemListTypeToken : TypeToken<List<ConfigItem>>()
