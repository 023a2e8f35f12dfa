/*
 * Scaling choice for loadImage; only CENTER_CROP alters the Picasso request.
 */
package app.util

enum class ImageScaleType {
    NO_SCALE,
    CENTER_CROP
}
