package app.quiz.view

import android.animation.Animator
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import app.emoji.EmojiView
import kotlin.math.ceil
import kotlin.random.Random

/** Opens the shared preferences that hold emoji selections. */
class EmojiPreferencesFactory(val context: Context) : Function0<SharedPreferences> {
    override fun invoke(): SharedPreferences {
        // Mode 0 is MODE_PRIVATE. This file is kept apart from the image quiz results file.
        return this.context.getSharedPreferences("stryly-emoji-selections", 0)
    }
}

/** Creates a clickable horizontal layout that does not clip its children. */
class EmojiLayoutFactory(val context: Context) : Function0<LinearLayout?> {
    /**
     * Always returns a layout, even though the declared type is nullable.
     */
    override fun invoke(): LinearLayout {
        return LinearLayout(this.context).apply {
            orientation = LinearLayout.HORIZONTAL
            isClickable = true
            // With clipping off, emojis scaled up to 3x can draw past the strip's bounds.
            clipChildren = false
            clipToPadding = false
        }
    }
}

/** Resets the emoji's scale, position and alpha and hides it when the animation ends. */
class ScaleResetListener(val emoji: EmojiView, val strip: EmojiStrip) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    /**
     * Puts the emoji back at the safe frame's top at full size and opacity, hidden until the next
     * start.
     */
    override fun onAnimationEnd(animation: Animator?) {
        this.emoji.run {
            scaleX = 1.0f
            scaleY = 1.0f
            y = strip.safeFrame.top()
            alpha = 1.0f
            visibility = View.INVISIBLE
        }
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}

/** Shows the emoji at a random scale between 1 and 3 when the animation starts. */
class ScaleInListener(val emoji: EmojiView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
        // The upper bound is exclusive, so the scale falls in [1, 3).
        val scale = Random.nextDouble(1.0, 3.0).toFloat()
        emoji.run {
            scaleX = scale
            scaleY = scale
            visibility = View.VISIBLE
        }
    }
}

/** Applies the fill color and the layer's border stroke to the drawable when the animation starts. */
class StrokeColorListener(val gradientDrawable: GradientDrawable?, val resolvedColor: Int, val strip: EmojiStrip) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
        // A null drawable skips both the fill and the stroke.
        gradientDrawable?.setColor(resolvedColor)
        gradientDrawable?.run {
            // setStroke takes whole pixels, so the width is rounded up, for example 2.3 to 3.
            val wholePx = ceil(EmojiStrip.strokeWidthPx(strip)).toInt()
            setStroke(wholePx, strip.peltedorLayer.borderColor().color)
        }
    }
}
