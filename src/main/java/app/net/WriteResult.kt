/*
 * Holds an optional network response with equality on that response alone; a null response gives
 * hash 0 and prints as null.
 */
package app.net

class WriteResult {
    @JvmField
    val response: NetResponse?

    constructor(response: NetResponse?) {
        this.response = response
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is WriteResult && response == other.response)
    }

    override fun hashCode(): Int {
        return response.hashCode()
    }

    override fun toString(): String {
        return "WriteResult(response=$response)"
    }
}
