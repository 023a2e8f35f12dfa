/*
 * Binds the payment cards screen, rooted in a CoordinatorLayout with a loading view, a tab strip,
 * a pager, a controls list and two included bottom sheets. inflate produces the tree and passes it
 * to bind. bind finds each view by resource id and wraps both bottom-sheet views in their own
 * nested bindings, AssistanceBottomSheetBinding and QrPaymentBinding. A required view that is not
 * found ends binding with a NullPointerException naming its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import one.adastra.sodexo.views.LoadingView;

import sodexo.mobile.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPaymentCardsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final LoadingView fragmentLoadingView;

  public final AssistanceBottomSheetBinding welroTraBottomSheet;

  public final QrPaymentBinding paymentQrBottomSheet;

  public final RecyclerView recyclerViewControls;

  public final TabLayout tabLayoutPaymentCard;

  public final ViewPager2 viewPagerPaymentCard;

  private FragmentPaymentCardsBinding(CoordinatorLayout rootView,
      LoadingView fragmentLoadingView,
      AssistanceBottomSheetBinding welroTraBottomSheet,
      QrPaymentBinding paymentQrBottomSheet, RecyclerView recyclerViewControls,
      TabLayout tabLayoutPaymentCard, ViewPager2 viewPagerPaymentCard) {
    this.rootView = rootView;
    this.fragmentLoadingView = fragmentLoadingView;
    this.welroTraBottomSheet = welroTraBottomSheet;
    this.paymentQrBottomSheet = paymentQrBottomSheet;
    this.recyclerViewControls = recyclerViewControls;
    this.tabLayoutPaymentCard = tabLayoutPaymentCard;
    this.viewPagerPaymentCard = viewPagerPaymentCard;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentPaymentCardsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All six lookups must succeed before construction. Their order matters only for which id the
   * error reports: when several are absent, the first in this sequence is named.
   */
  public static FragmentPaymentCardsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentLoadingView;
      LoadingView fragmentLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoadingView == null) {
        break missingId;
      }

      // The field welroTraBottomSheet is filled from the view with id
      // payment_assistance_bottom_sheet. The Java name and the resource id differ, so search by
      // the id when tracing this field to the layout.
      id = R.id.payment_assistance_bottom_sheet;
      View welroTraBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (welroTraBottomSheet == null) {
        break missingId;
      }
      // The nested binding is created straight from the found view. An exception from
      // AssistanceBottomSheetBinding.bind is not caught and leaves this method as is, skipping the
      // missing-id message.
      AssistanceBottomSheetBinding binding_welroTraBottomSheet = AssistanceBottomSheetBinding.bind(welroTraBottomSheet);

      id = R.id.payment_qr_bottom_sheet;
      View paymentQrBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (paymentQrBottomSheet == null) {
        break missingId;
      }
      // As with the assistance sheet, the QR sheet is stored as its nested binding rather than as
      // a plain View. Its own children are reached through paymentQrBottomSheet.
      QrPaymentBinding binding_paymentQrBottomSheet = QrPaymentBinding.bind(paymentQrBottomSheet);

      id = R.id.recycler_view_controls;
      RecyclerView recyclerViewControls = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewControls == null) {
        break missingId;
      }

      id = R.id.tab_layout_payment_card;
      TabLayout tabLayoutPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutPaymentCard == null) {
        break missingId;
      }

      id = R.id.view_pager_payment_card;
      ViewPager2 viewPagerPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPaymentCard == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a layout with any other root type fails here
      // with ClassCastException.
      return new FragmentPaymentCardsBinding((CoordinatorLayout) rootView, fragmentLoadingView,
          binding_welroTraBottomSheet, binding_paymentQrBottomSheet,
          recyclerViewControls, tabLayoutPaymentCard, viewPagerPaymentCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
