/*
 * A layout resource id is first reduced to a local constant through INTERNAL_LAYOUT_ID_LOOKUP. The
 * view's tag must then equal the string expected for that layout before its binding class is
 * constructed. Layouts outside the table give null. A known layout whose view has no tag, or the
 * wrong one, throws. BR_NAMES turns variable ids back into names.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sodexo.mobile.R;

/**
 * Maps the pay-with-mobile list layouts (their root tag {@code layout/<name>_0}) to their data bindings.
 */
public class PaymentBinderMapper extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and
     * getDataBinder reads 0 as a layout it does not handle.
     */
    private static final int LAYOUT_ITEMPAYMENTCARD = 1;
    private static final int LAYOUT_ITEMPAYMENTCARDCONTROLGENERIC = 2;
    private static final int LAYOUT_ITEMPAYMENTCARDCONTROLINFO = 3;
    private static final int LAYOUT_ITEMPAYMENTMETHODGROUP = 4;
    private static final int LAYOUT_ITEMPAYMENTMETHODPREFILLED = 5;
    private static final int LAYOUT_ITEMPAYMENTASSISTANCE = 6;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);
    private static final SparseArray<String> BR_NAMES = new SparseArray<>(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_card, LAYOUT_ITEMPAYMENTCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_card_control_generic, LAYOUT_ITEMPAYMENTCARDCONTROLGENERIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_card_control_info, LAYOUT_ITEMPAYMENTCARDCONTROLINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_method_group, LAYOUT_ITEMPAYMENTMETHODGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_method_prefilled, LAYOUT_ITEMPAYMENTMETHODPREFILLED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_assistance, LAYOUT_ITEMPAYMENTASSISTANCE);
        // These ids are the ones PaymentAssistanceItemBinding.setVariable accepts: 1 for the
        // handler and 2 for the item.
        BR_NAMES.put(0, "_all");
        BR_NAMES.put(1, "handler");
        BR_NAMES.put(2, "item");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.item_payment_assistance maps to 6, and the tag must then be exactly
        // "layout/item_payment_assistance_0" to produce a PaymentAssistanceItemBinding. Any layout
        // id not in the table maps to 0, and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A null tag is rejected before the switch, with its own message, whatever the layout.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ITEMPAYMENTCARD:
                    if ("layout/item_payment_card_0".equals(tag)) {
                        return new PaymentCardItemBinding(component, view);
                    }
                    break;
                case LAYOUT_ITEMPAYMENTCARDCONTROLGENERIC:
                    if ("layout/item_payment_card_control_generic_0".equals(tag)) {
                        return new PaymentCardItemBindingImpl(component, view);
                    }
                    break;
                case LAYOUT_ITEMPAYMENTCARDCONTROLINFO:
                    if ("layout/item_payment_card_control_info_0".equals(tag)) {
                        return new PaymentCardSelectBindingImpl(component, view);
                    }
                    break;
                case LAYOUT_ITEMPAYMENTMETHODGROUP:
                    if ("layout/item_payment_method_group_0".equals(tag)) {
                        return new SingleTextBindingImpl(component, view);
                    }
                    break;
                case LAYOUT_ITEMPAYMENTMETHODPREFILLED:
                    if ("layout/item_payment_method_prefilled_0".equals(tag)) {
                        return new RadioItemBindingImpl(component, view);
                    }
                    break;
                case LAYOUT_ITEMPAYMENTASSISTANCE:
                    if ("layout/item_payment_assistance_0".equals(tag)) {
                        return new PaymentAssistanceItemBinding(component, view);
                    }
                    break;
            }
            // This line is reached only when the tag failed its layout's check, because each
            // successful match returns.
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty input gives null. Otherwise only the first view is bound and the rest are
        // ignored.
        if (views == null || views.length == 0) {
            return null;
        }
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for every tag, so this mapper resolves no layout from a tag string.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for an id missing from BR_NAMES.
        return BR_NAMES.get(localId);
    }
}
