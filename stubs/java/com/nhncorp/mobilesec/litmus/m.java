// Stand-in for the Litmus library (not the real library): the update file's configuration lists.
package com.nhncorp.mobilesec.litmus;

import java.util.ArrayList;
import java.util.List;

public final class m {
    final List<String> first = new ArrayList<String>();
    final List<String> second = new ArrayList<String>();

    void a(String value) {
        first.add(value);
    }

    void b(String value) {
        second.add(value);
    }
}
