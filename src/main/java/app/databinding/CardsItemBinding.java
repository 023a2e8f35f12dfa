/*
 * Abstract data-binding base that carries a PaymentMethodItem.GroupItem model for subclasses,
 * passing its constructor arguments straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.payment.methods.PaymentMethodItem;

public abstract class CardsItemBinding extends ViewDataBinding {

    protected PaymentMethodItem.GroupItem model;

    protected CardsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
