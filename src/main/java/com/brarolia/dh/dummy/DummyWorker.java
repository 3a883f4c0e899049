/*
 * Holds instance methods with no fields and no links between them: three throw a wrapped
 * exception, four return the current date, three compare clock readings and ten run an empty loop
 * of ten passes. Since nothing is shared, any instance can run them in any order.
 */
package com.brarolia.dh.dummy;

import java.util.Date;

public class DummyWorker {

    /**
     * The only way out is the RuntimeException, whose cause is the checked Exception with message
     * Failed.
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

    /**
     * Returns a newly allocated Date for the moment of the call, so no two callers share an
     * instance.
     */
    Date currentDateFirst() {
        return new Date();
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

    /**
     * before holds the first reading; each later test reads the clock again, so the message
     * reflects whichever reading that test saw.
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

    /**
     * The bound 10 with i starting at 0 gives exactly ten iterations of an empty body.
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

    void loopTenTimesFifth() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void loopTenTimesSixth() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void loopTenTimesSeventh() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void loopTenTimesEighth() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void loopTenTimesNinth() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void loopTenTimesTenth() {
        for (int i = 0; i < 10; ++i) {
        }
    }
}
