package app.paging


class ListIndexLambda(
    private val items: List<*>,
    private val kind: Int,
) : Function1<Int, Any?> {
    // Every kind looks up the item at the index and yields no content type.
    override fun invoke(index: Int): Any? {
        // An index past the list still throws IndexOutOfBoundsException.
        items[index]
        return null
    }
}
