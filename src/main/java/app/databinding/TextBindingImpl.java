/*
 * Binds a single text view to the string a TextProvider returns, applying it through
 * TextBindingAdapter.setText. setViewModel stores the provider and requests a rebind. markDirty
 * and invalidateAll instead overwrite the flags to force a full pass. executeBindings copies and
 * clears the flags under the lock and, if either of the two low bits is set, reads the text and
 * applies it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.text.TextProvider;

import app.adapters.TextBindingAdapter;

public class TextBindingImpl extends TextBinding {

    private static final SparseIntArray sViewsWithIds = null;
    private final TextView textView;

    private long mDirtyFlags = -1L;

    public TextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextProvider viewModel = this.viewModel;

        String text = null;
        // Mask 3 covers bit 1 from setViewModel and bit 2 from markDirty or invalidateAll, so
        // either kind of change re-reads getText. With no provider, the adapter receives null.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                text = viewModel.getText();
            }
        }


        if ((dirtyFlags & 3) != 0) {

            TextBindingAdapter.setText(this.textView, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // This binding answers only to variable id 2, the same id setViewModel reports to
        // notifyPropertyChanged. Id 1 and all others return false.
        if (2 == variableId) {
            setViewModel((TextProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Does the same as invalidateAll: it overwrites the flags with 2 and requests a rebind. The
     * constructor uses it to schedule the first pass.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    public void setViewModel(TextProvider ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    private TextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        // Called last, after the text view and root tag are set up, so the first pass has a view
        // to write to.
        markDirty();
    }
}
