/*
 * Shows a paged history of push notifications as an MVP view. The presenter comes from
 * NotificationsHistoryFragmentFactory and is asked to refresh once the view exists. It then drives
 * the fragment through the NotificationsHistoryView callbacks. setNotifications builds the adapter
 * and attaches the presenter's scroll listener, and appendNotifications and the loading-more calls
 * edit that same adapter, so they depend on setNotifications having run first. Tapping a row flips
 * its expanded flag, and a notification id in the navigation arguments pre-expands matching rows.
 * Refresh progress and errors go to the loading view, while load-more failures show a snackbar
 * that falls back to the loading view's error state on timeout.
 */
package one.adastra.sodexo.notification.fragment

import adapter.PushNotificationsHistoryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.BaseMvpFragment
import app.databinding.PushNotificationsHistoryBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import workshop.LoadingListItem
import app.notification.PushNotificationsHistoryRecyclerItem
import mvp.PresenterFactory
import notifications.history.PushNotificationsHistoryFragmentArgs
import notifications.history.NotificationsHistoryFragment
import notifications.history.NotificationsHistoryFragmentFactory
import notifications.history.NotificationsHistoryView
import one.adastra.sodexo.views.LoadingView
import sodexo.mobile.R

class PushNotificationsHistoryFragment : BaseMvpFragment<NotificationsHistoryFragment, NotificationsHistoryView,
    PushNotificationsHistoryBinding>(), NotificationsHistoryView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PushNotificationsHistoryBinding =
        PushNotificationsHistoryBinding::inflate

    /**
     * Replaced on every setNotifications call; because it is lateinit, any adapter-using callback
     * that runs before the first setNotifications throws.
     */
    private lateinit var notificationsHistoryAdapter: PushNotificationsHistoryAdapter
    /**
     * Navigation arguments; params may be null, in which case no row is pre-expanded.
     */
    private val viewModel: PushNotificationsHistoryFragmentArgs by navArgs()

    override fun createPresenter(bundle: Bundle?): PresenterFactory<NotificationsHistoryFragment> {
        return NotificationsHistoryFragmentFactory()
    }

    /**
     * Inverts the expanded flag of the row at pos in place and hands the same object back so that
     * position is rebound. The cast requires pos to hold a notification row, not a loading
     * placeholder.
     */
    private fun toggleItemSelected(pos: Int) {
        val item = notificationsHistoryAdapter.getItem(pos) as PushNotificationsHistoryRecyclerItem
        item.expanded = !item.expanded
        notificationsHistoryAdapter.updateItem(item, pos)
    }

    /**
     * Mutates the incoming items before any adapter sees them. -1 means no request, so a null
     * params or an id of -1 leaves every item unchanged. Every item whose messageId matches is
     * expanded, not only the first.
     */
    private fun highlightRequestedNotification(notifications: List<PushNotificationsHistoryRecyclerItem>) {
        val notificationId = viewModel.params?.notificationId ?: -1L
        if (notificationId != -1L) {
            notifications.forEach { notification ->
                if (notification.messageId == notificationId) {
                    notification.expanded = true
                }
            }
        }
    }

    override fun showLoadingMore() {
        // Appends a placeholder row at the end, which hideLoadingMore later looks for at the last
        // position.
        notificationsHistoryAdapter.add(LoadingListItem())
    }

    override fun setNotifications(notifications: List<PushNotificationsHistoryRecyclerItem>) {
        // Highlighting runs before the adapter is built so the first bind already shows the
        // requested row expanded.
        highlightRequestedNotification(notifications)
        notificationsHistoryAdapter = PushNotificationsHistoryAdapter(notifications)
        notificationsHistoryAdapter.setOnItemClickListener { pos ->
            toggleItemSelected(pos)
        }
        binding.historyRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            // With no item animator, the in-place rebind from toggleItemSelected appears without
            // the default change animation.
            itemAnimator = null
            adapter = notificationsHistoryAdapter
            // setNotifications can run again with a new adapter, and clearing first keeps the
            // presenter's listener from being attached more than once.
            clearOnScrollListeners()
            addOnScrollListener(presenter.scrollListener)
        }
    }

    override fun appendNotifications(notifications: List<PushNotificationsHistoryRecyclerItem>) {
        notificationsHistoryAdapter.addAll(notifications)
    }

    override fun hideLoadingMore() {
        // Removes only a trailing LoadingListItem; e.g. with 21 rows it checks index 20, and if
        // that is a real notification nothing is removed.
        val lastPosition = notificationsHistoryAdapter.itemCount - 1
        if (notificationsHistoryAdapter.getItem(lastPosition) is LoadingListItem) {
            notificationsHistoryAdapter.removeAt(lastPosition)
        }
    }

    override fun showRefreshing() {
        binding.loadingView.setState(LoadingView.State.LOADING)
    }

    override fun hideRefreshing() {
        binding.loadingView.setState(LoadingView.State.NORMAL)
    }

    /**
     * The reload click here only calls the retry and does not reset the state itself, unlike the
     * reload set in showLoadError.
     */
    override fun showRefreshError(tryAgainFunction: () -> Unit) {
        binding.loadingView.setState(LoadingView.State.ERROR)
        binding.loadingView.setTextErrorMessage(R.string.filter_download_error)
        binding.loadingView.setOnReloadClickListener {
            tryAgainFunction.invoke()
        }
    }

    override fun onDestroyView() {
        binding.loadingView.release()
        super.onDestroyView()
    }

    override fun showLoadError(tryAgainFunction: () -> Unit) {
        // A null context means the fragment is not attached, so no snackbar is shown.
        val ctx = context ?: return

        val snackbar = Snackbar.make(
            binding.pushCardView,
            R.string.push_notifications_history_download_fail,
            Snackbar.LENGTH_LONG
        )
            .setBackgroundTint(ContextCompat.getColor(ctx, R.color.blueNewToolbar))
            .setAction(R.string.loading_view_reload) {
                tryAgainFunction.invoke()
            }
        // Recolours the snackbar's built-in message view, found through the material library's own
        // id.
        snackbar.view.findViewById<TextView>(R.id.snackbar_text).setTextColor(
            ContextCompat.getColor(ctx, R.color.white)
        )
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                // Only a timeout moves the error into the loading view, not a swipe or an action
                // click. hasBinding skips this when the view was destroyed while the snackbar was
                // up. This reload returns the state to NORMAL before retrying.
                if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT && hasBinding()) {
                    val loadingView = binding.loadingView
                    loadingView.setState(LoadingView.State.ERROR)
                    loadingView.setOnReloadClickListener {
                        loadingView.setState(LoadingView.State.NORMAL)
                        tryAgainFunction.invoke()
                    }
                }
            }
        })
        snackbar.show()
    }

    override fun onResume() {
        super.onResume()
        // Enabled here and disabled in onStop, so the up arrow belongs to this screen only while
        // it is on screen.
        hostActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        hostActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The first load starts only after the view exists, so the presenter's later
        // setNotifications call can use binding.
        presenter.refresh()
    }
}
