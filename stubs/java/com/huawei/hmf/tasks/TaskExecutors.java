// Stand-in for the Huawei HMF tasks library (shipped with the scan kit; not served by the registry): the executor that runs Task listeners on the main thread.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    private static final Executor UI_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else {
                handler.post(command);
            }
        }
    };

    private TaskExecutors() {
    }

    public static Executor uiThread() {
        return UI_THREAD;
    }
}
