/*
 * Data binding for a workshop list row: it shows an item's name, address and distance, and a tap
 * on the row goes to the handler. Each setter stores its value, sets a dirty bit (1 handler, 2
 * item) and requests a rebind. invalidateAll sets bit 4 instead. executeBindings then reads and
 * clears the bits under the lock and writes only what they cover. Taps arrive in onClick through
 * the ClickCallback installed on the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;
import workshop.Money;
import workshop.Workshop;
import workshop2.WorkshopItemHandler;

public class ItemWorkshopBinding extends ViewDataBinding implements ClickCallback.Listener {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView textAddress;

    @NonNull
    public final TextView textDistance;

    protected WorkshopItemHandler handler;

    protected Workshop item;

    private final View.OnClickListener mCallback;
    /**
     * All bits start set, but the constructor's invalidateAll replaces this value with 4 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ItemWorkshopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 is the root and 1 to 3 are the name, address and distance texts,
        // read in that order by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemWorkshopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Each mapped view's tag is cleared once the view is stored in its field.
        this.rootLayout.setTag(null);
        this.textName = (TextView) bindings[1];
        this.textName.setTag(null);
        this.textAddress = (TextView) bindings[2];
        this.textAddress.setTag(null);
        this.textDistance = (TextView) bindings[3];
        this.textDistance.setTag(null);
        setRootTag(root);
        // The callback gets this binding as its listener and source id 1. onClick does not check
        // the id, because this is the only callback.
        mCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        WorkshopItemHandler handler = this.handler;
        Workshop item = this.item;
        if (handler != null && item != null) {
            handler.showWorkshop(item);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough, because both masks in executeBindings include it. A full
            // invalidation therefore rewrites the texts and the click listener.
            mDirtyFlags = 4L;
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
        // Ids 1 and 2 match the handler and item entries of the mappers' BR_NAMES. Any other id
        // returns false, meaning this binding has no such variable.
        if (1 == variableId) {
            setHandler((WorkshopItemHandler) variable);
        } else if (2 == variableId) {
            setItem((Workshop) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@Nullable WorkshopItemHandler Handler) {
        this.handler = Handler;
        synchronized (this) {
            // executeBindings never tests bit 1, so a new handler rewrites no view. onClick reads
            // the field at tap time instead.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setItem(@Nullable Workshop Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 2L;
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
        Workshop item = this.item;
        String itemName = null;
        String itemAddress = null;
        String itemDistance = null;
        // Mask 6 is the item bit 2 plus the full bit 4. For example, after setItem alone the dirty
        // value is 2, so the texts are rewritten but the listener is not. A null item leaves all
        // three strings null and clears the texts.
        if ((dirtyFlags & 6L) != 0) {
            if (item != null) {
                itemName = item.getName();
                Money address = item.getAddress();
                // The address is shown through toString; a null address clears the text.
                itemAddress = address == null ? null : address.toString();
                itemDistance = item.getDistance();
            }
        }
        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.textName, itemName);
            TextViewBindingAdapter.setText(this.textAddress, itemAddress);
            TextViewBindingAdapter.setText(this.textDistance, itemDistance);
        }
        // Only a full invalidation sets the listener, which in practice means once after
        // construction.
        if ((dirtyFlags & 4L) != 0) {
            this.rootLayout.setOnClickListener(mCallback);
        }
    }
}
