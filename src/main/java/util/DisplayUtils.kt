package util

import android.app.Activity
import android.graphics.Rect

/** Height of the window area the activity can draw in, without the system bars. */
fun Activity.getUsableHeight(): Int {
    val frame = Rect()
    window.decorView.getWindowVisibleDisplayFrame(frame)
    return frame.height()
}
