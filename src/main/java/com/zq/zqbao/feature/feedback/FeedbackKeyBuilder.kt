package com.zq.zqbao.feature.feedback

import com.zq.zqbao.data.remote.model.FoodRecordData

/** List key for a selected image: "<prefix>_<index>_<uri>". */
fun feedbackImageKey(prefix: String): (index: Int, item: String) -> Any = { index, uri ->
    "${prefix}_${index}_$uri"
}

/** List key for a food record: "record-<prefix>-<id>-<index>". */
fun foodRecordKey(prefix: String): (index: Int, item: FoodRecordData) -> Any = { index, item ->
    "record-$prefix-${item.id}-$index"
}
