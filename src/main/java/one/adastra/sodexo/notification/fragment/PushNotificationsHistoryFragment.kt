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
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import databinding.FragmentPushNotificationsHistoryBinding
import workshop.LoadingListItem
import model.PushNotificationsHistoryRecyclerItem
import mvp.PresenterFactory
import notifications.history.NotificationsHistoryArgs
import notifications.history.NotificationsHistoryFragment
import notifications.history.NotificationsHistoryFragmentFactory
import notifications.history.NotificationsHistoryView
import one.adastra.sodexo.views.LoadingView
import sodexo.mobile.R

class PushNotificationsHistoryFragment : BaseMvpFragment<NotificationsHistoryFragment, NotificationsHistoryView,
    FragmentPushNotificationsHistoryBinding>(), NotificationsHistoryView {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPushNotificationsHistoryBinding =
        FragmentPushNotificationsHistoryBinding::inflate

    private lateinit var notificationsHistoryAdapter: PushNotificationsHistoryAdapter
    private val viewModel: NotificationsHistoryArgs by navArgs()

    override fun createPresenterFactory(bundle: Bundle?): PresenterFactory<NotificationsHistoryFragment> {
        return NotificationsHistoryFragmentFactory()
    }

    private fun toggleItemSelected(pos: Int) {
        val item = notificationsHistoryAdapter.getItem(pos) as PushNotificationsHistoryRecyclerItem
        item.expanded = !item.expanded
        notificationsHistoryAdapter.updateItem(item, pos)
    }

    private fun highlightRequestedNotification(notifications: MutableList<PushNotificationsHistoryRecyclerItem>) {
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
        notificationsHistoryAdapter.add(LoadingListItem())
    }

    override fun setNotifications(notifications: MutableList<PushNotificationsHistoryRecyclerItem>) {
        highlightRequestedNotification(notifications)
        notificationsHistoryAdapter = PushNotificationsHistoryAdapter(notifications)
        notificationsHistoryAdapter.setOnItemClickListener { pos ->
            toggleItemSelected(pos)
        }
        binding.historyRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            itemAnimator = null
            adapter = notificationsHistoryAdapter
            w()
            n(presenter.scrollListener)
        }
    }

    override fun appendNotifications(notifications: List<PushNotificationsHistoryRecyclerItem>) {
        notificationsHistoryAdapter.addAll(notifications)
    }

    override fun hideLoadingMore() {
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
        val ctx = context ?: return

        val snackbar = Snackbar.make(
            binding.pushCardView,
            R.string.push_notifications_history_download_fail,
            Snackbar.LENGTH_INDEFINITE
        )
            .s0(ContextCompat.getColor(ctx, R.color.blueNewToolbar))
            .setAction(R.string.loading_view_reload) {
                tryAgainFunction.invoke()
            }
        snackbar.I().findViewById<TextView>(R.id.snackbar_text).setTextColor(
            ContextCompat.getColor(ctx, R.color.white)
        )
        snackbar.s(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT) {
                    val loadingView = binding.loadingView
                    loadingView.setState(LoadingView.State.ERROR)
                    loadingView.setOnReloadClickListener {
                        loadingView.setState(LoadingView.State.NORMAL)
                        tryAgainFunction.invoke()
                    }
                }
            }
        })
        snackbar.Y()
    }

    override fun onResume() {
        super.onResume()
        appCompatActivity?.supportActionBar?.t(true)
    }

    override fun onStop() {
        super.onStop()
        appCompatActivity?.supportActionBar?.t(false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        presenter.refresh()
    }
}
