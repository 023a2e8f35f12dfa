/*
 * Wraps an account card for an active pass whose root is a MaterialCardView. Two of its children
 * are included layouts, so bind finds each include by id and hands it to its own binding class,
 * keeping the resulting nested bindings as the header and progress fields. The third child is a
 * plain container found by id. As in the other wrappers, inflate creates the layout unattached,
 * optionally adds it to the parent, then calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAccountActivePassBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final AccountItemBinding header;

    @NonNull
    public final AccountItemBinding2 progress;

    @NonNull
    public final ConstraintLayout passViewsContainer;

    private ItemAccountActivePassBinding(@NonNull MaterialCardView rootView,
            @NonNull AccountItemBinding header, @NonNull AccountItemBinding2 progress,
            @NonNull ConstraintLayout passViewsContainer) {
        this.rootView = rootView;
        this.header = header;
        this.progress = progress;
        this.passViewsContainer = passViewsContainer;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccountActivePassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null, because the add is done separately
        // after inflation.
        View root = inflater.inflate(R.layout.item_account_active_pass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAccountActivePassBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.accountItemHeader;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The nested bind runs at once, before progress is looked up. Any exception it throws
            // surfaces ahead of a missing progress include or container.
            AccountItemBinding binding_header = AccountItemBinding.bind(header);

            id = R.id.accountItemProgress;
            View progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            // As with the header, the include's root view goes to its own binding class, and only
            // that nested binding is kept.
            AccountItemBinding2 binding_progress = AccountItemBinding2.bind(progress);

            id = R.id.activePassViewsContainer;
            ConstraintLayout passViewsContainer = ViewBindings.findChildViewById(rootView, id);
            if (passViewsContainer == null) {
                break missingId;
            }

            // The fields hold the nested binding objects, not the include roots. Views inside the
            // header and progress are reached through those objects.
            return new ItemAccountActivePassBinding((MaterialCardView) rootView, binding_header,
                    binding_progress, passViewsContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
