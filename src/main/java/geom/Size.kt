package geom

/**
 * A width and height pair.
 */
data class Size(val width: Dimension, val height: Dimension) {
    companion object {
        /**
         * Both sides use DefaultDimension.
         */
        val ZERO = Size(DefaultDimension, DefaultDimension)
    }
}
