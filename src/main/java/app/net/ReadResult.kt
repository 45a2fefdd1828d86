/*
 * Wraps an optional network response; equality compares only the response, and a null response
 * hashes to 0.
 */
package app.net

class ReadResult {
    @JvmField
    val response: NetResponse?

    constructor(response: NetResponse?) {
        this.response = response
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is ReadResult && response == other.response)
    }

    override fun hashCode(): Int {
        return response.hashCode()
    }

    override fun toString(): String {
        return "ReadResult(request=null, response=$response)"
    }
}
