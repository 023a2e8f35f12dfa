package one.adastra.sodexo.main.fragment.myaccounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.BaseMvpFragment
import mvp.PresenterFactory
import app.accounts.AccountsPresenter
import app.accounts.AccountsPresenterFactory
import app.accounts.AccountsView
import app.accounts.DefaultOrder
import app.card.CardSection
import app.databinding.FragmentMyAccountsBinding
import app.notification2.NotificationActions
import specialoffers.SpecialOffer
import specialoffers.SpecialOfferSection
import app.util.openUrl
import app.util.safeNavigate
import account.Account
import account.TopUpCard
import accounts.AccountsAdapter
import accounts.Sortable
import campaign.CampaignStatus
import campaign.CampaignStatus.EmployeeCampaignStatus
import one.adastra.sodexo.utils.CardParams
import one.adastra.sodexo.utils.SpecialOfferDetailParams
import one.adastra.sodexo.views.LoadingView
import sodexo.mobile.R

class MyAccountsFragment : BaseMvpFragment<AccountsPresenter, AccountsView, FragmentMyAccountsBinding>(), AccountsView, MenuProvider {

    companion object

    override fun createPresenterFactory(savedInstanceState: Bundle?): PresenterFactory<AccountsPresenter> {
        return AccountsPresenterFactory()
    }

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentMyAccountsBinding {
        return FragmentMyAccountsBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.loadAccounts()
        (activity as? MenuHost)?.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun displayAccounts(accountList: List<Account>, specialOffers: List<SpecialOffer>, campaign: CampaignStatus) {
        renderAccounts(accountList, specialOffers, campaign)
    }

    private fun renderAccounts(accountList: List<Account>, specialOffers: List<SpecialOffer>, campaignStatus: CampaignStatus) {
        binding.accountsList.applyAccountsAdapter(
            items = buildItems(accountList, specialOffers, campaignStatus),
            actionListener = actionListener()
        )
    }

    private fun buildItems(accounts: List<Account>, specialOffers: List<SpecialOffer>, campaignStatus: CampaignStatus): List<Sortable> =
        mutableListOf<Sortable>()
            .apply {
                add(DefaultOrder())
                addAll(accounts)
            }
            .addCampaignStatus(accounts, campaignStatus)
            .apply { add(SpecialOfferSection(specialOffers)) }
            .sortedBy { it.order }

    private fun MutableList<Sortable>.addCampaignStatus(
        accounts: List<Account>,
        campaignStatus: CampaignStatus
    ): MutableList<Sortable> {
        if (!presenter.hasSpecialAccount()) {
            when (campaignStatus.employeeCampaignStatus) {
                EmployeeCampaignStatus.REGISTRATION_REQUIRED -> {
                    // the campaign goes right after the first item of view type 1
                    val campaignIndex = indexOfFirst { it.viewType == 1 } + 1
                    add(campaignIndex, campaignStatus)
                    accounts.makeFirstGastroVisible { account ->
                        account.isGastro && showStandardDefaultCampaignOrder(campaignStatus)
                    }
                }
                EmployeeCampaignStatus.SHOW_CREDIT,
                EmployeeCampaignStatus.EMPLOYEE_REGISTERED,
                EmployeeCampaignStatus.CAMPAIGN_WITHOUT_REGISTRATION -> {
                    if (campaignStatus.campaign?.creditText.isNullOrEmpty()) {
                        if (campaignStatus.employeeCampaignStatus == EmployeeCampaignStatus.CAMPAIGN_WITHOUT_REGISTRATION ||
                            campaignStatus.employeeCampaignStatus == EmployeeCampaignStatus.EMPLOYEE_REGISTERED
                        ) {
                            accounts.makeFirstGastroVisible { account -> account.isGastro }
                        }
                    } else {
                        val campaignIndex = indexOfFirst { it.viewType == 1 } + 1
                        add(campaignIndex, campaignStatus)
                        accounts.makeFirstGastroVisible { account ->
                            account.isGastro && showStandardDefaultCampaignOrder(campaignStatus)
                        }
                    }
                }
                else -> Unit
            }
        }
        return this
    }

    private fun List<Account>.makeFirstGastroVisible(
        predicate: (Account) -> Boolean
    ) {
        firstOrNull { predicate(it) }?.apply {
            visible = true
        }
    }

    private fun showStandardDefaultCampaignOrder(campaignStatus: CampaignStatus) = campaignStatus.employeeCampaignStatus != EmployeeCampaignStatus.REGISTRATION_REQUIRED

    private fun RecyclerView.applyAccountsAdapter(items: List<Sortable>, actionListener: AccountsAdapter.AccountActionListener) {
        layoutManager = LinearLayoutManager(requireContext())
        adapter = AccountsAdapter(items, actionListener)
    }

    private fun actionListener() = object : AccountsAdapter.AccountActionListener {
        override fun onCardClicked(data: Account) {
            findNavController().safeNavigate(
                AccountNavigation.factory.openCard(
                    CardParams(
                        data,
                        CardSection.CARD_DETAIL.ordinal,
                        data.topUpCard?.topUpCardStatus != TopUpCard.TopUpCardStatus.ACTIVE
                    )
                )
            )
        }

        override fun onAccountDetailClicked(data: Account) {
            findNavController().safeNavigate(AccountNavigation.factory.openCard(CardParams(data)))
        }

        override fun onAccountClicked(data: Account) {
            findNavController().safeNavigate(AccountNavigation.factory.openCard(CardParams(data)))
        }

        override fun onSpecialOffersClicked() {
            findNavController().safeNavigate(AccountNavigation.factory.openSpecialOffers())
        }

        override fun onSpecialOfferClicked(specialOffer: SpecialOffer?) {
            findNavController().safeNavigate(
                AccountNavigation.factory.openSpecialOfferDetail(
                    SpecialOfferDetailParams(specialOffer?.name, specialOffer?.provider, specialOffer?.locality, specialOffer?.advantage, specialOffer?.text, specialOffer?.url, specialOffer?.urlName)
                )
            )
        }

        override fun onRegisterCampaignClicked(position: Int) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.campaign_register_title)
                .setMessage(R.string.campaign_register_text)
                .setPositiveButton(R.string.yes) { _, _ ->
                    presenter.refreshSession()
                    (binding.accountsList.adapter as AccountsAdapter).onCampaignRegistered(position)
                }
                .setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
                .show()
        }

        override fun onLinkClicked(link: String) {
            requireContext().openUrl(link)
        }
    }

    override fun showLoading() {
        binding.loadingView.state = LoadingView.State.LOADING
    }

    override fun hideLoading() {
        binding.loadingView.state = LoadingView.State.NORMAL
    }

    override fun showError() {
        with(binding.loadingView) {
            state = LoadingView.State.ERROR
            setTextErrorMessage(R.string.my_accounts_download_error)
            setOnReloadClickListener {
                state = LoadingView.State.NORMAL
                presenter.loadAccounts()
            }
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_notifications, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return if (menuItem.itemId == R.id.menu_item_notifications) {
            findNavController().safeNavigate(NotificationActions.factory.openNotifications())
            true
        } else {
            false
        }
    }
}
