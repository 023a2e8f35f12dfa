package specialoffers

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.BaseBindingAdapter as BindingListAdapter
import com.squareup.picasso.Picasso
import one.adastra.sodexo.databinding.ItemSpecialOfferMyAccountsBinding
import one.adastra.sodexo.databinding.ItemSpecialOfferViewMoreBinding
import sodexo.mobile.R

class SpecialOfferMyAccountsAdapter(items: List<AdapterItem>) : BindingListAdapter<AdapterItem>(items.toMutableList()) {
    abstract inner class OfferViewHolder<T : AdapterItem, VB : ViewBinding>(binding: VB) : BindingViewHolder<T, VB>(binding)

    override fun getItemViewType(position: Int): Int = getItem(position).getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder<*, *> {
        return when (viewType) {
            0 -> attachViewBinding(parent, ItemSpecialOfferMyAccountsBinding::inflate)
                    .let { binding -> SpecialOfferCardViewHolder(binding) }
            1 -> attachViewBinding(parent, ItemSpecialOfferViewMoreBinding::inflate)
                    .let { binding -> ViewMoreViewHolder(binding) }
            else -> throw IllegalArgumentException("Invalid view type in SpecialOfferMyAccountsAdapter")
        }
    }

    // Each card spans 92% of the screen width.
    private fun setCardWidth(view: View) = view.layoutParams.apply {
        width = (Resources.getSystem().displayMetrics.widthPixels.toDouble() * 0.92).toInt()
    }.let { view.layoutParams = it }

    private inner class SpecialOfferCardViewHolder(binding: ItemSpecialOfferMyAccountsBinding) : OfferViewHolder<SpecialOffer, ItemSpecialOfferMyAccountsBinding>(binding) {
        override fun bind(data: SpecialOffer) {
            super.bind(data)
            binding.apply {
                titleText.text = data.name
                Picasso.get()
                        .load(data.imageId)
                        .k(R.drawable.image_loading_placeholder)
                        .f()
                        .b()
                        .into(image)

                setCardWidth(itemSpecialOfferRoot)
            }
        }
    }

    private inner class ViewMoreViewHolder(binding: ItemSpecialOfferViewMoreBinding) : OfferViewHolder<ViewMoreItem, ItemSpecialOfferViewMoreBinding>(binding)

    companion object
}
