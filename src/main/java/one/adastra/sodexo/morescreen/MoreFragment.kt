/*
 * Shows the More screen: two menu lists, the user's name, a security code line, an employer picker
 * and a notifications toolbar action. onViewCreated builds both lists and then asks the presenter
 * to load data, and the presenter answers through the MoreView show methods. Each list tap goes
 * through dispatchEvent. Depending on the entry, it logs an analytics event and then navigates,
 * starts logout through the host activity, or opens the privacy dialog. Picking an employer in the
 * spinner is reported back to the presenter by its position.
 */
package one.adastra.sodexo.morescreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.MoreScreenBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.login.request.Employee
import mvp.PresenterFactory
import app.ui.BaseMvpFragment
import app.util.logBreadcrumb
import app.util.logFirebaseEvent
import app.util.openUrl
import app.util.safeNavigate
import sodexo.mobile.R
import app.notification2.NotificationActions
import more.ContactsEvent
import more.FaqEvent
import more.LogoutEvent
import more.MoreEvent
import more.MoreMenuAdapter
import more.MorePresenter
import more.MorePresenterFactory
import more.MoreView
import more.PrivacyEvent
import more.ProfileEvent
import more.SettingsEvent

class MoreFragment : BaseMvpFragment<MorePresenter, MoreView, MoreScreenBinding>(), MoreView,
  MenuProvider {

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MoreScreenBinding = MoreScreenBinding::inflate

  override fun createPresenter(savedInstanceState: Bundle?): PresenterFactory<MorePresenter> = MorePresenterFactory()

  override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    menuInflater.inflate(R.menu.menu_notifications, menu)
  }

  override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
    return when (menuItem.itemId) {
      R.id.menu_item_notifications -> {
        // Returning true marks the notifications item as handled, so it is not passed on to other
        // menu handlers.
        findNavController().safeNavigate(NotificationActions.OpenPushNotificationHistory())
        true
      }

      else -> {
        false
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (activity as? MenuHost)?.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

    with(binding) {
      val upperItems = listOf(PrivacyEvent, FaqEvent, ContactsEvent)
      MoreMenuAdapter(upperItems)
        .apply {
          setOnItemClick { moreEvent, _, _ -> dispatchEvent(moreEvent) }
        }
        .also { adapter ->
          recyclerMoreMenu.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
          }
        }

      val bottomItems = listOf(ProfileEvent, SettingsEvent, LogoutEvent)
      MoreMenuAdapter(bottomItems)
        .apply {
          setOnItemClick { moreEvent, _, _ -> dispatchEvent(moreEvent) }
        }
        .also { adapter ->
          recyclerMoreSettings.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
          }
        }
    }

    // loadData runs last because the presenter's show callbacks write into binding views, which
    // must already exist and have their adapters attached.
    presenter.loadData()
  }

  /**
   * Every branch except privacy logs an analytics event before acting. Logout also records a
   * breadcrumb and leaves through the host activity rather than the nav controller.
   */
  private fun dispatchEvent(event: MoreEvent) {
    when (event) {
      is FaqEvent -> {
        logFirebaseEvent(R.string.fa_SX_FAQ)
        findNavController().safeNavigate(MoreNavigation.openFaq())
      }
      is ContactsEvent -> {
        logFirebaseEvent(R.string.fa_SX_Kontakty)
        findNavController().safeNavigate(MoreNavigation.openContacts())
      }
      is ProfileEvent -> {
        logFirebaseEvent(R.string.fa_SX_Profil)
        findNavController().safeNavigate(MoreNavigation.openProfileSettings())
      }
      is SettingsEvent -> {
        logFirebaseEvent(R.string.fa_SX_Nastaveni)
        findNavController().safeNavigate(MoreNavigation.openSettings())
      }
      is LogoutEvent -> {
        logFirebaseEvent(R.string.fa_SX_Ohlasit_se)
        logBreadcrumb("User clicked logout in More fragment")
        // If the fragment has no host activity, the safe call skips navigation and the tap only
        // logs.
        hostActivity?.navigateToLogin(false)
      }
      is PrivacyEvent -> showPrivacyDialog()
    }
  }

  private fun showPrivacyDialog() {
    MaterialAlertDialogBuilder(requireContext())
      .setTitle(R.string.privacy_title)
      .setMessage(R.string.privacy_dialog_text)
      .setPositiveButton(R.string.privacy_dialog_ok) { _, _ -> }
      .setNegativeButton(R.string.privacy_dialog_more_information) { _, _ -> openPrivacyUrl() }
      .show()
  }

  private fun openPrivacyUrl() {
    requireContext().openUrl(getString(R.string.privacy_url))
  }
  override fun showUserName(name: String, surname: String) {
    binding.txtMoreTitle.text = getString(R.string.more_screen_header_user_data, name, surname)
  }

  override fun showSecurityCode(selectedEmployer: Employee) {
    binding.txtMoreSecurityCode.text = getString(R.string.more_screen_employer_security_code,
      selectedEmployer.name)
  }

  override fun showEmployers(employersNames: List<String>, selectedPosition: Int, enabled: Boolean) {
    with(binding.txtChosenEmployer) {
      // With a single employer there is nothing to choose, so the spinner is shown as plain text
      if (employersNames.size <= 1) {
        background = null
        isEnabled = false
      }
      // A new adapter and listener replace the old ones on every call, so each showEmployers call
      // fully resets the picker.
      val adapter = ArrayAdapter(
        requireContext(),
        R.layout.item_employer_spinner_selected,
        employersNames
      ).apply {
        setDropDownViewResource(R.layout.item_spinner_dropdown)
      }
      this.adapter = adapter
      onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
          // position indexes employersNames, so it matches the order in which the presenter
          // supplied the names.
          presenter.selectEmployer(position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
      }
      // The listener is attached before setSelection, so the spinner may report this initial
      // selection back to presenter.selectEmployer.
      setSelection(selectedPosition)
    }
  }

  companion object
}
