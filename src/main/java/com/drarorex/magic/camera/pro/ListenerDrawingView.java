/*
 * Callback that receives false when a stroke starts and true when it ends.
 */
package com.drarorex.magic.camera.pro;

public interface ListenerDrawingView {
	void mActionUp(boolean isActionUp);
}
