/*
 * Data-binding implementation that renders a prefilled payment method as a single RadioButton and
 * forwards clicks to a listener. Setters store handler and item in the inherited fields, set a
 * dirty bit and request a rebind. executeBindings later reads and clears the bits and updates only
 * what they cover. A ClickCallback created with source id 1 routes clicks back to onClick, which
 * reads the current handler and item at click time.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;

import app.payment.methods.PaymentMethodItem;
import app.payment.methods.PaymentMethodListener;
import app.payment.methods.PaymentMethodResources;

public class RadioItemBindingImpl extends BaseBindingImpl implements ClickCallback.Listener {

    @Nullable
    private static final  SparseIntArray sViewsWithIds = null;

    @NonNull
    private final  RadioButton mboundView0;
        /**
         * Created once in the constructor and attached during a binding pass that has flag 0x4
         * set.
         */
        @NonNull
    private final View.OnClickListener mCallback3;

    public RadioItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    private RadioItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (RadioButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback3 = new ClickCallback(this, 1);
        // Sets flag 0x4, so the first executeBindings fills text, icon and checked state and
        // attaches the click listener even if no variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the handler and id 2 is the item. Any other id returns false and stores
        // nothing.
        if (1 == variableId) {
            setHandler((PaymentMethodListener) variable);
        }
        else if (2 == variableId) {
            setItem((PaymentMethodItem.PrefilledItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable PaymentMethodListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItem(@Nullable PaymentMethodItem.PrefilledItem Item) {
        this.item = Item;
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentMethodItem.PrefilledItem item = this.item;
        boolean itemIsSelected = false;
        java.lang.String itemLabel;
        Drawable itemIcon;

        // Mask 0x6 covers the item and the initial pass. For example, setItem sets 0x2, and 0x2 &
        // 0x6 = 2, so label, icon and checked state refresh. setHandler alone sets 0x1, and 0x1 &
        // 0x6 = 0, so nothing is redrawn because the handler is only read on click.
        if ((dirtyFlags & 0x6L) != 0) {
            PaymentMethodResources resources = PaymentMethodResources.INSTANCE;
            itemLabel = resources.getLabel(getRoot().getContext(), item);
            itemIcon = resources.getIcon(getRoot().getContext(), item);
            // With a null item, label and icon are still requested from PaymentMethodResources
            // with null, and the button is left unchecked.
            if (item != null) {
                itemIsSelected = item.isSelected();
            }
        } else {
            itemLabel = null;
            itemIcon = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView0, itemIsSelected);
            TextViewBindingAdapter.setDrawableStart(this.mboundView0, itemIcon);
            TextViewBindingAdapter.setText(this.mboundView0, itemLabel);
        }
        // Only the initial or invalidateAll pass attaches the listener; later item or handler
        // changes keep the same callback.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback3);
        }
    }
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        PaymentMethodListener handler = this.handler;
        PaymentMethodItem.PrefilledItem item = this.item;
        boolean handlerJavaLangObjectNull = false;



        // A null handler makes the click a no-op. When a handler is set, a null item is still
        // passed to onItemSelected.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onItemSelected(item);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
