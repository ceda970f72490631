/*
 * Groups activities under string keys as weak references so that a whole group can be finished
 * with one call. One lazily created singleton guards a static map through its synchronized
 * methods. register adds to a group. finishByKey calls finish() on each activity in a group that
 * has not been collected. clearAll finishes three fixed groups and then empties the map.
 * finishLoginFlow finishes two of those groups but leaves their entries in place.
 */
package app.city.picker;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ActivityTracker {
    /**
     * Static, so every instance shares it; the synchronized instance methods lock the singleton
     * while they read or change it.
     */
    public static Map<String, Set<WeakReference<Activity>>> activitiesByKey;
    /**
     * Volatile so the unlocked first check in getInstance sees a fully constructed object.
     */
    public static volatile ActivityTracker instance;

    static {
        ActivityTracker.activitiesByKey = new HashMap<String, Set<WeakReference<Activity>>>();
        ActivityTracker.instance = null;
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two threads from each creating one.
     */
    public static ActivityTracker getInstance() {
        if (ActivityTracker.instance == null) {
            synchronized (ActivityTracker.class) {
                if (ActivityTracker.instance == null) {
                    ActivityTracker.instance = new ActivityTracker();
                }
            }
        }
        return ActivityTracker.instance;
    }

    public synchronized void clearAll() {
        try {
            this.finishByKey("activity");
            this.finishByKey("main");
            this.finishByKey("login");
            // The map is emptied only after the finishing calls, so each group is finished before
            // its references are dropped.
            ActivityTracker.activitiesByKey.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void finishLoginFlow() {
        try {
            this.finishByKey("activity");
            // Entries are not removed here, so a later finishByKey or clearAll calls finish()
            // again on any activity still referenced.
            this.finishByKey("login");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void register(String type, Activity activity) {
        Set<WeakReference<Activity>> set = ActivityTracker.activitiesByKey.get(type);
        if(set == null) {
            HashSet newSet = new HashSet();
            ActivityTracker.activitiesByKey.put(type, newSet);
            set = newSet;
        }

        // WeakReference compares by identity, so registering the same activity twice adds two
        // entries, and finish() is then called twice on it.
        set.add(new WeakReference(activity));
    }

    public synchronized void finishByKey(String type) {
        Set<WeakReference<Activity>> set = ActivityTracker.activitiesByKey.get(type);
        if(set != null) {
            Iterator<WeakReference<Activity>> iterator = set.iterator();
            while(true) {
                if(!iterator.hasNext()) {
                    break;
                }

                Object reference = iterator.next();
                // A reference whose activity has already been collected returns null and is
                // skipped; it stays in the set.
                if(((WeakReference<Activity>)reference).get() != null) {
                    ((WeakReference<Activity>)reference).get().finish();
                }
            }
        }
    }
}
