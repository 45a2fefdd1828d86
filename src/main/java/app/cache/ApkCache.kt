/*
 * Maps string keys to APK files in the app's cache directory and checks whether a file or an HTTP
 * response is an APK. It also starts the system installer for a file, holding only the application
 * context.
 */
package app.cache

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import okhttp3.OkHttpClient
import java.io.File
import java.util.zip.ZipFile

/** Where downloaded APKs are kept, how they are checked, and how one is handed to the installer. */
class ApkCache(appContext: Context, okHttpClient: OkHttpClient) {
    val context: Context = appContext.applicationContext
    val client: OkHttpClient = okHttpClient

    /**
     * Each character other than a letter, digit, dot, underscore or hyphen becomes '_', so the key
     * "a/b c" gives "a_b_c".
     */
    fun fileNameFor(key: String): String = key.replace(Regex("[^A-Za-z0-9._-]"), "_")

    /**
     * Files sit directly in the cache dir with ".apk" appended; for example, the key "v1.2" gives
     * "v1.2.apk".
     */
    fun fileFor(key: String): File = File(context.cacheDir, fileNameFor(key) + ".apk")

    /** An APK is a zip archive holding AndroidManifest.xml. */
    fun isValidApk(file: File): Boolean = file.isFile && file.length() > 0 &&
        runCatching { ZipFile(file).use { it.getEntry("AndroidManifest.xml") != null } }.getOrDefault(false)

    /**
     * Any one of three signals is enough: a path ending in .apk in any case, the APK MIME type, or
     * generic octet-stream. A null content type counts as empty.
     */
    fun isApkResponse(contentType: String?, path: String): Boolean {
        val type = contentType.orEmpty().lowercase()
        return path.lowercase().endsWith(".apk") ||
            type.contains("application/vnd.android.package-archive") ||
            type.contains("application/octet-stream")
    }

    fun install(file: File) {
        // From API 24 a content URI from the "<package>.fileprovider" authority is used; older
        // versions get a plain file URI.
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        // NEW_TASK is needed because the application context has no activity task, and the read
        // grant lets the installer open the content URI.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
