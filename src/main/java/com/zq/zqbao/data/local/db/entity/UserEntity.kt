/*
 * Maps one Room row per user in the "user" table, keyed by id, holding profile, balance, role and
 * session token fields as an immutable data class. Defaults let a row be built from only an id,
 * and updatedAt takes the current wall-clock milliseconds when no value is given.
 */
package com.zq.zqbao.data.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Edit rows with copy(): it keeps the existing updatedAt unless a new value is passed.
 */
@Entity(tableName = "user")
data class UserEntity(
    @PrimaryKey val id: Int,
    val uid: String = "",
    val account: String = "",
    val name: String? = null,
    val realName: String? = null,
    val cardNo: String? = null,
    val phone: String? = null,
    val avatar: String? = null,
    val coin: Double = 0.0,
    val cash: Double = 0.0,
    val vitality: Int = 0,
    val freezeCoin: Double = 0.0,
    val freezeCash: Double = 0.0,
    val vipLevel: Int = 0,
    val withdrawAmount: Double = 0.0,
    val role: Int = 0,
    val agentLevel: Int = 0,
    val loginType: Int = 1,
    val status: Int = 1,
    val music: Int = 1,
    val channel: String? = null,
    val appVersion: String? = null,
    val code: String? = null,
    val parentCode: String? = null,
    val parentId: Int? = null,
    val loginDate: String? = null,
    val accessToken: String = "",
    val refreshToken: String? = null,
    val updatedAt: Long = System.currentTimeMillis()
)
