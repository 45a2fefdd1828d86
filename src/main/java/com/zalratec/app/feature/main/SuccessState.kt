/*
 * Successful user-initialisation state holding the user entity and whether it is new; equality
 * compares both fields, and toString prints them under the name Success.
 */
package com.zalratec.app.feature.main

import com.zq.zqbao.data.local.db.entity.UserEntity

data class SuccessState(
    val user: UserEntity,
    val isNew: Boolean,
) : UserInitState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessState) return false
        return user == other.user && isNew == other.isNew
    }

    override fun hashCode(): Int {
        var result = user.hashCode()
        // The 31-multiplier combination uses both fields, so equal states give equal hashes.
        result = 31 * result + isNew.hashCode()
        return result
    }

    override fun toString(): String {
        return "Success(user=$user, isNew=$isNew)"
    }
}
