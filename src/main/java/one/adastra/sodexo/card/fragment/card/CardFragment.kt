package one.adastra.sodexo.card.fragment.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import account.Account
import app.card.CardFragmentArgs
import app.card.CardFragmentCallbacks
import cardadapter.CardScreenAdapter
import app.card.CountdownDialog
import app.card.CountdownDialogFactory
import app.databinding.CardBinding
import app.databinding.CardStatusBinding
import cardscreen.CardScreen
import app.ui.BaseMvpFragment
import mvp.BaseView
import mvp.PresenterFactory
import bi.formatDate
import app.util.setAccountStatusText
import app.util.showBalance
import com.google.android.material.tabs.TabLayoutMediator
import sodexo.mobile.R

class CardFragment : BaseMvpFragment<CountdownDialog, Any, CardBinding>(), BaseView, CardFragmentCallbacks, MenuProvider {

    companion object {
        const val FRAGMENT_TAG = "CARD_FRAGMENT"
    }

    private val viewModel: CardFragmentArgs by navArgs()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CardBinding
        get() = CardBinding::inflate

    override val fragmentTag: String = FRAGMENT_TAG

    override fun createPresenterFactory(savedInstanceState: Bundle?): PresenterFactory<CountdownDialog> = CountdownDialogFactory()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ((activity as? MenuHost)?.addMenuProvider(
            this, viewLifecycleOwner, Lifecycle.State.RESUMED
        ))

        val account = viewModel.params.account

        (activity as AppCompatActivity).supportActionBar?.title = account.accountTypeName

        bindAccountState(account)

        setupTabs(
            account = account,
            currentItem = viewModel.params.currentItem,
            isAddCardEnabled = viewModel.params.addCard
        )
    }

    private fun bindAccountState(account: Account) {
        when {
            account.isGastro -> showPrimaryText(account)
            account.isFlexi || account.isCafeteria -> showPoints(account)
            account.isFreeTime -> showActivePassDetails(account)
            else -> {}
        }
    }

    private fun showPoints(account: Account) {
        with(binding) {
            if (account.isFlexi) {
                txtPrimaryInformation.showBalance(account.availableBalance, account.currencyDisplay)
            } else {
                txtPrimaryInformation.text = getString(
                    R.string.my_accounts_points,
                    Math.round(account.availableBalance)
                )
            }
            secondaryText.isGone = true
        }
    }

    private fun showPrimaryText(account: Account) {
        with(binding) {
            txtPrimaryInformation.showBalance(account.availableBalance, account.currencyDisplay)
            secondaryText.isGone = true
        }
    }

    private fun showActivePassDetails(account: Account) = with(binding) {
        txtPrimaryInformation.text = account.value
        if (!account.subscriptions.isNullOrEmpty()) {
            val date = account.subscriptions[0].validUntil.formatDate()
            secondaryText.text = getString(R.string.card_details_active_pass_prepaid_until, date)
        } else secondaryText.isGone = true
    }

    private fun setupTabs(account: Account, currentItem: Int, isAddCardEnabled: Boolean) {
        val cardScreens = listOf(
            CardScreen.Balance(account),
            CardScreen.Passes(account),
            CardScreen.Transactions(account),
        )

        with(binding) {
            viewPager.adapter = CardScreenAdapter(
                cardScreens = cardScreens,
                fragment = this@CardFragment,
                isAddCardEnabled = isAddCardEnabled
            )
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = getString(cardScreens[position].title)
            }.attach()

            val pagerCount = cardScreens.size
            viewPager.offscreenPageLimit = pagerCount
            // Jump to the requested tab without the page-change animation
            viewPager.post { viewPager.setCurrentItem(currentItem, false) }
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_card, menu)

        val item = menu.findItem(R.id.menu_item_card_status)
        val cardStatusBinding = CardStatusBinding.inflate(layoutInflater, null, false)
        cardStatusBinding.txtActive.setAccountStatusText(
            account = viewModel.params.account,
            context = requireContext()
        )

        item.actionView = cardStatusBinding.root
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

    override fun showProgress() = with(binding.progressBar) {
        isVisible = true
    }

    override fun onDismiss() = with(binding.progressBar) {
        visibility = View.INVISIBLE
    }
}
