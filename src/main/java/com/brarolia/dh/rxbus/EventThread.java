package com.brarolia.dh.rxbus;

/**
 * The thread a {@link RxSubscribe} method is called on.
 */
public enum EventThread {
    /** The scheduler given to {@link BaseBus#config}, the main thread by default. */
    MAIN
}
