/*
 * Renders one story text element as a positioned, styled text view. bindLayer accepts a
 * StoryElement only when its layer is TextLayerData, then sets the plain text and rotation and
 * picks a typeface. It calls onLayerLoad directly for MomentsDefault groups and from the
 * applyTextStyle callback for all other groups. applyLayout converts the layer's percentages into
 * pixels against a SafeFrame and nests textView inside textContainer inside this layer. It then
 * positions the layer through placeOnXY and applies color, size, decorations and a highlight or
 * retro background, using pixel values kept in fields for its styling branches.
 */
package app.quiz.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.fentavio.peltedor.StoryGroupType
import com.fentavio.peltedor.config.PeltedorConfig
import app.model.StoryElement
import app.model.StoryGroup
import app.model.TextLayerData
import app.text.StoryTextView
import app.text.TextStyle
import app.textstyle.TextAnimation
import app.textstyle.TextDecoration
import app.util.AutoSizeHelper
import app.view.TextAccessibilityDelegate
import app.view.ViewUtils
import app.view.createUniformGradientDrawable
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Renders one text layer. bindLayer must run before applyLayout, because applyLayout reads
 * peltedorLayer and peltedorLayerItem.
 */
@SuppressLint("ViewConstructor")
internal class StoryTextLayer(
    context: Context,
    private val peltedorConfig: PeltedorConfig,
    private val storyGroup: StoryGroup?
) : BottomSheetContentBinding(context) {

    /**
     * bindLayer assigns this only for TextLayerData layers, so any read before a successful bind
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var peltedorLayer: TextLayerData
    /**
     * Indexed by horizontalAlignment, so 0, 1 and 2 map to gravity-based, centered and view-end
     * text, and any other index throws.
     */
    @SuppressLint("RtlHardcoded")
    private val textAlignments: MutableList<Int> = mutableListOf(
        View.TEXT_ALIGNMENT_GRAVITY, View.TEXT_ALIGNMENT_CENTER, View.TEXT_ALIGNMENT_VIEW_END
    )
    /**
     * Uses the same horizontalAlignment index, here as left, center or right gravity for placing
     * textContainer.
     */
    private val horizontalGravities: List<Int> =
        listOf(Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT)
    /**
     * Indexed by verticalAlignment and OR-ed with the horizontal entry, so horizontal 1 with
     * vertical 2 gives CENTER_HORIZONTAL or BOTTOM.
     */
    private var verticalGravities: MutableList<Int> =
        mutableListOf(Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM)

    /**
     * Created lazily on first use, so bindLayer and applyLayout share the same container and text
     * view instances.
     */
    private val textContainer: FrameLayout by lazy {
        FrameLayout(context).also {
            it.isClickable = false
        }
    }
    /**
     * Padding starts at zero, and only the highlight and retro branches of applyLayout set it.
     */
    private val textView: StoryTextView by lazy {
        StoryTextView(context, null).also {
            it.setTextIsSelectable(false)
            AutoSizeHelper.setUp(it)
            it.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
            it.isClickable = false
            it.setBackgroundColor(Color.TRANSPARENT)
            // clear shadow
            it.setShadowLayer(0.0f, 0.0f, 0.0f, Color.TRANSPARENT)
            it.setPadding(0, 0, 0, 0)
        }
    }
    /**
     * Solid backdrop in the text color that only the RETRO style adds behind the text.
     */
    private val retroBackground: View by lazy {
        View(context).also {
            it.isClickable = false
        }
    }

    /**
     * Pixel values written by applyLayout and reused by its styling branches.
     */
    private var textSize = 0.0f
    private var lineHeight = 0
    private var textPadding = 0
    private var layerHeight = 0
    private var layerWidth = 0

    /**
     * Removes only this layer's direct child, so textContainer keeps textView and, after RETRO,
     * retroBackground.
     */
    override fun clearContent() {
        removeAllViews()
    }

    init {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        ViewUtils.applyAccessibilityDelegate(this, TextAccessibilityDelegate())
    }

    override fun applyLayout(safeFrame: SafeFrame) {
        val frameWidth = safeFrame.width()
        val frameHeight = safeFrame.height()

        // Text size and line height are percentages of frame height; for example, textSize 5 on an
        // 800 px frame gives floor(40.0) = 40 px, and textPadding becomes 40 / 8 = 5 px.
        textSize = floor((peltedorLayer.textSize / 100f * frameHeight))
        lineHeight = (peltedorLayer.lineHeight / 100f * frameHeight).toInt()
        textPadding = (textSize / 8).toInt()

        // The layer box rounds up, so width 33.3 on a 1080 px frame gives ceil(359.64) = 360 px.
        layerHeight = ceil((frameHeight * (peltedorLayerItem.height / 100f))).toInt()
        layerWidth = ceil(frameWidth * (peltedorLayerItem.width / 100f)).toInt()

        // These params carry the computed box and are handed to placeOnXY before being set on this
        // layer.
        val layoutParams = FrameLayout.LayoutParams(layerWidth, layerHeight)
        addView(
            textContainer,
            FrameLayout.LayoutParams::class.java.getConstructor(Int::class.java, Int::class.java)
                .newInstance(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                .apply {
                    gravity = horizontalGravities[peltedorLayer.horizontalAlignment] or
                        verticalGravities[peltedorLayer.verticalAlignment]
                }
        )

        // The text view sits bottom-right inside a container that wraps it, so the left and top
        // margins added by RETRO only widen the container and leave the text offset down-right.
        textContainer.addView(textView, FrameLayout.LayoutParams::class.java
            .getConstructor(Int::class.java, Int::class.java)
            .newInstance(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            .apply {
                gravity = Gravity.BOTTOM or Gravity.RIGHT
            }
        )

        placeOnXY(
            layoutParams,
            peltedorLayerItem.position().x, peltedorLayerItem.position().y,
            safeFrame.offsetX(), safeFrame.offsetY()
        )

        // These params are set only after placeOnXY, so the layer picks up any placement it wrote
        // into them.
        setLayoutParams(layoutParams)

        textView.setTextColor(peltedorLayer.textColor.color)
        // The unit is raw pixels because textSize is already scaled to the frame.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textView.setLineHeight(lineHeight)
        textView.textAlignment = textAlignments[peltedorLayer.horizontalAlignment]
        textView.includeFontPadding = false
        // Both spans cover the full text, so UNDERLINE_AND_STRIKE_THROUGH passes both checks and
        // gets both spans.
        val spanned = SpannableString(peltedorLayer.text)
        if (peltedorLayer.textDecoration == TextDecoration.UNDERLINE
            || peltedorLayer.textDecoration == TextDecoration.UNDERLINE_AND_STRIKE_THROUGH) {
            val underlineSpan = UnderlineSpan()
            spanned.setSpan(underlineSpan, 0, peltedorLayer.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (peltedorLayer.textDecoration == TextDecoration.STRIKE_THROUGH
            || peltedorLayer.textDecoration == TextDecoration.UNDERLINE_AND_STRIKE_THROUGH) {
            val strikeThroughSpan = StrikethroughSpan()
            spanned.setSpan(strikeThroughSpan, 0, peltedorLayer.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The decorated spannable replaces the plain text that bindLayer set.
        textView.text = spanned
        // A null maxLines leaves the view's current line limit unchanged, while a value caps the
        // lines and ellipsizes the last one.
        peltedorLayer.maxLines?.let {
            textView.maxLines = it
            textView.ellipsize = TextUtils.TruncateAt.END
        }
        // All three highlight variants pad by half of textSize sideways and a third of it
        // vertically, so 40 px text gives 20 px and 13 px.
        when (peltedorLayer.textAnimation) {
            TextAnimation.HIGHLIGHT -> {
                textView.setPadding(
                    (textSize / 2).toInt(),
                    (textSize / 3).toInt(),
                    (textSize / 2).toInt(),
                    (textSize / 3).toInt()
                )
                textView.setBackgroundColor(peltedorLayer.backgroundColor.color)
            }
            TextAnimation.HIGHLIGHT_ROUNDED -> {
                // The corner radius is a third of lineHeight here, so a 48 px line height gives 16
                // px.
                val backgroundDrawable =
                    createUniformGradientDrawable(
                        peltedorLayer.backgroundColor.color, (lineHeight / 3).toFloat()
                    )
                textView.setPadding(
                    (textSize / 2).toInt(),
                    (textSize / 3).toInt(),
                    (textSize / 2).toInt(),
                    (textSize / 3).toInt()
                )
                textView.background = backgroundDrawable
            }
            TextAnimation.HIGHLIGHT_ROUNDED_FULL -> {
                // The corner radius is half of lineHeight here, so a 48 px line height gives 24
                // px.
                val backgroundDrawable =
                    createUniformGradientDrawable(
                        peltedorLayer.backgroundColor.color, (lineHeight / 2).toFloat()
                    )
                textView.setPadding(
                    (textSize / 2).toInt(),
                        (textSize / 3).toInt(),
                        (textSize / 2).toInt(),
                        (textSize / 3).toInt()
                    )
                textView.background = backgroundDrawable
            }
            TextAnimation.RETRO -> {
                // These margins move the text right and down by textPadding, which leaves a
                // textPadding-wide band of the backdrop visible along its right and bottom edges.
                textView.updateLayoutParams<FrameLayout.LayoutParams> {
                    leftMargin = textPadding
                    topMargin = textPadding
                }
                textView.setPadding(
                    (textSize / 3).toInt(),
                    (textSize / 3).toInt(),
                    (textSize / 3).toInt(),
                    (textSize / 3).toInt()
                )
                // The colors are swapped: the backdrop takes the text color and the text box takes
                // the background color.
                retroBackground.setBackgroundColor(peltedorLayer.textColor.color)
                textView.setBackgroundColor(peltedorLayer.backgroundColor.color)

                // Backdrop of the text's measured size at the top-left corner; the margined text sits above it
                textView.measure(
                    View.MeasureSpec.makeMeasureSpec(layerWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(layerHeight, View.MeasureSpec.AT_MOST)
                )
                // The text was measured with AT_MOST limits, so the backdrop matches the text's
                // size within the layerWidth by layerHeight box and stays pinned top-left.
                textContainer.addView(retroBackground, FrameLayout.LayoutParams::class.java
                    .getConstructor(Int::class.java, Int::class.java)
                    .newInstance(textView.measuredWidth, textView.measuredHeight)
                    .apply { gravity = Gravity.TOP or Gravity.LEFT })
                // The backdrop was added after the text and would draw over it, so the text is
                // raised to the front.
                textView.bringToFront()
            }
            else -> {
            }
        }
    }

    /**
     * Non-text layers return before anything is stored, so neither field is set and onLayerLoad is
     * not called.
     */
    internal fun bindLayer(peltedorLayerItem: StoryElement) {
        peltedorLayer = peltedorLayerItem.layer as? TextLayerData ?: return
        this.peltedorLayerItem = peltedorLayerItem

        textView.text = peltedorLayer.text
        rotation = peltedorLayerItem.rotation

        // MomentsDefault groups look up a custom font by fontName, fall back to Typeface.DEFAULT
        // when the name is null or unresolved, and then report the load at once.
        if (storyGroup?.type == StoryGroupType.MomentsDefault) {
            val targetTypeface = peltedorLayer.fontName?.let {
                peltedorConfig.moments.textStyling.getMomentsCustomFont(it)
            }
            if (targetTypeface != null) {
                textView.typeface = targetTypeface
            } else {
                textView.typeface = Typeface.DEFAULT
            }
            onLayerLoad()
        } else {
            // A missing style, or one whose fontFamily is "Inter", is replaced by the configured
            // interactive typeface when one exists, and a null result still gets a default
            // TextStyle.
            val textStyle =
                if ((peltedorLayer.textStyle == null || peltedorLayer.textStyle?.fontFamily == "Inter")
                    && peltedorConfig.story._interactiveTypeface != null) {
                    TextStyle(typeface = peltedorConfig.story._interactiveTypeface)
                } else {
                    peltedorLayer.textStyle
                }
            // onLayerLoad runs from the applyTextStyle callback, so the load is reported only
            // through that callback.
            textView.applyTextStyle(textStyle ?: TextStyle()) {
                onLayerLoad()
            }
        }
    }
}
