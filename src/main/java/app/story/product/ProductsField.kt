/*
 * Field that is replaced by a JSON array of product references, with minimum and maximum counts.
 */
package app.story.product

internal data class ProductsField(override val field: String, val minProductCount: Int, val maxProductCount: Int) :
    TemplateField(field, FieldType.Products)
