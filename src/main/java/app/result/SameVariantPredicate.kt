/*
 * Matches variants by name alone, so distinct variants sharing a name all match.
 */
package app.result

import com.fentavio.peltedor.data.managers.product.STRProductVariant

internal class SameVariantPredicate(
    private val variant: STRProductVariant
) : (STRProductVariant) -> Boolean {
    override fun invoke(p1: STRProductVariant): Boolean = p1.name == variant.name
}
