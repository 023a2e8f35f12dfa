package workshop2

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import m8.e_2

class PlayServicesChecker {

    fun isPlayServicesAvailable(context: Context?): Boolean =
            context?.let {
                e_2.q()
                        .i(context) == ConnectionResult.SUCCESS
                        && g9.e_2.a(context) == 2
            } ?: false
}
