/*
 * An Activity that inflates one layout in onCreate. Its other methods share no state and are never
 * called by onCreate: static "Hello" printers, factories returning a new Date, clock comparisons,
 * a wrapped-exception thrower, and empty ten-step loops.
 */
package com.brarolia.dh.junk;

import android.app.Activity;
import android.os.Bundle;

import com.brarolia.dh.R;

import java.util.Date;

public class BlankActivity extends Activity {
    /**
     * The strings parameter is not read; the method prints "Hello" to standard output.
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
     * Returns a new Date for the current instant on each call.
     */
    Date currentDate1() {
        return new Date();
    }

    Date currentDate2() {
        return new Date();
    }

    /**
     * Three separate clock reads are involved. With start 7, a re-read of 7 and a further read of
     * 8, both tests fail and "moving forward" is printed.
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
     * Catches its own checked Exception and rethrows it unchecked, so it never returns normally.
     */
    void throwWrappedException1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * super.onCreate must run before setContentView, as the Activity lifecycle requires.
     * savedInstanceState is only passed to the base class.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_com_brarolia_dh_jsgbtt19_activity_arrrvc2);
    }

    /**
     * Same three-way clock comparison as checkClockDirection1.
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

    Date currentDate3() {
        return new Date();
    }

    Date currentDate4() {
        return new Date();
    }

    Date currentDate5() {
        return new Date();
    }

    /**
     * The third copy of the clock comparison, with identical read order.
     */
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

    /**
     * Another new-Date factory, the same as currentDate1.
     */
    Date currentDate6() {
        return new Date();
    }

    /**
     * Loops i from 0 to 9 with nothing in the body; runEmptyLoop2 through runEmptyLoop7 match it.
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

    void runEmptyLoop4() {
        for (int i = 0; i < 10; i++) { }
    }

    void runEmptyLoop5() {
        for (int i = 0; i < 10; i++) { }
    }

    void runEmptyLoop6() {
        for (int i = 0; i < 10; i++) { }
    }

    void runEmptyLoop7() {
        // The last of the identical empty loops in this class.
        for (int i = 0; i < 10; i++) { }
    }
}
