/*
 * A static pass-through: link strings such as those in TermsLinkListener go through G before
 * Uri.parse.
 */
package com.bumptech.glide;

/**
 * Hands back the stored text of a hidden string. It decodes nothing: the value is returned as it
 * is, so the package checks in Launcher.onCreate fail and links open the encoded text.
 */
public final class c_2 {
    public static String G(String s) {
        return s;
    }
}
