package filter

import account.Account
import androidx.recyclerview.widget.RecyclerView
import gg.a1_2
import gg.g_2
import gg.m0_2
import if_.t0_2
import mvp.BasePresenter
import paging.PaginationScrollHelper
import pi.TransactionFilterResult
import transactions.DateKey
import workshop.ListItem
import transactions.Transaction
import transactions.TransactionPage
import ua.k1_2
import ua.n0_2

class TransactionsPresenter : BasePresenter<PresenterView>() {
    private var cursor: Long = 0
    private var allLoaded = false
    private val helper : PaginationScrollHelper = PaginationScrollHelper( 8, ::loadMore)
    val scrollListener: RecyclerView.OnScrollListener = helper.onScrollListener
    val transactions : MutableList<ListItem> = ArrayList()
    private val transactionsByDate = k1_2.J<DateKey,Transaction>()
    private val lock = Object()
    private var filter = TransactionFilterResult.factory.createDefault()

    // everything is loaded once the records received so far reach the total count
    private fun checkLastPage(transactionPage: TransactionPage) {
        var totalRecords = transactionPage.transactions.size
        if (transactionPage.page > 0)
            totalRecords += transactionPage.recordsPerPage * transactionPage.page

        if (totalRecords == transactionPage.recordsCount)
            allLoaded = true
    }

    private fun buildTransactionMapForPage(transactionPage: TransactionPage) : n0_2<DateKey,Transaction> {
        val transactionMap = k1_2.J<DateKey,Transaction>()
        for (t in transactionPage.transactions) {
            val c = DateKey(t.getDateTime())
            transactionMap.put(c,t)
        }
        return transactionMap
    }

    private fun loadPage(clean : Boolean) {
        synchronized(lock) {
            if (clean) {
                resetPaging()
            }

            val observable = dataLayer.getTransactions(account.accountId,filter, cursor,20L)

            notifyShowLoading(clean)
            subscribe(observable, {
                dispatchTransactions(it,clean)
            },{
                notifyError(clean) { loadPage(clean) }
            })
        }
    }

    private fun loadMore() {
        if (!allLoaded) loadPage(false)
    }

    private fun notifyItemsInserted(position : Int, count : Int,clean : Boolean) {
        g_2.d(m0_2.a(a1_2.c())) {
            if (clean)
                view?.refreshAll()
            else
                view?.notifyRangeInserted(position,count)
        }
    }

    private fun notifyShowEmpty() {
        g_2.d(m0_2.a(a1_2.c())) {
            view?.showEmpty()
        }
    }

    private fun notifyShowError(clean : Boolean , action: () -> Unit) {
        g_2.d(m0_2.a(a1_2.c())) {
            if (clean)
                view?.showRetry(action)
            else
                view?.hideRetry(action)
        }
    }

    private fun notifyShowLoading(clean : Boolean) {
        g_2.d(m0_2.a(a1_2.c())) {
            if (clean)
                view?.showLoading()
            else
                view?.hideLoading()
        }
    }

    private fun notifyShowNormal(clean: Boolean) {
        g_2.d(m0_2.a(a1_2.c())) {
            if (clean)
                view?.showContent()
            else
                view?.hideContent()

        }
    }


    private fun notifyError(clean : Boolean, action : () -> Unit) {
        notifyShowError(clean,action)
    }

    private fun dispatchTransactions(transactionPage : TransactionPage, clean: Boolean) {
        g_2.d(m0_2.a(a1_2.b())) {

            if (transactionPage.transactions != null && transactionPage.transactions.size > 0) {
                synchronized(lock) {
                    notifyShowNormal(clean)

                    cursor += 1

                    val initialSize = transactions.size
                    val newTransactions = buildTransactionMapForPage(transactionPage)
                    var dates = newTransactions.keys
                    val difference = t0_2.h(dates, transactionsByDate.keys)

                    // a date header goes in front of the first transactions of each new date
                    for (k in dates) {
                        if (!transactionsByDate.s(k)) {
                            transactions.add(k.headerItem())
                        }

                        transactions.addAll(newTransactions[k])
                    }

                    transactionsByDate.j(newTransactions)

                    val totalItems = difference.size + transactionPage.transactions.size
                    checkLastPage(transactionPage)

                    notifyItemsInserted(initialSize, totalItems, clean)
                }
            } else if (clean) {
                notifyShowEmpty()
            } else {
                notifyShowNormal(false)
            }
        }
    }

    private fun resetPaging() {
        cursor = 0
        allLoaded = false
        transactionsByDate.clear()
        transactions.clear()

        helper.reset()
    }

    private lateinit var account : Account

    fun setAccount(account : Account) {
        this.account = account

        loadPage(true)
    }

    fun setFilter(filter: TransactionFilterResult?) {
        if (filter != null) {
            this.filter = filter
            loadPage(true)
        }
    }

    override fun injectDependencies() {
        getAppComponent().inject(this)
    }

    companion object
}
