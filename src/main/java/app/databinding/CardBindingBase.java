/*
 * Holds the five views of a payment card row (card container, logo, title, masked number and
 * indicator) plus the PaymentCardItem they show. Subclasses fill those views from the item when
 * bindings run.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.payment.PaymentCardItem;

public abstract class CardBindingBase extends ViewDataBinding {


    /**
     * Item whose entity fills the views; subclasses assign it in their setter and then request a
     * rebind.
     */
    protected PaymentCardItem viewModel;


    public final MaterialCardView cardView;


    public final ImageView cardLogo;


    public final TextView title;


    public final TextView maskedNumber;


    public final View indicator;

    protected CardBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialCardView cardView
            , ImageView cardLogo
            , TextView title
            , TextView maskedNumber
            , View indicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.cardLogo = cardLogo;
        this.title = title;
        this.maskedNumber = maskedNumber;
        this.indicator = indicator;
    }


}
