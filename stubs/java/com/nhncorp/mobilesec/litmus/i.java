// Stand-in for the Litmus library (not the real library): an item of the update file.
package com.nhncorp.mobilesec.litmus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class i {
    int a;
    final Map<String, String> b = new HashMap<String, String>();
    final List<String> c = new ArrayList<String>();
}
