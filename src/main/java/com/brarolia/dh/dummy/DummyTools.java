/*
 * Groups small static and instance methods with no shared state: the static ones print a greeting,
 * and the instance ones throw a wrapped exception, compare clock readings, return the current time
 * or run an empty counting loop. No method reads a field or calls another, so they can run in any
 * order without coordination. Methods sharing a name stem have identical bodies, so a change to
 * one behaviour has to be repeated in each copy to keep them alike.
 */
package com.brarolia.dh.dummy;

import java.util.Date;

public class DummyTools {

    /**
     * Ignores args and writes one line, Hello, to standard output; the signature matches a main
     * method, but the name keeps it from being a program entry point.
     */
    public static void sayHelloFirst(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloSecond(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloThird(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFifth(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always ends by throwing: the checked Exception with message Failed is caught at once and
     * rethrown inside a RuntimeException, which lets it leave a method that has no throws clause,
     * and callers find the original through getCause().
     */
    void throwWrappedFailureFirst() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedFailureSecond() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes one clock reading, then each branch test takes a fresh one, so the tests compare
     * before against different later readings; a clock set back between calls selects the first
     * message, and a reading in the same millisecond selects the second.
     */
    void checkClockFirst() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSecond() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call returns a new Date holding the current time in milliseconds, so two calls can
     * differ, and the caller owns the returned object.
     */
    Date currentDateFirst() {
        return new Date();
    }

    void throwWrappedFailureThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockThird() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateSecond() {
        return new Date();
    }

    Date currentDateThird() {
        return new Date();
    }

    Date currentDateFourth() {
        return new Date();
    }

    void checkClockFourth() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Counts i from 0 to 9 with an empty body: ten passes, no output and no state changed.
     */
    void loopTenTimesFirst() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void loopTenTimesSecond() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void loopTenTimesThird() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void loopTenTimesFourth() {
        for (int i = 0; i < 10; ++i) {
        }
    }
}
