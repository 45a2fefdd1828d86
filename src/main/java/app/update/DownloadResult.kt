package app.update

/** What ApkDownloader.download() emits: progress, then one Success or Failed. */
sealed class DownloadResult {
    /** No download running. */
    object Idle : DownloadResult()
}

/** Percent downloaded, 0 to 100. */
data class DownloadProgress(val progress: Int) : DownloadResult()
