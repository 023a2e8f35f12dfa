/*
 * Scans the serialized text of a story JSON for @{p_<id>_<suffix>} placeholders and groups the
 * recognized fields by id. parseStory walks every placeholder occurrence in order, and
 * createFieldFor turns each full name into a typed field by matching the whole name against one
 * pattern per suffix. Because the id may hold only letters and digits, no name matches two suffix
 * patterns.
 */
package app.story.product

import org.json.JSONObject

internal class ProductFieldParser {

    /**
     * Group 1 is everything between the braces and group 2 is the letters and digits after p_; the
     * lazy .+? stops at the first closing brace, so @{p_ab12_title} gives p_ab12_title and ab12.
     */
    private val placeholderPattern = Regex(pattern = "@\\{(p_(\\p{Alnum}+).+?)\\}")
    private val titlePattern = Regex(pattern = "p_\\p{Alnum}+_title")
    private val imagePattern = Regex(pattern = "p_\\p{Alnum}+_image_(\\d+)")
    private val ctaPattern = Regex(pattern = "p_\\p{Alnum}+_cta")
    private val descPattern = Regex(pattern = "p_\\p{Alnum}+_desc")
    private val pricePattern = Regex(pattern = "p_\\p{Alnum}+_price")
    private val salesPricePattern = Regex(pattern = "p_\\p{Alnum}+_s_price")
    private val discountPattern = Regex(pattern = "p_\\p{Alnum}+_discount")
    private val ctaTextPattern = Regex(pattern = "p_\\p{Alnum}+_cta_text")
    private val productsPattern = Regex(pattern = "p_\\p{Alnum}+_products")
    private val productGroupIdPattern = Regex(pattern = "p_\\p{Alnum}+_pgid")
    private val productIdPattern = Regex(pattern = "p_\\p{Alnum}+_pid")

    /**
     * The result keeps ids in order of first appearance, since mutableMapOf is insertion-ordered,
     * and a name that occurs several times is added once per occurrence. Any exception, such as an
     * image number too large for Int, discards all results and yields an empty map.
     */
    fun parseStory(story: JSONObject): Map<String, List<TemplateField>> = try {
        mutableMapOf<String, MutableList<TemplateField>>().apply {
            placeholderPattern
                .findAll(story.toString())
                .forEach { match ->
                    //
                    // match.groupValues[1]: full field name, e.g. p_<id>_title
                    // match.groupValues[2]: placeholder id shared by the fields of one product
                    //
                    val key = match.groupValues[2]
                    // The id entry is created before the name is checked, so an id whose names
                    // match no type still appears, with an empty field list.
                    if (!containsKey(key)) this[key] = mutableListOf()
                    val productField = createFieldFor(match.groupValues[1]) ?: return@forEach
                    this[key]?.add(productField)
                }
        }
    } catch (e: Exception) {
        emptyMap()
    }

    /**
     * Each pattern must match the whole name; a name with an unknown suffix gives null and is
     * skipped by the caller.
     */
    private fun createFieldFor(value: String): TemplateField? = when {
        titlePattern matches value -> TemplateField(value, FieldType.Title)
        // The digits after _image_ become the image number, e.g. p_a1_image_2 gives 2.
        imagePattern matches value -> imagePattern.find(value)?.groupValues?.let {
            ImageProductField(value, it[1].toInt())
        }
        ctaPattern matches value -> TemplateField(value, FieldType.CTA)
        descPattern matches value -> TemplateField(value, FieldType.Description)
        pricePattern matches value -> TemplateField(value, FieldType.Price)
        salesPricePattern matches value -> TemplateField(value, FieldType.SalesPrice)
        discountPattern matches value -> TemplateField(value, FieldType.Discount)
        ctaTextPattern matches value -> TemplateField(value, FieldType.CTAText)
        // Every products field allows between 1 and 5 products.
        productsPattern matches value -> ProductsField(value, 1, 5)
        productIdPattern matches value -> TemplateField(value, FieldType.ProductID)
        productGroupIdPattern matches value -> TemplateField(value, FieldType.ProductGroupID)
        else -> null
    }
}
