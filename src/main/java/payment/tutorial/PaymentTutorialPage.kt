package payment.tutorial

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import sodexo.mobile.R

/**
 * Pages display on payment tutorial screen.
 *
 * @property position Index position in a view pager
 * @property drawableRes Image resource of the page
 * @property titleRes Text resource of the page
 */
enum class PaymentTutorialPage(
        val position: Int,
        @DrawableRes val drawableRes: Int,
        @StringRes val titleRes: Int
) {

    NFC(
            position = 0,
            drawableRes = R.drawable.ic_payment_tutorial_page_1,
            titleRes = R.string.payment_tutorial_page_1
    ),
    PAGE_2(
            position = 1,
            drawableRes = R.drawable.ic_payment_tutorial_page_2,
            titleRes = R.string.payment_tutorial_page_2
    ),
    PAGE_3(
            position = 2,
            drawableRes = R.drawable.ic_payment_tutorial_page_3,
            titleRes = R.string.payment_tutorial_page_3
    );

    companion object {

        fun fromPosition(position: Int): PaymentTutorialPage? =
                values().firstOrNull { it.position == position }
    }
}
