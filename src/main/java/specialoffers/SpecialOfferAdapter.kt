package specialoffers

import android.view.ViewGroup
import app.util.ImageScaleType
import app.util.loadImage
import app.ui.BaseBindingAdapter as BindingListAdapter
import one.adastra.sodexo.databinding.ItemSpecialOfferBinding
import sodexo.mobile.R

class SpecialOfferAdapter(items: List<SpecialOffer>) : BindingListAdapter<SpecialOffer>(items.toMutableList()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<SpecialOffer, *> =
            attachViewBinding(parent, ItemSpecialOfferBinding::inflate)
                    .let { binding -> SpecialOfferViewHolder(binding) }

    private inner class SpecialOfferViewHolder(binding: ItemSpecialOfferBinding) : BindingViewHolder<SpecialOffer, ItemSpecialOfferBinding>(binding) {
        override fun bind(data: SpecialOffer) {
            super.bind(data)
            binding.apply {
                titleText.text = data.name

                val imageId = data.imageId
                loadImage(imageId, R.drawable.image_loading_placeholder, imgItemSpecialOffer, ImageScaleType.CENTER_CROP)
            }
        }
    }
}
