package one.adastra.sodexo.morescreen

import aa.b_2
import android.content.Intent
import android.net.Uri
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
import one.adastra.sodexo.databinding.FragmentMoreBinding
import app.login.request.Employee
import mvp.PresenterFactory
import app.ui.BaseMvpFragment
import extensions.logBreadcrumb
import extensions.logFirebaseEvent
import extensions.safeNavigate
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

class MoreFragment : BaseMvpFragment<MorePresenter, MoreView, FragmentMoreBinding>(), MoreView,
  MenuProvider {

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMoreBinding = FragmentMoreBinding::inflate

  override fun createPresenter(savedInstanceState: Bundle?): PresenterFactory<MorePresenter> = MorePresenterFactory()

  override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    menuInflater.inflate(R.menu.menu_notifications, menu)
  }

  override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
    return when (menuItem.itemId) {
      R.id.menu_item_notifications -> {
        safeNavigate(findNavController(), NotificationActions.create())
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
          moreMenuList.apply {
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
          moreSettingsList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
          }
        }
    }

    presenter.loadData()
  }

  private fun dispatchEvent(event: MoreEvent) {
    when (event) {
      is FaqEvent -> {
        logFirebaseEvent(R.string.fa_SX_FAQ)
        safeNavigate(findNavController(), MoreNavigation.openFaq())
      }
      is ContactsEvent -> {
        logFirebaseEvent(R.string.fa_SX_Kontakty)
        safeNavigate(findNavController(), MoreNavigation.openContacts())
      }
      is ProfileEvent -> {
        logFirebaseEvent(R.string.fa_SX_Profil)
        safeNavigate(findNavController(), MoreNavigation.openProfileSettings())
      }
      is SettingsEvent -> {
        logFirebaseEvent(R.string.fa_SX_Nastaveni)
        safeNavigate(findNavController(), MoreNavigation.openSettings())
      }
      is LogoutEvent -> {
        logFirebaseEvent(R.string.fa_SX_Ohlasit_se)
        logBreadcrumb("User clicked logout in More fragment")
        logoutHandler?.logout()
      }
      is PrivacyEvent -> showPrivacyDialog()
    }
  }

  private fun showPrivacyDialog() {
    b_2(requireContext())
      .G(R.string.privacy_title)
      .z(R.string.privacy_dialog_text)
      .E(R.string.privacy_dialog_ok) { _, _ -> }
      .B(R.string.privacy_dialog_more_information) { _, _ -> openPrivacyUrl() }
      .q()
  }

  private fun openPrivacyUrl() {
    val openStore = Intent(
      Intent.ACTION_VIEW,
      Uri.parse(getString(R.string.privacy_url))
    ).apply {
      flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    startActivity(openStore)
  }
  override fun showUserName(name: String, surname: String) {
    binding.moreTitleText.text = getString(R.string.more_screen_header_user_data, name, surname)
  }

  override fun showSecurityCode(selectedEmployer: Employee) {
    binding.securityCodeText.text = getString(R.string.more_screen_employer_security_code,
      selectedEmployer.name)
  }

  override fun showEmployers(employersNames: List<String>, selectedPosition: Int, enabled: Boolean) {
    with(binding.employerSpinner) {
      // With a single employer there is nothing to choose, so the spinner is shown as plain text
      if (employersNames.size <= 1) {
        background = null
        isEnabled = false
      }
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
          presenter.selectEmployer(position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
      }
      setSelection(selectedPosition)
    }
  }

  companion object
}
