// Stand-in for Glide (com.bumptech.glide.Glide, not usable here): d(Context) is Glide.with(Context),
// and the instance it returns is the RequestManager, whose n(Uri) is load(Uri).
package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;

public final class b_2 {
    /** A request manager; decoding local files needs nothing of the context. */
    public static b_2 d(Context context) {
        return new b_2();
    }

    /** A request for the image at uri. */
    public m_2 n(Uri uri) {
        return new m_2(uri);
    }
}
