package com.mob.moblink;

import java.util.HashMap;

/**
 * Stand-in for the MobLink SDK (not served): a deep-link scene with its parameters.
 */
public class Scene {
    public HashMap<String, Object> params;
}
