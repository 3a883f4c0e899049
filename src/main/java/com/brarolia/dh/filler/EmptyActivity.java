/*
 * An Activity that only sets its content view in onCreate, carrying many independent helpers:
 * ten-iteration empty loops, Date factories, static Hello printers, clock comparisons, and several
 * methods that throw a RuntimeException wrapping a checked Exception.
 */
package com.brarolia.dh.filler;

import android.app.Activity;
import android.os.Bundle;

import com.brarolia.dh.R;

import java.util.Date;

public class EmptyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout into the Activity window; no view from it is looked up anywhere in
        // this class.
        setContentView(R.layout.junk_com_brarolia_dh_tnchacb28_activity_bohvzcb28);
    }

    void throwLater() {
        try {
            // Exception is checked, so it must be caught or declared; catching and rethrowing as
            // RuntimeException avoids a throws clause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockMonotonic() {
        // Millisecond wall-clock reading taken before the two comparisons.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            // Reachable only when the system clock is set backward between reads.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloOnce(String[] args) {
        System.out.println("Hello");
    }

    Date getCurrentDate() {
        // Each call returns a distinct object, so comparing two results with == is always false.
        return new Date();
    }

    void throwOnce() {
        try {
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

    void throwAndWrap() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    void failWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getNowDate() {
        return new Date();
    }

    void countToTen() {
        // Empty body; the condition i < 10 passes ten times and fails once before the method
        // returns.
        for (int i = 0; i < 10; i++) {
        }
    }

    void throwIllegal() {
        try {
            // The message Failed is carried by the cause, not set directly on the
            // RuntimeException.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockSkew() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void sayHelloTwice(String[] args) {
        System.out.println("Hello");
    }

    void runEmptyLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    Date getTodayDate() {
        return new Date();
    }

    public static void sayHello(String[] args) {
        // Static and ignores args; the output goes to standard output.
        System.out.println("Hello");
    }
}
