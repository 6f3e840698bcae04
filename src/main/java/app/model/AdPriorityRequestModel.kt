/*
 * Holds an optional ad type, an optional platform list and a required display scene.
 * AdPriorityRequestModelSerializer builds it from a presence bit mask through the seen-taking
 * constructor.
 */
package app.model

import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = AdPriorityRequestModelSerializer::class)
data class AdPriorityRequestModel(
    val adType: String? = null,
    val platforms: List<String>? = null,
    val adDisplayScene: Int,
) {
    // Used when deserializing; bits of `seen` mark the fields present in the input
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, adType: String?, platforms: List<String>?, adDisplayScene: Int) : this(
        if ((seen and 1) == 0) null else adType,
        if ((seen and 2) == 0) null else platforms,
        adDisplayScene,
    ) {
        // Bit 4 is adDisplayScene, the one required field. With seen = 3 the check fails and
        // decoding throws a missing-field exception.
        if (4 != (seen and 4)) {
            throwMissingFieldException(seen, 4, AdPriorityRequestModelSerializer.descriptor)
        }
    }

    /**
     * Leaves adType null and sets adDisplayScene to 1.
     */
    constructor(platforms: ArrayList<String>) : this(null, platforms, 1)

    companion object {
        // Slot 1 lazily builds the List<String> serializer. Slots 0 and 2 stay null because the
        // serializer uses the built-in String and Int serializers for those elements directly.
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null
        )
    }
}
