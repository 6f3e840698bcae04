package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The server's ad platform order for one ad type (see [AdPriorityResponseModelSerializer]).
 */
@Serializable(with = AdPriorityResponseModelSerializer::class)
data class AdPriorityResponseModel(val adType: String? = null, val priority: List<String>? = null) {
    // Used when deserializing; bits of `seen` mark the fields present in the input
    constructor(seen: Int, adType: String?, priority: List<String>?) : this(
        if ((seen and 1) == 0) null else adType,
        if ((seen and 2) == 0) null else priority,
    )

    /**
     * A field missing from the input becomes null. With seen = 1, adType is kept and priority is
     * dropped.
     */
    companion object {
        // Indexed by field: adType (0) needs no child serializer, and priority (1) is a list of
        // strings.
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy { ListSerializer(String.serializer()) },
        )
    }
}
