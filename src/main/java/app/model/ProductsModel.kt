/*
 * Serializable product entry with integer id, price, name and description, all required.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable data class ProductsModel(
    val id: Int,
    val price: Double,
    val productName: String,
    val description: String
)
