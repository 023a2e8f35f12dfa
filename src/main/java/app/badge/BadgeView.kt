/*
 * Shows a small rounded badge holding one line of text: either the style's fixed text or a
 * countdown label that a CountDownTimer rewrites every second until its end time. setBadgeStyle
 * always calls clearBadge first, so any running timer is cancelled and the text view is detached
 * before the new style is applied. The last style is kept, so attaching the view to a window
 * reapplies it and restarts the countdown, while detaching cancels the timer again.
 */
package app.badge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.fentavio.peltedor.StoryGroupBadgeStyle
import com.fentavio.peltedor.StoryGroupSize
import com.fentavio.peltedor.config.PeltedorConfig
import app.util.ScreenUtils
import app.countdown.CountdownLabel
import app.view.createUniformGradientDrawable
import java.util.Date

@SuppressLint("ViewConstructor")
internal class BadgeView(context: Context, private val config: PeltedorConfig) : RelativeLayout(context) {

    /**
     * Keeps the lazy holder so the text view is only built on first use, and the same instance is
     * reused each time the style is set.
     */
    private val badgeTextViewHolder = lazy {
        TextView(context).apply {
            gravity = Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            minLines = 1
            maxLines = 1
            isSingleLine = true
            this@BadgeView.clipToPadding = false
            ellipsize = TextUtils.TruncateAt.END
        }
    }
    private val badgeTextView: TextView by badgeTextViewHolder

    private var badgeStyle: StoryGroupBadgeStyle? = null
    private var countdownLabel: CountdownLabel? = null
    private var countDownTimer: CountDownTimer? = null

    private val fontLineHeight: Float
        get() = badgeTextView.paint.fontMetrics.let { it.descent - it.ascent }

    /**
     * Gives 11dp converted to pixels for Small groups and 14dp for every other size, including
     * when the group is null.
     */
    private val textSize: Pair<Int, Int>
        get() = when (config.group?.size) {
            StoryGroupSize.Small -> Pair(
                first = TypedValue.COMPLEX_UNIT_PX,
                second = ScreenUtils.dpToPx(11)
            )
            else -> Pair(
                first = TypedValue.COMPLEX_UNIT_PX,
                second = ScreenUtils.dpToPx(14)
            )
        }

    /**
     * Quarter of the text row height; for example, a 20px line height plus 8px of padding gives
     * (20 + 8) * 0.25 = 7px.
     */
    val badgeOffset: Int
        get() = ((fontLineHeight + ScreenUtils.dpToPx(4)) * 0.25).toInt()

    fun setBadgeStyle(style: StoryGroupBadgeStyle?) {
        clearBadge()
        badgeStyle = style
        if (style == null) return

        // Missing colors fall back to white text on a black background.
        val textColor = style.textColor ?: Color.WHITE
        val cornerRadius = ScreenUtils.dpToPx(4)

        background = createUniformGradientDrawable(style.backgroundColor ?: Color.BLACK, cornerRadius)

        isVisible = true

        // A countdown takes priority over style.text; only when endTime is null does the badge
        // show style.text, or an empty string.
        val badgeText = when (val expireTime = style.endTime) {
            null -> null
            else -> {
                val time = expireTime.toLong()
                countdownLabel = CountdownLabel(style.template, time)
                // endTime is in seconds, so it is scaled to milliseconds before the current time
                // is subtracted; an end 90 seconds away gives 90000.
                val timDiff = time * 1000 - Date().time

                countDownTimer = object : CountDownTimer(timDiff, 1000) {
                    override fun onFinish() {
                        badgeTextView.text = countdownLabel?.format() ?: ""
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        badgeTextView.text = countdownLabel?.format() ?: ""
                    }
                }.apply {
                    start()
                }

                // Fills the label right away, before the timer's first tick updates it.
                countdownLabel?.format() ?: ""
            }
        } ?: style.text ?: ""

        setPadding(
            /* left = */ ScreenUtils.dpToPx(4),
            /* top = */ ScreenUtils.dpToPx(2),
            /* right = */ ScreenUtils.dpToPx(4),
            /* bottom = */ ScreenUtils.dpToPx(2)
        )

        // The row height is the font's line height plus 4dp, so the text gets vertical room beyond
        // its glyphs.
        addView(
            badgeTextView,
            LayoutParams(
                /* w = */ LayoutParams.WRAP_CONTENT,
                /* h = */ (fontLineHeight + ScreenUtils.dpToPx(4)).toInt()
            )
        )

        val (sizeUnit, sizeValue) = textSize
        badgeTextView.apply {
            setTextSize(sizeUnit, sizeValue.toFloat())
            // Requires config.group to be non-null whenever a style is set; the text is capped at
            // 8 less than the icon width.
            maxWidth = config.group!!.iconWidth - 8
            text = badgeText
            typeface = config.group!!.titleTypeface
            setTextColor(textColor)
        }
    }

    /**
     * Removing the text view lets the next setBadgeStyle add it again without it already having a
     * parent, and isInvisible keeps the badge's layout space.
     */
    fun clearBadge() {
        countDownTimer?.cancel()
        countDownTimer = null
        removeView(badgeTextView)
        isInvisible = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setBadgeStyle(badgeStyle)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearBadge()
    }
}
