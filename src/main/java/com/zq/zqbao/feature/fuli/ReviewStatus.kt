package com.zq.zqbao.feature.fuli

/**
 * Where a comment task's screenshot stands, as the server's comment status reports it.
 */
enum class ReviewStatus {
    PendingUpload,
    ReadyToSubmit,
    UnderReview,
    ReviewSuccess,
    ReviewFailed
}
