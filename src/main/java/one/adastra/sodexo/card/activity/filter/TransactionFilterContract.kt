package one.adastra.sodexo.card.activity.filter

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.ui.ArgumentsHelper as BundleUtils
import pi.TransactionFilterResult

class TransactionFilterContract : ActivityResultContract<Unit, TransactionFilterResult?>() {

    override fun createIntent(context: Context, input: Unit): Intent = Intent(context, TransactionFilterActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): TransactionFilterResult? {
        return intent?.extras?.let {
            BundleUtils.getParcelable(it, FILTER_RESULT, TransactionFilterResult::class.java)
        }
    }

    companion object {
        private const val FILTER_RESULT = "FILTER_RESULT"

        fun buildResult(transactionFilterResult: TransactionFilterResult): Intent {
            return Intent().apply {
                putExtra(FILTER_RESULT, transactionFilterResult)
            }
        }
    }
}
