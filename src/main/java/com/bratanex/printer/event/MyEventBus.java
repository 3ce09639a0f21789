/*
 * Holds two lazily built EventBus instances, a default bus and a page-scope bus, both built to
 * rethrow exceptions raised inside subscribers to the poster. The register helpers check
 * isRegistered first, so a second register of the same subscriber is skipped instead of reaching
 * EventBus, which throws on duplicates. postEventInTopPage posts only to the page-scope bus, so
 * subscribers of the default bus never receive those events.
 */
package com.bratanex.printer.event;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * EventBus工具类
 */

public class MyEventBus {

    /**
     * volatile makes the double-checked locking sound: other threads see either null or a fully
     * built bus.
     */
    static volatile EventBus defaultInstance;
    static volatile EventBus pageScopeInstance;//和页面共生死


    public static EventBus getDefault() {
        if (defaultInstance == null) {
            // Both getters lock on EventBus.class, so building one instance blocks building the
            // other.
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = EventBus.builder().throwSubscriberException(true).build();
                }
            }
        }
        return defaultInstance;
    }

    public static void registerDefault(Object subscriber) {
        if(!getDefault().isRegistered(subscriber)) {
            Timber.i("注册默认事件-%s", subscriber.getClass().getName());
            getDefault().register(subscriber);
        }
    }

    /**
     * Static synchronized locks MyEventBus.class, making the isRegistered check and unregister one
     * step with respect to other unregister calls.
     */
    public synchronized static void unregisterDefault(Object subscriber) {
        if(getDefault().isRegistered(subscriber)) {
            Timber.i("注销默认事件-%s", subscriber.getClass().getName());
            getDefault().unregister(subscriber);
        }
    }

    public static EventBus getPageScopeInstance() {
        if (pageScopeInstance == null) {
            synchronized (EventBus.class) {
                if (pageScopeInstance == null) {
                    pageScopeInstance = EventBus.builder().throwSubscriberException(true).build();
                }
            }
        }
        return pageScopeInstance;
    }

    public static void registerPageScope(Object subscriber) {
        if(!getPageScopeInstance().isRegistered(subscriber)) {
            Timber.i("注册页面事件-%s", subscriber.getClass().getName());
            getPageScopeInstance().register(subscriber);
        }
    }

    public synchronized static void unregisterPageScope(Object subscriber) {
        if(getPageScopeInstance().isRegistered(subscriber)) {
            Timber.i("注销页面事件-%s", subscriber.getClass().getName());
            getPageScopeInstance().unregister(subscriber);
        }
    }

    public static void postEventInTopPage(Object obj) {
        getPageScopeInstance().post(obj);
    }
}
