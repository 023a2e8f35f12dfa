/*
 * Runs a filter dialog as the view of a WorkshopFilterPresenter. Clicks and option toggles go to
 * the presenter, which calls back to check a card type button, set the location text and fill the
 * category and subcategory lists. The presenter is created in onCreate, attached at the end of
 * onViewCreated, detached in onDestroyView and released in onDestroy. When the search button is
 * pressed, the presenter reloads, and its applyFilters callback posts the result to the parent
 * fragment and closes the dialog.
 */
package workshop2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.WorkshopMapFiltersBinding
import filters.FilterOptionItem
import filters.WorkshopFilterItem
import javax.inject.Inject
import modules.ObjectModule
import one.adastra.sodexo.application.Application
import sodexo.mobile.R

/**
 * The workshop filters over the map: card type, category, subcategory and the place searched
 * around. Searching hands the change to the map fragment ("request_filter_change").
 */
class WorkshopFiltersDialog : DialogFragment(), WorkshopFilterView, WorkshopFilterOptionHandler {

    @Inject
    lateinit var presenterFactory: WorkshopFilterPresenterFactory

    private lateinit var presenter: WorkshopFilterPresenter
    /**
     * Non-null only between onCreateView and onDestroyView. The callbacks below use safe calls, so
     * a presenter call after the view is gone does nothing.
     */
    private var binding: WorkshopMapFiltersBinding? = null
    private val categoryAdapter = WorkshopFilterAdapter(this)
    private val subcategoryAdapter = WorkshopFilterAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to run before presenterFactory is read three lines below; otherwise the
        // lateinit field is unset and reading it throws.
        Application.getInstance().getComponent().objectInjector(ObjectModule(this)).injectMembers(this)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme)
        presenter = presenterFactory.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WorkshopMapFiltersBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.recyclerWorkshopCategory.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerWorkshopCategory.adapter = categoryAdapter
        binding.recyclerWorkshopSubcategory.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerWorkshopSubcategory.adapter = subcategoryAdapter
        binding.buttonCardGastro.setOnClickListener { presenter.selectFilterType(CardType.GASTRO_CARD) }
        binding.buttonCardFlexi.setOnClickListener { presenter.selectFilterType(CardType.FLEXI_CARD) }
        binding.imageClearLocation.setOnClickListener { presenter.clearLocationFilter() }
        binding.buttonReset.setOnClickListener { presenter.resetFilters() }
        binding.buttonSearch.setOnClickListener { presenter.reloadFilterState() }
        binding.imageCloseDialog.setOnClickListener { dismiss() }
        // Attached last, so any callback the presenter makes on attach finds the adapters and
        // listeners already in place.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // Detached before binding is cleared, so the presenter stops calling into the view first.
        presenter.detachView()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.release()
        super.onDestroy()
    }

    override fun onFilterOptionSelected(item: FilterOptionItem) {
        presenter.toggleFilterOption(item)
    }

    override fun showLocation(type: CardType) {
        // At most one of the two buttons ends up checked; a type other than these two unchecks
        // both.
        binding?.buttonCardGastro?.isChecked = type == CardType.GASTRO_CARD
        binding?.buttonCardFlexi?.isChecked = type == CardType.FLEXI_CARD
    }

    override fun showTitle(title: String) {
        binding?.textLocation?.text = title
        // The clear icon shows only while a location title is set, and an empty title hides it.
        binding?.imageClearLocation?.isVisible = title.isNotEmpty()
    }

    override fun showCategories(items: List<WorkshopFilterItem>) {
        categoryAdapter.submitList(items)
    }

    override fun showWorkshopSubcategory(items: List<WorkshopFilterItem>, categoryName: String?) {
        subcategoryAdapter.submitList(items)
        binding?.textWorkshopSubcategory?.text = categoryName
        binding?.textWorkshopSubcategory?.isVisible = items.isNotEmpty()
    }

    override fun applyFilters(location: FilterLocation?) {
        // requireParentFragment throws unless the dialog was shown from a fragment. The location
        // may be null, and arg_filter_changed is always true.
        requireParentFragment().setFragmentResult(
            "request_filter_change",
            bundleOf("arg_filter_changed" to true, "arg_filter_location_to_zoom_to" to location)
        )
        dismiss()
    }

    companion object {
        fun newInstance() = WorkshopFiltersDialog()
    }
}
