/*
 * Turns the screen's phone and email texts into tap targets: the phone icon, the phone text and
 * the opening-hours value open the dialer, and the mail icon and email text open an email app
 * chooser. The fragment shows the action bar's up arrow from resume until stop.
 */
package one.adastra.sodexo.contacts

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseFragment
import app.databinding.ContactsBinding
import sodexo.mobile.R

class ContactsFragment : BaseFragment<ContactsBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ContactsBinding =
        ContactsBinding::inflate

    override fun onResume() {
        super.onResume()
        hostActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        // Clears the up arrow set in onResume, so the host's action bar does not keep it after
        // this screen stops.
        hostActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPhoneClicks()
        setupEmailClicks()
    }

    private fun setupPhoneClicks() {
        // The text is read once, when the view is created, and each listener keeps that string, so
        // later changes to the view's text are not picked up.
        val phoneText = binding.textPhone.text.toString()

        binding.imagePhone.setOnClickListener { onCallClicked(phoneText, it) }
        binding.textPhone.setOnClickListener { onPhoneTextClicked(phoneText, it) }
        // Tapping the opening-hours value also dials the phone number.
        binding.textContactsHoursValue.setOnClickListener { onOpeningHoursClicked(phoneText, it) }
    }

    private fun setupEmailClicks() {
        val emailText = binding.txtEmail.text.toString()

        binding.imageMail.setOnClickListener { onEmailClicked(emailText, it) }
        binding.txtEmail.setOnClickListener { onEmailLinkClicked(emailText, it) }
    }

    private fun onCallClicked(phone: String, view: View) {
        dialNumber(phone)
    }

    private fun onPhoneTextClicked(phone: String, view: View) {
        dialNumber(phone)
    }

    private fun onOpeningHoursClicked(phone: String, view: View) {
        dialNumber(phone)
    }

    private fun onEmailClicked(email: String, view: View) {
        composeEmail(email)
    }

    private fun onEmailLinkClicked(email: String, view: View) {
        composeEmail(email)
    }

    private fun dialNumber(phoneNumber: String) {
        // Uri.fromParts with the "tel" scheme encodes the number. ACTION_DIAL only fills in the
        // dialer and does not place the call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
        startActivity(intent)
    }

    private fun composeEmail(addresses: String) {
        // SENDTO with a mailto URI lets only email apps handle the intent. The chooser is titled
        // with the contacts_email_to string.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", addresses, null))
        startActivity(
            Intent.createChooser(intent, getString(R.string.contacts_email_to))
        )
    }

    companion object
}
