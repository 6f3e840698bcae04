/*
 * Suspending lookup that resolves an Entity to an untyped, possibly null value.
 */
package app.solar.source

import app.model2.Entity

interface AstronomySource {
    suspend fun resolve(entity: Entity): Any?
}
