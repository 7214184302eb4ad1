// Stand-in for the Litmus library (not the real library). a(int) is the library's hidden string
// table: it is not decoded or replaced with plain text here, so it refuses.
package com.nhncorp.mobilesec.litmus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class o {
    public static String a(int index) {
        throw new UnsupportedOperationException("Litmus stand-in: the library's hidden string table is not available");
    }

    /** The update file's text as the library reads it; the stand-in keeps it as it is. */
    public static String b(String text) {
        return text;
    }

    public static void a(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static String a(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        a(in, out);
        return out.toString("UTF-8");
    }
}
