/*
 * Sets the base layout's color-correction-gains flag right after the superclass constructor runs;
 * everything else is inherited.
 */
package com.talretor.onyxcamera.ui.camera2layouts;

import android.app.Activity;

import com.talretor.onyxcamera.config.OnyxConfiguration;
import com.talretor.onyxcamera.ui.OnyxCamera2Layout;
import com.talretor.onyxcamera.ui.reticles.AbstractReticleView;

public class GS6Camera2Layout extends OnyxCamera2Layout
{

	public GS6Camera2Layout(Activity activity, AbstractReticleView reticleView,OnyxConfiguration onyxConfig)
	{
		super(activity,reticleView,onyxConfig);
		setNeedsColorCorrectionGains(true);
	}


}
