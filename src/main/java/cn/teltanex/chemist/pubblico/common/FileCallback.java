/*
 * Single-method callback that hands a finished File to its receiver.
 */
package cn.teltanex.chemist.pubblico.common;

import java.io.File;

public interface FileCallback {
    void onFileReady(File file);
}
