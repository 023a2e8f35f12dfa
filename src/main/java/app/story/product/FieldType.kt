/*
 * Kinds of product fields a story template can contain, one per recognized name suffix.
 */
package app.story.product

internal enum class FieldType {
    Title,
    Image,
    CTA,
    Description,
    Price,
    SalesPrice,
    Discount,
    CTAText,
    Products,
    ProductID,
    ProductGroupID
}
