package one.adastra.sodexo.card.activity.filter

import android.os.Bundle
import app.ui.BaseActivity
import mvp.BaseView
import mvp.PresenterFactory
import app.ui.base.InjectedFragmentFactory
import transactionfilter.TransactionFilterPresenter
import app.databinding.TransactionFilterBinding
import pi.TransactionFilterFragment
import pi.TransactionFilterResult

class TransactionFilterActivity : BaseActivity<TransactionFilterPresenter, Any, TransactionFilterBinding>(), BaseView {
    override fun createPresenterFactory(savedInstanceState: Bundle?): PresenterFactory<TransactionFilterPresenter> {
        return InjectedFragmentFactory()
    }

    override fun createBinding(): TransactionFilterBinding {
        return TransactionFilterBinding.inflate(layoutInflater)
    }

    fun finishWithResult(filterResult: TransactionFilterResult) {
        setResult(RESULT_OK, TransactionFilterContract.buildResult(filterResult))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            addFragment(TransactionFilterFragment.create(), addToBackStack = false)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }
}
