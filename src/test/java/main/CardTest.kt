package main

import app.filter.AccountTransactionType
import app.filter.PeriodType
import app.points.model.TransactionType
import login.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import one.adastra.sodexo.card.fragment.card.model.CardInfo
import pi.TransactionFilterResult

/** The card screen's data: transactions paged and filtered, card actions. */
@RunWith(RobolectricTestRunner::class)
class CardTest {
    private val gastro = 10001L

    @Test fun transactionsPagedAndFiltered() {
        val repository = signIn().let { pj.LoginPresenter(pj.LoginReason.LOGIN).accountRepository }
        val all = TransactionFilterResult.createDefault()
        val first = repository.getTransactions(gastro, all, 0, 5).blockingFirst()
        val second = repository.getTransactions(gastro, all, 1, 5).blockingFirst()
        assertEquals(5, first.transactions.size)
        assertTrue(first.recordsCount > 10)
        assertTrue("newest first", first.transactions.last().date >= second.transactions.first().date)
        assertTrue(first.transactions.none { it.id in second.transactions.map { t -> t.id } })

        val credits = TransactionFilterResult(PeriodType.CUSTOM, null, null, AccountTransactionType.CREDIT, null)
        val page = repository.getTransactions(gastro, credits, 0, 20).blockingFirst()
        assertTrue(page.transactions.isNotEmpty())
        assertTrue(page.transactions.all { it.type == TransactionType.CREDIT && it.amount > 0 })
    }

    /** The filter screen's Search with only a decimal separator typed as an amount: no bound, no crash. */
    @Test fun aBareSeparatorInTheAmountIsNoBound() {
        val filter = org.robolectric.Robolectric.buildActivity(
            one.adastra.sodexo.card.activity.filter.TransactionFilterActivity::class.java).setup()
        filter.get().findViewById<android.widget.EditText>(sodexo.mobile.R.id.textAmountFrom).setText(".")
        ui.press("Search")
        assertTrue(filter.get().isFinishing)
    }
}

/** A card action on the card screen's repository calls changes the card's state (block, then a new PIN or the unblock makes it active again). */
@RunWith(RobolectricTestRunner::class)
class CardActionTest {
    @Test fun blockThenNewPinChangesTheCardState() {
        val repository = signIn().let { pj.LoginPresenter(pj.LoginReason.LOGIN).accountRepository }
        val card = repository.getCardInfo(10001L).blockingFirst().card
        assertEquals(CardInfo.CARD_ACTIVE, card.status)
        // CardTopUpPresenter.blockCard and changePin
        assertTrue(repository.activateAccount(card.id).blockingFirst().isSuccessful)
        assertTrue(repository.getCardInfo(10001L).blockingFirst().isBlockedTemporarily)
        assertTrue(repository.unblockCard(card.id).blockingFirst().isSuccessful)
        assertTrue(repository.getCardInfo(10001L).blockingFirst().isCardActive)
        // CardTopUpPresenter.blockCard, then activateCard (the unblock); the screen shows the status the server names
        assertTrue(repository.activateAccount(card.id).blockingFirst().isSuccessful)
        assertEquals("Dočasně blokovaná", repository.getCardInfo(10001L).blockingFirst().card.getStatusText())
        assertTrue(repository.deleteAccount(card.id).blockingFirst().isSuccessful)
        assertEquals("Aktivní", repository.getCardInfo(10001L).blockingFirst().card.getStatusText())
    }

    /** From the launcher: the card screen's "Add bank card", the issuer's page played as the browser, the card shown. */
    @Test fun addsTheTopUpBankCardOnTheIssuersPage() {
        ui.signInToMain()
        // the card blocked for a while (a no-op where the pay test left it so), then unblocked on the screen: no red "not active" mark
        pj.LoginPresenter(pj.LoginReason.LOGIN).accountRepository.activateAccount(5000003L).blockingFirst()
        ui.tap("Gastro Pass")
        ui.awaitText("**** **** **** 3456")
        ui.awaitText("Dočasně blokovaná")
        ui.press("Unblock card")
        ui.press("Yes")
        ui.awaitText("Aktivní")
        assertNull((ui.findText("Aktivní") as android.widget.TextView).compoundDrawables[2])
        ui.tap("Add bank card")
        fun shown(id: Int) = ui.roots().reversed().firstNotNullOfOrNull { it.findViewById<android.view.View>(id) }
        login.awaitMain { shown(sodexo.mobile.R.id.checkTerms) != null }
        shown(sodexo.mobile.R.id.checkTerms)!!.performClick()
        shown(sodexo.mobile.R.id.buttonAddCard)!!.performClick()
        login.awaitMain { shown(sodexo.mobile.R.id.webView) != null }
        val web = shown(sodexo.mobile.R.id.webView) as android.webkit.WebView
        val page = android.net.Uri.parse(org.robolectric.Shadows.shadowOf(web).lastLoadedUrl)
        val form = listOf("accountId", "employeeCode", "jwt").joinToString("&") { "$it=${java.net.URLEncoder.encode(page.getQueryParameter(it), "UTF-8")}" } +
            "&pan=4111111111111111&expiry=12%2F30"
        val next = android.net.Uri.parse(java.net.URL(java.net.URL(page.toString()), ui.postForm(page, form)).toString())
        org.robolectric.Shadows.shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : android.webkit.WebResourceRequest {
            override fun getUrl() = next
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // the countdown the card screen shows while the issuer confirms the card
        login.awaitMain {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            ui.shownTexts().any { it.contains("4111 1100 0000 1111") }
        }
    }
}
