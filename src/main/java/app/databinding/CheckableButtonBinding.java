/*
 * Binds one MaterialButton to a FilterOptionItem: the button's checked state and text come from
 * the item, and a click forwards the item to a WorkshopFilterOptionHandler. Each setter records
 * its change in a bit mask (1 for the handler, 2 for the item), and invalidateAll sets bit 4.
 * executeBindings reads and clears that mask under a lock before touching the button. The click
 * listener is created once in the constructor and attached only on a full pass, so later item
 * changes refresh only the checked state and text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import callback.ClickCallback;
import filters.FilterOptionItem;
import workshop2.WorkshopFilterOptionHandler;

public class CheckableButtonBinding extends ButtonBindingBase implements ClickCallback.Listener {

    @Nullable
    private static final SparseIntArray sIncludes;

    static {
        sIncludes = null;
    }

    /**
     * Created once with id 1; onClick never looks at sourceId, because this layout has a single
     * clickable view.
     */
    private final android.view.View.OnClickListener mCallback;
    /**
     * -1 marks everything pending until the constructor's invalidateAll narrows it to 4.
     */
    private long mDirtyFlags = -1L;

    public CheckableButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sIncludes));
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        WorkshopFilterOptionHandler viewModel = this.viewModel;
        FilterOptionItem item = this.item;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onFilterOptionSelected(item);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // item.isChecked()
        boolean itemChecked = false;
        FilterOptionItem item = this.item;
        // item.getName()
        String itemText = null;

        // Mask 6 covers item changes (2) and a full rebind (4); a handler change alone (1) matches
        // neither test and leaves the button untouched. Example: after only setItem, dirtyFlags is
        // 2, so 2 & 6 refreshes text and checked state, while 2 & 4 is 0 and the listener is not
        // reattached.
        if ((dirtyFlags & 6L) != 0) {

            // A null item leaves text null and checked false, so the button is cleared rather than
            // left showing the previous option.
            if (item != null) {
                // read item.getName()
                itemText = item.getName();
                // read item.isChecked()
                itemChecked = item.isChecked();
            }
        }
        if ((dirtyFlags & 6L) != 0) {

            this.button.setChecked(itemChecked);
            TextViewBindingAdapter.setText(this.button, itemText);
        }
        if ((dirtyFlags & 4L) != 0) {

            this.button.setOnClickListener(mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids must match the ones the setters pass to notifyPropertyChanged. Any other id
        // returns false, so the caller knows the value was not applied.
        if (1 == variableId) {
            setViewModel((workshop2.WorkshopFilterOptionHandler) variable);
        } else if (2 == variableId) {
            setItem((FilterOptionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with 4, which both tests in
            // executeBindings include, so every view is refreshed.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    public void setViewModel(@Nullable WorkshopFilterOptionHandler ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // The bit is set under the same lock executeBindings uses to read and clear the mask,
            // so a change made during a pass is kept for the next one.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    public void setItem(@Nullable FilterOptionItem Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    private CheckableButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[0]
        );
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickCallback(this, 1);
        // invalidate all to trigger first binding
        invalidateAll();
    }
}
