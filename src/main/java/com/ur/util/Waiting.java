package com.ur.util;

import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * Polls a condition until it happens or the time is up.
 */
public final class Waiting {

    /**
     * Time between two polls of a condition.
     */
    private static final long POLL_INTERVAL_MILLIS = 50;

    private Waiting() {
    }

    /**
     * A condition that is polled; lambdas implement it.
     */
    public interface ItHappens {
        boolean itHappened();
    }

    /**
     * Polls until itHappens reports true or the time is up. The condition is polled once more at
     * the end, so it returns whether it happened.
     */
    public static boolean until(ItHappens itHappens, long amount, TimeUnit timeUnit) {
        long deadline = System.nanoTime() + timeUnit.toNanos(amount);
        while (!itHappens.itHappened()) {
            if (System.nanoTime() - deadline >= 0) {
                return false;
            }
            pause(POLL_INTERVAL_MILLIS, TimeUnit.MILLISECONDS);
        }
        return true;
    }

    public static <T> ItHappens given(T subject, Predicate<? super T> predicate) {
        return () -> predicate.test(subject);
    }

    public static ItHappens negationOf(ItHappens itHappens) {
        return () -> !itHappens.itHappened();
    }

    /**
     * An interrupt ends the pause early and is kept on the thread.
     */
    public static void pause(long amount, TimeUnit timeUnit) {
        try {
            timeUnit.sleep(amount);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
