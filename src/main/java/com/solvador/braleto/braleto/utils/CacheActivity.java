/*
 * Tracks activities in one shared static list: addActivity appends each activity and, on its first
 * call, registers an application lifecycle callback that drops an activity from the list once it
 * is destroyed. finishActivity finishes and forgets all of them, while finishSingleActivityByClass
 * does the same only for instances of one exact class.
 */
package com.solvador.braleto.braleto.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the opened activities so that a logout or a finished flow can close them together.
 */
public class CacheActivity {
    /**
     * Public and mutable; addActivity does not check for an entry already present, and each
     * destroy callback removes one matching entry.
     */
    public static List<Activity> activityList = new ArrayList<Activity>();

    /**
     * Makes the callback register once per process, on the application of the first activity
     * passed in.
     */
    private static boolean lifecycleRegistered;

    public static void addActivity(Activity activity) {
        if (!lifecycleRegistered) {
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    // Keeps destroyed activities out of the list so later finish calls skip them
                    // and the list does not hold them in memory.
                    activityList.remove(a);
                }
            });
            lifecycleRegistered = true;
        }
        activityList.add(activity);
    }

    /**
     * Finishes every kept activity.
     */
    public static void finishActivity() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        // finish() only schedules destruction, so the list is cleared here; the later
        // onActivityDestroyed removals then find nothing left to remove.
        activityList.clear();
    }

    /**
     * Finishes the kept activities of the given class.
     */
    public static void finishSingleActivityByClass(Class<?> cls) {
        Iterator<Activity> it = activityList.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // Exact class match: instances of subclasses of cls are left open.
            if (activity.getClass().equals(cls)) {
                activity.finish();
                // Removing through the iterator avoids a ConcurrentModificationException from
                // changing the list mid-loop.
                it.remove();
            }
        }
    }
}
