/*
 * Binds one workshop item into an account row. The setters record which variable changed in a bit
 * mask and request a rebind. executeBindings later takes and clears that mask, pushes the item's
 * image, address text and name into the views, and attaches the row click listener on a full
 * rebind. A click travels through a ClickCallback into _internalCallbackOnClick, which hands the
 * current item to the current presenter. The mask is shared between setter calls and the binding
 * pass, so every read and write of it holds this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.util.ImageLoadingKt;
import workshop2.WorkshopItemHandler;
import sodexo.mobile.R;
import workshop.Money;
import workshop.Workshop;

public class AccountItemBindingImpl extends AccountItemBaseBinding implements ClickCallback.Listener {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageChevron, 4);
    }
    // bit 0x1: presenter changed, bit 0x2: item changed, bit 0x4: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    public AccountItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the root. The private constructor then casts
        // slot 4 to the chevron, 1 to the icon, 3 to the amount text, 2 to the label and 0 to the
        // root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private AccountItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.iconImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.amountText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // A single listener with source id 1 is built once and reused on every full rebind. Its
        // clicks come back to _internalCallbackOnClick.
        mCallback1 = new ClickCallback(this, 1);
        // Sets the full-rebind bit, so the first pass fills every view and also installs the click
        // listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops any pending 0x1 or 0x2 bits. Nothing
                // is lost, because 0x4 alone passes both the 0x6 and the 0x4 tests in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1, so this is true before the first pass, and again after any
            // setter until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 selects the presenter and id 2 the item. Any other id leaves all state unchanged
        // and returns false.
        if (1 == variableId) {
            setPresenter((WorkshopItemHandler) variable);
        }
        else if (2 == variableId) {
            setItem((Workshop) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable WorkshopItemHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Only bit 0x1 is set here, and the 0x6 mask in executeBindings ignores it, so a new
        // presenter changes no view. It is simply read fresh on the next click.
        super.requestRebind();
    }
    public void setItem(@Nullable Workshop Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        // Bit 0x2 passes the 0x6 test, so the next pass refreshes the image and both texts.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock. A setter that runs during the pass
            // then sets its bit again and schedules another rebind, rather than being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemAddressToString = null;
        java.lang.String itemImageUrl = null;
        java.lang.String itemName = null;
        Workshop item = mItem;
        Money itemAddress = null;

        // Example: after only setItem, the flags are 0x2. Then 0x2 & 0x6 is nonzero, so the views
        // update, while 0x2 & 0x4 is zero, so the listener is not set again. A null item leaves
        // all three values null: the image loader gets a null url and both texts get null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.address
                    itemAddress = item.getAddress();
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.name
                    itemName = item.getName();
                }


                // read item.address.toString()
                itemAddressToString = (itemAddress) != null ? itemAddress.toString() : null;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ImageLoadingKt.loadRoundedImage(this.iconImage, itemImageUrl, null);
            TextViewBindingAdapter.setText(this.amountText, itemAddressToString);
            TextViewBindingAdapter.setText(this.labelText, itemName);
        }
        // The listener is set only on a full rebind, because it reads the presenter and item
        // itself when clicked rather than capturing them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // presenter
        WorkshopItemHandler presenter = mPresenter;
        // item
        Workshop item = mItem;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // A null presenter makes the click do nothing. A null item is still passed on to
        // showWorkshop.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            presenter.showWorkshop(item);
        }
    }
}
