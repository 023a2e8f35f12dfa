/*
 * Base field: the placeholder name as written inside @{...}, plus its type.
 */
package app.story.product

internal open class TemplateField(open val field: String, val type: FieldType)
