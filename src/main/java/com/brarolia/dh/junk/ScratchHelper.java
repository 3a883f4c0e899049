/*
 * Holds independent methods that share no state and call nothing else in the program. They are
 * static printers that write "Hello", factories returning a new Date, three-way comparisons of
 * clock readings, methods that throw a wrapped exception, and empty ten-step loops.
 */
package com.brarolia.dh.junk;

import java.util.Date;

public class ScratchHelper {
    /**
     * The strings argument is not read, and each call writes one line to standard output.
     */
    public static void printHelloA(String[] strings) {
        System.out.println("Hello");
    }

    public static void printHelloB(String[] strings) {
        System.out.println("Hello");
    }

    public static void printHelloC(String[] strings) {
        System.out.println("Hello");
    }

    /**
     * Each call returns a new Date for the moment of the call, so separate calls never share an
     * instance.
     */
    Date currentDate1() {
        return new Date();
    }

    Date currentDate2() {
        return new Date();
    }

    /**
     * The clock is read up to three times: once for startTime, once in the first test and once
     * more in the else-if. For example, start 100, second read 100 and third read 101 fails both
     * tests and prints "moving forward".
     */
    void checkClockDirection1() {
        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same three-read comparison as checkClockDirection1, so the same timing cases apply.
     */
    void checkClockDirection2() {
        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDirection3() {
        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDirection4() {
        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The checked Exception is caught at once and rethrown as a RuntimeException whose cause
     * carries "Failed". The method never returns normally.
     */
    void throwWrappedException1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDirection5() {
        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The counter runs from 0 to 9 and nothing is done at any step.
     */
    void runEmptyLoop1() {
        for (int i = 0; i < 10; i++) { }
    }

    void runEmptyLoop2() {
        for (int i = 0; i < 10; i++) { }
    }

    void runEmptyLoop3() {
        for (int i = 0; i < 10; i++) { }
    }

    /**
     * Behaves exactly like throwWrappedException1, so callers must expect an unchecked exception.
     */
    void throwWrappedException2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Like currentDate1, this gives a fresh Date on every call.
     */
    Date currentDate3() {
        return new Date();
    }

    Date currentDate4() {
        return new Date();
    }

    Date currentDate5() {
        return new Date();
    }

    Date currentDate6() {
        return new Date();
    }

    /**
     * Returns the current time as a new Date, the same as the other currentDate methods.
     */
    Date currentDate7() {
        return new Date();
    }
}
