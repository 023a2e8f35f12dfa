/*
 * Abstract data-binding base holding the TextProvider that subclasses read when binding, with a
 * constructor that only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.text.TextProvider;

public abstract class TextBinding extends ViewDataBinding {

    protected TextProvider viewModel;

    protected TextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
