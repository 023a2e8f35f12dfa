/*
 * Binds one row of the push notification history: a detail image, an expand icon, and content,
 * header and date texts under a ConstraintLayout root. inflate creates a row and passes it to
 * bind, which checks five IDs and throws, naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import sodexo.mobile.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PushNotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatImageView, while expandImage is a plain ImageView. The layout must use
   * matching view types for the casts in bind to pass.
   */
  @NonNull
  public final AppCompatImageView imageDetail;

  @NonNull
  public final ImageView expandImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public  final TextView dateText;

  private PushNotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageDetail, @NonNull ImageView expandImage,
      @NonNull TextView contentText, @NonNull TextView headerText, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.imageDetail = imageDetail;
    this.expandImage = expandImage;
    this.contentText = contentText;
    this.headerText = headerText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_push_notifications_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushNotificationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.imgDetail;
      AppCompatImageView imageDetail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageDetail == null) {
        break missingId;
      }

      id = R.id.imgExpand;
      ImageView expandImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandImage == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.textHeader;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      return new PushNotificationItemBinding((ConstraintLayout) rootView, imageDetail, expandImage,
          contentText, headerText, dateText);
    }
    // id holds the ID whose lookup returned null, and getResourceName gives its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
