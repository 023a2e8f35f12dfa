/*
 * Data-binding implementation that shows the company name of a group item's employee in a single
 * TextView. setItem stores the item in the inherited model field, sets dirty bit 0x1 and requests
 * a rebind. executeBindings clears the bits and walks from item to employee to company to name. It
 * writes null text when any link in that chain is missing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.login.request.Employee.Company;
import app.login.request.Employee;

import app.payment.methods.PaymentMethodItem;

public class SingleTextBindingImpl extends CardsItemBinding {

    @Nullable
    private static final  SparseIntArray sViewsWithIds = null;

    @NonNull
    private final  TextView mboundView0;

    public SingleTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    private SingleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only flag 0x2 set, so the first pass writes the text even before setItem is
        // called; with no item, that text is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 2 is accepted; any other id returns false and nothing is stored.
        if (2 == variableId) {
            setItem((PaymentMethodItem.GroupItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable PaymentMethodItem.GroupItem Item) {
        // Writes the inherited model field, which is the same field executeBindings reads.
        this.model = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the item do not trigger a rebind;
        // setItem must be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mItemEmployeeCompanyName = null;
        PaymentMethodItem.GroupItem item = model;
        Employee mItemEmployee = null;

            // Mask 0x3 covers setItem and the initial pass. For example, an item whose employee
            // has a null company gives a null name, so the TextView is cleared rather than keeping
            // its old text.
            if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.employee
                    mItemEmployee = item.getEmployee();
                }


                if (mItemEmployee != null) {
                    // read item.employee.company
                    Company itemEmployeeCompany = mItemEmployee.getCompany();


                    if (itemEmployeeCompany != null) {
                        // read item.employee.company.name
                        mItemEmployeeCompanyName = itemEmployeeCompany.getName();
                    }
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, mItemEmployeeCompanyName);
        }
    }
    /**
     * Begins with all bits set, but invalidateAll in the constructor overwrites it with 0x2 before
     * the first binding.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
