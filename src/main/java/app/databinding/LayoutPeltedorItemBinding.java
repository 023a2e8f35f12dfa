/*
 * Abstract data-binding base for a layout holding one custom view. The concrete subclass is
 * created by the data-binding runtime from the layout id during inflateInternal, and the
 * constructor passes its arguments up unchanged.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentavio.peltedor.PeltedorView;

import sodexo.mobile.R;

public abstract class LayoutPeltedorItemBinding extends ViewDataBinding {
  @NonNull
  public final PeltedorView peltedorView;

  protected LayoutPeltedorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PeltedorView peltedorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.peltedorView = peltedorView;
  }

  @NonNull
  public static LayoutPeltedorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPeltedorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding made for it. Its generic result
    // is cast by inference to this type, so the layout must map to a subclass of this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_peltedor_item, root, attachToRoot, component);
  }
}
