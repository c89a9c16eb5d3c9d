package com.ralrelio.epicdefense2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test support: Robolectric has no EGL, so libGDX can't ask it whether the device draws with
 * OpenGL ES 2.0; this answers for a device that does.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
