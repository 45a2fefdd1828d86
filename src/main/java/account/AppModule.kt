package account

import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.atomic.AtomicBoolean

/** A blocking server event (code 40103: the account is disabled) and its message. */
data class ChapterEvent(val code: Int, val message: String)

/**
 * Process-wide account state: ApiResponseInterceptor sets [accountDisabled] and emits the event on
 * [chapterEvents]; the main screen turns it into its blocking dialog.
 */
object AppModule {
    @JvmField val accountDisabled = AtomicBoolean(false)
    @JvmField val chapterEvents = MutableStateFlow<ChapterEvent?>(null)
}
