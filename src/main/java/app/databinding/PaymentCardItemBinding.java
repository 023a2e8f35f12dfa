/*
 * Fills a payment card row from a PaymentCardItem. The logo drawable comes from
 * PaymentCardBackgroundProvider, the title is the entity's company name, and the number text is
 * the payment_card_hashed string formatted with the entity's pan hash. The indicator is visible
 * only when getHasNoControlInfo is false. setViewModel stores the item and sets dirty bit 1,
 * invalidateAll sets bit 2, and executeBindings takes and clears the mask under a lock, doing all
 * its work when either bit is set. The five views come from mapBindings in the order the base
 * constructor expects.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import app.payment3.PaymentCardEntity;
import app.payment.PaymentCardBackgroundProvider;
import app.payment.PaymentCardItem;

import sodexo.mobile.R;

public class PaymentCardItemBinding extends CardBindingBase {

    @Nullable
    private static final SparseIntArray sIncludes;
    /**
     * -1 marks everything pending until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
    }

    public PaymentCardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of views mapBindings collects; the private constructor reads exactly
        // bindings[0] through bindings[4].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sIncludes));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // android.widget.TextView.getResources()
        android.content.res.Resources maskedNumberAndroidWidgetTextViewGetResources = null;
        // viewModel.getEntity()
        PaymentCardEntity viewModelGetEntity = null;
        PaymentCardItem viewModel = this.viewModel;
        // getResources().getString(R.string.payment_card_hashed, viewModelEntityPanHash)
        String androidModel = null;
        // viewModel.getHasNoControlInfo()
        boolean viewModelHasNoControlInfo = false;
        // !viewModelHasNoControlInfo
        boolean viewModelHasNoControlInfo1 = false;
        // viewModel.getEntity().getCompanyName()
        String viewModelEntityCompanyName = null;
        // PaymentCardBackgroundProvider.INSTANCE.getBackground(context, viewModelGetEntity)
        Drawable appCompatImageViewAndroidDrawableViewModel = null;
        // viewModel.getEntity().getPanHash()
        String viewModelEntityPanHash = null;

        // Mask 3 covers both a new item (1) and a full rebind (2), so any change recomputes every
        // view. Example: setViewModel leaves dirtyFlags at 1, 1 & 3 is 1, and the block runs.
        if ((dirtyFlags & 3L) != 0) {

            // A null item leaves the entity null and the no-control flag false, and the later
            // steps still run with those defaults.
            if (viewModel != null) {
                // read viewModel.getEntity()
                viewModelGetEntity = viewModel.getEntity();
                // read viewModel.getHasNoControlInfo()
                viewModelHasNoControlInfo = viewModel.getHasNoControlInfo();
            }

            if (viewModelGetEntity != null) {
                // read viewModel.getEntity().getCompanyName()
                viewModelEntityCompanyName = viewModelGetEntity.getCompanyName();
                // read viewModel.getEntity().getPanHash()
                viewModelEntityPanHash = viewModelGetEntity.getPanHash();
            }


            // read PaymentCardBackgroundProvider.INSTANCE.getBackground(root context, viewModelGetEntity)
            appCompatImageViewAndroidDrawableViewModel = PaymentCardBackgroundProvider.INSTANCE.getBackground(getRoot().getContext(), viewModelGetEntity);
            // read android.widget.TextView.getResources()
            maskedNumberAndroidWidgetTextViewGetResources = this.maskedNumber.getResources();

            // read getResources().getString(R.string.payment_card_hashed, viewModelEntityPanHash)
            androidModel = maskedNumberAndroidWidgetTextViewGetResources.getString(R.string.payment_card_hashed, viewModelEntityPanHash);

            // read !viewModelHasNoControlInfo
            viewModelHasNoControlInfo1 = !(viewModelHasNoControlInfo);
        }
        if ((dirtyFlags & 3L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.cardLogo, appCompatImageViewAndroidDrawableViewModel);
            TextViewBindingAdapter.setText(this.title, viewModelEntityCompanyName);
            TextViewBindingAdapter.setText(this.maskedNumber, androidModel);
            app.util.ViewExtensionsKt.setVisible(this.indicator, viewModelHasNoControlInfo1);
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
        // Only id 2 is accepted, matching the property id setViewModel notifies. Dirty bit 1 and
        // property id 2 belong to separate numberings.
        if (2 == variableId) {
            setViewModel((app.payment.PaymentCardItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 2, which mask 3 includes, so the next pass refreshes
            // all four views.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    public void setViewModel(@Nullable PaymentCardItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // The bit is set under the lock executeBindings uses, so a change made during a pass
            // survives to the next one.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    private PaymentCardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[4]
        );
        this.cardView.setTag(null);
        this.cardLogo.setTag(null);
        this.title.setTag(null);
        this.maskedNumber.setTag(null);
        this.indicator.setTag(null);
        setRootTag(root);
        // invalidate all to trigger first binding
        invalidateAll();
    }
}
