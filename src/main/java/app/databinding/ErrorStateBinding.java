/*
 * Data-binding class for the error state layout. mapBindings collects the root layout, the title
 * text view and the retry button into one array, using the slots given in viewIdMap, and the
 * constructor hands the two children to the base class. A FilterErrorItem view model can be set
 * through setVariable or setViewModel. executeBindings only clears the dirty flags and writes
 * nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import sodexo.mobile.R;
import filters.FilterErrorItem;

public class ErrorStateBinding extends ErrorStateBindingBase {
  /**
   * Maps view ids to slots in the array returned by mapBindings. Slot 0 is the root, 1 is the
   * title and 2 is the retry button, which is why the count passed is 3.
   */
  private static final SparseIntArray viewIdMap;

  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    viewIdMap = new SparseIntArray();

    viewIdMap.put(R.id.textErrorTitle, 1);

    viewIdMap.put(R.id.buttonRetry, 2);
  }

  public ErrorStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
  }

  private ErrorStateBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (MaterialButton) bindings[2]
      , (TextView) bindings[1]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag on the root layout before setRootTag records this binding on the view.
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // Flags every binding as dirty and schedules a rebind.
  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count is 0), so there is never a field
    // change to react to.
    return false;
  }

  @Override
  public boolean setVariable(
    int variableId, @Nullable Object variable) {

    boolean variableSet = true;
    // Only variable id 2 is handled. Any other id leaves the model untouched and returns false, so
    // the caller can tell the variable was not accepted.
    if (2 == variableId) {
      setViewModel((FilterErrorItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable FilterErrorItem ViewModel) {
    this.mViewModel = ViewModel;
  }
}
