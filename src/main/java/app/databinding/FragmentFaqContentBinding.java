/*
 * Inflates or binds a screen whose ConstraintLayout root holds one RecyclerView. inflate builds
 * the layout unattached, adds it to the parent on request, and passes the root to bind. bind looks
 * up the list by id and throws, naming the id, if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFaqContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView faqRecycler;

    private FragmentFaqContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView faqRecycler) {
        this.rootView = rootView;
        this.faqRecycler = faqRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFaqContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets inflation use the parent's layout
        // params while the add is done separately. With attachToParent true, the parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.fragment_faq_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFaqContentBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block: a missing view breaks out with id still set to that view's id and
        // reaches the throw below. Success returns from inside the block.
        missingId: {
            id = R.id.recyclerFaq;
            RecyclerView faqRecycler = ViewBindings.findChildViewById(rootView, id);
            if (faqRecycler == null) {
                break missingId;
            }

            // The root itself is cast, not looked up, so a root of another type fails here with a
            // cast exception.
            return new FragmentFaqContentBinding((ConstraintLayout) rootView, faqRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
