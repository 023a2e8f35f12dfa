/*
 * Abstract base that holds the retry button, the title text view and the view model field read by
 * ErrorStateBinding. The subclass supplies the views from its mapped binding array and passes the
 * field count straight on to the ViewDataBinding constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import filters.FilterErrorItem;

public abstract class ErrorStateBindingBase extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonRetry;

  @NonNull
  public final TextView textErrorTitle;

  protected FilterErrorItem mViewModel;

  protected ErrorStateBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonRetry, TextView textErrorTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRetry = buttonRetry;
    this.textErrorTitle = textErrorTitle;
  }
}
