package filter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.card.CardFragmentCallbacks
import one.adastra.sodexo.databinding.FragmentNewTransactionsBinding
import account.Account
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import mvp.PresenterFactory
import app.ui.ArgumentsHelper
import app.ui.BaseMvpFragment
import history.TransactionsAdapter
import one.adastra.sodexo.card.activity.filter.TransactionFilterContract
import one.adastra.sodexo.views.LoadingView
import pi.TransactionFilterResult
import sodexo.mobile.R
import sodexo.mobile.R.id as IdRes

class TransactionFilterFragment :
    BaseMvpFragment<TransactionsPresenter,PresenterView, FragmentNewTransactionsBinding>(),PresenterView {
    companion object {
        fun newInstance(account: Account): TransactionFilterFragment {
            val historyFragment = TransactionFilterFragment()

            val args = Bundle()
            args.putParcelable("ACCOUNT_INFO", account)
            historyFragment.arguments = args

            return historyFragment
        }
    }
    private val filterLauncher = registerForActivityResult(TransactionFilterContract()) { filterResult ->
        onFilterResult(filterResult)
    }
    protected val callbacks: CardFragmentCallbacks?
        get() {
            val fragment: Fragment? = parentFragmentManager.findFragmentByTag(("CARD_FRAGMENT"))
            if (fragment is CardFragmentCallbacks) {
                return (fragment as CardFragmentCallbacks)
            }
            return null
        }
    private fun setupClickListeners() {
        binding.filterBar.filterButton.setOnClickListener {
            launchFilter(it)
        }
    }

    private fun launchFilter(view: View?) {
        filterLauncher.a(Unit)
    }


    private fun onFilterResult(filterResult: TransactionFilterResult?) {
        filterResult?.let {
            presenter.setFilter(it)
        }
    }


    private fun retryFromSnackbar(tryAgainFunction: () -> Unit, view: View?) {
        tryAgainFunction()
    }


    private fun retryFromLoadingView(tryAgainFunction: () -> Unit) {
        tryAgainFunction()
    }


    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentNewTransactionsBinding =
        BindingInflater

    private fun getAccountInfo(): Account {
        return checkNotNull(
            arguments?.let {
                ArgumentsHelper.getParcelable(it, "ACCOUNT_INFO", Account::class.java)
            }
        ) { "Account information needs to be passed as an argument" }
    }

    private fun setupList(account: Account) {
        context?.let { nonNullContext ->
            with(binding.transactionsRecycler) {
                layoutManager = LinearLayoutManager(nonNullContext)

                adapter = TransactionsAdapter(
                    presenter.transactions, account.isFreeTime, account.isCafeteria
                )
                w()
                n(presenter.scrollListener)
            }
        }
    }

    override fun createPresenter(savedInstanceState: Bundle?): PresenterFactory<TransactionsPresenter> =
        TransactionsPresenterFactory()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val account = getAccountInfo()
        setupList(account)
        setupClickListeners()
        presenter.setAccount(account)
    }

    override fun onDestroyView() {
        binding.loadingView.release()
        super.onDestroyView()
    }

    override fun showEmpty() {
        binding.loadingView.setState(LoadingView.State.EMPTY)
    }


    override fun hideLoading() {
        callbacks?.onLoadingHidden()
    }


    override fun showContent() {
        binding.loadingView.setState(LoadingView.State.NORMAL)
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun refreshAll() {
        binding.transactionsRecycler.adapter?.notifyDataSetChanged()
    }


    override fun notifyRangeInserted(positionStart: Int, itemCount: Int) {
        binding.transactionsRecycler.adapter?.notifyItemRangeInserted(positionStart, itemCount)
    }


    override fun hideContent() {
        callbacks?.onDismiss()
    }

    override fun showRetry(tryAgainFunction: () -> Unit) {

        with(binding.loadingView) {
            setState(LoadingView.State.ERROR)
            setTextErrorMessage(R.string.filter_download_error)
            setOnReloadClickListener { retryFromLoadingView(tryAgainFunction) }
        }
    }

    @SuppressLint("WrongConstant")
    override fun hideRetry(tryAgainFunction: () -> Unit) {
        hideContent()

        context?.let {context->
            val snackbar = Snackbar.make(
                binding.coordinatorLayout,
                R.string.transaction_download_fail,
                8000
            )
                .s0(ContextCompat.c(context, R.color.blueNewToolbar))
                .setAction(
                    R.string.loading_view_reload
                ) { retryFromSnackbar(tryAgainFunction, it) }

            val retrySnackBar: View = snackbar.I()
            val textView =
                retrySnackBar.findViewById<View>(
                    IdRes.snackbar_text
                ) as TextView
            textView.setTextColor(ContextCompat.c(context, R.color.white))
            snackbar.s(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {


                override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    // Once the snackbar times out, keep an inline retry button available
                    if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT && isViewReady()) {
                        binding.filterBar.retryButton.let {
                            it.visibility = View.VISIBLE
                            it.setOnClickListener {
                                it.visibility = View.GONE
                                tryAgainFunction()
                            }
                        }
                    }
                }
            })
            snackbar.Y()
        }
    }

    override fun showLoading() {
        binding.loadingView.setState(LoadingView.State.LOADING)
    }


    private object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentNewTransactionsBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ):  FragmentNewTransactionsBinding {
            return FragmentNewTransactionsBinding.inflate(inflater, parent, attachToParent)
        }
    }
}
