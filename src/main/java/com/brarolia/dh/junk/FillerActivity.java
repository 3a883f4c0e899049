/*
 * An Activity that inflates a fixed layout in onCreate and nothing more. The remaining methods are
 * unrelated to it and share no state: a static "Hello" printer, methods that throw a
 * RuntimeException wrapping a checked Exception, three-way comparisons of clock readings,
 * factories returning a new Date, and empty ten-step loops.
 */
package com.brarolia.dh.junk;

import android.app.Activity;
import android.os.Bundle;

import com.brarolia.dh.R;

import java.util.Date;

public class FillerActivity extends Activity {
    /**
     * The array argument is ignored; the only effect is one line of "Hello" on standard output.
     */
    public static void printHello(String[] strings) {
        System.out.println("Hello");
    }

    /**
     * The checked Exception is thrown and caught inside the method, then rethrown wrapped, so the
     * caller sees an unchecked exception with cause message "Failed".
     */
    void throwWrappedException1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Identical to throwWrappedException1 and always throws.
     */
    void throwWrappedException2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The clock is read again for each test. With start 20, first re-read 20 and second re-read
     * 21, the method prints "moving forward" even though the clock had not yet advanced at the
     * first comparison.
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
     * Returns a fresh Date for the moment of the call.
     */
    Date currentDate1() {
        return new Date();
    }

    Date currentDate2() {
        return new Date();
    }

    /**
     * Same logic as checkClockDirection1, with its own three readings.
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

    /**
     * Calls the base onCreate first, as Activity requires, then sets the layout. Nothing is read
     * from savedInstanceState.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_com_brarolia_dh_jsgbtt19_activity_awxnez25);
    }

    Date currentDate4() {
        return new Date();
    }

    /**
     * A further copy of the three-read clock comparison.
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

    Date currentDate5() {
        return new Date();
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
     * The last clock comparison in the class, with the same branch order.
     */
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
     * Another new-Date factory, the same as currentDate1 through currentDate5.
     */
    Date currentDate6() {
        return new Date();
    }

    /**
     * i runs from 0 to 9 and the body is empty; runEmptyLoop2 to runEmptyLoop6 are identical.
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

    /**
     * The final empty ten-step loop.
     */
    void runEmptyLoop6() {
        for (int i = 0; i < 10; i++) { }
    }
}
