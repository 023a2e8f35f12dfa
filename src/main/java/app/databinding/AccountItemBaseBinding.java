/*
 * Holds the four views of an account row and two bound variables, a handler and a workshop item,
 * for a data-binding subclass to fill. The subclass hands the views to the constructor and writes
 * both variables from its setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import workshop2.WorkshopItemHandler;
import workshop.Workshop;

public abstract class AccountItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView chevronImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView labelText;

  /**
   * This field and mItem are written by the subclass setters and read again at click time, not
   * only during a binding pass.
   */
  protected WorkshopItemHandler mPresenter;

  protected Workshop mItem;

  protected AccountItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView chevronImage, ImageView iconImage, TextView amountText, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevronImage = chevronImage;
    this.iconImage = iconImage;
    this.amountText = amountText;
    this.labelText = labelText;
  }
}
