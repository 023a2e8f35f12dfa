/*
 * Activity result contract that starts the registration activity with no input and maps the
 * returned code to an outcome. RESULT_OK becomes Success, and any other code, including
 * cancellation, becomes Failure.
 */
package app.registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import one.adastra.sodexo.payment.activity.RegistrationActivity

class RegistrationContract : ActivityResultContract<Unit, RegistrationResult>() {

    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, RegistrationActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): RegistrationResult =
        if (resultCode == Activity.RESULT_OK)
            RegistrationResult.Success
        else
            RegistrationResult.Failure
}
