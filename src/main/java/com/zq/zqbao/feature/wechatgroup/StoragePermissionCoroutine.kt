/*
 * Saves a group image, first asking for storage permission when needed. Below Android Q it checks
 * WRITE_EXTERNAL_STORAGE, and if that is missing it records the group name and launches the
 * request. Otherwise it saves at once.
 */
package com.zq.zqbao.feature.wechatgroup

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

internal suspend fun storagePermissionCoroutine(context: Context, groupName: String, permissionLauncher: ManagedActivityResultLauncher<String, Boolean>, messageState: MutableState<String?>) {
    // Before Android Q, writing to shared storage needs a runtime permission
    val needsPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
    val permission = if (needsPermission) Manifest.permission.WRITE_EXTERNAL_STORAGE else null
    // On Q and later the permission is null, so this check is skipped.
    if (permission != null && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        // No save happens on this path, and the group name stays in messageState while the request
        // runs.
        messageState.value = groupName
        permissionLauncher.launch(permission)
    } else {
        saveImage(context, groupName)
    }
}
