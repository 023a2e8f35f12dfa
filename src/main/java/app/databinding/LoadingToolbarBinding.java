/*
 * Binds a layout whose root is itself a LoadingView with an included toolbar inside it. It
 * implements the app.viewbinding interfaces, not the AndroidX ones. bind requires only the toolbar
 * view, which it wraps in a ToolbarBinding.
 */
package app.databinding;

import android.view.View;

import one.adastra.sodexo.views.LoadingView;

import sodexo.mobile.R;

import app.viewbinding.ViewBinding;
import app.viewbinding.ViewBindings;

public final class LoadingToolbarBinding implements ViewBinding {
  private final LoadingView rootView;

  public final ToolbarBinding toolbar;

  public final LoadingView loadingView;

  private LoadingToolbarBinding(LoadingView rootView, ToolbarBinding toolbar,
      LoadingView loadingView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.loadingView = loadingView;
  }

  @Override
  public LoadingView getRoot() {
    return rootView;
  }

  public static LoadingToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookup uses id layoutLogoToolbar while the field is called toolbar, so trace it to the
      // layout by the id.
      id = R.id.layoutLogoToolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The loading view is the root itself, so no lookup is done. rootView and loadingView end up
      // as the same object, and a root of any other type fails here with ClassCastException.
      LoadingView loadingView = (LoadingView) rootView;

      return new LoadingToolbarBinding((LoadingView) rootView, binding_toolbar, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
