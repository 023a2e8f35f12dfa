/*
 * Loads images into ImageViews with Picasso. loadRoundedImage fits and center-crops the image with
 * corners rounded by a dimension resource, and shows a placeholder only if one is given. In
 * loadImage a placeholder of -1 means the logo serves only as the error image and as the sole
 * image for an empty url. Any other drawable serves as the placeholder, the error image and the
 * empty-url image.
 */
package app.util

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import sodexo.mobile.R

fun ImageView.loadRoundedImage(url: String?, placeholderDrawable: Drawable?) {
    val creator = Picasso.get()
        .load(url)
        .fit()
        .transform(
            RoundedTransformation(
                resources.getDimension(R.dimen.map_workshop_image_corner_radius).toInt(),
                0
            )
        ).centerCrop()
    placeholderDrawable?.let {
        creator.placeholder(it)
    }
    creator.into(this)
}

fun loadImage(url: String, @DrawableRes placeHolderImage: Int, imageView: ImageView, imageScaleType: ImageScaleType?) {
    val placeHolderDrawable = if (placeHolderImage == -1) {
            R.drawable.logo_pluxee
        } else placeHolderImage
    val hasPlaceHolder = placeHolderImage != -1

    if (TextUtils.isEmpty(url)) {
        Picasso.get().load(placeHolderDrawable).into(imageView)
    } else {
        var creator: RequestCreator = Picasso.get().load(url)
        // Only CENTER_CROP changes the request; NO_SCALE and null leave it unscaled.
        if (imageScaleType != ImageScaleType.NO_SCALE) {
            when (imageScaleType) {
                ImageScaleType.CENTER_CROP -> creator = creator.fit().centerCrop()
                else -> {}
            }
        }
        if (hasPlaceHolder) {
            creator.placeholder(placeHolderDrawable)
        }
        creator
            .error(placeHolderDrawable)
            .into(imageView)
    }
}
