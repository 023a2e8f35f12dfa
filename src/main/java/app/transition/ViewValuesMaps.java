/*
 * Groups four lookup tables: TransitionValues keyed by view, and views keyed by int id, by long
 * item id and by string name. The fields are final, so the tables themselves are never replaced,
 * though their contents can change.
 */
package app.transition;

import android.util.SparseArray;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

class ViewValuesMaps {

    /* package */ final ArrayMap<View, TransitionValues>   viewValues        = new ArrayMap<View, TransitionValues>();
    /* package */ final SparseArray<View>               idValues          = new SparseArray<View>();
    /* package */ final LongSparseArray<View>      itemIdValues  = new LongSparseArray<View>();
    /* package */ final ArrayMap<String, View>             nameValues        = new ArrayMap<>();
}
