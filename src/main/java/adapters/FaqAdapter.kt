/*
 * Lists FAQ questions through BaseBindingAdapter, showing each answer and turning the arrow only
 * while its item is expanded.
 */
package adapters

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.databinding.FaqItemBinding
import app.faq.FaqItem
import app.ui.BaseBindingAdapter

/**
 * FAQ questions; an expanded item also shows its answer.
 */
class FaqAdapter(items: List<FaqItem>) : BaseBindingAdapter<FaqItem>(items.toMutableList()) {

    /**
     * Wraps the base three-argument click listener so callers receive only the tapped position.
     */
    fun setOnItemClickListener(callback: (Int) -> Unit) = setOnItemClickListener { _, position, _ -> callback(position) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FaqItem, *> =
        FaqViewHolder(createBinding(parent, FaqItemBinding::inflate))

    inner class FaqViewHolder(binding: FaqItemBinding) : BaseViewHolder<FaqItem, FaqItemBinding>(binding) {

        override fun bind(item: FaqItem) {
            // The base bind runs before this item's question, answer and arrow are filled in.
            super.bind(item)
            getBinding().textHeader.text = item.faqQuestion
            getBinding().textContent.text = item.faqAnswer
            getBinding().textContent.isVisible = item.expanded
            getBinding().imgExpand.rotation = if (item.expanded) 180f else 0f
        }
    }
}
