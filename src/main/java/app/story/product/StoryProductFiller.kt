/*
 * Turns story templates into filled story JSON by splicing product data into the template text and
 * consuming products from a shared list. fillTemplates handles each template in two passes. First,
 * every placeholder with ordinary fields gets one product: products are tried in list order, and
 * one is kept only if all of that placeholder's fields can be filled. Then each products-only
 * placeholder receives an array of several product references. A template is emitted only when
 * every placeholder was filled, and its products are then removed from the caller's list, so later
 * templates and later calls see only the rest.
 */
package app.story.product

import com.fentavio.peltedor.config.PeltedorProductConfig
import com.fentavio.peltedor.data.managers.product.STRProductItem

import d6.select

import org.json.JSONException
import org.json.JSONObject

import kotlin.math.ceil

internal class StoryProductFiller(val productConfig: PeltedorProductConfig) {

    /**
     * Raw JSON object text naming a product; it replaces a quoted placeholder, so it becomes a
     * JSON value rather than part of a string.
     */
    private fun productReference(product: STRProductItem): String = "{\"product_group_id\":\"${product.productGroupId}\",\"product_id\":\"${product.productId}\"}"

    /**
     * quote adds surrounding quotes and escapes the content; dropping the first and last character
     * leaves text that fits inside an existing JSON string, so a"b becomes a\"b.
     */
    private fun escaped(value: String): String = JSONObject.quote(value).let { it.substring(1, it.length - 1) }

    /**
     * Returns the filled stories in template order and removes every product they use from
     * productList; JSONException comes from parsing a filled payload.
     */
    @Throws(JSONException::class)
    fun fillTemplates(
        storyTemplateList: List<ProductFeedTemplate>,
        productList: MutableList<STRProductItem>
    ): List<JSONObject> {
        val storyFeeds: MutableList<JSONObject> = mutableListOf()
        storyTemplateList.forEach { storyTemplate ->
            val assignedProducts = mutableSetOf<String>()
            // Working copy of the template text; it advances only when a placeholder is filled
            // successfully.
            var payload: String = storyTemplate.storyJSON.toString()
            // Products fields that are the only field of their placeholder; filled with several products below
            val repeatableFields = mutableSetOf<ProductsField>()

            // Each placeholder takes the first product in list order that is neither assigned in
            // this template nor already rejected by this placeholder.
            placeholders@ for (placeholder in storyTemplate.placeholders) {
                for (product in productList) {
                    if (assignedProducts.contains(product.productId) || placeholder.nonMatchingProducts.contains(product.productId)) {
                        continue
                    }
                    // The product is marked as rejected up front and cleared only when every field
                    // fills, so a product that fails stays excluded for this placeholder in later
                    // calls too.
                    placeholder.nonMatchingProducts.add(product.productId)
                    // Fills all fields of the placeholder on a copy; any return@fill null abandons
                    // the copy and moves on to the next product.
                    val currentPayload = run fill@{
                        var extractedPayload: String = payload
                        for (field in placeholder.fields) {
                            extractedPayload = when (field.type) {
                                FieldType.Title -> extractedPayload.replace(
                                    oldValue = "@{${field.field}}",
                                    newValue = escaped(product.title)
                                )
                                // The number in the field name is 1-based, so it is reduced by one
                                // before select; a missing URL list or a null result rejects the
                                // product.
                                FieldType.Image -> extractedPayload.replace(
                                    oldValue = "@{${field.field}}",
                                    newValue = ((field as? ImageProductField) ?: return@fill null).let { imageField ->
                                        product.imageUrls?.let { select(it, imageField.id - 1) }
                                    } ?: return@fill null
                                )
                                FieldType.CTA -> extractedPayload.replace(
                                    oldValue = "@{${field.field}}",
                                    newValue = escaped(product.url)
                                )
                                FieldType.Description -> extractedPayload.replace(
                                    oldValue = "@{${field.field}}",
                                    newValue = escaped(product.desc ?: return@fill null)
                                )
                                // When the placeholder also shows a sales price, this field shows
                                // the regular price; otherwise it prefers the formatted sales
                                // price and falls back to the regular one. Without a formatter the
                                // product is rejected.
                                FieldType.Price -> extractedPayload.replace(
                                    oldValue = "@{${field.field}}",
                                    newValue = (if (placeholder.hasSalesPrice) {
                                        productConfig.priceFormatter?.format(
                                            price = product.price,
                                            currencyCode = product.currency
                                        )
                                    } else {
                                        productConfig.priceFormatter?.format(
                                            price = product.salesPrice,
                                            currencyCode = product.currency
                                        ) ?: productConfig.priceFormatter?.format(
                                            price = product.price,
                                            currencyCode = product.currency
                                        )
                                    }) ?: return@fill null
                                )

                                FieldType.SalesPrice -> extractedPayload.replace(
                                    oldValue = "@{${field.field}}",
                                    newValue = productConfig.priceFormatter?.format(
                                        price = product.salesPrice ?: return@fill null,
                                        currencyCode = product.currency
                                    ) ?: return@fill null
                                )

                                // Only a sales price below the price counts, and the percentage is
                                // rounded up: price 30 and sales price 20 give a ratio of 0.333…,
                                // then 33.3, then 34%.
                                FieldType.Discount -> extractedPayload.replace(
                                    oldValue = "@{${field.field}}",
                                    newValue = (product.salesPrice?.takeUnless { it >= product.price }?.let {
                                        val ratioToPay = ((product.price - it) / product.price)
                                        val discount = ceil(100 * ratioToPay).toInt()
                                        "$discount%"
                                    } ?: return@fill null)
                                )

                                FieldType.CTAText -> extractedPayload.replace(
                                    oldValue = "@{${field.field}}",
                                    newValue = escaped(product.ctaText ?: return@fill null)
                                )

                                // A products field alone in its placeholder is deferred to the
                                // second pass: it is registered, the product's rejection is
                                // undone, and the product is not used here. As a result, the loop
                                // tries every product without assigning one.
                                FieldType.Products -> ((field as? ProductsField) ?: return@fill null).let {
                                    if (placeholder.hasOnlyProductsField) {
                                        repeatableFields.add(it)
                                        placeholder.nonMatchingProducts.remove(product.productId)
                                        return@fill null
                                    }

                                    // The surrounding quotes are replaced as well, so the JSON
                                    // string becomes a one-element JSON array.
                                    extractedPayload.replace(
                                        oldValue = "\"@{${it.field}}\"",
                                        newValue = "[${productReference(product)}]"
                                    )
                                }

                                FieldType.ProductID -> extractedPayload.replace(
                                    oldValue = "@{${field.field}}",
                                    newValue = product.productId
                                )

                                FieldType.ProductGroupID -> extractedPayload.replace(
                                    oldValue = "@{${field.field}}",
                                    newValue = product.productGroupId
                                )
                            }
                        }

                        placeholder.nonMatchingProducts.remove(product.productId)
                        extractedPayload
                    } ?: continue
                    assignedProducts.add(product.productId)
                    payload = currentPayload
                    // The product is committed, and the search moves on to the next placeholder.
                    continue@placeholders
                }
            }

            // Every placeholder that is not products-only needs exactly one assigned product;
            // otherwise the template is skipped and the product list is left unchanged. A
            // products-only placeholder counts only if some unassigned product reached it above.
            if (storyTemplate.placeholders.size - repeatableFields.size != assignedProducts.size) {
                return@forEach
            }

            // Tracks, for each deferred products field, whether it could be filled.
            val filledFields = mutableMapOf<ProductsField, Boolean>()
            repeatableFields.toList().forEach { repeatableField ->
                filledFields[repeatableField] = false

                val references = mutableListOf<String>()
                val repeatedProductIds = mutableSetOf<String>()
                // Products that are already assigned or have no image URL are skipped, but at the
                // last index the loop still falls through so the end-of-list check runs.
                productList.forEachIndexed { index, product ->
                    if (assignedProducts.contains(product.productId) || product.imageUrls.isNullOrEmpty()) {
                        if (index != productList.lastIndex) return@forEachIndexed
                    } else {
                        references.add(productReference(product))
                        repeatedProductIds.add(product.productId)
                    }

                    // Reaching the maximum fills the field at once; with the parser's limit of 5,
                    // the sixth eligible product is never looked at.
                    if (repeatedProductIds.size == repeatableField.maxProductCount) {
                        payload = payload.replace(
                            oldValue = "\"@{${repeatableField.field}}\"",
                            newValue = "[${references.joinToString(separator = ",")}]"
                        )
                        filledFields[repeatableField] = true
                        // Marking these products as assigned makes the next products field skip
                        // them.
                        assignedProducts.addAll(repeatedProductIds)
                        return@forEach
                    }

                    // At the end of the list, fewer than the maximum is enough if at least the
                    // minimum was collected; otherwise the field stays unfilled. An empty product
                    // list never reaches this point, so its fields stay unfilled too.
                    if (index == productList.size.minus(1)) {
                        if (repeatableField.minProductCount <= repeatedProductIds.size) {
                            payload = payload.replace(
                                oldValue = "\"@{${repeatableField.field}}\"",
                                newValue = "[${references.joinToString(separator = ",")}]"
                            )
                            filledFields[repeatableField] = true
                            assignedProducts.addAll(repeatedProductIds)
                        }
                        return@forEach
                    }
                }
            }

            // With no products-only fields, the map is empty and the template counts as filled.
            val allFilled = !filledFields.values.contains(false)

            if (!allFilled) {
                return@forEach
            }

            storyFeeds.add(JSONObject(payload))
            // Removing the used products changes the caller's list, so the next template starts
            // with the remainder.
            productList.removeAll { product -> assignedProducts.contains(product.productId) }

            // Once every product is used, the remaining templates are not processed in this call.
            if (productList.isEmpty()) return storyFeeds
        }
        return storyFeeds
    }
}
