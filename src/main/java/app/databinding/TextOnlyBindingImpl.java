/*
 * Binding for a layout with one text view and no variables. It keeps a reference to the view but
 * never writes to it, so each binding pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextOnlyBindingImpl extends PlainBindingBase {

    private static final SparseIntArray sViewsWithIds = null;
    private final TextView textView;

    private long mDirtyFlags = -1L;

    public TextOnlyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {

        // No expressions are evaluated here. Clearing the flags is what makes hasPendingBindings
        // report false after a pass.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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

        return variableSet;
    }

    public void markDirty() {
        synchronized (this) {
            // The constructor calls this to request one pass after setup. Any nonzero value would
            // mark the binding as pending, and executeBindings resets it to 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private TextOnlyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        // bindings[0] is cast to TextView, so a layout whose first mapped view is of another type
        // fails here with ClassCastException.
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        markDirty();
    }
}
