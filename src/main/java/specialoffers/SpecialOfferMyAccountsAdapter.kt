/*
 * Shows a mixed list of AdapterItem rows, where each item's getViewType chooses its holder: 0
 * builds an offer card and 1 builds a view-more row. getItemViewType and onCreateViewHolder share
 * these numbers, so a new item kind needs both a view type and a case in the when.
 */
package specialoffers

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.BaseBindingAdapter
import com.squareup.picasso.Picasso
import app.databinding.SpecialOfferAccountBinding
import app.databinding.SpecialOfferMoreBinding
import sodexo.mobile.R

class SpecialOfferMyAccountsAdapter(items: List<AdapterItem>) : BaseBindingAdapter<AdapterItem>(items.toMutableList()) {
    /**
     * T only labels the expected item kind, because bind still receives a plain AdapterItem.
     */
    abstract inner class OfferViewHolder<T : AdapterItem, VB : ViewBinding>(binding: VB) : BaseViewHolder<AdapterItem, VB>(binding)

    override fun getItemViewType(position: Int): Int = getItem(position).getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder<*, *> {
        /**
         * Any view type other than 0 or 1 throws IllegalArgumentException.
         */
        return when (viewType) {
            0 -> createBinding(parent, SpecialOfferAccountBinding::inflate)
                    .let { binding -> SpecialOfferCardViewHolder(binding) }
            1 -> createBinding(parent, SpecialOfferMoreBinding::inflate)
                    .let { binding -> ViewMoreViewHolder(binding) }
            else -> throw IllegalArgumentException("Invalid view type in SpecialOfferMyAccountsAdapter")
        }
    }

    // Each card spans 92% of the screen width.
    private fun setCardWidth(view: View) = view.layoutParams.apply {
        // The width comes from the whole display, not the parent. For example, 1080 px × 0.92 =
        // 993.6, which is truncated to 993 px.
        width = (Resources.getSystem().displayMetrics.widthPixels.toDouble() * 0.92).toInt()
    }.let { view.layoutParams = it }

    private inner class SpecialOfferCardViewHolder(binding: SpecialOfferAccountBinding) : OfferViewHolder<SpecialOffer, SpecialOfferAccountBinding>(binding) {
        override fun bind(data: AdapterItem) {
            super.bind(data)
            // The cast depends on view type 0 belonging only to SpecialOffer; any other item here
            // would throw ClassCastException.
            data as SpecialOffer
            getBinding().apply {
                title.text = data.name
                // Picasso loads imageId as the image address. fit waits for the view's measured
                // size, and centerCrop fills it.
                Picasso.get()
                        .load(data.imageId)
                        .placeholder(R.drawable.image_loading_placeholder)
                        .fit()
                        .centerCrop()
                        .into(avatarImg)

                // The width is set on every bind, so recycled holders always get the card width.
                setCardWidth(itemSpecialOfferContainer)
            }
        }
    }

    /**
     * There is no bind override, so this row shows only what its layout holds.
     */
    private inner class ViewMoreViewHolder(binding: SpecialOfferMoreBinding) : OfferViewHolder<ViewMoreItem, SpecialOfferMoreBinding>(binding)

    companion object
}
