package app.security

import java.security.MessageDigest

/**
 * Request signature: the parameters sorted by key, joined as `k=v&k=v`, digested with SHA-256 and
 * printed as lower-case hex. The same parameters always give the same signature.
 */
object ActionScreen {
    @JvmStatic
    fun sign(params: Map<String, String>): String {
        val text = params.toSortedMap().entries.joinToString("&") { (k, v) -> "$k=$v" }
        return MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }

    @JvmStatic
    fun buildSign(params: Map<String, String>): String = sign(params)
}
