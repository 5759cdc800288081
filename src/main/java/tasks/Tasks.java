package tasks;

import android.annotation.SuppressLint;
import android.os.Looper;

import c5.k_2;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Utilities for awaiting on Tasks.
 */
public final class Tasks {

    /**
     * Completion callbacks are handed to this executor instead of the calling thread, so a caller
     * blocked on the main thread can still have its latch released.
     */
    private static final ExecutorService awaitExecutor =
            NamedExecutors.newNamedExecutor("awaitEvenIfOnMainThread task continuation executor");

    /**
     * Awaits on a task to complete. On the main thread we will wait up to 3 seconds, otherwise we
     * wait up to 4 seconds.
     *
     * @throws InterruptedException         if the current thread was interrupted
     * @throws TimeoutException             if the task did not complete in time
     * @throws IllegalStateException        if the task completed with a failure
     * @throws java.util.concurrent.CancellationException If the task was cancelled
     */
    public static <T> T await(c5.j_2<T> task)
            throws InterruptedException, TimeoutException {
        CountDownLatch latch = new CountDownLatch(1);
        task.g(awaitExecutor, t -> countDown(latch, t));

        boolean onMainThread = Looper.getMainLooper() == Looper.myLooper();
        long timeoutMs = onMainThread ? 3000L : 4000L;
        // The boolean result is ignored; the task state is checked below instead, and only when
        // none of those states match is the wait treated as timed out.
        latch.await(timeoutMs, TimeUnit.MILLISECONDS);

        // The checks run in order: success, then cancellation, then failure. Anything else means
        // the task was still running when the wait ended.
        if (task.n()) {
            return task.k();
        }

        if (task.l()) {
            throw new CancellationException("Task is already canceled");
        }

        if (task.m()) {
            throw new IllegalStateException(task.j());
        }

        throw new TimeoutException();
    }

    /**
     * Blocks uninterruptibly until a CountDownLatch's count reaches 0 or maxTimeout is reached. If
     * the thread is interrupted while waiting, it keeps waiting for the remaining time and sets the
     * interrupted flag again once finished blocking.
     *
     * @param countDownLatch Latch to wait on uninterruptibly.
     * @param maxTimeout     Timeout value used to stop blocking regardless if countDownLatch
     *                       reaches zero or not.
     * @param timeUnit       Units that maxTimeout represents.
     * @return true if countDownLatch reaches zero before the timeout, false if the timeout is
     * reached.
     */
    public static boolean awaitUninterruptibly(
            CountDownLatch countDownLatch, long maxTimeout, TimeUnit timeUnit) {
        boolean inter = false;
        try {
            long remaining = timeUnit.toNanos(maxTimeout);
            // The deadline is fixed once, so each retry after an interrupt waits only for the time
            // left. For example, with 4 s total and an interrupt after 1 s, the next wait is about
            // 3 s.
            long end = System.nanoTime() + remaining;
            while (true) {
                try {
                    // CountDownLatch#await treats negative timeouts just like zero.
                    return countDownLatch.await(remaining, TimeUnit.NANOSECONDS);
                } catch (InterruptedException e) {
                    inter = true;
                    remaining = end - System.nanoTime();
                }
            }
        } finally {
            // The interrupt flag is restored on every exit, including a normal return after the
            // latch reached zero.
            if (inter) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Executes a callable on an executor asynchronously on a Task. */
    public static <T> c5.j_2<T> callAsync(
            Executor executor, Callable<c5.j_2<T>> callable) {
        // The returned task takes the outcome of the task the callable returns. If call() throws,
        // it fails with that exception instead.
        k_2<T> tcs = new k_2<>();

        executor.execute(() -> runCallable(callable, executor, tcs));

        return tcs.a();
    }

    private static Object countDown(CountDownLatch countDownLatch, c5.j_2 t) {
        countDownLatch.countDown();
        return null;
    }

    private static <T> Object transferResult(
            k_2<T> tcs, c5.j_2<T> task) {
        // A task with neither a result nor an exception leaves tcs untouched, so the task returned
        // by callAsync never completes in that case.
        if (task.n()) {
            tcs.c(task.k());
        } else if (task.j() != null) {
            tcs.b(task.j());
        }
        return null;
    }

    private static <T> void runCallable(
            Callable<c5.j_2<T>> callable, Executor executor, k_2<T> tcs) {
        try {
            c5.j_2<T> callableTask = callable.call();
            //noinspection unchecked
            callableTask.g(executor, task -> transferResult(tcs, task));
        } catch (Exception e) {
            tcs.b(e);
        }
    }

    /**
     * Both raced tasks call this with the same result. A task ending with neither a result nor an
     * exception is skipped, so if both end that way the returned task never completes.
     */
    private static <T> Void forwardFirstCompletion(
            k_2<T> result, c5.j_2<T> task) {
        if (task.n()) {
            result.e(task.k());
        } else if (task.j() != null) {
            result.d(task.j());
        }
        return null;
    }

    private static <T> Void forwardExecutorCompletion(
            k_2<T> result, c5.j_2<T> task) {
        if (task.n()) {
            result.e(task.k());
        } else if (task.j() != null) {
            result.d(task.j());
        }
        return null;
    }

    /**
     * Returns a task that completes with the outcome of whichever of the two tasks finishes first.
     * A task that ends without a result or an exception is ignored.
     */
    @SuppressLint("TaskMainThread")
    public static <T> c5.j_2<T> race(c5.j_2<T> a, c5.j_2<T> b) {
        k_2<T> result = new k_2<>();
        c5.b_2 listener = t -> forwardFirstCompletion(result, t);
        a.f(listener);
        b.f(listener);
        return result.a();
    }

    /**
     * Returns a task that completes with the outcome of whichever of the two tasks finishes first,
     * observing both on the given {@link Executor}.
     *
     * <p>A task that ends without a result or an exception is ignored.
     */
    public static <T> c5.j_2<T> raceOn(
            Executor executor, c5.j_2<T> a, c5.j_2<T> b) {
        k_2<T> result = new k_2<>();
        c5.b_2 listener = t -> forwardExecutorCompletion(result, t);
        a.g(executor, listener);
        b.g(executor, listener);
        return result.a();
    }
}
