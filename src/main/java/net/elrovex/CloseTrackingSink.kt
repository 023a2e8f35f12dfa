/*
 * Counts down an editor's open writers under the disk cache lock, and lets the last writer of a
 * detached editor complete the edit.
 */
package net.elrovex

import sh.b0_2
import sh.j_2

class CloseTrackingSink internal constructor(
    delegate: b0_2,
    private val diskCache: DiskCache,
    private val editor: DiskCache.Editor
) : j_2(delegate) {
    private var closed: Boolean = false

    override fun close() {
        super.close()

        // The flag makes repeated close calls decrement writerCount only once per sink.
        if (closed) return
        closed = true

        synchronized(diskCache) {
            editor.writerCount -= 1

            // The last open writer of a detached editor finishes the edit.
            if (editor.writerCount == 0 && editor.isDetached) {
                diskCache.completeEdit(editor)
            }
        }
    }
}
