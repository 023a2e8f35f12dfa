/*
 * Collects transaction filter criteria and returns them to the hosting filter activity. Two
 * spinners offer period and transaction type, and three text fields hold the amount bounds and an
 * authorization code. When the search button is tapped, submitFilter reads every control and
 * builds a TransactionFilterResult from them. Blank fields become null. The spinners get their
 * adapters in onViewCreated, before the button listener exists, so a selection is already there
 * when submitFilter casts selectedItem.
 */
package pi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.ui.BaseFragment
import java.math.BigDecimal
import one.adastra.sodexo.card.activity.filter.TransactionFilterActivity
import sodexo.mobile.R
import app.filter.AccountTransactionType
import app.filter.PeriodType
import app.databinding.TransactionFilterBinding2 as FragmentTransactionFilterBinding

class TransactionFilterFragment : BaseFragment<FragmentTransactionFilterBinding>() {

    companion object Factory {
        fun createInstance() = TransactionFilterFragment()
    }

    /**
     * The binding is created through the named BindingInflater object rather than a method
     * reference.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTransactionFilterBinding =
        BindingInflater

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSpinners()
        binding.searchButton.setOnClickListener(this::onApplyClicked)
    }

    private fun onApplyClicked(view: View) {
        submitFilter()
    }

    private fun setupSpinners() {
        // Each spinner lists every enum constant in declaration order, so its initial selection is
        // the first constant.
        val periodAdapter = ArrayAdapter(requireContext(), R.layout.item_spinner_selected, PeriodType.values())
        periodAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown)
        binding.spinnerPeriod.adapter = periodAdapter

        val typeAdapter = ArrayAdapter(requireContext(), R.layout.item_spinner_selected, AccountTransactionType.values())
        typeAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown)
        binding.spinnerTypeOfTransaction.adapter = typeAdapter
    }

    private object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentTransactionFilterBinding> {
        override fun invoke(
            p1: LayoutInflater,
            p2: ViewGroup?,
            p3: Boolean
        ) = FragmentTransactionFilterBinding.inflate(p1, p2, p3)
    }

    private fun submitFilter() {
        val type = binding.spinnerTypeOfTransaction.selectedItem as AccountTransactionType
        // Choosing ALL means no type restriction, so it is passed on as null rather than as a
        // value.
        val transactionType = if (type == AccountTransactionType.ALL) null else type
        val amountFromText = binding.textAmountFrom.text.toString()
        // Both a blank field and text that is not a valid number give null. For example, "12.5"
        // gives 12.5, but "12,5" or "abc" gives null, so no bound is applied.
        val amountFrom = if (amountFromText.isEmpty()) null else amountFromText.toBigDecimalOrNull()
        val amountToText = binding.textAmountTo.text.toString()
        val amountTo = if (amountToText.isEmpty()) null else amountToText.toBigDecimalOrNull()
        // A blank authorization code is sent as null, never as an empty string.
        val authCode = binding.textAuthorization.text.toString().let { if (it.isEmpty()) null else it }

        // If the host activity is not a TransactionFilterActivity, the safe cast yields null and
        // the result is dropped without notice.
        TransactionFilterResult(
            period = binding.spinnerPeriod.selectedItem as PeriodType,
            amountFrom = amountFrom,
            amountTo = amountTo,
            typeOfTransaction = transactionType,
            authorizationCode = authCode
        ).also { result ->
            (activity as? TransactionFilterActivity)?.finishWithResult(result)
        }
    }
}
