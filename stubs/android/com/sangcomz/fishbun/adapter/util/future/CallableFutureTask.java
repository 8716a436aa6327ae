// Stand-in for adapter.util.future.CallableFutureTask (the background task that loads albums and
// images) of the FishBun image picker (com.sangcomz.fishbun), which no registry this project
// reaches serves: a FutureTask over a Callable, as its name says. Only the type is named by the
// app's merged dispatchers.
package com.sangcomz.fishbun.adapter.util.future;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class CallableFutureTask<T> extends FutureTask<T> {

    public CallableFutureTask(Callable<T> callable) {
        super(callable);
    }
}
