package defaults

/** Built-in fallbacks. */
object AppDefaults {
    /** The open id a WeRun bind falls back to when neither the caller nor the stored user has one: none. */
    const val DEFAULT_OPEN_ID = ""
}
