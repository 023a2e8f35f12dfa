/*
 * Builds FAQ entries from two string arrays that are paired by index, and shows them in a
 * RecyclerView. A tap on an entry flips its expanded flag and passes the same item back to the
 * adapter at its index, so the adapter redraws it.
 */
package one.adastra.sodexo.faq

import adapters.FaqAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.BaseFragment
import app.databinding.FragmentFaqContentBinding
import app.faq.FaqItem
import sodexo.mobile.R

class FaqFragment : BaseFragment<FragmentFaqContentBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFaqContentBinding =
        FragmentFaqContentBinding::inflate

    override fun onResume() {
        super.onResume()
        hostActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        hostActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun createFaqItems(): List<FaqItem> {
        val questions = resources.getStringArray(R.array.faq_questions)
        val answers = resources.getStringArray(R.array.faq_answers)

        // Questions and answers are matched only by position, so lists of different lengths throw
        // while the view is created instead of pairing a question with the wrong answer.
        if (questions.size != answers.size) {
            throw IllegalArgumentException("The number of faqs must match the the number of answers")
        }

        val faqItems = ArrayList<FaqItem>()

        for (i in questions.indices) {
            val faqItem = FaqItem(
                questions[i],
                answers[i],
                i
            )
            faqItems.add(faqItem)
        }

        return faqItems
    }

    private fun setupRecyclerView() {
        val faqAdapter = FaqAdapter(createFaqItems())
        // The listener receives the adapter position of the tapped entry, and the fragment toggles
        // that entry.
        faqAdapter.setOnItemClickListener { index -> this.onFaqItemToggled(faqAdapter, index) }

        binding.faqRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            // Turning nested scrolling off means the list does not take part in nested-scrolling
            // gestures with a parent.
            isNestedScrollingEnabled = false
            // With no item animator, the change after updateItem is drawn at once, without the
            // default change animation.
            itemAnimator = null
            adapter = faqAdapter
        }
    }

    private fun onFaqItemToggled(faqAdapter: FaqAdapter, index: Int) {
        val item = faqAdapter.getItem(index)
        // The item is changed in place before updateItem. For example, a collapsed entry at index
        // 2 becomes expanded and is redrawn at index 2.
        item.expanded = !item.expanded
        faqAdapter.updateItem(item, index)
    }

    companion object
}
