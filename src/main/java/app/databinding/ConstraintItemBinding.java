package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;
import androidx.databinding.g_2;

public class ConstraintItemBinding extends EmptyBindingBase {

    @Nullable
    private static final SparseIntArray sIncludes;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
    }


    @NonNull
    private final ConstraintLayout rootLayout;

    public ConstraintItemBinding(@NonNull e_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, g_2.r(bindingComponent, root, 1, null, sIncludes));
    }

    @Override
    protected void j() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean n() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean w(int variableId, @Nullable Object variable) {
        return true;
    }

    public void forceRebind() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        u();
    }

    private ConstraintItemBinding(@NonNull e_2 bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        v(root);
        // invalidate all to trigger first binding
        forceRebind();
    }
}
