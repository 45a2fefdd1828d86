/*
 * Lets Room store Date values as epoch-millisecond Long columns and read them back, with null
 * passed through unchanged.
 */
package com.zq.zqbao.data.local.db.converters

import androidx.room.TypeConverter
import java.util.Date

// 日期与时间戳转换器
class DateConverter {
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }
}
