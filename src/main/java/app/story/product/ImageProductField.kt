/*
 * Image field that also carries the 1-based image number parsed from its name.
 */
package app.story.product

internal data class ImageProductField(override val field: String, val id: Int) :
    TemplateField(field, FieldType.Image)
