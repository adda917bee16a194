// Stand-in for androidx.core.view.accessibility.AccessibilityViewCommand, in the one-argument form
// its implementer declares (the command arguments are not used).
package androidx.core.view.accessibility;

import android.view.View;

public interface AccessibilityViewCommand {
    boolean perform(View view);
}
