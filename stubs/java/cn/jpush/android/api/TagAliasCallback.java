package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush SDK (not served): told when an alias has been set.
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
