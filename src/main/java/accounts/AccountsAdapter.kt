/*
 * Turns a fixed list of Sortable rows into the my-accounts RecyclerView. Each row's view type
 * picks a binding class when holders are created. The holder's binding class then picks the bind
 * method, which casts the row to Account, SpecialOfferSection or CampaignStatus. Taps are never
 * handled here; they are forwarded to the AccountActionListener given at construction. The only
 * state the adapter keeps is the set of campaign positions registered during its life:
 * onCampaignRegistered fills it and bindCampaign reads it, so a campaign's register button can
 * disappear at once.
 */
package accounts

import account.Account
import account.TopUpCard
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAccountActivePassBinding
import app.databinding.ItemAccountCardBinding
import app.databinding.ItemCampaignBinding
import app.databinding.LayoutSpecialOfferBinding
import app.util.formatBalance
import campaign.CampaignStatus
import campaign.CampaignStatus.EmployeeCampaignStatus
import specialoffers.AdapterItem
import specialoffers.SpecialOffer
import specialoffers.SpecialOfferMyAccountsAdapter
import specialoffers.SpecialOfferSection
import specialoffers.ViewMoreItem
import sodexo.mobile.R

/**
 * The rows of the my-accounts screen, by [Sortable.viewType]: 0 the top of the list, 1, 2 and 4
 * card accounts (gastro, flexi, cafeteria), 3 the free-time pass, 5 the special offers and 6 the
 * campaign.
 */
class AccountsAdapter(
    private val items: List<Sortable>,
    private val actionListener: AccountActionListener
) : RecyclerView.Adapter<AccountsAdapter.Holder>() {

    /**
     * Receives every tap on the list; each click handler below only calls one of these methods.
     */
    interface AccountActionListener {
        fun onCardClicked(data: Account)
        fun onAccountDetailClicked(data: Account)
        fun onAccountClicked(data: Account)
        fun onSpecialOffersClicked()
        fun onSpecialOfferClicked(specialOffer: SpecialOffer?)
        fun onRegisterCampaignClicked(position: Int)
        fun onLinkClicked(link: String)
    }

    /**
     * binding is the row's view binding, or null for the empty Space row, which onBindViewHolder
     * then leaves untouched.
     */
    class Holder(view: View, val binding: Any? = null) : RecyclerView.ViewHolder(view)

    /**
     * Holds adapter positions, not campaign ids, so they stay correct only while items keeps its
     * order; this adapter never changes items.
     */
    private val registeredCampaigns = mutableSetOf<Int>()

    /** Hides the registration button of the campaign row at [position]. */
    fun onCampaignRegistered(position: Int) {
        /**
         * notifyItemChanged rebinds just this row, and bindCampaign then finds the position in the
         * set and hides the button.
         */
        registeredCampaigns.add(position)
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Sortable's viewType defaults to its priority, so for such rows the priority decides the
     * layout.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        // View type 0 and any type not listed get an empty Space with no binding, so such rows
        // draw nothing and are never bound.
        return when (viewType) {
            1, 2, 4 -> ItemAccountCardBinding.inflate(inflater, parent, false).let { Holder(it.root, it) }
            3 -> ItemAccountActivePassBinding.inflate(inflater, parent, false).let { Holder(it.root, it) }
            5 -> LayoutSpecialOfferBinding.inflate(inflater, parent, false).let { Holder(it.root, it) }
            6 -> ItemCampaignBinding.inflate(inflater, parent, false).let { Holder(it.root, it) }
            else -> Holder(Space(parent.context))
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Dispatch is by binding class and each branch casts the row, so every view type must come
        // only from rows of the matching class or the cast throws ClassCastException.
        when (val binding = holder.binding) {
            is ItemAccountCardBinding -> bindCardAccount(binding, item as Account)
            is ItemAccountActivePassBinding -> bindActivePass(binding, item as Account)
            is LayoutSpecialOfferBinding -> bindSpecialOffers(binding, item as SpecialOfferSection)
            is ItemCampaignBinding -> bindCampaign(binding, item as CampaignStatus, position)
        }
    }

    private fun bindCardAccount(binding: ItemAccountCardBinding, account: Account) = with(binding) {
        val context = root.context
        accountNameText.text = account.accountTypeName
        accountNumberText.text = account.accountNumber
        // Cafeteria accounts show points: the balance is rounded to a whole number (12.5 becomes
        // 13, 12.4 becomes 12) and the currency view is cleared and hidden.
        if (account.isCafeteria()) {
            balanceText.text = context.getString(R.string.my_accounts_points, Math.round(account.availableBalance))
            balanceCurrencyText.text = null
        } else {
            // Other accounts format the balance with an empty currency and trim it, because the
            // currency label goes into its own text view.
            balanceText.text = formatBalance(context, account.availableBalance, "").trim()
            balanceCurrencyText.text = account.currencyLabel()
        }
        balanceCurrencyText.isVisible = !account.isCafeteria()
        // A null top-up card counts as not connected; only an ACTIVE status shows the connected
        // text and hides the pay-back text.
        val cardConnected = account.topUpCard?.topUpCardStatus == TopUpCard.TopUpCardStatus.ACTIVE
        bankCardConnectedText.isVisible = cardConnected
        payBackText.isVisible = !cardConnected
        // Gastro accounts never get the add-card button, even with no connected card.
        addBankCardButton.isVisible = !cardConnected && !account.isGastro()
        leftDecorationImage.isVisible = account.isVisible
        leftDecorationView.isVisible = account.isVisible
        addBankCardButton.setOnClickListener { actionListener.onCardClicked(account) }
        root.setOnClickListener { actionListener.onAccountClicked(account) }
    }

    private fun bindActivePass(binding: ItemAccountActivePassBinding, account: Account) = with(binding) {
        val context = root.context
        header.txtAccountItemType.text = account.accountTypeName
        header.txtAccountItemAccountId.text = account.accountNumber
        header.txtAccountItemBalance.text = account.value
        // The bar runs from 0 to the daily limit; the remaining day balance is cut to an Int by
        // toInt, so 12.9 fills 12 steps while the text below shows the exact amount.
        progress.pbAccountItem.max = account.maxDayAccountLimit
        progress.pbAccountItem.progress = account.dayLimitBalance.toInt()
        progress.txtAccountItemRemainingValue.text = formatBalance(context, account.dayLimitBalance, account.currencyLabel())
        root.setOnClickListener { actionListener.onAccountDetailClicked(account) }
    }

    private fun bindSpecialOffers(binding: LayoutSpecialOfferBinding, section: SpecialOfferSection) = with(binding) {
        // A fresh layout manager and inner adapter are built on every bind, so the horizontal list
        // always reflects the section being bound.
        specialOffersScroller.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
        // A ViewMoreItem is appended after the offers; in the click handler any item that is not a
        // SpecialOffer, such as that trailing entry, opens the full offer list, as
        // moreOffersButton does.
        specialOffersScroller.adapter = SpecialOfferMyAccountsAdapter(section.offers + listOf<AdapterItem>(ViewMoreItem())).apply {
            setOnItemClickListener { item, _, _ ->
                if (item is SpecialOffer) actionListener.onSpecialOfferClicked(item) else actionListener.onSpecialOffersClicked()
            }
        }
        moreOffersButton.setOnClickListener { actionListener.onSpecialOffersClicked() }
    }

    private fun bindCampaign(binding: ItemCampaignBinding, campaignStatus: CampaignStatus, position: Int) = with(binding) {
        // Registration is needed only while the status asks for it and no registration was
        // reported for this position through onCampaignRegistered.
        val registrationRequired = campaignStatus.employeeCampaignStatus == EmployeeCampaignStatus.REGISTRATION_REQUIRED &&
            position !in registeredCampaigns
        val campaign = campaignStatus.campaign
        // Either text may be null and then renders as empty; it is parsed as HTML in legacy mode,
        // so links in it become URLSpans.
        val text = HtmlCompat.fromHtml(
            (if (registrationRequired) campaign?.registrationText else campaign?.creditText).orEmpty(),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        campaignText.text = text
        // Only the first link is used; tapping anywhere on the text opens it, and with no link the
        // tap does nothing.
        val link = text.getSpans(0, text.length, URLSpan::class.java).firstOrNull()?.url
        campaignText.setOnClickListener { link?.let(actionListener::onLinkClicked) }
        registerButton.isVisible = registrationRequired
        registerButton.text = campaign?.registrationButtonText
        // The position, not the campaign, is passed back, so the caller can later hand it to
        // onCampaignRegistered.
        registerButton.setOnClickListener { actionListener.onRegisterCampaignClicked(position) }
    }
}
