package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.e_2;
import androidx.databinding.g_2;

import com.google.android.material.button.MaterialButton;

import callback.ClickCallback;
import filter.CheckableItem;
import workshop2.WorkshopFilterOptionHandler;

public class CheckableButtonBinding extends ButtonBindingBase implements ClickCallback.Listener {

    @Nullable
    private static final SparseIntArray sIncludes;

    static {
        sIncludes = null;
    }

    private final android.view.View.OnClickListener mCallback;
    private long mDirtyFlags = -1L;

    public CheckableButtonBinding(@NonNull e_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, g_2.r(bindingComponent, root, 1, null, sIncludes));
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        WorkshopFilterOptionHandler viewModel = this.viewModel;
        CheckableItem item = this.item;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onFilterOptionSelected(item);
        }
    }

    @Override
    protected void j() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // item.isChecked()
        boolean itemChecked = false;
        CheckableItem item = this.item;
        // item.getText()
        String itemText = null;

        if ((dirtyFlags & 6L) != 0) {

            if (item != null) {
                // read item.getText()
                itemText = item.getText();
                // read item.isChecked()
                itemChecked = item.isChecked();
            }
        }
        if ((dirtyFlags & 6L) != 0) {

            this.button.setChecked(itemChecked);
            adapters.TextBindingAdapter.setText(this.button, itemText);
        }
        if ((dirtyFlags & 4L) != 0) {

            this.button.setOnClickListener(mCallback);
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
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((workshop2.WorkshopFilterOptionHandler) variable);
        } else if (2 == variableId) {
            setItem((filter.CheckableItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void forceRebind() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        u();
    }


    public void setViewModel(@Nullable WorkshopFilterOptionHandler ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        c(1);
        super.u();
    }


    public void setItem(@Nullable CheckableItem Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        c(2);
        super.u();
    }

    private CheckableButtonBinding(@NonNull e_2 bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[0]
        );
        this.button.setTag(null);
        v(root);
        // listeners
        mCallback = new ClickCallback(this, 1);
        // invalidate all to trigger first binding
        forceRebind();
    }
}
