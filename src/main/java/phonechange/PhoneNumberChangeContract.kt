/*
 * Starts PhoneNumberActivity with a PhoneChangeFlow and turns the returned result code into a
 * PhoneChangeResult.
 */
package phonechange

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import one.adastra.sodexo.phonenumber.activity.PhoneNumberActivity
import one.adastra.sodexo.utils.PhoneChangeFlow

class PhoneNumberChangeContract : ActivityResultContract<PhoneChangeFlow, PhoneChangeResult>() {

    override fun createIntent(context: Context, input: PhoneChangeFlow): Intent {
        return Intent(context, PhoneNumberActivity::class.java).apply {
            // The flow is put under the PARAMS key, so whatever reads this extra must use that
            // same key.
            putExtra(PARAMS, input)
        }
    }

    /**
     * Only RESULT_OK gives Succeeded; any other code, RESULT_CANCELED included, gives Cancelled,
     * and the returned intent is never read.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): PhoneChangeResult {
        return if (resultCode == Activity.RESULT_OK) {
            PhoneChangeResult.Succeeded
        } else {
            PhoneChangeResult.Cancelled
        }
    }


    companion object {
        const val PARAMS = "PhoneNumberChangeContract.params"
    }
}
