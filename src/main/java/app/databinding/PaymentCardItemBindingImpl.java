/*
 * Binds one text view to a card control. The label text and left drawable come from the control,
 * and a click forwards the control's action to a payment cards handler. Each setter stores its
 * value, sets a dirty bit and requests a rebind. executeBindings later takes and clears those bits
 * under the object lock and updates only what they require. The click listener is installed on the
 * full-rebind bit, which invalidateAll sets from the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import callback.ClickCallback;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.payment.PaymentCardsHandler;
import app.util.TextViewExtensionsKt;

import one.adastra.sodexo.payment.cards.CardControl;

public class PaymentCardItemBindingImpl extends CardSelectionBindingBase implements ClickCallback.Listener {

    private static final SparseIntArray sViewsWithIds = null;
    private final TextView textView;
    private final View.OnClickListener mCallback;

    // bit 1: listener, bit 2: card, bit 4: full rebind
    private long mDirtyFlags = -1L;

    public PaymentCardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The one-element array from mapBindings is handed to the private constructor, which
        // expects the text view at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    @Override
    public final void onClick(int i, View view) {
        PaymentCardsHandler handler = this.paymentViewModel;
        CardControl.GenericCardControl card = this.cardItem;
        if ((handler != null) && (card != null)) {
            handler.onControlClicked(card.getAction());
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means bits set by a setter during this
        // pass are not lost. They stay nonzero for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardControl.GenericCardControl item = this.cardItem;

        int icon = 0;
        int label = 0;
        // Mask 6 covers the card bit and the full-rebind bit, so a listener-only change (flags 1)
        // skips these reads. When the control is null, both values stay 0 and are still passed on
        // below.
        if ((dirtyFlags & 6) != 0) {
            if (item != null) {
                icon = item.getIcon();
                label = item.getText();
            }
        }


        // Only the full-rebind bit installs the listener, so it is set after invalidateAll and not
        // reattached when the card or handler changes. The callback reads the current fields on
        // every click anyway.
        if ((dirtyFlags & 4) != 0) {

            this.textView.setOnClickListener(mCallback);
        }

        if ((dirtyFlags & 6) != 0) {
            this.textView.setText(label);
            TextViewExtensionsKt.setLeftDrawable(this.textView, icon);
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids 1 and 2 match the ids the setters pass to notifyPropertyChanged. Any other
        // id returns false so the caller knows nothing was applied. A value of the wrong type
        // throws ClassCastException.
        if (1 == variableId) {
            setListener((PaymentCardsHandler) variable);
        } else if (2 == variableId) {
            setCard((CardControl.GenericCardControl) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces any pending bits rather than or-ing with them. 4 alone passes
            // both masks in executeBindings, so the next pass still redoes the listener, the text
            // and the drawable.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    public void setListener(PaymentCardsHandler Listener) {
        this.paymentViewModel = Listener;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setCard(CardControl.GenericCardControl card) {
        this.cardItem = card;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    private PaymentCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        // The callback carries id 1 and routes clicks back to this object's onClick. It is created
        // before invalidateAll so the first binding pass has a listener to install.
        mCallback = new ClickCallback(this, 1);
        invalidateAll();
    }
}
