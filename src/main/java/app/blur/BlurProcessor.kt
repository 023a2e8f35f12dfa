/*
 * Holds the RenderScript context and blur intrinsic, each created lazily on first access, plus a
 * cached output allocation and its size. Reaching blurScript first creates renderScript, and the
 * script works on four-channel 8-bit elements.
 */
package app.blur

import android.content.Context
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

internal class BlurProcessor(context: Context) {

    private val renderScriptLazy = lazy { RenderScript.create(context) }
    val renderScript: RenderScript by renderScriptLazy

    private val blurScriptLazy = lazy { ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript)) }
    val blurScript: ScriptIntrinsicBlur by blurScriptLazy

    private var outputAllocation: Allocation? = null

    /**
     * Start at -1, below any real bitmap size.
     */
    private var lastWidth = -1
    private var lastHeight = -1
}
