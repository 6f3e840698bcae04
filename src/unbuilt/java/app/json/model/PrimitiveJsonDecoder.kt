/*
 * Wraps one value as a decoder input: init registers the tag "primitive", and b returns the value
 * only for that tag, compared by reference with ===.
 */
package app.json.model

class PrimitiveJsonDecoder(json: K7.b, @JvmField val value: K7.k_2, primitiveTag: String?) : L7.a_2(json, primitiveTag) {
    init {
        a.add("primitive")
    }

    override fun b(tag: String): K7.k_2 {
        require(tag === "primitive") { "This input can only handle primitives with 'primitive' tag" }
        return value
    }

    override fun decodeElementIndex(descriptor: H7.g): Int {
        // A primitive has only the single element at index 0
        return 0
    }

    override fun q(): K7.k_2 = value
}
