/*
 * Abstract data-binding base holding a CardControl.CardErrorInfo and a PaymentCardsHandler. The
 * PaymentCardSelectBindingImpl subclass assigns these in its setters and reads them when binding
 * and on click.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.payment.PaymentCardsHandler;

import one.adastra.sodexo.payment.cards.CardControl;

public abstract class PaymentCardItemBinding2 extends ViewDataBinding {

    protected CardControl.CardErrorInfo card;
    protected PaymentCardsHandler listener;

    protected PaymentCardItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
