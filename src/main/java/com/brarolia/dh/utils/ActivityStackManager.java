/*
 * Keeps one process-wide list of activities in the order they were added, with no duplicates.
 * Activities join and leave through addActivity and removeActivity, and finishAllActivities, or
 * exitApp, finishes the whole list and empties it.
 */
package com.brarolia.dh.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first.
 */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Exits the app: finishes every activity, as {@link #finishAllActivities()}. */
    public void exitApp() {
        finishAllActivities();
    }

    /** Finishes every activity. */
    public void finishAllActivities() {
        // A copy is iterated, so a removeActivity call during the loop can't change the list being
        // walked.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
