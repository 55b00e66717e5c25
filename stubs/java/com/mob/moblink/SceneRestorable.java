package com.mob.moblink;

/**
 * Stand-in for the MobLink SDK (not served): a screen that a deep-link scene opens.
 */
public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
