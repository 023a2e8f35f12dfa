/*
 * Wraps the FAQ item layout: a ConstraintLayout root holding an expand image plus header and
 * content text views. inflate builds the tree from item_faq without attaching it and passes it to
 * bind. bind looks up the three children in order and throws on the first one it cannot find. Once
 * built, the binding only returns the stored references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sodexo.mobile.R;

public final class FaqItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textHeader;

  private FaqItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgExpand,
      @NonNull TextView textContent, @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.imgExpand = imgExpand;
    this.textContent = textContent;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done by hand afterwards. parent must
    // therefore be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order imgExpand, textContent, textHeader. If the first two are found
    // but textHeader is not, id is textHeader at the break and its resource name goes into the
    // message.
    missingId: {
      id = R.id.imgExpand;
      ImageView imgExpand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textHeader;
      TextView textHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // A wrong widget class under any of these ids, or a root that is not a ConstraintLayout,
      // throws ClassCastException here rather than the missing-view exception.
      return new FaqItemBinding((ConstraintLayout) rootView, imgExpand, textContent, textHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
