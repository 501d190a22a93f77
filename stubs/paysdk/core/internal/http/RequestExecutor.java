/*
 * Stand-in for the pay SDK's request executor (billing is not rebuilt here): one background
 * thread that runs PostRequestTasks.
 */
package paysdk.core.internal.http;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RequestExecutor {
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "pay-request");
        thread.setDaemon(true);
        return thread;
    });
}
