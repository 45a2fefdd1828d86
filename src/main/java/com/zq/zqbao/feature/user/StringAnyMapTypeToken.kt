package com.zq.zqbao.feature.user

import com.google.gson.reflect.TypeToken

// Keeps the generic map type available to Gson when parsing an HTTP error body.
class StringAnyMapTypeToken : TypeToken<Map<String, Any?>>()
