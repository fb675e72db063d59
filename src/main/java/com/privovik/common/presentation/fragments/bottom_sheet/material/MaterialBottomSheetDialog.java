/*
 * Shows content in a full-window dialog whose view is Material's bottom sheet dialog layout, with
 * the content placed inside the sheet frame and a behavior from createBehavior attached to that
 * frame. The container and behavior are made lazily together on the first getBehavior or
 * setContentView. The cancelable flag is mirrored into the behavior's hideability and into the
 * tap-outside handler. A default callback cancels the dialog when the sheet reaches the hidden
 * state, which cancel uses to slide the sheet out before closing.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.material;

import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;

/**
 * A dialog that shows its content in a bottom sheet driven by a {@link MaterialBottomSheetBehavior}.
 * Subclasses choose the behavior ({@link #createBehavior}) and may drop the default callback that
 * cancels the dialog once the sheet is hidden ({@link #removeDefaultCallback}).
 */
public class MaterialBottomSheetDialog extends AppCompatDialog {

    /**
     * Created together with container, on first need.
     */
    private MaterialBottomSheetBehavior<FrameLayout> behavior;
    private FrameLayout container;

    protected boolean dismissWithAnimation;
    /**
     * Kept here because the tap-outside handler and the behavior's hideability read it.
     */
    protected boolean cancelable = true;

    private final MaterialBottomSheetBehavior.BottomSheetCallback defaultCallback =
        new MaterialBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == STATE_HIDDEN) {
                    cancel();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        };

    public MaterialBottomSheetDialog(@NonNull Context context) {
        // Uses the theme's bottomSheetDialogTheme when it resolves, otherwise Material's light
        // bottom sheet dialog theme.
        super(context, getThemeResId(context));
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private static int getThemeResId(Context context) {
        TypedValue outValue = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true)) {
            return outValue.resourceId;
        }
        return R.style.Theme_Design_Light_BottomSheetDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The window fills the screen so the coordinator can place the sheet against its
            // bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(wrapInBottomSheet(view));
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
        if (behavior != null) {
            // Before the behavior exists, ensureContainerAndBehavior applies the stored value when
            // it creates it.
            behavior.setHideable(cancelable);
        }
    }

    @Override
    public void cancel() {
        MaterialBottomSheetBehavior<FrameLayout> behavior = getBehavior();
        // With the animation the sheet first slides out; the default callback cancels when it is hidden.
        if (!dismissWithAnimation || behavior.getState() == STATE_HIDDEN) {
            super.cancel();
        } else {
            // Hiding reaches the default callback, which calls cancel again, and that call now
            // passes the check. With the default callback removed, hiding alone does not cancel.
            behavior.setState(STATE_HIDDEN);
        }
    }

    @NonNull
    public MaterialBottomSheetBehavior<FrameLayout> getBehavior() {
        if (behavior == null) {
            ensureContainerAndBehavior();
        }
        return behavior;
    }

    /** Inflates the sheet's container once and puts the behavior made by {@link #createBehavior} on the sheet. */
    @NonNull
    protected FrameLayout ensureContainerAndBehavior() {
        if (container == null) {
            // Inflated once, so later setContentView calls reuse the same container and behavior.
            container = (FrameLayout) View.inflate(getContext(), R.layout.design_bottom_sheet_dialog, null);
            FrameLayout bottomSheet = container.findViewById(R.id.design_bottom_sheet);
            behavior = createBehavior(bottomSheet);
            ((CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams()).setBehavior(behavior);
            // The default callback is registered first, and hideability follows cancelable.
            behavior.addBottomSheetCallback(defaultCallback);
            behavior.setHideable(cancelable);
        }
        return container;
    }

    @NonNull
    protected MaterialBottomSheetBehavior<FrameLayout> createBehavior(@NonNull FrameLayout bottomSheet) {
        // Plain behavior. Subclasses return their own.
        return new MaterialBottomSheetBehavior<>();
    }

    protected void removeDefaultCallback() {
        // Needs the behavior to exist already, after getBehavior or setContentView.
        behavior.removeBottomSheetCallback(defaultCallback);
    }

    private View wrapInBottomSheet(View view) {
        ensureContainerAndBehavior();
        FrameLayout bottomSheet = container.findViewById(R.id.design_bottom_sheet);
        // Earlier content is removed, so the sheet holds only the latest view.
        bottomSheet.removeAllViews();
        bottomSheet.addView(view);
        container.findViewById(R.id.touch_outside).setOnClickListener(v -> {
            // Taps outside cancel only a cancelable dialog that is showing.
            if (cancelable && isShowing()) {
                cancel();
            }
        });
        return container;
    }
}
