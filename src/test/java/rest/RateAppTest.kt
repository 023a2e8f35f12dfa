/*
 * Checks when the rating prompt may be asked by writing the last-interaction time straight into
 * the rating preferences. A yes needs both more than ninety days since that time and a sign-in
 * refresh mark. A granted prompt makes the next check refuse.
 */
package rest

import app.rating2.RateAppSharedPreferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RateAppTest {
    @Test fun ratingIsAskedOnlyAfterNinetyDaysAndASignInRefreshThenWaitsAgain() {
        val rating = RateAppSharedPreferences()
        rating.markLoginScRefreshCalled()
        assertFalse(rating.canShowRating())

        // commit writes before returning, so the backdated time is stored before the next check.
        RuntimeEnvironment.getApplication().getSharedPreferences("RATE_APP_SHARED_PREF", 0).edit()
            .putLong("LAST_INTERACTION", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(91)).commit()
        rating.setLoginScRefreshCalled(false)
        assertFalse(rating.canShowRating())
        // the check before the sign-in refresh leaves the ninety days as they were
        rating.markLoginScRefreshCalled()
        assertTrue(rating.canShowRating())

        RuntimeEnvironment.getApplication().getSharedPreferences("RATE_APP_SHARED_PREF", 0).edit()
            .putLong("LAST_INTERACTION", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(91)).commit()
        rating.markLoginScRefreshCalled()
        assertTrue(rating.canShowRating())
        // Asked twice in a row, only the first check says yes.
        assertFalse(rating.canShowRating())
    }
}
