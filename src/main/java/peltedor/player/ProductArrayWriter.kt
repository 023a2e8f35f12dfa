/*
 * Adds one JSON object per call to an array builder, serialized from the product's item with the
 * configured language and country; the object is empty when item() is null.
 */
package peltedor.player

import app.model.ProductLayerItem
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.buildJsonObject

internal class ProductArrayWriter(
    private val product: ProductLayerItem,
    private val storyView: StoryView
) : (JsonArrayBuilder) -> Unit {
    override fun invoke(product: JsonArrayBuilder) {
        product.add(
            buildJsonObject {
                // The qualified this picks the field, since the parameter is also named product.
                this@ProductArrayWriter.product.item()?.serialize(
                    this,
                    storyView.config.language,
                    storyView.config.country
                )
            }
        )
    }
}
