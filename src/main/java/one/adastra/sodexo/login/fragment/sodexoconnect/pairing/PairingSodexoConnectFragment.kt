package one.adastra.sodexo.login.fragment.sodexoconnect.pairing

import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import app.ui.BaseFragment
import app.databinding.FragmentPairingBinding
import pj.LoginReason
import one.adastra.sodexo.login.fragment.sodexoone.SodexoOneLoginParams
import sodexo.mobile.R

class PairingSodexoConnectFragment : BaseFragment<FragmentPairingBinding>() {
    private fun navigateToSodexoOneLogin() {
        val action = PairingFragmentDirections.actionToSodexoOneLogin(SodexoOneLoginParams(LoginReason.PAIRING))
        findNavController().navigate(action)
    }

    override fun getBindingInflater() = FragmentPairingBinding::inflate

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutHeader.title.setText(R.string.pairing_sodexo_connect_title)
        binding.textPairingBody.text = HtmlCompat.fromHtml(
            getString(R.string.pairing_sodexo_connect_body),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            null,
            null
        )
        binding.buttonPairing.setOnClickListener {
            navigateToSodexoOneLogin()
        }
    }
}
