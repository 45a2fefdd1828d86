/*
 * Holds a module's status, company and app ids, and an optional repository count.
 */
package com.app.feature.novel

data class NovelStatusData(
    val module: String,
    val status: String,
    val companyId: String,
    val appId: String,
    val repositoryCount: Int?
)
