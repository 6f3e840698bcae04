/*
 * Wraps the given element serializer in a ParameterizedSerializer, returned under a star-projected
 * type.
 */
package app.model

import kotlinx.serialization.KSerializer

class SerializerFactory {
    fun <T : Any> serializer(typeSerial0: KSerializer<T>): KSerializer<*> {
        return ParameterizedSerializer(typeSerial0)
    }
}
