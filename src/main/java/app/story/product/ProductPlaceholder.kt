/*
 * Fields sharing one placeholder id, plus the ids of products rejected for it, which persist
 * across fill attempts.
 */
package app.story.product

internal data class ProductPlaceholder(val fields: List<TemplateField>, val nonMatchingProducts:MutableSet<String>) {
    val hasSalesPrice by lazy { fields.any { it.type == FieldType.SalesPrice } }
    val hasOnlyProductsField by lazy { fields.size == 1 && fields.all { it.type == FieldType.Products } }
}
