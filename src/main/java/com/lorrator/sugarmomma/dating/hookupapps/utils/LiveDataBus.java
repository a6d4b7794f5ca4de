package com.lorrator.sugarmomma.dating.hookupapps.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide event bus: one MutableLiveData per key. Events are not sticky: an observer only receives
 * values set after it was registered, never the value left over from an earlier post.
 * postValue may be called from any thread; observers are called on the main thread.
 */
public final class LiveDataBus {

    private static final LiveDataBus instance = new LiveDataBus();

    private final Map<String, BusMutableLiveData<Object>> bus = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus get() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        BusMutableLiveData<Object> data = bus.get(key);
        if (data == null) {
            data = new BusMutableLiveData<>();
            bus.put(key, data);
        }
        return (MutableLiveData<T>) (MutableLiveData<?>) data;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    /**
     * Counts the values set; each observer is wrapped with the count at its registration and only
     * passes on values set later.
     */
    private static class BusMutableLiveData<T> extends MutableLiveData<T> {
        private int version = 0;
        private final Map<Observer<? super T>, Observer<? super T>> wrappers = new HashMap<>();

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, wrap(observer));
        }

        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            super.observeForever(wrap(observer));
        }

        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            Observer<? super T> wrapper = wrappers.remove(observer);
            if (wrapper != null) {
                super.removeObserver(wrapper);
                return;
            }
            if (observer instanceof VersionObserver) {
                wrappers.remove(((VersionObserver<?>) observer).observer);
            }
            super.removeObserver(observer);
        }

        private Observer<? super T> wrap(Observer<? super T> observer) {
            Observer<? super T> wrapper = wrappers.get(observer);
            if (wrapper == null) {
                wrapper = new VersionObserver<T>(this, observer, version);
                wrappers.put(observer, wrapper);
            }
            return wrapper;
        }
    }

    private static class VersionObserver<T> implements Observer<T> {
        final BusMutableLiveData<T> data;
        final Observer<? super T> observer;
        final int startVersion;

        VersionObserver(BusMutableLiveData<T> data, Observer<? super T> observer, int startVersion) {
            this.data = data;
            this.observer = observer;
            this.startVersion = startVersion;
        }

        @Override
        public void onChanged(T value) {
            if (data.version > startVersion) {
                observer.onChanged(value);
            }
        }
    }
}
