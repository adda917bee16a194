package com.bumptech.glide;

/**
 * Launch record of one app (an app class that R8 placed in a library package).
 */
public class k_2 {
    public boolean d;
    /** App name. */
    public String e;
    /** Package name. */
    public String f;
    /** Activity name. */
    public String g;
}
