/*
 * Reads the musicOn flag once; an unset key defaults to true, so music counts as on.
 */
package app.settings

import kotlinx.coroutines.flow.first

/** 播放模式：是否开启音乐（default true） */
    class ReadMusicOn(private val store: AppPreferences) {
    suspend operator fun invoke(): Boolean {
    return store.context.settingsDataStore.data.first()[AppPreferences.musicOn] ?: true
}
}
