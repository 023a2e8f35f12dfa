/*
 * Holds one FAQ question and answer with a mutable expanded flag that starts collapsed.
 */
package app.faq

class FaqItem(
    val faqQuestion: String,
    val faqAnswer: String,
    private val id: Int,
    var expanded: Boolean = false
)
