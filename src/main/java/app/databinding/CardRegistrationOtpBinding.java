/*
 * Gives typed access to the views of the card registration OTP screen layout, whose root is a
 * NestedScrollView. inflate builds the layout and hands it to bind, which looks up eight required
 * children by ID in a fixed order and wraps the header child in its own HeaderLayoutBinding. A
 * missing child stops the lookups at once and becomes a NullPointerException naming that view's
 * resource, so no field is null once an instance exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import one.adastra.sodexo.views.PinEntryView;

import sodexo.mobile.R;

public final class CardRegistrationOtpBinding implements ViewBinding {
    private final NestedScrollView rootView;

    public final Barrier barrierBottom;

    public final Button buttonOtpConfirm;

    public final Button buttonOtpResend;

    /**
     * Wraps the included header view rather than holding it directly; its divider and textHeader
     * are reached through this nested binding.
     */
    public final HeaderLayoutBinding layoutHeader;

    public final PinEntryView pinOtpEntryView;

    public final ProgressBar progressOtp;

    public final TextView textFormTitle;

    public final TextView textOtpError;

    private CardRegistrationOtpBinding(NestedScrollView rootView, Barrier barrierBottom, Button buttonOtpConfirm,
            Button buttonOtpResend, HeaderLayoutBinding layoutHeader, PinEntryView pinOtpEntryView,
            ProgressBar progressOtp, TextView textFormTitle, TextView textOtpError) {
        this.rootView = rootView;
        this.barrierBottom = barrierBottom;
        this.buttonOtpConfirm = buttonOtpConfirm;
        this.buttonOtpResend = buttonOtpResend;
        this.layoutHeader = layoutHeader;
        this.pinOtpEntryView = pinOtpEntryView;
        this.progressOtp = progressOtp;
        this.textFormTitle = textFormTitle;
        this.textOtpError = textOtpError;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * The root must be the NestedScrollView of this layout, because it is cast to that type only
     * after every child is found; any other root type gives a ClassCastException at the
     * constructor call.
     */
    public static CardRegistrationOtpBinding bind(View rootView) {
        int id;
        // Each step stores the ID in id before looking it up, so breaking out of this block leaves
        // id naming the first view that was not found. For example, with buttonOtpResend absent
        // the message ends in the package:id/buttonOtpResend resource name, and the later views
        // are never checked.
        missingId:
        {
            id = R.id.barrierBottom;
            Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
            if (barrierBottom == null) {
                break missingId;
            }

            id = R.id.buttonOtpConfirm;
            Button buttonOtpConfirm = ViewBindings.findChildViewById(rootView, id);
            if (buttonOtpConfirm == null) {
                break missingId;
            }

            id = R.id.buttonOtpResend;
            Button buttonOtpResend = ViewBindings.findChildViewById(rootView, id);
            if (buttonOtpResend == null) {
                break missingId;
            }

            id = R.id.layoutHeader;
            View layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }
            // Binding the header here means a header without divider or textHeader fails inside
            // HeaderLayoutBinding.bind with its own exception, before the remaining views of this
            // screen are checked.
            HeaderLayoutBinding binding_layoutHeader = HeaderLayoutBinding.bind(layoutHeader);

            id = R.id.pinOtpEntryView;
            PinEntryView pinOtpEntryView = ViewBindings.findChildViewById(rootView, id);
            if (pinOtpEntryView == null) {
                break missingId;
            }

            id = R.id.progressOtp;
            ProgressBar progressOtp = ViewBindings.findChildViewById(rootView, id);
            if (progressOtp == null) {
                break missingId;
            }

            // The field textFormTitle is filled from the ID text_form_title, so searching the
            // layout by the field name alone will not find it.
            id = R.id.text_form_title;
            TextView textFormTitle = ViewBindings.findChildViewById(rootView, id);
            if (textFormTitle == null) {
                break missingId;
            }

            id = R.id.textOtpError;
            TextView textOtpError = ViewBindings.findChildViewById(rootView, id);
            if (textOtpError == null) {
                break missingId;
            }

            return new CardRegistrationOtpBinding((NestedScrollView) rootView, barrierBottom, buttonOtpConfirm,
                    buttonOtpResend, binding_layoutHeader, pinOtpEntryView, progressOtp, textFormTitle,
                    textOtpError);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CardRegistrationOtpBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout parameters; the view
        // is then added by hand only on request, and parent must be non-null in that case or
        // addView throws.
        View root = inflater.inflate(R.layout.fragment_card_registration_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
