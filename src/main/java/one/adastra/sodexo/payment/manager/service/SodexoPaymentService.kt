/*
 * Runs as an Android host card emulation service that answers a payment terminal's NFC commands
 * for the default payment card and reports each stage to the app through local broadcasts. Each
 * command goes to the current PaymentApduHandler. If there is no handler, or it returns no step,
 * the default card and its token are loaded, a new handler is built, and the same command is
 * replayed through it. Each answer is sent with sendResponseApdu, after an optional vibration and
 * a Sending event. The commandProcessor and commandState fields carry one terminal session and are
 * cleared on create, destroy and deactivation.
 */
package one.adastra.sodexo.payment.manager.service

import android.content.Intent
import android.nfc.cardemulation.HostApduService
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.CompositeDisposable
import io.reactivex.Completable
import java.util.NoSuchElementException
import javax.inject.Inject
import payment.crypto.PaymentModule
import kotlin.time.Duration.Companion.seconds
import app.payment.cards.PaymentPrefs
import app.payment.cards.TokenManager
import app.payment2.PaymentCardRepository
import one.adastra.sodexo.application.Application
import payment.crypto.PaymentStep
import crypto.bytesToHex

class SodexoPaymentService : HostApduService() {

  /**
   * Filled in onCreate by the injector call, so these must not be read before onCreate has run.
   */
  @Inject
  lateinit var paymentDatabase: PaymentCardRepository

  @Inject
  lateinit var tokenManager: TokenManager

  @Inject
  lateinit var paymentSharedPreferences: PaymentPrefs

  /**
   * Assigned in onCreate. Any broadcastEvent call before that throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var localBroadcastManager: LocalBroadcastManager

  /**
   * Holds the card-loading subscriptions from processUnknownCommand so that onDestroy can cancel
   * them.
   */
  private val disposables = CompositeDisposable()
  /**
   * Template action intent. broadcastEvent copies it for every event, so the "response" extra of
   * one event never leaks into the next.
   */
  private val responseIntent = Intent("one.adastra.sodexo.payment.service.action")

  /**
   * Null until a card has been loaded, and again after deactivation. While it is set, later
   * commands of the same session skip the database and token lookup.
   */
  private var commandProcessor: PaymentApduHandler? = null
  /**
   * State of the last step sent. onDeactivated reports it in LinkLoss, so it outlives the
   * processor.
   */
  private var commandState: PaymentResponseCode? = null

  private fun broadcastEvent(event: ServiceEvent) {
    val intent = Intent(responseIntent).putExtra("response", event)
    localBroadcastManager.sendBroadcast(intent)
  }

  private fun vibrateIfNeeded(action: ResponseAction) {
    when (action) {
      ResponseAction.None -> Unit

      ResponseAction.Vibrate -> vibrate()
    }
  }

  // Loads the default card and its token, builds a new processor and lets it handle the command.
  private fun processUnknownCommand(commandApdu: ByteArray) {
    // Cleared before loading, so a link loss during a failed load reports a null state and not one
    // left over from an earlier session.
    commandState = null

    // The processor is assigned inside the chain, so it is already set when onComplete replays the
    // captured command through it. A NoSuchElementException becomes NotFoundEvent, and any other
    // error is wrapped in Error.
    disposables.subscribe(
      completable = paymentDatabase.observeDefaultCard()
        .flatMapCompletable { cardEntity ->
          tokenManager.fetchCard(cardEntity.cardId)
            .flatMapCompletable { token ->
              commandProcessor = PaymentApduHandler(cardEntity, token)
              // The assignment above is the real work. This only signals that the chain has
              // finished.
              Completable.complete()
            }
        },
      onComplete = {
        commandProcessor?.process(commandApdu)?.let { respond(it) }
      },
      onError = {
        if (it is NoSuchElementException) broadcastEvent(ServiceEvent.NotFoundEvent)
        else broadcastEvent(ServiceEvent.Error(it))
      }
    )
  }

  private fun vibrate() {
    // VibratorManager exists only from API 31 (S). Older devices fall back to the deprecated
    // Vibrator service below.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      val vibratorManager = getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
      val vibrator = vibratorManager.defaultVibrator
      if (vibrator.hasVibrator()) {
        // vibrateDuration is 1 second, so this gives a single 1000 ms pulse at the device's
        // default amplitude.
        val vibratorEffect = VibrationEffect
          .createOneShot(vibrateDuration.inWholeMilliseconds, VibrationEffect.DEFAULT_AMPLITUDE)
        vibrator.vibrate(vibratorEffect)
      }
    } else {
      @Suppress("DEPRECATION")
      val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
      // The hasVibrator check skips devices that have no vibrator.
      if (vibrator.hasVibrator()) vibrator.vibrate(vibrateDuration.inWholeMilliseconds)
    }
  }

  /**
   * Order matters. It vibrates, then records the state, then broadcasts, then sends, so listeners
   * and a later LinkLoss both see the state of this step.
   */
  private fun respond(step: PaymentStep) {
    vibrateIfNeeded(step.action)

    commandState = step.state

    // A null payload is broadcast as an empty string, which keeps Sending.response non-null for
    // its parcel reader.
    broadcastEvent(ServiceEvent.Sending(commandState, step.payload?.bytesToHex().orEmpty()))

    // Sends the answer through the HostApduService API, because processCommandApdu itself always
    // returns null.
    sendResponseApdu(step.payload)
  }

  // Lifecycle

  override fun onCreate() {
    super.onCreate()

    // Set first, because every lifecycle callback and command path broadcasts through it.
    localBroadcastManager = LocalBroadcastManager.getInstance(this)

    // Injects paymentDatabase, tokenManager and paymentSharedPreferences into this service.
    Application.fromContext(this)
      .component
      .workerInjector(PaymentModule())
      .injectPayment(this)

    commandProcessor = null
    commandState = null
  }

  override fun onDestroy() {
    super.onDestroy()

    commandProcessor = null
    commandState = null

    // Cancels any pending card load, so a late completion cannot respond after the service is
    // gone.
    disposables.dispose()
  }

  /**
   * Always returns null. The answer is sent from respond, either right away or after the
   * asynchronous card load.
   */
  override fun processCommandApdu(commandApdu: ByteArray?, extras: Bundle?): ByteArray? {
    // This is broadcast before the enabled check, so listeners see commands even when payment is
    // turned off.
    broadcastEvent(ServiceEvent.CommandReceivedEvent)

    // While payment is disabled, no response APDU is sent at all.
    if (!paymentSharedPreferences.isPaymentEnabled) return null

    commandApdu?.let {
      // The Elvis branch runs in two cases: when there is no processor, and when the existing one
      // returns null for this command. In both cases the command is handled again after a fresh
      // card load.
      commandProcessor?.process(it)?.let { step -> respond(step) }
        ?: processUnknownCommand(it)
    }

    return null
  }

  /**
   * Dropping the processor forces the next session to reload the default card. commandState is
   * kept so that LinkLoss can report it.
   */
  override fun onDeactivated(reason: Int) {
    commandProcessor = null

    when (reason) {
      DEACTIVATION_LINK_LOSS -> broadcastEvent(ServiceEvent.LinkLoss(commandState))

      DEACTIVATION_DESELECTED -> broadcastEvent(ServiceEvent.DeselectedEvent)

      else -> broadcastEvent(ServiceEvent.DeactivatedEvent)
    }
  }

  /**
   * Each event implements Parcelable by hand with its own CREATOR, so it can travel as the
   * "response" intent extra.
   */
  sealed class ServiceEvent : Parcelable {

    /**
     * The singleton writes one int that createFromParcel reads back and discards before it returns
     * the same instance. Receivers can therefore compare against the object itself.
     */
    object CommandReceivedEvent : ServiceEvent() {

      @JvmField
      val CREATOR = object : Parcelable.Creator<CommandReceivedEvent?> {
        override fun createFromParcel(parcel: Parcel): CommandReceivedEvent {
          parcel.readInt()
          return CommandReceivedEvent
        }

        override fun newArray(size: Int): Array<CommandReceivedEvent?> {
          return arrayOfNulls(size)
        }
      }

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
      }
    }

    /**
     * Fields are read back in the order they were written: the state first, then the string.
     */
    data class Sending(
      val commandState: PaymentResponseCode?,
      val response: String,
    ) : ServiceEvent() {

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(commandState, flags)
        out.writeString(response)
      }

      companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Sending?> {
          override fun createFromParcel(parcel: Parcel): Sending {
            return Sending(
              parcel.readParcelable(Sending::class.java.classLoader),
              parcel.readString()!!
            )
          }

          override fun newArray(size: Int): Array<Sending?> {
            return arrayOfNulls(size)
          }
        }
      }
    }

    /**
     * Carries the state of the last step sent before the link was lost. It may be null if no step
     * had been sent yet.
     */
    data class LinkLoss(val commandState: PaymentResponseCode?) : ServiceEvent() {

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(commandState, flags)
      }

      companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LinkLoss?> {
          override fun createFromParcel(parcel: Parcel): LinkLoss {
            return LinkLoss(parcel.readParcelable(LinkLoss::class.java.classLoader))
          }

          override fun newArray(size: Int): Array<LinkLoss?> {
            return arrayOfNulls(size)
          }
        }
      }
    }

    object DeactivatedEvent : ServiceEvent() {

      @JvmField
      val CREATOR = object : Parcelable.Creator<DeactivatedEvent?> {
        override fun createFromParcel(parcel: Parcel): DeactivatedEvent {
          parcel.readInt()
          return DeactivatedEvent
        }

        override fun newArray(size: Int): Array<DeactivatedEvent?> {
          return arrayOfNulls(size)
        }
      }

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
      }
    }

    object DeselectedEvent : ServiceEvent() {

      @JvmField
      val CREATOR = object : Parcelable.Creator<DeselectedEvent?> {
        override fun createFromParcel(parcel: Parcel): DeselectedEvent {
          parcel.readInt()
          return DeselectedEvent
        }

        override fun newArray(size: Int): Array<DeselectedEvent?> {
          return arrayOfNulls(size)
        }
      }

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
      }
    }

    object NotFoundEvent : ServiceEvent() {

      @JvmField
      val CREATOR = object : Parcelable.Creator<NotFoundEvent?> {
        override fun createFromParcel(parcel: Parcel): NotFoundEvent {
          parcel.readInt()
          return NotFoundEvent
        }

        override fun newArray(size: Int): Array<NotFoundEvent?> {
          return arrayOfNulls(size)
        }
      }

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
      }
    }

    /**
     * The throwable is written with Java serialization, so its cause chain and fields must be
     * serializable for the parcel to be read back.
     */
    data class Error(val throwable: Throwable) : ServiceEvent() {

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(throwable)
      }

      companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Error?> {
          override fun createFromParcel(parcel: Parcel): Error {
            return Error(parcel.readSerializable() as Throwable)
          }

          override fun newArray(size: Int): Array<Error?> {
            return arrayOfNulls(size)
          }
        }
      }
    }
  }

  companion object {
    /**
     * Length of the single vibration pulse used on both API paths.
     */
    private val vibrateDuration = 1.seconds
  }
}
