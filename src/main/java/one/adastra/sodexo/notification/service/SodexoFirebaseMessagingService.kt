/*
 * Receives Firebase Cloud Messaging pushes and token updates and turns each message into a system
 * notification. The data map supplies the message id and marketing flag, and the login state picks
 * which activity a tap opens. An optional image is downloaded synchronously into a big-picture
 * style, and the channel is created if it is missing before the notification is posted. A new
 * token goes to the injected AccountRepository and is then registered through registerFcmToken on
 * an IO thread, with the repository's loading flag reset on success or failure. onCreate must
 * inject the repository before onNewToken can use it.
 */
package one.adastra.sodexo.notification.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.Picasso
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import payment.crypto.PaymentModule
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import one.adastra.sodexo.application.Application
import one.adastra.sodexo.login.activity.LoginActivity
import one.adastra.sodexo.main.activity.MainActivity
import app.consent.AccountRepository
import sodexo.mobile.R
import app.util.Session

class SodexoFirebaseMessagingService : FirebaseMessagingService() {

    private val logTag = "MyFirebaseIIDService"
    /**
     * Holds the in-flight token registration; its own callbacks clear it once the request finishes
     * or fails.
     */
    private val disposables = CompositeDisposable()

    private val channelId = "SODEXO_PUSH_CHANNEL"
    private val channelName = "Sodexo notifications"
    private val channelDescription = "Channel used to inform users about their account."

    /**
     * Runs on every posted notification; calling createNotificationChannel again with the same id
     * does not add a second channel.
     */
    private fun createNotificationChannel2() {
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(channelId, channelName, importance)
        channel.description = channelDescription
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Filled by the injector in onCreate; because it is lateinit, it cannot be used before then.
     */
    @Inject
    lateinit var mSessionDataManager: AccountRepository

    override fun onCreate() {
        super.onCreate()

        Application.getInstance().getComponent()
            .workerInjector(PaymentModule())
            .injectMessaging(this)
    }

    private fun createContentIntent(
        message: RemoteMessage,
        id: Int,
        messageId: Long,
        isMarketingNotification: Boolean
    ): Intent {
        // Title and body are null for data-only messages. Logged-in users get MainActivity with
        // the message id and marketing flag, while the login intent receives only title, body and
        // notification id.
        val messageNotification = message.notification
        val isUserLoggedIn = Session.lazyInstance.isLoggedIn()
        val intent = when {
            isUserLoggedIn -> MainActivity.paramsIntent(
                this,
                messageNotification?.title,
                messageNotification?.body,
                id,
                messageId,
                isMarketingNotification
            )
            else -> LoginActivity.createIntent(
                this,
                messageNotification?.title,
                messageNotification?.body,
                id,
            )
        }
        intent.apply {
            // If the target activity is already in the task, CLEAR_TOP finishes the activities
            // above it instead of stacking another copy.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        return intent
    }

    /**
     * Returns null when no bitmap was loaded, so no style is set. bigLargeIcon(null) hides the
     * large icon while the notification is expanded, so the picture is not shown twice.
     */
    private fun createBigPictureStyle(bitmap: Bitmap?) = bitmap?.let {
        NotificationCompat.BigPictureStyle()
            .bigPicture(it)
            .bigLargeIcon(null as Bitmap?)
    }

    private fun attachLargeIcon(imageUrl: Uri, builder: NotificationCompat.Builder) {
        // Picasso's get() blocks until the download ends; onMessageReceived runs off the main
        // thread, where this is allowed.
        val bitmap = loadBitmap(imageUrl)

        createBigPictureStyle(bitmap)?.let {
            builder.setStyle(it)
        }

        bitmap?.let {
            builder.setLargeIcon(it)
        }
    }

    private fun showNotification(message: RemoteMessage) {

        // Random Int ids mean each message posts a separate notification instead of replacing an
        // earlier one. A distinct request code also keeps FLAG_UPDATE_CURRENT from overwriting
        // extras in earlier pending intents.
        val notificationId = UUID.randomUUID().leastSignificantBits.toInt()
        val requestCode = UUID.randomUUID().leastSignificantBits.toInt()

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // A missing message_id becomes -1, and a non-numeric value throws NumberFormatException
        // from toLong.
        val messageId = message.data["message_id"]?.toLong() ?: -1L
        val messageType = message.data["type"]
        val isMarketingNotification = isMarketing(messageType)

        val pendingIntent =
            PendingIntent.getActivity(
                this,
                requestCode,
                createContentIntent(message, notificationId, messageId, isMarketingNotification),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        // Notifications post to this resource-defined id, not to the channelId field used by
        // createNotificationChannel2.
        val channelId = getString(R.string.default_notification_channel_id)
        val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val messageNotification = message.notification
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(messageNotification?.title)
            .setContentText(messageNotification?.body)
            .setAutoCancel(true)
            .setSound(notificationSound)
            .setContentIntent(pendingIntent)

        // Only messages that carry an image URL trigger the download and the picture style.
        messageNotification?.imageUrl?.let {
            attachLargeIcon(it, notificationBuilder)
        }

        // Created on first use with default importance; later calls find it and skip creation.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            val channel = NotificationChannel(
                channelId,
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        createNotificationChannel2()

        // On Android 8 and later, a notification posted to a channel that does not exist is not
        // shown, hence the channel setup above.
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    override fun onMessageReceived(message: RemoteMessage) {
        showNotification(message)
    }

    override fun onNewToken(token: String) {
        // The token is handed to storeAccessToken before registration starts, so storing it does
        // not depend on registration succeeding.
        mSessionDataManager.storeAccessToken(token)
        registerToken(token)
    }

    private fun registerToken(token: String) {
        val sessionDataManager = mSessionDataManager
        val pushRequest = sessionDataManager.registerFcmToken(token)
            .subscribeOn(Schedulers.io())
        disposables.add(pushRequest.subscribe({
            sessionDataManager.setLoading(false)
            // Empties the container once the request ends, so finished requests do not pile up.
            disposables.clear()
        }, { error ->
            Log.e(logTag, "Push token registration failed", error)
            sessionDataManager.setLoading(false)
            disposables.clear()
        }))
    }

    private fun loadBitmap(imageUrl: Uri): Bitmap? {
        return try {
            Picasso.get().load(imageUrl).get()
        } catch (e: IOException) {
            Log.e(logTag, "Notification image could not be loaded", e)
            null
        }
    }

    companion object {
        /**
         * Exact, case-sensitive match; a null type or any other value gives false.
         */
        fun isMarketing(type: String?) = type == "marketing"
    }
}
