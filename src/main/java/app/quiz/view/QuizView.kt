/*
 * Supplies parts of the image quiz. The main part is a listener that, after the reveal animation,
 * turns every option into its result display. The rest are factories for the container, options
 * and title layouts, the title text view, and the preferences file that holds image quiz results.
 * The listener reads options, strings and colors from quizView and its peltedorLayer. It compares
 * each index with selectedIndex and answerIndex to choose borders and backgrounds. Each factory
 * builds a new object on every call.
 */
package app.quiz.view

import android.animation.Animator
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import app.color.ColorMath
import app.strings.StringIds
import app.textstyle.ColorPreset
import app.view.ViewUtils

/** After the reveal animation, shows each option's result state, border and accessibility description. */
class AnimationEndListener(
    val option: ImageQuizOptionView,
    val quizView: QuizView,
    val duration: Long,
    val corner: Float,
    val selectedIndex: Int?,
    val borderWidth: Float
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        // The emoji fades out and its scale returns to 1 over the same duration as the result
        // fade-ins below.
        option.emojiView.animate().setDuration(duration).alpha(0.0f).scaleY(1.0f).scaleX(1.0f)
        // Options are matched to optionStringIds, optionTitles and optionSubtitles by the same
        // index i.
        quizView.options.forEachIndexed { i, optionView ->
            val optionString = quizView.resourceStrings.getString(quizView.optionStringIds[i])
            // A missing title or subtitle list becomes an empty string in the label, so the format
            // call still gets both arguments.
            val optionString2 = quizView.resourceStrings.format(
                StringIds.optionLabel,
                quizView.peltedorLayer.optionTitles?.get(i) ?: "",
                quizView.peltedorLayer.optionSubtitles?.get(i) ?: ""
            )
            val image = optionView.optionImage
            image.setImportantForAccessibility(1)
            // The description pairs the correct or wrong template with the option's name and its
            // title and subtitle label.
            image.setContentDescription(quizView.resourceStrings.format(if (optionView.isCorrect) StringIds.correctOption else StringIds.wrongOption, optionString, optionString2))
            optionView.optionImageWrongBgDrawable.setImageDrawable(quizView.createFill(corner, intArrayOf(ColorMath.withAlpha(-1, 0.2f)), 1.0f))
            // The selected option gets no new border here. Every other option gets the
            // right-answer color if it is the answer and the wrong-answer color if not, with a
            // preset color when the layer gives none. Example: answerIndex 1 and selectedIndex 2
            // give option 0 a wrong border and option 1 a right border.
            if (i != selectedIndex) {
                if (i != quizView.peltedorLayer.answerIndex) {
                    val color = quizView.peltedorLayer.wrongAnswerColor ?: ColorPreset.COLOR_FFB8B9.toColor()
                    optionView.optionImageBorderDrawable.setImageDrawable(quizView.createBorder(QuizView.AnimationTarget.ALL, corner, borderWidth, 0, color.color, quizView.context))
                } else {
                    val color = quizView.peltedorLayer.rightAnswerColor ?: ColorPreset.COLOR_51C41A.toColor()
                    optionView.optionImageBorderDrawable.setImageDrawable(quizView.createBorder(QuizView.AnimationTarget.ALL, corner, borderWidth, 0, color.color, quizView.context))
                }
            }
            // The wrong background fades in only when the selection missed the answer, and then on
            // every option except the selected one. If selectedIndex is null and answerIndex is
            // set, every option gets it.
            if (selectedIndex != quizView.peltedorLayer.answerIndex && i != selectedIndex) {
                optionView.optionImageWrongBgDrawable.animate().setDuration(duration).alpha(1.0f)
            }
            // Borders and result images fade in on every option, including the selected one, which
            // keeps whatever border it already had.
            optionView.optionImageBorderDrawable.animate().setDuration(duration).alpha(1.0f)
            optionView.optionChoiceResultImage.animate().setDuration(duration).alpha(1.0f)
            // Only the selected option is highlighted, and only when showHighlight is set.
            if (quizView.showHighlight && i == selectedIndex) {
                ViewUtils.highlight(optionView.optionImage)
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}

/** Creates a plain relative layout. */
class ContainerLayoutFactory(val context: Context) : Function0<RelativeLayout> {
    override fun invoke(): RelativeLayout {
        return RelativeLayout(context)
    }
}

/** Opens the shared preferences that hold image quiz results. */
class ImageQuizResultsPreferencesFactory(val context: Context) : Function0<SharedPreferences> {
    override fun invoke(): SharedPreferences {
        return context.getSharedPreferences("stryly-image-quiz-results", 0)
    }
}

/** Creates a plain linear layout. */
class OptionsLayoutFactory(val context: Context) : Function0<LinearLayout> {
    override fun invoke(): LinearLayout {
        return LinearLayout(context)
    }
}

/** Creates a centered two-line text view that accessibility services skip. */
class ImageQuizTitleTextViewFactory(val context: Context) : Function0<AppCompatTextView> {
    override fun invoke(): AppCompatTextView {
        return AppCompatTextView(context).apply {
            setMaxLines(2)
            setEllipsize(TextUtils.TruncateAt.END)
            setGravity(17)
            setTextAlignment(4)
            setIncludeFontPadding(false)
            setLineSpacing(0.0f, 1.0f)
            setImportantForAccessibility(2)
        }
    }
}

/** Creates a plain relative layout. */
class TitleLayoutFactory(val context: Context) : Function0<RelativeLayout> {
    override fun invoke(): RelativeLayout {
        return RelativeLayout(context)
    }
}
