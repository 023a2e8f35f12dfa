package app.ui

import android.os.Bundle
import java.util.UUID
import mvp.BasePresenter

/**
 * Keeps presenters across the recreation of their screen: [save] stores one under a key written
 * into the saved bundle, [restore] hands it back once.
 */
class PresenterStore {
    private val presenters = HashMap<String, BasePresenter<*>>()

    fun contains(bundle: Bundle?): Boolean = bundle?.getString(KEY_PRESENTER_ID)?.let { presenters.containsKey(it) } ?: false

    @Suppress("UNCHECKED_CAST")
    fun <P : BasePresenter<*>> restore(bundle: Bundle?): P = presenters.remove(bundle?.getString(KEY_PRESENTER_ID)) as P

    fun save(presenter: BasePresenter<*>, bundle: Bundle) {
        val id = UUID.randomUUID().toString()
        presenters[id] = presenter
        bundle.putString(KEY_PRESENTER_ID, id)
    }

    private companion object {
        const val KEY_PRESENTER_ID = "presenter_store_id"
    }
}
