/*
 * Story JSON paired with the product placeholders parsed from it, ready for filling.
 */
package app.story.product

import org.json.JSONObject

internal data class ProductFeedTemplate(val placeholders: List<ProductPlaceholder>, var storyJSON: JSONObject)
