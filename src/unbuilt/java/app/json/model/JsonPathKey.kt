/*
 * Holds one of three shapes chosen through the private kind constructor: a JSON path, a preference
 * lookup with a fallback, or an HTTP status line. For a path, source is read as an array of
 * per-level entries, extra as an IntArray of per-level indices, and defaultValue as the last
 * filled level. For a preference, getValue reads the stored key from source. For a status line,
 * toString prints the protocol, the code and the message.
 */
package app.json.model

import java.io.Serializable
import okhttp3.Protocol

class JsonPathKey private constructor(@JvmField val kind: Int) {
    companion object {
        const val PATH = 0

        const val PREFERENCE = 1

        const val STATUS_LINE = 2
    }

    @JvmField
    var source: Any? = null
    @JvmField
    var extra: Serializable? = null
    @JvmField
    var defaultValue: Int = 0

    constructor() : this(PATH)

    constructor(preferences: M0.d, key: String, defaultValue: Int) : this(PREFERENCE) {
        this.source = preferences
        extra = key
        this.defaultValue = defaultValue
    }

    constructor(source: Protocol, defaultValue: Int, extra: String) : this(STATUS_LINE) {
        this.source = source
        this.defaultValue = defaultValue
        this.extra = extra
    }

    fun buildPath(): String {
        val sb = StringBuilder("$")
        // The range is inclusive, so defaultValue 0 still visits one level.
        for (i in 0..defaultValue) {
            val descriptor = (source as Array<Any?>)[i]
            if (descriptor is H7.g) {
                val kind = descriptor.kind
                if (kind == H7.m_2.g) {
                    val index = (extra as IntArray)[i]
                    // An index of -1 appends nothing; otherwise the output looks like [2].
                    if (index != -1) {
                        sb.append("[").append(index).append("]")
                    }
                } else {
                    val elementIndex = (extra as IntArray)[i]
                    // A negative index adds nothing; otherwise the element name from descriptor.e
                    // follows a dot.
                    if (elementIndex >= 0) {
                        sb.append(".").append(descriptor.e(elementIndex))
                    }
                }
            } else if (descriptor !== L7.k_2.a) {
                // Other entries are written as quoted keys, for example ['id']; L7.k_2.a is
                // skipped.
                sb.append("['").append(descriptor).append("']")
            }
        }
        return sb.toString()
    }

    fun getValue(property: r7.p_2): Int {
        val result = (source as M0.d).p(extra as String)
        // A null result from p falls back to defaultValue.
        return result ?: defaultValue
    }

    override fun toString(): String {
        return when (kind) {
            PATH -> buildPath()
            STATUS_LINE -> {
                val sb = StringBuilder()
                // Only HTTP_1_0 prints HTTP/1.0; every other protocol prints HTTP/1.1, as in
                // "HTTP/1.1 404 Not Found".
                if (source == Protocol.HTTP_1_0) sb.append("HTTP/1.0")
                else sb.append("HTTP/1.1")
                sb.append(' ').append(defaultValue).append(' ').append(extra as String).toString()
            }
            else -> super.toString()
        }
    }
}
