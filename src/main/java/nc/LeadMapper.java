package nc;

import android.view.View;

import r0.c2_2;

/** Applies window insets to a view through its relative padding. */
public interface LeadMapper {
    c2_2 onApplyWindowInsets(View view, c2_2 insets, InsetsTarget target);
}
