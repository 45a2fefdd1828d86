/*
 * Terminal download result that holds the cached APK after the rename.
 */
package app.update

import java.io.File

data class Success(val file: File) : DownloadResult()
