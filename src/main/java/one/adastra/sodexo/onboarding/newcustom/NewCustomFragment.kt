package one.adastra.sodexo.onboarding.newcustom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import app.ui.BaseMvpFragment
import newcustomscreen.NewCustomPresenter
import newcustomscreen.NewCustomPresenterImpl
import newcustomscreen.NewCustomView
import one.adastra.sodexo.databinding.FragmentNewCustomBinding
import mvp.PresenterFactory

class NewCustomFragment : BaseMvpFragment<NewCustomPresenter, NewCustomView, FragmentNewCustomBinding>(),
    NewCustomView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNewCustomBinding
        get() = FragmentNewCustomBinding::inflate

    override fun createPresenterFactory(savedInstanceState: Bundle?): PresenterFactory<NewCustomPresenter> =
        NewCustomPresenterImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enabled empty callback: back presses are consumed on this screen
        requireActivity().onBackPressedDispatcher.addCallback(this) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            dismissButton.setOnClickListener(::onDismissClicked)
        }
    }

    private fun onDismissClicked(view: View) = presenter.onDismiss()

    override fun dismiss() {
        findNavController().popBackStack()
    }
}
