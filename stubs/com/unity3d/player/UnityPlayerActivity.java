// Stand-in for the Unity engine's host activity: a plain Activity with no game view; the engine
// itself is not part of this project.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
