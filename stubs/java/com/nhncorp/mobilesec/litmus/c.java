// Stand-in for the Litmus library (not the real library): an entry of the update file.
package com.nhncorp.mobilesec.litmus;

import java.util.ArrayList;
import java.util.List;

public final class c {
    String a;
    final List<String> b = new ArrayList<String>();
    String c;
}
