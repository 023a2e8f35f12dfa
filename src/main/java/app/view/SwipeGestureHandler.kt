package app.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.Property
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.core.view.children
import com.fentavio.peltedor.storylypresenter.StoryRecyclerView
import kotlin.math.max

class SwipeGestureHandler(private val recyclerView: StoryRecyclerView) : OnTouchListener {

    private var startRawX: Float? = null
    private var velocity = 0f
    private var bounceState = BounceState(-2f)
    private var dragState = DragState(3f, 1f)
    private var idleState = IdleState()
    var currentState: State = idleState
    var swipeListener: SwipeListener? = null

    interface SwipeListener {
        fun onSwiped(startRawX: Float, motionEvent: MotionEvent)
    }

    object PointerSnapshot {
        /**
         * The id of the pointer when the SwipeGestureHandler started watching it.
         */
        var pointerId: Int = 0

        /**
         * The x reference to animate the view to at the end of the interaction.
         */
        var anchorX: Float = 0f

        /**
         * Whether the drag that started the interaction went to the right.
         */
        var movingRight: Boolean = false
    }

    object ViewTranslation {
        /**
         * The property used for view's translation.
         */
        var translationProperty: Property<View, Float> = View.TRANSLATION_X

        /**
         * The x-translation of the view when bouncing starts.
         */
        var viewTranslation = 0.0f

        /**
         * The width of the view when bouncing starts.
         */
        var viewWidth: Int = 0
    }

    object DragSnapshot {
        /**
         * The translation of the view at the last move event.
         */
        var startTranslation = 0.0f

        /**
         * The difference between the x location of the pointer and its oldest historical location in the event.
         */
        var deltaX: Float = 0f

        /**
         * Whether the last received move event went to the right.
         * Note that while the swipe is happening, this does not necessarily mean that the current user interaction is a swipe to the right.
         */
        var movingRight = false
    }

    interface State {
        /**
         * Invoked immediately upon entering a State.
         *
         * @param fromState The State we're transitioning from. Useful for State's that are entered from multiple other States.
         */
        fun onEnter(fromState: State)

        /**
         * Invoked when a MotionEvent notifies the movement of the pointer.
         * The pointer may be a finger or a stylus.
         *
         * @return <tt>true</tt> if this is consumed, <tt>false</tt> otherwise.
         */
        fun onMove(event: MotionEvent): Boolean

        /**
         * Called when a pointer is no longer in contact with the screen or the gesture is cancelled.
         *
         * @return <tt>true</tt> if this is consumed, <tt>false</tt> otherwise.
         */
        fun onUp(event: MotionEvent): Boolean
    }

    fun transitionTo(state: State) {
        val oldState = currentState
        currentState = state
        state.onEnter(oldState)
    }

    /**
     * Routes move, up and cancel events to the current state.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event == null) return false
        return when (event.action) {
            MotionEvent.ACTION_MOVE -> currentState.onMove(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> currentState.onUp(event)
            else -> false
        }
    }

    init {
        attach()
    }

    fun attach() {
        recyclerView.setOnTouchListener(this)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * The state that waits for a horizontal drag past the scroll edge of [recyclerView].
     */
    inner class IdleState : State {
        override fun onEnter(fromState: State) {}

        override fun onMove(event: MotionEvent): Boolean {
            if (event.historySize == 0)
                return false
            val deltaY = event.getY(0) - event.getHistoricalY(0, 0)
            val deltaX = event.getX(0) - event.getHistoricalX(0, 0)
            // Mostly vertical moves are ignored
            if (Math.abs(deltaX) < Math.abs(deltaY))
                return false

            DragSnapshot.startTranslation = recyclerView.translationX
            DragSnapshot.deltaX = deltaX
            DragSnapshot.movingRight = DragSnapshot.deltaX > 0

            return if ((!recyclerView.canScrollHorizontally(-1) && DragSnapshot.movingRight) || (!recyclerView.canScrollHorizontally(1) && !DragSnapshot.movingRight)) {
                PointerSnapshot.pointerId = event.getPointerId(0)
                PointerSnapshot.anchorX = DragSnapshot.startTranslation
                PointerSnapshot.movingRight = DragSnapshot.movingRight
                transitionTo(dragState)
                dragState.onMove(event)
            } else {
                false
            }
        }

        override fun onUp(event: MotionEvent): Boolean {
            startRawX = null
            return false
        }
    }

    /**
     * The state in which the 'rubber-band effect' occurs.
     * Moves the view with damping while the pointer is dragged past the scroll edge.
     */
    inner class DragState(private val forwardDamping: Float, private val backwardDamping: Float) : State {
        override fun onEnter(fromState: State) {}

        override fun onMove(event: MotionEvent): Boolean {
            if (PointerSnapshot.pointerId != event.getPointerId(0)) {
                transitionTo(bounceState)
                return true
            }

            val view = recyclerView
            if (event.historySize == 0)
                return true
            val deltaY = event.getY(0) - event.getHistoricalY(0, 0)
            val deltaX = event.getX(0) - event.getHistoricalX(0, 0)
            // Mostly vertical moves are consumed without moving the view
            if (Math.abs(deltaX) < Math.abs(deltaY))
                return true

            DragSnapshot.startTranslation = view.translationX
            DragSnapshot.deltaX = deltaX
            DragSnapshot.movingRight = DragSnapshot.deltaX > 0

            val dampingFactor = if (DragSnapshot.movingRight == PointerSnapshot.movingRight)
                forwardDamping
            else
                backwardDamping

            val deltaDrawX = DragSnapshot.deltaX / dampingFactor
            val storyDrawX =
                DragSnapshot.startTranslation + deltaDrawX

            // Remember where the drag started
            if (startRawX == null)
                startRawX = event.rawX

            if ((PointerSnapshot.movingRight && !DragSnapshot.movingRight && storyDrawX <= PointerSnapshot.anchorX) ||
                (!PointerSnapshot.movingRight && DragSnapshot.movingRight && storyDrawX >= PointerSnapshot.anchorX)
            ) {
                view.translationX = PointerSnapshot.anchorX
                view.children.forEach {
                    it.setCompletePercentage(((it.left + PointerSnapshot.anchorX) / ((view.measuredWidth - view.paddingLeft - view.paddingRight) * 1f)))
                }

                // Shift the event so the next move starts from the anchor point
                event.offsetLocation(
                    PointerSnapshot.anchorX -
                            event.getX(0), 0f
                )
                transitionTo(idleState)
                return true
            }

            view.parent?.requestDisallowInterceptTouchEvent(true)

            // Velocity is only updated when time has passed since the previous sample
            val timeDiff =
                event.eventTime - event.getHistoricalEventTime(0)
            if (timeDiff > 0) {
                velocity = deltaDrawX / timeDiff
            }

            view.translationX = storyDrawX
            view.children.forEach {
                it.setCompletePercentage(((it.left + storyDrawX) / ((view.measuredWidth - view.paddingLeft - view.paddingRight) * 1f)))
            }
            return true
        }

        override fun onUp(event: MotionEvent): Boolean {
            // Report the start position of the drag to the listener
            startRawX?.let { position -> swipeListener?.onSwiped(position, event) }

            transitionTo(bounceState)
            startRawX = null
            return false
        }
    }

    inner class BounceState(
        private var decelerationRate: Float,
    ) : State, Animator.AnimatorListener {
        private var slowdownDistance: Float = decelerationRate * 2f
        private var interpolator: Interpolator = DecelerateInterpolator()

        override fun onEnter(fromState: State) {
            val view = recyclerView
            ViewTranslation.viewTranslation = view.translationX
            ViewTranslation.viewWidth = view.width;

            if (velocity == 0f
                || (velocity < 0f && PointerSnapshot.movingRight) || (velocity > 0f && !PointerSnapshot.movingRight)
            ) {
                createBounceBack(ViewTranslation.viewTranslation).apply {
                    addListener(this@BounceState)
                    start()
                }
            } else {
                val startVelocity = -velocity
                val animDuration: Float = startVelocity / decelerationRate
                val deceleratedTranslation: Float =
                    ViewTranslation.viewTranslation + startVelocity * velocity / slowdownDistance

                val dragAnimator = ObjectAnimator
                    .ofFloat(view, ViewTranslation.translationProperty, deceleratedTranslation)
                    .setDuration(if (animDuration < 0f) 0 else animDuration.toInt().toLong())
                    .apply {
                        interpolator = this@BounceState.interpolator
                    }

                AnimatorSet().apply {
                    playSequentially(dragAnimator, createBounceBack(deceleratedTranslation))
                    addListener(this@BounceState)
                    start()
                }
            }
        }

        override fun onMove(event: MotionEvent) = true

        override fun onUp(event: MotionEvent) = true

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            transitionTo(idleState)
        }

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}

        private fun createBounceBack(translationX: Float): ObjectAnimator = ObjectAnimator.ofFloat(
            recyclerView,
            ViewTranslation.translationProperty,
            PointerSnapshot.anchorX
        ).apply {
            // Duration grows with the distance to travel, at least 200 ms
            val newDuration =
                Math.abs(translationX) / ViewTranslation.viewWidth * 800
            this.duration = max(newDuration.toInt(), 200).toLong()
            interpolator = this@BounceState.interpolator
        }
    }
}
