/*
 * Base binding that holds a generic card control entry alongside a PaymentCardsHandler for
 * subclasses to bind; it declares no views of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import one.adastra.sodexo.payment.cards.CardControl;
import app.payment.PaymentCardsHandler;

public abstract class CardSelectionBindingBase extends ViewDataBinding {


    protected CardControl.GenericCardControl cardItem;

    protected PaymentCardsHandler paymentViewModel;

    protected CardSelectionBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }


}
