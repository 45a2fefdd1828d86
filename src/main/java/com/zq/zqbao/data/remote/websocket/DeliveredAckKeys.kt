/*
 * Access-ordered LRU set keeping at most 1000 keys; least recently accessed evicted.
 */
package com.zq.zqbao.data.remote.websocket

/** 已确认 ACK 的本地 LRU */
class DeliveredAckKeys : LinkedHashMap<String, Unit>(1000, 0.75f, true) {

    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Unit>?): Boolean = size > 1000

}
