// Stand-in for androidx.core.content.ContextCompat: a(Context, int) is getColor(Context, int).
package x;

import android.content.Context;

public final class b_2 {
    public static int a(Context context, int id) {
        return context.getColor(id);
    }
}
