package com.brarolia.dh.rxbus;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Holds the schedulers that {@link RxBus} delivers on.
 */
public class BaseBus {

    static Scheduler mainScheduler;
    static Scheduler ioScheduler = Schedulers.io();

    public static void config(Scheduler main, Scheduler io) {
        mainScheduler = main;
        if (io != null) {
            ioScheduler = io;
        }
    }
}
