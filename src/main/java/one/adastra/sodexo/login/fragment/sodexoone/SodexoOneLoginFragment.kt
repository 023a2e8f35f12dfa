package one.adastra.sodexo.login.fragment.sodexoone

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import aa.b_2
import databinding.FragmentLoginSodexoOneBinding
import errorhandling.ErrorHandler
import mvp.PresenterFactory
import app.ui.BaseMvpFragment
import one.adastra.sodexo.login.activity.LoginActivity
import one.adastra.sodexo.login.model.LoginResponse
import sodexoonelogin.LoginPresenter
import sodexoonelogin.LoginPresenterFactory
import sodexoonelogin.LoginView
import pj.SodexoOneViewModel
import sodexo.mobile.R

class SodexoOneLoginFragment(
    private val delegate: ErrorHandler<LoginActivity>
) : BaseMvpFragment<LoginPresenter, LoginView, FragmentLoginSodexoOneBinding>(), LoginView {

    companion object

    private val viewModel: SodexoOneViewModel by navArgs()

    constructor() : this(ErrorHandler())

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoginSodexoOneBinding
        get() = FragmentLoginSodexoOneBinding::inflate

    override fun createPresenter(arguments: Bundle?): PresenterFactory<LoginPresenter> =
        LoginPresenterFactory(viewModel.params().reason)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.title.setText(R.string.login_sodexo_one_title)

        activity?.let {
            binding.loginButton.setOnClickListener {
                presenter.login(
                    binding.textEmail.text.toString(),
                    binding.textPassword.text.toString()
                )
            }
        }

        addFieldWatchers()
    }

    private fun addFieldWatchers() {
        binding.textEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLoginButton()
            }
        })

        binding.textPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLoginButton()
            }
        })
    }

    private fun updateLoginButton() {
        binding.loginButton.isEnabled = !binding.textEmail.text.isNullOrEmpty() &&
                !binding.textPassword.text.isNullOrEmpty()
    }

    override fun showError(ex: Throwable) {
        handleError(ex, activity as LoginActivity)
    }

    fun handleError(error: Throwable, activity: LoginActivity) {
        delegate.handle(error, activity)
    }

    override fun showNewMobile() {
        findNavController().navigate(SodexoOneLoginFragmentDirections.actionPanVerification())
    }

    override fun showChooseAccount(ciamId: String?) {
        findNavController().navigate(
            SodexoOneLoginFragmentDirections.actionToPairingRequired(ciamId)
        )
    }

    override fun showLoginSuccess() {
        findNavController().navigate(
            SodexoOneLoginFragmentDirections.actionToCreateSodexoConnect()
        )
    }

    override fun showCompleted(loginResponse: LoginResponse) {
        findNavController().navigate(
            SodexoOneLoginFragmentDirections.actionToRegistrationCompleted(loginResponse)
        )
    }

    override fun setLoading(loading: Boolean) {
        binding.loadingSodexoOne.isVisible = loading
        binding.loginButton.isInvisible = loading
    }

    override fun showAlreadyMigrated() {
        b_2(requireContext())
            .G(R.string.login_sodexo_one_already_linked_title)
            .z(R.string.login_sodexo_one_already_linked_message)
            .E(R.string.login_sodexo_one_already_linked_positive_button) { _, _ ->
                findNavController().navigateUp()
            }
            .B(
                R.string.login_sodexo_one_already_linked_negative_button,
                null
            )
            .q()
    }

}
