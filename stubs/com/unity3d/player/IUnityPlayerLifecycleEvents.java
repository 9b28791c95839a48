// Stand-in for the Unity engine's player lifecycle listener (com.unity3d.player), which is only
// shipped inside a Unity export and can't be had here. Written from its one implementer,
// UnityPlayerNativeActivity.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
