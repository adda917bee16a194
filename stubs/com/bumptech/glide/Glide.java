// Stand-in for com.bumptech.glide.Glide (not usable here): with(Context) gives the RequestManager.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    /** A request manager; decoding local files needs nothing of the context. */
    public static RequestManager with(Context context) {
        // A new manager is made on each call; Glide returns one tied to the context.
        return new RequestManager();
    }
}
