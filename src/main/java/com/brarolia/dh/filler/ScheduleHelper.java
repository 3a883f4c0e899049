/*
 * Stateless utility methods with no shared fields: Hello printers, new-Date getters, empty
 * ten-step loops, two wall-clock comparisons, and methods that always end in a wrapped
 * RuntimeException.
 */
package com.brarolia.dh.filler;

import java.util.Date;

public class ScheduleHelper {

    public static void sayHello(String[] args) {
        // Static; args is not read.
        System.out.println("Hello");
    }

    void pauseLoop() {
        // Nothing runs inside the loop, so only the counter changes.
        for (int i = 0; i < 10; i++) {
        }
    }

    Date getCurrentDate() {
        return new Date();
    }

    Date getSystemDate() {
        return new Date();
    }

    void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countDown() {
        // i counts up from 0 to 9, not down.
        for (int i = 0; i < 10; i++) {
        }
    }

    void throwWrappedException() {
        try {
            // Always thrown and immediately caught, so the method never completes normally.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failWithException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDrift() {
        long start = System.currentTimeMillis();
        // With start 3000, rereads of 3002 then 3002 print the moving-forward message, because
        // 3002 is neither below nor equal to 3000.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void iterateTenTimes() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void checkClockMonotonic() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwOnStart() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getTodayDate() {
        // New Date holding the time of the call.
        return new Date();
    }

    public static void sayHelloOnce(String[] args) {
        System.out.println("Hello");
    }

    void idleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    Date getCurrentTime() {
        // Date is mutable; a caller's setTime changes only the object it received.
        return new Date();
    }

    void runEmptyLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    Date getNowDate() {
        // Each call captures the time afresh.
        return new Date();
    }
}
