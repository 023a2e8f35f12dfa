/*
 * Runs a countdown in a full-width dialog. The presenter is created in onCreate, attached and
 * started in onViewCreated with a seconds count from resources, and detached in onDestroyView. It
 * reports ticks through showRemainingSeconds and the end through onCountdownFinished, which posts
 * done = true under KEY_RESULT_COUNTDOWN and dismisses. If the host's state is already saved, this
 * step is deferred to onResume.
 */
package one.adastra.sodexo.card.fragment.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.card.addcard.AddCardCountdownPresenter
import app.card.addcard.AddCardCountdownPresenterFactory
import app.card.addcard.AddCardCountdownView
import app.databinding.DialogAddCardCountdownBinding
import sodexo.mobile.R
import app.ui.BindingFragment

class AddCardCountdownDialog : BindingFragment<DialogAddCardCountdownBinding>(),
    AddCardCountdownView {

    companion object {
        const val KEY_RESULT_COUNTDOWN = "result_countdown"
        const val KEY_RESULT_COUNTDOWN_DONE = "key_done"
    }

    private lateinit var presenter: AddCardCountdownPresenter

    /**
     * Set when the countdown ends after state was saved, and consumed in onResume.
     */
    private var finishPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = AddCardCountdownPresenterFactory().create()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogAddCardCountdownBinding =
        DialogAddCardCountdownBinding::inflate

    override fun onStart() {
        super.onStart()

        // The size is set in onStart because the dialog window exists by then; MATCH_PARENT widens
        // it past the default dialog width.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)
        presenter.startCountdown(resources.getInteger(R.integer.add_payment_countdown_seconds))
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the call so that, if state is saved again,
        // onCountdownFinished sets it anew instead of repeating the finish.
        if (finishPending) {
            finishPending = false
            onCountdownFinished()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun showRemainingSeconds(seconds: Int) {
        with(binding) {
            // -1 switches the ring to indeterminate and clears the number; any other value
            // animates the progress to that many seconds.
            if (seconds != -1) {
                progressCountdown.setProgressCompat(seconds, true)
                textSecondsLeft.text = seconds.toString()
            } else {
                progressCountdown.isIndeterminate = true
                textSecondsLeft.text = null
            }
        }
    }

    override fun onCountdownFinished() {
        val fragmentManager = requireActivity().supportFragmentManager
        // Dismissing after the state is saved would fail, so the result and dismissal wait for the
        // next onResume.
        if (fragmentManager.isStateSaved) {
            finishPending = true
            return
        }
        // The result goes to the activity's fragment manager, so the listener must be registered
        // there and not on a child manager.
        fragmentManager.setFragmentResult(
            KEY_RESULT_COUNTDOWN, bundleOf(
                KEY_RESULT_COUNTDOWN_DONE to true
            )
        )
        dismiss()
    }
}
