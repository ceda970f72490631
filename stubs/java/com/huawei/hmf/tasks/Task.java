// Stand-in for the Huawei HMF tasks library (shipped with the scan kit; not served by the registry): a result that arrives later and is handed to success/failure listeners on their executors.
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * This stub offers only success and failure listeners, and a task finishes only through
 * TaskCompletionSource. The HMF Task also has members such as isComplete, getResult and
 * addOnCompleteListener.
 */
public class Task<TResult> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public Task<TResult> addOnSuccessListener(final Executor executor, final OnSuccessListener<TResult> listener) {
        return addListener(new Runnable() {
            @Override
            public void run() {
                if (exception == null) {
                    final TResult value = result;
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(value);
                        }
                    });
                }
            }
        });
    }

    public Task<TResult> addOnFailureListener(final Executor executor, final OnFailureListener listener) {
        return addListener(new Runnable() {
            @Override
            public void run() {
                if (exception != null) {
                    final Exception error = exception;
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(error);
                        }
                    });
                }
            }
        });
    }

    private Task<TResult> addListener(Runnable dispatch) {
        synchronized (this) {
            if (!complete) {
                pending.add(dispatch);
                return this;
            }
        }
        dispatch.run();
        return this;
    }

    void finish(TResult value, Exception error) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = error;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }
}
