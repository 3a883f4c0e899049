package com.brarolia.dh.rxbus;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * Holds the scheduler that {@link RxBus} delivers on.
 */
public class BaseBus {

    static Scheduler mainScheduler;

    public static void config(Scheduler main, Scheduler io) {
        mainScheduler = main;
    }
}
