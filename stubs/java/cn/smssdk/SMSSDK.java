package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the SMSSDK (not served): an SMS-code service. getVerificationCode makes a random 4-digit code, logs it
 * (tag "SMSSDK") instead of sending it and keeps it for that phone; submitVerificationCode accepts only that code.
 * Results reach the registered EventHandlers on the main thread.
 */
public class SMSSDK {
    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        Log.i("SMSSDK", "verification code for " + phone + ": " + code);
        afterEvent(2, -1, true);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        if (code != null && code.equals(codes.get(phone))) {
            afterEvent(3, -1, phone);
        } else {
            afterEvent(3, 0, new Throwable("{\"status\":468,\"detail\":\"验证码错误\"}"));
        }
    }

    /**
     * Only the default country, China (id "42"), is known.
     */
    public static String[] getCountry(String id) {
        return "42".equals(id) ? new String[]{"中国", "86"} : null;
    }

    private static void afterEvent(final int event, final int result, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : new ArrayList<>(handlers)) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
