package com.zq.zqbao.data.remote.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/** Reads an Int that the server may send as a number, a numeric string, a boolean or null. */
class FlexibleNullableIntAdapter : TypeAdapter<Int?>() {
    override fun write(out: JsonWriter, value: Int?) {
        if (value == null) out.nullValue() else out.value(value)
    }

    override fun read(reader: JsonReader): Int? = when (reader.peek()) {
        JsonToken.NULL -> { reader.nextNull(); null }
        JsonToken.NUMBER -> reader.nextDouble().toInt()
        JsonToken.BOOLEAN -> if (reader.nextBoolean()) 1 else 0
        JsonToken.STRING -> reader.nextString().trim().toDoubleOrNull()?.toInt()
        else -> { reader.skipValue(); null }
    }
}
