// Stand-in for the Luban 1.1.x image compressor (top.zibin.luban, not served by any registry here): compression callbacks, on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
