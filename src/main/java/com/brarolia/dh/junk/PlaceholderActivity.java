/*
 * An Activity whose onCreate inflates a fixed layout and does nothing else. Its other methods are
 * independent and share no state: static printers that write "Hello", comparisons of successive
 * clock readings, methods that throw a wrapped exception, factories returning a new Date, and
 * empty loops. onCreate calls none of them, and none of them touch the Activity's views.
 */
package com.brarolia.dh.junk;

import android.app.Activity;
import android.os.Bundle;

import com.brarolia.dh.R;

import java.util.Date;

public class PlaceholderActivity extends Activity {
    /**
     * These static printers ignore their array argument and write "Hello" to standard output, not
     * to the Activity's UI.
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

    public static void printHelloD(String[] strings) {
        System.out.println("Hello");
    }

    public static void printHelloE(String[] strings) {
        System.out.println("Hello");
    }

    public static void printHelloF(String[] strings) {
        System.out.println("Hello");
    }

    /**
     * startTime is read once, then the clock is read again in each condition. With start 50, a
     * first re-read of 50 and a second of 51, neither test holds and the last branch prints.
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
     * Same comparison logic as checkClockDirection1. Each call takes its own fresh readings.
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
     * Wraps the checked Exception in a RuntimeException, so the method can throw without declaring
     * it. It never completes normally.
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
     * The sixth copy of the clock comparison, with the same three-read behaviour.
     */
    void checkClockDirection6() {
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
     * Returns a new Date holding the time of the call.
     */
    Date currentDate1() {
        return new Date();
    }

    /**
     * Any caller gets a RuntimeException whose cause has the message "Failed".
     */
    void throwWrappedException2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Calls the base onCreate first, as Activity requires, before inflating the layout. Nothing is
     * restored from savedInstanceState.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set; no views from it are looked up or wired here.
        setContentView(R.layout.junk_com_brarolia_dh_jsgbtt19_activity_aifnad3);
    }

    /**
     * The third identical wrapped-exception thrower, which also always throws.
     */
    void throwWrappedException3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call allocates a new Date, so the results can be compared or changed independently.
     */
    Date currentDate2() {
        return new Date();
    }

    Date currentDate3() {
        return new Date();
    }

    /**
     * Ten iterations, i from 0 to 9, with an empty body.
     */
    void runEmptyLoop1() {
        for (int i = 0; i < 10; i++) { }
    }

    /**
     * Same empty ten-step loop as runEmptyLoop1.
     */
    void runEmptyLoop2() {
        for (int i = 0; i < 10; i++) { }
    }
}
