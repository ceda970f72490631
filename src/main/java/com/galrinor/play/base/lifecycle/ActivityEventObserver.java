/*
 * Ties EventBus registration to lifecycle callbacks, so the activity does not have to pair
 * register and unregister calls itself.
 */
package com.galrinor.play.base.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册生命周期管理器: registers the activity (which declares @Subscribe methods) with EventBus
 * when it is created and unregisters it when it is destroyed, so events reach it only while it
 * exists. Added with getLifecycle().addObserver(new ActivityEventObserver(this)).
 */
public class ActivityEventObserver implements LifecycleObserver {

    public final Object subscriber;

    public ActivityEventObserver(Object subscriber) {
        this.subscriber = subscriber;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // EventBus throws when a subscriber is registered twice, so this check makes a second
        // ON_CREATE or an earlier manual register harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
