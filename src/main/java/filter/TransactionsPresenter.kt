/*
 * Loads pages of an account's transactions and flattens them into one list of month header items,
 * each followed by that month's transactions, for a RecyclerView. setAccount or setFilter starts a
 * clean load that clears all paging state, and the scroll listener calls loadMore for later pages
 * until the last page is detected. Each result is merged on the main thread under lock and grouped
 * by YearMonth, then the view either refreshes fully or inserts the new range. setAccount must run
 * before any load, because account is lateinit.
 */
package filter

import account.Account
import androidx.recyclerview.widget.RecyclerView
import app.filter.ListItem
import app.filter.YearMonth
import app.ui.ScrollPaginationListener
import com.google.common.collect.Multimap
import com.google.common.collect.MultimapBuilder
import com.google.common.collect.Sets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mvp.BasePresenter
import pi.TransactionFilterResult
import transactions.Transaction
import transactions.TransactionPage

class TransactionsPresenter : BasePresenter<PresenterView>() {
    /**
     * Page number sent with each request; starts at 0 and advances by one only when a page returns
     * rows.
     */
    private var cursor: Long = 0
    private var allLoaded = false
    private val helper : ScrollPaginationListener = ScrollPaginationListener( 8, ::loadMore)
    val scrollListener: RecyclerView.OnScrollListener = helper.createScrollListener()
    val transactions : MutableList<ListItem> = ArrayList()
    /**
     * Every transaction shown so far, grouped by month; its keys decide which months already have
     * a header row.
     */
    private val transactionsByDate = MultimapBuilder.treeKeys().arrayListValues().build<YearMonth,Transaction>()
    private val lock = Object()
    private var filter = TransactionFilterResult.createDefault()

    // everything is loaded once the records received so far reach the total count
    private fun checkLastPage(transactionPage: TransactionPage) {
        // Example: page 2, 20 per page, 5 received gives 45; allLoaded is set only if recordsCount
        // is exactly 45.
        var totalRecords = transactionPage.transactions.size
        if (transactionPage.page > 0)
            totalRecords += transactionPage.recordsPerPage * transactionPage.page

        if (totalRecords == transactionPage.recordsCount)
            allLoaded = true
    }

    private fun buildTransactionMapForPage(transactionPage: TransactionPage) : Multimap<YearMonth,Transaction> {
        // Tree keys keep months in YearMonth's natural order, and array lists keep each month's
        // transactions in page order.
        val transactionMap = MultimapBuilder.treeKeys().arrayListValues().build<YearMonth,Transaction>()
        for (t in transactionPage.transactions) {
            val c = YearMonth(t.getDateTime())
            transactionMap.put(c,t)
        }
        return transactionMap
    }

    private fun loadPage(clean : Boolean) {
        synchronized(lock) {
            // Resetting first makes a clean request start from cursor 0 with an empty list.
            if (clean) {
                resetPaging()
            }

            val observable = dataManager.getTransactions(account.accountId,filter, cursor,20L)

            notifyShowLoading(clean)
            subscribe(observable, {
                dispatchTransactions(it,clean)
            },{
                // The retry action repeats the same load with the same clean flag.
                notifyError(clean) { loadPage(clean) }
            })
        }
    }

    private fun loadMore() {
        if (!allLoaded) loadPage(false)
    }

    private fun notifyItemsInserted(position : Int, count : Int,clean : Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            // After a clean load the list was cleared, so the whole list is redrawn instead of a
            // range.
            if (clean)
                view?.refreshAll()
            else
                view?.notifyRangeInserted(position,count)
        }
    }

    private fun notifyShowEmpty() {
        CoroutineScope(Dispatchers.Main).launch {
            view?.showEmpty()
        }
    }

    private fun notifyShowError(clean : Boolean , action: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            if (clean)
                view?.showRetry(action)
            else
                view?.hideRetry(action)
        }
    }

    private fun notifyShowLoading(clean : Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            // Only a clean load shows the loading state; a paging load calls hideLoading instead.
            if (clean)
                view?.showLoading()
            else
                view?.hideLoading()
        }
    }

    private fun notifyShowNormal(clean: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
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
        CoroutineScope(Dispatchers.Main).launch {

            // Merging happens under lock so it cannot interleave with a reset from a concurrent
            // clean loadPage.
            if (transactionPage.transactions != null && transactionPage.transactions.size > 0) {
                synchronized(lock) {
                    notifyShowNormal(clean)

                    cursor += 1

                    val initialSize = transactions.size
                    val newTransactions = buildTransactionMapForPage(transactionPage)
                    var dates = newTransactions.keySet()
                    // Months in this page that had no header yet; each adds one header row.
                    val difference = Sets.difference(dates, transactionsByDate.keySet()).immutableCopy()

                    // a date header goes in front of the first transactions of each new date
                    for (k in dates) {
                        if (!transactionsByDate.containsKey(k)) {
                            transactions.add(k.toMonthItem())
                        }

                        // A month already in the list gets its new transactions appended at the
                        // end, with no second header.
                        transactions.addAll(newTransactions[k])
                    }

                    transactionsByDate.putAll(newTransactions)

                    // Example: 20 transactions spanning one known and one new month insert 21 rows
                    // starting at initialSize.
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

    /**
     * A null filter is ignored and triggers no reload.
     */
    fun setFilter(filter: TransactionFilterResult?) {
        if (filter != null) {
            this.filter = filter
            loadPage(true)
        }
    }

    override fun inject() {
        injector().injectTransactionsPresenter(this)
    }

    companion object
}
