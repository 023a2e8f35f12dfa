/*
 * Binds a layout whose root is a ConstraintLayout and which has no variables or expressions, so a
 * binding pass only clears the pending flag. The root is taken from the mapped views in the
 * constructor and its tag is cleared. invalidateAll then marks the binding dirty, so
 * hasPendingBindings reports true until the first pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ConstraintItemBinding extends EmptyBindingBase {

    @Nullable
    private static final SparseIntArray sIncludes;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
    }


    @NonNull
    private final ConstraintLayout rootLayout;

    public ConstraintItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sIncludes));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared; with nothing to bind, this is all a pass needs for
            // hasPendingBindings to turn false.
            mDirtyFlags = 0;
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
        // Reports every variable id as set even though nothing is stored, so callers treat any
        // variable as accepted.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ConstraintItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate all to trigger first binding
        invalidateAll();
    }
}
