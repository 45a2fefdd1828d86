package com.zq.zqbao.data.remote.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Gives a model's [key] the value of its "id" when the JSON leaves the key out, as the model's
 * `key = id` default says. Gson builds the model through its no-arg constructor, where that default
 * sees an id of 0.
 */
internal open class IdDefaultAdapterFactory(private val key: String) : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getDelegateAdapter(this, type)
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

            override fun read(reader: JsonReader): T {
                val tree = elementAdapter.read(reader)
                if (tree is JsonObject && !tree.has(key) && tree.has("id")) {
                    tree.add(key, tree.get("id"))
                }
                return delegate.fromJsonTree(tree)
            }
        }
    }
}
