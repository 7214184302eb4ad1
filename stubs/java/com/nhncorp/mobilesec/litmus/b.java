// Stand-in for the Litmus library (not the real library): a group of the update file.
package com.nhncorp.mobilesec.litmus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class b {
    final Map<String, String> a_2 = new HashMap<String, String>();
    final List<String> b = new ArrayList<String>();
}
