package app.theme

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.MutablePreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.StyleObj
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds the stored theme config (DataStore app_theme_config) for AppThemeProvider; built by
 * ThemeViewModelFactory.
 */
class ThemeViewModel(private val themePreferences: ThemePreferences) : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    val themeConfig: StateFlow<AppThemeConfig> = (themePreferences.dataFlow as Flow<AppThemeConfig>)
        .stateIn(viewModelScope, SharingStarted.Eagerly, AppThemeConfig.DEFAULT)

    /**
     * Applies the style the server sends with the version check: the font style picks the weight,
     * the font color the custom primary color. Unknown or blank values keep the current setting.
     */
    fun applyStyleObj(style: StyleObj) {
        val current = themeConfig.value
        val weight = style.fontStyle?.let { s -> FontWeight2.entries.firstOrNull { it.name.equals(s.trim(), true) } }
        val color = style.fontColor?.takeIf { it.isNotBlank() }?.let {
            runCatching { android.graphics.Color.parseColor(it.trim()).toLong() and 0xFFFFFFFFL }.getOrNull()
        }
        val updated = current.copy(
            fontWeight = weight ?: current.fontWeight,
            customPrimaryArgb = color ?: current.customPrimaryArgb
        )
        if (updated == current) return
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            themePreferences.context.themeDataStore.edit(
                ThemeSettingsWriter(updated, null) as suspend (MutablePreferences) -> Unit
            )
        }
    }
}
