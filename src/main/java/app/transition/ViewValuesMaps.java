package app.transition;

import android.util.SparseArray;
import android.view.View;

/**
 * idValues maps an integer view id to its View; nameValues maps a String key to a View.
 */
class ViewValuesMaps {

    /* package */ final q.a_2<View, TransitionValues>   viewValues        = new q.a_2<View, TransitionValues>();
    /* package */ final SparseArray<View>               idValues          = new SparseArray<View>();
    /* package */ final q.d_2<View>      itemIdValues  = new q.d_2<View>();
    /* package */ final q.a_2<String, View>             nameValues        = new q.a_2<>();
}
