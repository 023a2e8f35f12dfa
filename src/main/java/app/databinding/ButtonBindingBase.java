/*
 * Abstract data-binding base for a layout holding one MaterialButton, with two protected binding
 * variables: a WorkshopFilterOptionHandler and a FilterOptionItem.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import filters.FilterOptionItem;
import workshop2.WorkshopFilterOptionHandler;

public abstract class ButtonBindingBase extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  protected WorkshopFilterOptionHandler viewModel;

  protected FilterOptionItem item;

  /**
   * The binding component and local field count go straight to ViewDataBinding.
   */
  protected ButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
}
