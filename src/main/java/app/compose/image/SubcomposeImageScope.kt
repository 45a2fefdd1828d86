/*
 * A BoxScope that forwards every box call to the enclosing scope and also carries the painter,
 * description, alignment and content scale handed to image content. Equality, hashing and the
 * string form cover these five values plus three fixed settings. Because those settings never
 * vary, two scopes are equal exactly when their five constructor values are equal.
 */
package app.compose.image

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale

class SubcomposeImageScope(
    val parentScope: BoxScope,
    val painter: AdSlotType,
    val contentDescription: String?,
    val alignment: Alignment,
    val contentScale: ContentScale
) : BoxScope by parentScope {

    /**
     * These three values are the same constants in every instance, so they never make two scopes
     * unequal or change the relative hash.
     */
    private val alpha = 1f
    private val colorFilter = null
    private val clipToBounds = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubcomposeImageScope) return false

        // The parent scope is compared with its own equals, so scopes from two different box scope
        // instances are unequal unless that type defines value equality.
        return parentScope == other.parentScope &&
                painter == other.painter &&
                contentDescription == other.contentDescription &&
                alignment == other.alignment &&
                contentScale == other.contentScale &&
                alpha == other.alpha &&
                colorFilter == other.colorFilter &&
                clipToBounds == other.clipToBounds
    }

    override fun hashCode(): Int {
        var hash = parentScope.hashCode()
        hash = 31 * hash + painter.hashCode()
        // For a null description, Kotlin's nullable hashCode returns 0, so no null check is
        // needed; the same holds for the always-null color filter.
        hash = 31 * hash + contentDescription.hashCode()
        hash = 31 * hash + alignment.hashCode()
        hash = 31 * hash + contentScale.hashCode()
        hash = 31 * hash + alpha.hashCode()
        hash = 31 * hash + colorFilter.hashCode()
        hash = 31 * hash + clipToBounds.hashCode()
        return hash
    }

    override fun toString(): String {
        return "RealSubcomposeAsyncImageScope(" +
                "parentScope=$parentScope, " +
                "painter=$painter, " +
                "contentDescription=$contentDescription, " +
                "alignment=$alignment, " +
                "contentScale=$contentScale, " +
                "alpha=$alpha, " +
                "colorFilter=$colorFilter, " +
                "clipToBounds=$clipToBounds)"
    }
}
