package enumentries

import enums.enumEntriesOf
import java.io.Serializable

class EnumEntriesSerializer(entries: Array<out Enum<*>>) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 0
    }

    /**
     * The array's component type is the enum class. For example, an Array<Color> yields Color's
     * class.
     */
    private val enumClass: Class<*> =
        entries.javaClass.getComponentType()!!

    private fun readResolve(): Any =
        enumEntriesOf(enumClass.enumConstants as Array<out Enum<*>>)
}
