/*
 * Data-binding class for a card layout whose MaterialCardView root wraps one custom view.
 * mapBindings fills a two-slot array, with the root at index 0 and that view at index 1, and the
 * constructor passes the custom view to the base class. No observable fields are declared. The
 * dirty flag is set by markDirty, cleared by j, and n reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentavio.peltedor.PeltedorView;
import com.google.android.material.card.MaterialCardView;

import sodexo.mobile.R;

public class PeltedorCardBinding extends PeltedorCardBindingBase {
  private static final SparseIntArray viewIdMap;

  private long dirtyFlags = -1L;

  @NonNull
  private final MaterialCardView cardView;

  static {
    viewIdMap = new SparseIntArray();

    // Only the custom view gets a slot here. The array size of 2 passed to mapBindings counts this
    // view plus the root.
    viewIdMap.put(R.id.peltedorView, 1);
  }

  public PeltedorCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIdMap));
  }

  private PeltedorCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (PeltedorView) bindings[1]
      );
    // The root is read from slot 0, and its tag is cleared before setRootTag records this binding
    // on the view.
    this.cardView = (MaterialCardView) bindings[0];
    this.cardView.setTag(null);
    setRootTag(view);
    markDirty();
  }

  @Override
  protected void j() {
    synchronized (this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean n() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // Flags every binding as dirty and schedules a rebind.
  public void markDirty() {
    synchronized (this) {
        dirtyFlags = 1;
    }
    u();
  }

  @Override
  public boolean setVariable(
    int variableId, @Nullable Object variable) {

    return true;
  }
}
