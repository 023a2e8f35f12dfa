/*
 * Abstract data-binding base that stores a payment-method listener and a prefilled item as
 * protected nullable fields. Subclasses set these fields in their setters and read them when
 * binding and when handling clicks.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.payment.methods.PaymentMethodItem;
import app.payment.methods.PaymentMethodListener;

public abstract class BaseBindingImpl extends ViewDataBinding {

    @Nullable
    protected  PaymentMethodListener handler;
    @Nullable
    protected  PaymentMethodItem.PrefilledItem item;


    protected BaseBindingImpl(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount
            );
    }
}
