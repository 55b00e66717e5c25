/*
 * Wraps one process-wide Otto Bus whose post delivers on the main thread. Posts made on the main
 * looper go straight through, and posts from other threads are queued to a main-looper Handler.
 * register, unregister and post all delegate to that one instance.
 */
package com.sylaza.util;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * 全局唯一的Otto Bus；在子线程post的事件转到主线程发送
 */
public class BusProvider {
    private static final Bus BUS = new MainThreadBus();

    public static Bus getInstance() {
        return BUS;
    }

    public static void post(Object event) {
        BUS.post(event);
    }

    public static void register(Object object) {
        BUS.register(object);
    }

    public static void unregister(Object object) {
        BUS.unregister(object);
    }

    private static class MainThreadBus extends Bus {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void post(final Object event) {
            // A thread without a looper gets null here and takes the Handler path.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MainThreadBus.super.post(event);
                    }
                });
            }
        }
    }
}
