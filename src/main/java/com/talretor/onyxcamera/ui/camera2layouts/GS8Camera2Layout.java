/*
 * Camera2 layout that sets the color-correction-gains flag and adds a blue seek bar to its view.
 * Each move of the bar reads the lens minimum focus distance from the inherited characteristics,
 * scales it by the bar position into a focus value held in a field, and logs both numbers.
 */
package com.talretor.onyxcamera.ui.camera2layouts;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.talretor.onyxcamera.config.OnyxConfiguration;
import com.talretor.onyxcamera.ui.OnyxCamera2Layout;
import com.talretor.onyxcamera.ui.reticles.AbstractReticleView;

public class GS8Camera2Layout extends OnyxCamera2Layout
{
	private static final String TAG = "GS8Camera2Layout";
	private float focusNum;

	private CaptureRequest.Builder mCaptureRequestBuilder;

	public GS8Camera2Layout(Activity activity, AbstractReticleView reticleView,OnyxConfiguration onyxConfig)
	{
		super(activity,reticleView,onyxConfig);
		setNeedsColorCorrectionGains(true);

		// The bar is fully configured, including its listener and layout params, before it is
		// attached.
		SeekBar seekBar = setSeekBar(activity);
		addView(seekBar);
	}

	private SeekBar setSeekBar(Context mContext) {
		SeekBar mSeekBar = new SeekBar(mContext);
		// Positions run from 0 to 15, so with the divide by 100 below the top position yields 15%
		// of the minimum focus distance value.
		mSeekBar.setMax(15);
		//设置自定义滑块
		ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
		shapeDrawable.setIntrinsicHeight(80);
		shapeDrawable.setIntrinsicWidth(30);
		mSeekBar.setThumb(shapeDrawable);

		mSeekBar.setProgress(1);//设置进度
		mSeekBar.setVisibility(View.VISIBLE);//设置是否显示
		mSeekBar.setBackgroundColor(Color.BLUE);//设置背景颜色

        // Fixed pixel size of 2000 by 100 inside the frame layout, not scaled to the screen.
        mSeekBar.setLayoutParams(new FrameLayout.LayoutParams(2000, 100));

		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				//设置焦距
				float minimumLens = mCharacteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
				Log.d(TAG, "i = " + i + ", minimumLens = " + minimumLens);
				// Example: position 10 with a minimum focus distance of 10.0 diopters gives 10 *
				// 10.0 / 100 = 1.0.
				focusNum = i * minimumLens / 100;

				Log.d(TAG, "focus：" + focusNum);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
		return mSeekBar;
	}
}
