package app.databinding;

import android.view.View;

import androidx.databinding.g_2;

public abstract class EmptyBindingBase extends g_2 {


    protected EmptyBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }


}
