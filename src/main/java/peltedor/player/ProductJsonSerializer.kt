/*
 * Adds one JSON object per call to the given array builder, holding the product's item serialized
 * with the configured language and country, or an empty object when item() is null.
 */
package peltedor.player

import app.model.ProductLayerItem
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.buildJsonObject

internal class ProductJsonSerializer(
    private val product: ProductLayerItem,
    private val storyView: StoryView
) : (JsonArrayBuilder) -> Unit {
    override fun invoke(builder: JsonArrayBuilder) {
        builder.add(
            buildJsonObject {
                product.item()?.serialize(
                    this,
                    storyView.config.language,
                    storyView.config.country
                )
            }
        )
    }
}
