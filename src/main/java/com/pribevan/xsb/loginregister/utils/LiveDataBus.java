/*
 * A process-wide singleton maps each string key to one lazily created BusLiveData, so posts and
 * observers on the same key share it. A version counter lets a non-sticky observer ignore the
 * value already held when it subscribes.
 */
package com.pribevan.xsb.loginregister.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面间的事件总线：按 key 取一条 LiveData，post 发事件，observe 收事件
 */
public class LiveDataBus {
    private static final LiveDataBus instance = new LiveDataBus();
    private final Map<String, BusLiveData> bus = new HashMap<>();

    public static LiveDataBus get() {
        return instance;
    }

    /**
     * Synchronized so that two threads asking for a new key get the same instance.
     */
    public synchronized BusLiveData with(String key) {
        BusLiveData data = bus.get(key);
        if (data == null) bus.put(key, data = new BusLiveData());
        return data;
    }

    public static class BusLiveData extends MutableLiveData<Object> {
        private int version;

        /**
         * 发事件（任意线程，在主线程送达）
         */
        public void post(Object value) {
            postValue(value);
        }

        @Override
        public void setValue(Object value) {
            // postValue also ends in setValue on the main thread, so every delivered event bumps
            // the version.
            version++;
            super.setValue(value);
        }

        /**
         * sticky 为 false 时不收订阅前已发出的事件
         */
        @SuppressWarnings("unchecked")
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<?> observer, boolean sticky) {
            // LiveData replays the current value to a new active observer; with start set to the
            // current version, that replay fails version > start and is dropped, while a sticky
            // start of -1 lets it through.
            final int start = sticky ? -1 : version;
            final Observer<Object> target = (Observer<Object>) observer;
            super.observe(owner, new Observer<Object>() {
                @Override
                public void onChanged(Object value) {
                    if (version > start) target.onChanged(value);
                }
            });
        }
    }
}
