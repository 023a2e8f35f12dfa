/*
 * Given to the product list as its selection callback: it selects the name-matching variants, then
 * reports the sheet's current product, which may be null.
 */
package app.result

import com.fentavio.peltedor.data.managers.product.STRProductVariant

internal class VariantSelectHandler(
    private val sheet: ProductSheet
) : (STRProductVariant) -> Unit {

    override fun invoke(variant: STRProductVariant): Unit = onVariantSelected(variant)

    private fun onVariantSelected(variant: STRProductVariant) {
        sheet.selectVariant(variant)
        sheet.onProductSelected(sheet.product)
    }
}
