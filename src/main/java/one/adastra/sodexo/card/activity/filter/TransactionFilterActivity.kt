/*
 * Hosts the transaction filter screen: on first creation it shows the filter fragment as its
 * content, and when a filter is chosen it returns the result to the caller through
 * TransactionFilterContract's intent and closes. Up navigation closes without setting a result, so
 * the contract parses a null intent and yields null.
 */
package one.adastra.sodexo.card.activity.filter

import android.os.Bundle
import app.ui.BaseActivity
import mvp.BaseView
import mvp.PresenterFactory
import app.ui.base.InjectedFragment
import app.ui.base.InjectedFragmentFactory
import app.databinding.TransactionFilterBinding
import pi.TransactionFilterFragment
import pi.TransactionFilterResult

class TransactionFilterActivity : BaseActivity<InjectedFragment, Any, TransactionFilterBinding>(), BaseView {
    override fun createPresenter(savedInstanceState: Bundle?): PresenterFactory<InjectedFragment> {
        return InjectedFragmentFactory()
    }

    override fun inflateBinding(): TransactionFilterBinding {
        return TransactionFilterBinding.inflate(layoutInflater)
    }

    fun finishWithResult(filterResult: TransactionFilterResult) {
        // The extra is written by the contract's buildResult, so the key stays in one place for
        // both writing and parsing.
        setResult(RESULT_OK, TransactionFilterContract.buildResult(filterResult))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            replaceContentFragment(TransactionFilterFragment.createInstance(), false)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }
}
