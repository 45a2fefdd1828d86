/*
 * Downloads an APK over HTTP into a temp file in the cache directory, resuming from the file's
 * current length with a Range request, and reports progress and the outcome as a Flow of
 * DownloadResult values. The public download(url, key) builds a per-call instance bound to that
 * key and URL and records the key in a shared set while the flow runs. The flow checks the status,
 * content type and Content-Range, writes bytes at the resume offset, verifies length and APK
 * validity through ApkCache, then renames the temp file to the cached target.
 */
package app.update

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import java.io.File
import app.cache.ApkCache
import android.content.Context
import okhttp3.OkHttpClient
import java.util.Collections
import okhttp3.Request
import okhttp3.Response

/**
 * APK 下载管理器
 * 负责下载 APK 文件并处理断点续传、进度监听
 */
class ApkDownloader(
    private val apkCache: ApkCache,
    private val appKey: String,
    private val downloadUrl: String
) {
    /** One downloader for the app; each [download] call gets its own key and URL. */
    constructor(context: Context, client: OkHttpClient) : this(ApkCache(context, client), "", "")

    val context: Context get() = apkCache.context

    /**
     * Keys of flows between start and completion; onCompletion also runs on failure or
     * cancellation, so the key is always cleared.
     */
    private val running: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    fun apkFile(key: String): File = apkCache.fileFor(key)

    /**
     * The temp path must match the one built in download(), or partial downloads go unreported.
     */
    fun hasRecord(key: String): Boolean =
        apkFile(key).exists() || File(context.cacheDir, apkCache.fileNameFor(key) + ".apk.tmp").exists()

    fun isDownloading(key: String): Boolean = key in running

    /**
     * The new instance shares the same ApkCache but not this running set, which only this outer
     * instance updates.
     */
    fun download(url: String, key: String): Flow<DownloadResult> =
        ApkDownloader(apkCache, key, url).download()
            .onStart { running.add(key) }
            .onCompletion { running.remove(key) }

    fun download(): Flow<DownloadResult> = flow {
        emit(DownloadProgress(0))

        val targetFile = apkCache.fileFor(appKey)
        val tempFile = File(apkCache.context.cacheDir, apkCache.fileNameFor(appKey) + ".apk.tmp")
        if (targetFile.exists() && !apkCache.isValidApk(targetFile)) {
            targetFile.delete()
        }
        
        // The resume offset is the temp file's length; e.g. 3000000 bytes on disk sends "Range:
        // bytes=3000000-".
        var downloadedBytes = if (tempFile.exists()) tempFile.length() else 0L
        
        val requestBuilder = Request.Builder().url(downloadUrl)
        
        // 断点续传
        if (downloadedBytes > 0) {
            requestBuilder.header("Range", "bytes=$downloadedBytes-")
        }

        val request = requestBuilder.build()
        var openResponse: Response? = null
        try {
            val response = apkCache.client.newCall(request).execute().also { openResponse = it }

            // A 206 is already in the 2xx range; any other failure code ends the flow and keeps
            // the temp file for a later resume.
            if (!response.isSuccessful && response.code != 206) {
                emit(Failed("HTTP ${response.code}"))
                return@flow
            }

            // Uses the final request path after redirects; a non-APK response also discards any
            // partial data.
            if (!apkCache.isApkResponse(response.header("Content-Type"), response.request.url.encodedPath)) {
                tempFile.delete()
                emit(Failed("下载地址不是APK直链"))
                return@flow
            }

            val body = response.body ?: run {
                emit(Failed("Empty response body"))
                return@flow
            }

            val isResume = downloadedBytes > 0 && response.code == 206
            // 校验 Content-Range 的起始位置与已下载字节数一致
            if (isResume) {
                val contentRange = response.header("Content-Range")?.trim().orEmpty()
                // Takes 3000000 from "bytes 3000000-4999999/5000000"; a missing or different start
                // fails, so bytes are not written at the wrong offset.
                val startByte = contentRange
                    .substringAfter("bytes", "")
                    .trim()
                    .substringBefore("-", "")
                    .toLongOrNull()
                if (contentRange.isBlank() || startByte != downloadedBytes) {
                    tempFile.delete()
                    emit(Failed("断点续传响应异常，请重试"))
                    return@flow
                }
            }
            // The server sent a full body instead of a range, so writing restarts at offset 0.
            if (downloadedBytes > 0 && !isResume) {
                tempFile.delete()
                downloadedBytes = 0L
            }

            // 获取总大小
            val expectedTotalBytes = if (isResume) {
                val contentRange = response.header("Content-Range") ?: ""
                // The part after "/", e.g. 5000000; if it is not a number, the remaining length
                // plus bytes on disk is used.
                val totalRange = contentRange.substringAfter("/")
                totalRange.toLongOrNull() ?: (body.contentLength() + downloadedBytes)
            } else {
                body.contentLength()
            }

            val buffer = ByteArray(8192)
            var bytesRead: Int

            java.io.RandomAccessFile(tempFile, "rw").use { raf ->
                raf.seek(downloadedBytes)
                
                val inputStream = body.byteStream()
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    raf.write(buffer, 0, bytesRead)
                    downloadedBytes += bytesRead
                    
                    // E.g. 4000000 of 5000000 gives 80; an unknown total leaves progress at 0 and
                    // skips the length check below.
                    val progress = if (expectedTotalBytes > 0) {
                        (downloadedBytes * 100 / expectedTotalBytes).toInt()
                    } else {
                        0
                    }
                    
                    emit(DownloadProgress(progress.coerceIn(0, 100)))
                }
            }

            // A short file is kept, so the next call can resume from it.
            if (expectedTotalBytes > 0 && tempFile.length() != expectedTotalBytes) {
                emit(Failed("APK下载不完整"))
                return@flow
            }
            if (!apkCache.isValidApk(tempFile)) {
                tempFile.delete()
                emit(Failed("下载文件不是有效APK"))
                return@flow
            }

            if (targetFile.exists()) {
                targetFile.delete()
            }
            // renameTo reports failure by returning false, not by throwing.
            if (!tempFile.renameTo(targetFile)) {
                emit(Failed("APK缓存写入失败"))
                return@flow
            }
            emit(Success(targetFile))
        } finally {
            // Closes the response on every exit, including early returns and exceptions.
            openResponse?.close()
        }
    }.catch { e ->
        if (e !is Exception) throw e
        // Other throwables are rethrown above; exceptions become a Failed result.
        emit(Failed(e.message ?: "Download failed"))
    }

    companion object {
        /**
         * E.g. "v1.2 beta" becomes "v1.2_beta".
         */
        fun sanitizeFileName(name: String): String = name.replace(Regex("[^A-Za-z0-9._-]"), "_")
    }
}
