/*
 * Collects self-contained methods with no fields: four static greeting printers, plus instance
 * methods that return the current date, compare clock readings, throw a wrapped exception or loop
 * ten times without doing anything. Nothing is shared between methods and none calls another, so
 * there is no required call order. Each name stem marks a set of copies with the same body.
 */
package com.brarolia.dh.dummy;

import java.util.Date;

public class DummyHelper {

    /**
     * The args array is never read, so null or empty input changes nothing; the only effect is
     * Hello plus a line separator on standard output.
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

    /**
     * Builds a fresh Date from the system clock on every call; no cached instance is returned.
     */
    Date currentDateFirst() {
        return new Date();
    }

    /**
     * Example: with before = 1000, a next reading of 999 means the clock moved back, and the first
     * message prints; if that test fails and a further reading is 1000, the second prints; any
     * later reading prints the third.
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

    /**
     * The try block can only end by throwing, and the catch turns the checked Exception into an
     * unchecked one, so this method never returns normally.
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

    void throwWrappedFailureThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateSecond() {
        return new Date();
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

    Date currentDateThird() {
        return new Date();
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

    Date currentDateFourth() {
        return new Date();
    }

    Date currentDateFifth() {
        return new Date();
    }

    Date currentDateSixth() {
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
     * The loop variable is local and the body is empty, so after ten iterations, ending when i
     * reaches 10, the method returns with no visible effect.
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
}
