/*
 * Uploads an image from its uri and passes the resulting URL to onUploaded. uploadingImage stays
 * set for the whole request, and FoodInputHandler checks it to drop new picks.
 */
package com.zq.zqbao.feature.food

import android.net.Uri
import kotlinx.coroutines.flow.update

internal suspend fun FoodSearchViewModel.uploadFoodImage(
    imageUri: Uri,
    onUploaded: (String) -> Unit
) {
    _state.update { it.copy(uploadingImage = true, errorMessage = null) }
    repository.uploadFoodImage(imageUri = imageUri)
        .onSuccess { response ->
            _state.update { it.copy(uploadingImage = false) }
            // A success with a blank URL is treated as a failure: onUploaded is not called and an
            // error message is set.
            if (response.url.isNotBlank()) {
                onUploaded(response.url)
            } else {
                _state.update { it.copy(errorMessage = "上传菜品图片失败") }
            }
        }
        .onFailure { throwable ->
            _state.update {
                it.copy(
                    uploadingImage = false,
                    errorMessage = throwable.message ?: "上传菜品图片失败"
                )
            }
        }
}
