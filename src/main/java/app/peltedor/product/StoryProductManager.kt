/*
 * Passes product data into every product element of the given story groups and marks the groups
 * whose product lists are empty. Each product element first receives the current products.
 * Elements in automated shoppable groups then also receive the config feed entry for their group
 * id, when one exists. Next, product-info keys from all other groups are gathered into
 * productKeysState, which is cleared first. Finally, any group that has an element with an empty
 * product list gets hasEmptyProducts set.
 */
package app.peltedor.product

import app.model.ProductElement
import app.model.ProductInfo
import app.model.StoryGroup
import app.peltedor.util.ObservableValue
import com.fentavio.peltedor.StoryGroupType
import com.fentavio.peltedor.config.PeltedorProductConfig
import com.fentavio.peltedor.data.managers.product.STRProductItem

class StoryProductManager {
    var cartState: ObservableValue<CartHolder> = ObservableValue(CartHolder())
    var productsState: ObservableValue<Set<STRProductItem>> = ObservableValue(emptySet())
    var productKeysState: ObservableValue<MutableSet<ProductInfo>> =
        ObservableValue(mutableSetOf())

    fun applyProductConfig(storyGroups: List<StoryGroup>, productConfig: PeltedorProductConfig) {
        storyGroups.forEach {
            it.frames.forEach { frame ->
                frame.content.elements?.forEach { element ->
                    val content = (element?.content as? ProductElement)?.apply {
                        // Every product element gets the current product set as a list, whatever
                        // its group type; elements of other types yield null, so the later
                        // setProducts calls do nothing for them.
                        setProducts(productsState.value.toList())
                    }

                    productConfig.apply {
                        when (it.type) {
                            StoryGroupType.AUTOMATED_SHOPPABLE -> {
                                // Here `it` is the story group. A second setProducts call with the
                                // featured products follows only when the feed has an entry for
                                // this group's id.
                                feed?.get(it.id)?.let { featured ->
                                    content?.setProducts(featured)
                                }
                            }

                            else -> {
                            }
                        }

                    }


                }
            }
        }

        // The set is cleared in place, so the keys come only from the groups passed to this call.
        productKeysState.value.clear()
        val emptyOnes = mutableSetOf<String>()
        storyGroups.filter { it.type != StoryGroupType.AUTOMATED_SHOPPABLE }.forEach { storyGoup ->
            storyGoup.frames.forEach { storyFrame ->
                storyFrame.content.elements?.forEach { element ->
                    (element?.content as? ProductElement)?.let { productElement ->
                        productKeysState.value.addAll(productElement.state?.productsByInfo?.keys.orEmpty())

                        productElement.state?.productsByInfo?.values?.let {
                            // A null or empty product map leaves the group unflagged.
                            if (it.isEmpty()) return@let

                            val emptyOne = it.any {
                                it.isEmpty()
                            }

                            // This label returns from the element loop, so an element with no
                            // empty list is skipped. One empty list in any element flags the whole
                            // group.
                            if (!emptyOne) return@forEach
                            emptyOnes.add(storyGoup.uid)
                        }
                    }
                }
            }
        }

        // Every group is reassigned, so a flag from an earlier call drops back to false. Automated
        // shoppable groups never enter emptyOnes and always end up false.
        storyGroups.forEach {
            it.hasEmptyProducts = emptyOnes.contains(it.uid)
        }
    }
}
