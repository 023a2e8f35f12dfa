package app.cardinfo

import account.Account
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.ArgumentsHelper
import app.ui.BaseMvpFragment
import issues.IssuesAdapter
import issues.ListItem
import mvp.PresenterFactory
import one.adastra.sodexo.databinding.FragmentCardInfoBinding
import one.adastra.sodexo.views.SpaceItemDecoration
import sodexo.mobile.R

class CardInfoFragment : BaseMvpFragment<CardInfoPresenter, CardInfoView, FragmentCardInfoBinding>(), CardInfoView {

    private val accountInfo: Account
        get() = arguments?.let { ArgumentsHelper.getParcelable(it, ACCOUNT_INFO, Account::class.java) }
            ?: error("Accounts were not passed in arguments")

    override fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> FragmentCardInfoBinding = FragmentCardInfoBinding::inflate

    override fun createPresenter(savedInstanceState: Bundle?): PresenterFactory<CardInfoPresenter> {
        return CardInfoPresenterFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.loadIssues(accountInfo)
    }

    override fun showIssues(issues: List<ListItem>) {
        renderIssues(issues)
    }

    private fun renderIssues(issues: List<ListItem>) {
        val issuesAdapter = IssuesAdapter(issues)
        binding.issuesRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpaceItemDecoration(requireContext(), R.dimen.margin_between_elements_small))
            itemAnimator = null
            adapter = issuesAdapter
        }
    }

    companion object {
        private const val ACCOUNT_INFO = "ACCOUNT_INFO"

        fun newInstance(accountInfo: Account) = CardInfoFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ACCOUNT_INFO, accountInfo)
            }
        }
    }
}
