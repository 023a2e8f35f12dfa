/*
 * Fills automated shoppable story groups in a story-group JSON array with products from the
 * configured feed, editing the group objects in place. For each such group it looks up the
 * products by group name, parses every story into a template with ProductFieldParser, and calls
 * StoryProductFiller repeatedly on one shared product list. Each call can emit one more filled
 * copy of each template and removes the products it used; the loop stops when a call uses none or
 * the list is empty. The group's stories are replaced by the filled copies, so stories without
 * placeholders are dropped.
 */
package app.story.product

import com.fentavio.peltedor.StoryGroupType
import com.fentavio.peltedor.config.PeltedorProductConfig
import com.fentavio.peltedor.data.managers.product.STRProductItem

import d6.iterator

import kotlinx.serialization.json.buildJsonArray

import org.json.JSONArray
import org.json.JSONObject

internal class StoryProductInjector {

    /**
     * Created on first use and shared by all groups and calls.
     */
    private val parser = lazy { ProductFieldParser() }

    // Fills the automated shoppable story groups with copies of the products from the configured feed
    fun injectProducts(productConfig: PeltedorProductConfig, storyGroupsJson: JSONArray): JSONArray {
        // With no feed configured, the groups are returned unchanged, stories included.
        if (productConfig.feed.isNullOrEmpty()) return storyGroupsJson

        val filler = StoryProductFiller(productConfig = productConfig)

        storyGroupsJson.iterator().forEach { storyGroupJson ->
            try {
                // Reading type with the indexer throws when the key is missing; the catch below
                // then uses optString, which does not match, so such groups are left alone.
                if (storyGroupJson["type"] != StoryGroupType.AUTOMATED_SHOPPABLE.customName) {
                    return@forEach
                }

                val products = productConfig.feed?.get(storyGroupJson.getString("name"))
                    ?.takeIf { list: List<STRProductItem> -> list.isNotEmpty() }

                // A group whose name has no products, or only an empty list, ends up with no
                // stories.
                if (products == null) {
                    storyGroupJson.put("stories", buildJsonArray { })
                    return@forEach
                }

                // The filler removes products from this new list, so the feed's own list stays as
                // it was.
                val customProducts = products.map { it.copy() }.toMutableList()

                val automatedShoppableStoriesJSON = storyGroupJson.get("stories") as JSONArray
                val storyJsons: List<JSONObject> = automatedShoppableStoriesJSON.iterator().asSequence().toList()
                val storiesWithTemplates: MutableList<ProductFeedTemplate> = mutableListOf()

                storyJsons.forEach { storyJson: JSONObject ->
                    val fieldsWithPlaceholderId = parser.value.parseStory(story = storyJson).values.toList()
                    // A story with no placeholder id becomes no template; because ids keep their
                    // order of first appearance, placeholders are filled in the order they occur.
                    if (fieldsWithPlaceholderId.isNotEmpty()) {
                        storiesWithTemplates.add(
                            ProductFeedTemplate(
                                placeholders = fieldsWithPlaceholderId.map {
                                    ProductPlaceholder(
                                        fields = it,
                                        nonMatchingProducts = mutableSetOf()
                                    )
                                },
                                storyJSON = storyJson
                            )
                        )
                    }
                }

                var totalProductCountOfPrevCycle: Int
                val filledUserFeeds = JSONArray()

                // First iteration
                totalProductCountOfPrevCycle = customProducts.size
                filler.fillTemplates(
                    storyTemplateList = storiesWithTemplates,
                    productList = customProducts
                ).forEach { filledUserFeeds.put(it) }

                // Subsequent iterations
                // Repeat while products are still being consumed
                while (totalProductCountOfPrevCycle != customProducts.size && customProducts.isNotEmpty()) {
                    totalProductCountOfPrevCycle = customProducts.size
                    // The same placeholder objects are reused, so a product rejected by a
                    // placeholder in an earlier call is not retried here.
                    filler.fillTemplates(
                        storyTemplateList = storiesWithTemplates.toList(),
                        productList = customProducts
                    ).forEach { filledUserFeeds.put(it) }
                }

                // Only the filled copies are kept; the original templates are not included.
                storyGroupJson.put("stories", filledUserFeeds)
            } catch (e: Exception) {
                // A shoppable story group that cannot be filled is left without stories
                if (storyGroupJson.optString("type") == StoryGroupType.AUTOMATED_SHOPPABLE.customName) {
                    storyGroupJson.put("stories", JSONArray())
                }
            }
        }

        return storyGroupsJson
    }
}
