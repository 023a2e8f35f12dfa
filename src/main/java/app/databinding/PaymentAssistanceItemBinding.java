/*
 * Setting handler or item stores the value, sets its dirty bit and requests a rebind.
 * executeBindings then reads and clears the bits under the lock. It formats the number through
 * ItemNumberFormatter, takes the item's text, and installs the click callback only on a full
 * invalidation. A tap reads handler and item at that moment, so a later setHandler takes effect
 * without a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.welrotra.AssistanceItem;
import app.welrotra.ItemNumberFormatter;
import app.welrotra.WelroTraAction;
import app.welrotra.WelroTraActionHandler;

import callback.ClickCallback;

/**
 * Data binding of item_payment_assistance: the item's number and text; a tap on an item with an
 * action hands the action to the handler.
 */
public class PaymentAssistanceItemBinding extends ViewDataBinding implements ClickCallback.Listener {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final View mboundView0;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView itemText;
    @NonNull
    private final View.OnClickListener mCallback;

    @Nullable
    protected WelroTraActionHandler handler;
    @Nullable
    protected AssistanceItem item;

    public PaymentAssistanceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at index 0, then the number text and the item text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PaymentAssistanceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        // Each mapped view's tag is cleared once the view is stored in its field.
        this.mboundView0.setTag(null);
        this.numberText = (TextView) bindings[1];
        this.numberText.setTag(null);
        this.itemText = (TextView) bindings[2];
        this.itemText.setTag(null);
        setRootTag(root);
        // The callback gets this binding as its listener and source id 1. onClick ignores the id,
        // because this is the only callback.
        mCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough, because both masks in executeBindings include it. A full
            // invalidation therefore rewrites both texts and the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1 and 2 match the handler and item entries of PaymentBinderMapper's BR_NAMES. Other
        // ids return false.
        if (1 == variableId) {
            setHandler((WelroTraActionHandler) variable);
        } else if (2 == variableId) {
            setItem((AssistanceItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@Nullable WelroTraActionHandler handler) {
        this.handler = handler;
        synchronized (this) {
            // executeBindings never tests 0x1, so a new handler rewrites no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setItem(@Nullable AssistanceItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AssistanceItem item = this.item;
        String itemNumber = null;
        CharSequence itemText = null;
        // Mask 0x6 is the item bit plus the full bit. For example, after setItem alone the dirty
        // value is 0x2, so both texts are rewritten and the listener is left as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            // The formatter is called even when item is null, so it receives null in that case.
            itemNumber = ItemNumberFormatter.INSTANCE.formatItemNumber(getRoot().getContext(), item);
            if (item != null) {
                // A null item leaves the text null, which clears the view.
                itemText = item.getText();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.numberText, itemNumber);
            TextViewBindingAdapter.setText(this.itemText, itemText);
        }
        // The listener is installed only on a full invalidation, so once after construction unless
        // invalidateAll runs again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        WelroTraActionHandler handler = this.handler;
        AssistanceItem item = this.item;
        // An item without an action turns a tap into a no-op, even when a handler is set.
        WelroTraAction action = item != null ? item.getAction() : null;
        if (handler != null && action != null) {
            handler.onActionSelected(action);
        }
    }

    /**
     * Java runs this initializer before the constructor body, even though it is declared last. The
     * constructor's invalidateAll then overwrites it with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
