// Stand-in for the Litmus library (not the real library): the base of its update file, with the
// members that j uses.
package com.nhncorp.mobilesec.litmus;

import android.content.Context;

import java.io.InputStream;
import java.net.URL;

public abstract class k {
    /** Address of the update file. */
    protected String b;
    /** Version of the update file. */
    protected String c;
    protected Context d_2;

    /** The text at a URL, or null when it cannot be read. */
    protected String b(String url) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                return o.a(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
