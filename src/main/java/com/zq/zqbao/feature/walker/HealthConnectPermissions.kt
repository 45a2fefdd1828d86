/*
 * Builds the Health Connect permission set for the walker feature, which holds only read access to
 * step records.
 */
package com.zq.zqbao.feature.walker

import android.content.Context
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord

class HealthConnectPermissions(val context: Context) {

    val permissions: Set<String> = setOf(
        HealthPermission.getReadPermission(StepsRecord::class)
    )
}
