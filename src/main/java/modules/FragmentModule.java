/*
 * Wraps the fragment being injected; FulltextResultsFragment passes itself when it asks for its
 * FragmentComponent.
 */
package modules;

import androidx.fragment.app.Fragment;

public final class FragmentModule {
  final Fragment fragment;

  public FragmentModule(Fragment fragment) {
    this.fragment = fragment;
  }
}
