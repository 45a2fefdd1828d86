/*
 * Maps a tag to an action on the given MainActivity: 0 returns a theme ViewModel factory, and 1 to
 * 4 finish the activity or task or open teen mode, returning Unit.
 */
package app.di

import app.navigation.TeenModeLauncher
import app.theme.ThemeViewModelFactory
import com.fendano.ysmfxs.MainActivity

/**
 * MainActivity 中按 tag 分派的无参回调；tag 0 返回主题 ViewModel 工厂，其余执行操作后返回 Unit。
 */
class MainActivityAction(
    private val target: MainActivity,
    private val tag: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (tag) {
            0 -> ThemeViewModelFactory(target.themeRepository)
            1 -> target.finish()
            2 -> target.finishAffinity()
            3 -> target.finishAffinity()
            4 -> {
                TeenModeLauncher.launch(target, null, "teen_mode")
                Unit
            }
            else -> {
                // Any other tag, including a negative one, stops background music before
                // finishing.
                target.bgMusicManager.stop()
                target.finish()
            }
        }
    }
}
