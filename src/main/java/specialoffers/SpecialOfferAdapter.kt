/*
 * Lists special offers with one layout for every row, showing each offer's name and its image.
 */
package specialoffers

import android.view.ViewGroup
import app.util.ImageScaleType
import app.util.loadImage
import app.ui.BaseBindingAdapter
import app.databinding.SpecialOfferItemBinding
import sodexo.mobile.R

class SpecialOfferAdapter(items: List<SpecialOffer>) : BaseBindingAdapter<SpecialOffer>(items.toMutableList()) {
    /**
     * viewType is ignored because every row uses the same binding and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SpecialOffer, *> =
            createBinding(parent, SpecialOfferItemBinding::inflate)
                    .let { binding -> SpecialOfferViewHolder(binding) }

    private inner class SpecialOfferViewHolder(binding: SpecialOfferItemBinding) : BaseViewHolder<SpecialOffer, SpecialOfferItemBinding>(binding) {
        override fun bind(data: SpecialOffer) {
            super.bind(data)
            getBinding().apply {
                titleText.text = data.name

                val imageId = data.imageId
                // imageId is handed to loadImage as the image source, with the placeholder shown
                // until it loads and center-crop scaling.
                loadImage(imageId, R.drawable.image_loading_placeholder, imageView, ImageScaleType.CENTER_CROP)
            }
        }
    }
}
