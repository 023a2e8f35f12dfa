/*
 * Lists three kinds of product info: Color, ImageUrl and Raw.
 */
package app.peltedor.product

enum class ProductInfoKind {
    Color,
    ImageUrl,
    Raw
}
