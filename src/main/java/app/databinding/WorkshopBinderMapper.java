/*
 * A layout resource id is reduced to a local constant, and the view's tag is then checked against
 * the string that layout expects. Three layouts share ConstraintItemBinding: loading, no-data and
 * filter-loading. For them, only the tag check ties a view to the layout id it was passed with.
 * Unknown layouts give null. Known layouts with a null or mismatched tag throw.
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
 * Maps the workshop list layouts (their root tag {@code layout/<name>_0}) to their data bindings.
 */
public class WorkshopBinderMapper extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 means the
     * layout is not handled here.
     */
    private static final int LAYOUT_ITEMWORKSHOP = 1;
    private static final int LAYOUT_ITEMWORKSHOPLOADING = 2;
    private static final int LAYOUT_ITEMWORKSHOPNODATA = 3;
    private static final int LAYOUT_ITEMWORKSHOPFILTEROPTION = 4;
    private static final int LAYOUT_ITEMWORKSHOPFILTERERROR = 5;
    private static final int LAYOUT_ITEMWORKSHOPFILTERLOADING = 6;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);
    private static final SparseArray<String> BR_NAMES = new SparseArray<>(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_workshop, LAYOUT_ITEMWORKSHOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_workshop_loading, LAYOUT_ITEMWORKSHOPLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_workshop_no_data, LAYOUT_ITEMWORKSHOPNODATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_workshop_filter_option, LAYOUT_ITEMWORKSHOPFILTEROPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_workshop_filter_error, LAYOUT_ITEMWORKSHOPFILTERERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_workshop_filter_loading, LAYOUT_ITEMWORKSHOPFILTERLOADING);
        // These ids match ItemWorkshopBinding.setVariable: 1 is the handler and 2 is the item.
        BR_NAMES.put(0, "_all");
        BR_NAMES.put(1, "handler");
        BR_NAMES.put(2, "item");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.item_workshop_no_data maps to 3 and needs the tag
        // "layout/item_workshop_no_data_0". A view tagged "layout/item_workshop_loading_0" passed
        // with that id throws, even though both would get a ConstraintItemBinding.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A null tag fails here, before any layout's check runs.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ITEMWORKSHOP:
                    if ("layout/item_workshop_0".equals(tag)) {
                        return new ItemWorkshopBinding(component, view);
                    }
                    break;
                case LAYOUT_ITEMWORKSHOPLOADING:
                    if ("layout/item_workshop_loading_0".equals(tag)) {
                        return new ConstraintItemBinding(component, view);
                    }
                    break;
                case LAYOUT_ITEMWORKSHOPNODATA:
                    if ("layout/item_workshop_no_data_0".equals(tag)) {
                        return new ConstraintItemBinding(component, view);
                    }
                    break;
                case LAYOUT_ITEMWORKSHOPFILTEROPTION:
                    if ("layout/item_workshop_filter_option_0".equals(tag)) {
                        return new CheckableButtonBinding(component, view);
                    }
                    break;
                case LAYOUT_ITEMWORKSHOPFILTERERROR:
                    if ("layout/item_workshop_filter_error_0".equals(tag)) {
                        return new ErrorStateBinding(component, view);
                    }
                    break;
                case LAYOUT_ITEMWORKSHOPFILTERLOADING:
                    if ("layout/item_workshop_filter_loading_0".equals(tag)) {
                        return new ConstraintItemBinding(component, view);
                    }
                    break;
            }
            // This line is reached only after a mismatched tag, because every match returns.
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty input gives null. Otherwise only the first view is bound.
        if (views == null || views.length == 0) {
            return null;
        }
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for every tag, so no layout is found from a tag string.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for an id missing from BR_NAMES.
        return BR_NAMES.get(localId);
    }
}
