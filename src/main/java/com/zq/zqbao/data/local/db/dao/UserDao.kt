/*
 * Room access to the local user table, where the row with the latest updatedAt counts as the
 * current user. That user can be read once or observed as a Flow that re-emits when the table
 * changes.
 */
package com.zq.zqbao.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zq.zqbao.data.local.db.entity.UserEntity
import kotlinx.coroutines.flow.Flow

// 用户信息数据访问对象
@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(user: UserEntity)

    @Query("SELECT * FROM user WHERE id = :userId LIMIT 1")
    suspend fun getUserById(userId: Int): UserEntity?

    @Query("SELECT * FROM user ORDER BY updatedAt DESC LIMIT 1")
    suspend fun getCurrentUser(): UserEntity?

    @Query("SELECT * FROM user ORDER BY updatedAt DESC LIMIT 1")
    fun observeCurrentUser(): Flow<UserEntity?>

    @Query("DELETE FROM user")
    suspend fun clearAll()
}
