// Stand-in for androidx.core.view.accessibility.AccessibilityViewCommand, in the one-argument form
// its implementer declares (the command arguments are not used).
package compat.accessibility;

import android.view.View;

public interface AccessibilityViewCommand {
    boolean perform(View view);
}
