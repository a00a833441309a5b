/*
 * Single-method callback that hands a finished list of strings to its receiver.
 */
package cn.teltanex.chemist.pubblico.common;

import java.util.ArrayList;

public interface StringListCallback {
    void onListReady(ArrayList<String> list);
}
