/*
 * Fills a Camera2 capture request builder with auto white balance, auto exposure, the given flash
 * mode, top JPEG quality, a target fps range, a focus mode, an optional configured brightness
 * offset, high-quality edge mode when offered, and AE/AWB regions. Inputs arrive through the
 * Lombok builder or setters before modifyCaptureRequestBuilder runs. That method stores the
 * request builder in a field so the private helpers write into it. setupAECompensation must run
 * before setBrightnessCompensationSteps, because the latter unboxes the range bounds that the
 * former reads.
 */
package com.talretor.onyxcamera.ui.capturerequestbuilders;

import android.app.Activity;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.RggbChannelVector;
import android.util.Range;
import android.util.Rational;

import com.talretor.onyxcamera.config.remoteconfig.RemoteConfigHelper;

import java.util.List;

import lombok.Builder;
import lombok.Setter;

/**
 * Fields left unset stay null or zero, and modifyCaptureRequestBuilder reads activity,
 * characteristics, aeMeteringRectList and camera2PreviewStreamingFpsRange without null checks, so
 * the caller must supply them.
 */
@Builder
public class DefaultCaptureRequestBuilder implements CaptureRequestBuilder
{
	@Setter
	public Activity activity;
	@Setter
	public CameraCharacteristics characteristics;
	@Setter
	public List<MeteringRectangle> afMeteringRectList;
	@Setter
	public List<MeteringRectangle> aeMeteringRectList;
	@Setter
	public int flashMode;
	/**
	 * A positive value selects manual focus at this distance; zero or a negative value selects
	 * continuous-picture autofocus.
	 */
	@Setter
	public float lensFocusDistance;
	/**
	 * Only element 0 is read, so the array must have at least one entry.
	 */
	@Setter
	public Range<Integer>[] camera2PreviewStreamingFpsRange;

	@Setter
	private CaptureRequest.Builder captureRequestBuilder;

	@Setter
	private CaptureResult captureResult;

	@Setter
	private double compensationStep;

	/**
	 * Boxed, so it stays null until setupAECompensation finds a range on the device.
	 */
	@Setter
	private Integer minCompensationRange;

	@Setter
	private Integer maxCompensationRange;

	@Setter
	private double targetCompensationSteps;

	@Setter
	private RggbChannelVector mAutoColorCorrectionGains;

	@Override public CaptureRequest.Builder modifyCaptureRequestBuilder(CaptureRequest.Builder captureRequestBuilder)
	{
		// Kept in a field because the helper methods below take no parameter and write through it.
		this.captureRequestBuilder = captureRequestBuilder;

		captureRequestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_AUTO);
		captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
		captureRequestBuilder.set(CaptureRequest.FLASH_MODE, flashMode);
		captureRequestBuilder.set(CaptureRequest.JPEG_QUALITY, (byte) 100);
		setAeFpsRange();
		setAfMode();
		setupAECompensation();
		setBrightnessCompensationSteps();


		// High-quality edge mode is requested only when the device lists it; otherwise EDGE_MODE
		// is left as the incoming builder had it.
		int edgeAvailableEdgeModes[] = characteristics.get(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES);
		if (edgeAvailableEdgeModes != null)
		{
			for (int i = 0; i < edgeAvailableEdgeModes.length; i++)
				if (edgeAvailableEdgeModes[i] == CaptureRequest.EDGE_MODE_HIGH_QUALITY)
					captureRequestBuilder.set(CaptureRequest.EDGE_MODE, CaptureRequest.EDGE_MODE_HIGH_QUALITY);
		}

		// The AE regions go to both AE and AWB only when the device supports at least 4 AWB
		// regions.
		int numAWBRegions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
		if(numAWBRegions >= 4) {
			MeteringRectangle[] regionArray = new MeteringRectangle[aeMeteringRectList.size()];
			for(int i = 0 ; i < aeMeteringRectList.size(); i++) {
				regionArray[i] = aeMeteringRectList.get(i);
			}
			captureRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, regionArray);
			captureRequestBuilder.set(CaptureRequest.CONTROL_AWB_REGIONS, regionArray);
		}

		return captureRequestBuilder;

	}


	private void setAeFpsRange()
	{
		if (camera2PreviewStreamingFpsRange[0] != null)
			captureRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, camera2PreviewStreamingFpsRange[0]);
	}

	private void setAfMode()
	{
		// Overwriting the field means that on a device whose model contains "Pixel 2" every later
		// call also uses continuous autofocus.
		if (android.os.Build.MODEL != null && android.os.Build.MODEL.contains("Pixel 2"))
			lensFocusDistance = -1;
		if (lensFocusDistance > 0)
		{
			captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
			captureRequestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, lensFocusDistance);
			log("mininumLensDistance = "+lensFocusDistance);
		}
		else
			captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
	}

	private void setupAECompensation()
	{
		Rational stepInfo = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
		// If the device reports no step or range, the earlier field values are kept.
		if (stepInfo != null)
			compensationStep = stepInfo.doubleValue();

		Range<Integer> rangeInfo = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
		if (rangeInfo != null)
		{
			minCompensationRange = rangeInfo.getLower();
			maxCompensationRange = rangeInfo.getUpper();
		}
	}

	/**
	 * Returns null when no capture result has been set or the result lacks the compensation key.
	 */
	private Integer getCurrentCompensationSteps()
	{
		if (captureResult != null)
			return captureResult.get(CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION);
		return null;
	}

	private void setBrightnessCompensationSteps()
	{
		// A value of -1 means no brightness is configured, and exposure compensation is left
		// untouched.
		if(RemoteConfigHelper.getBrightness(activity) != -1)
		{
			// Maps a 0 to 100 percentage linearly onto the range, truncating toward zero. Example:
			// range -8 to 8 at 75 gives -8 + 16 * 0.75 = 4; at 30 it gives -3.2, which becomes -3.
			int brightnessCompensationSteps = (int) (minCompensationRange
					+ (maxCompensationRange - minCompensationRange) * (RemoteConfigHelper.getBrightness(activity) / 100f));
			captureRequestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, brightnessCompensationSteps);
			logBrightnessPercent(brightnessCompensationSteps);
		}
	}

	/**
	 * Returns 0 unless the range is not 0 to 0, the result carries a compensation value and the AE
	 * state is not 1, which is SEARCHING. If the target minus one step falls below the minimum,
	 * the target wraps to the maximum and 0 is returned. Otherwise it returns the current steps
	 * minus round(step + 0.5). Example: with a 1/3 step, round(0.83) = 1, so a current value of 2
	 * gives 1 for both the result and the target.
	 */
	private int getNextLowestCompensationStep()
	{
		int step = 0;
		Range<Integer> rangeInfo = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
		if (rangeInfo != null && !(rangeInfo.getLower() == 0 && rangeInfo.getUpper() == 0) && getCurrentCompensationSteps() != null
				&& captureResult.get(CaptureResult.CONTROL_AE_STATE) != 1)
		{
			if ((targetCompensationSteps - compensationStep < minCompensationRange))
			{
				targetCompensationSteps = maxCompensationRange;
			}
			else
			{
				if (getCurrentCompensationSteps() != null)
					step = getCurrentCompensationSteps();
				else
					step = 0;

				step -= (int) Math.round(compensationStep + 0.5);

				targetCompensationSteps = getCurrentCompensationSteps() - (int) Math.round(compensationStep + 0.5);
			}
		}
		return step;
	}


	private void logMinLensDistance(float minimumLensDist)
	{
		log("minimumLensDist = " + minimumLensDist);
	}

	private void logBrightnessPercent(int brightnessPercent)
	{
		log("brightnessPercent = " + brightnessPercent);
	}

	/**
	 * Translates the AE and flash modes reported in a capture result into readable names and skips
	 * any key the result lacks.
	 */
	private void logCaptureResults(CaptureResult captureResult)
	{
		if (captureResult != null)
		{
			Integer aeMode = captureResult.get(CaptureResult.CONTROL_AE_MODE);
			if (aeMode != null)
				switch (aeMode)
				{
					case CaptureRequest.CONTROL_AE_MODE_OFF:
						log("CONTROL_AE_MODE_OFF");
						break;
					case CaptureRequest.CONTROL_AE_MODE_ON:
						log("CONTROL_AE_MODE_ON");
						break;
					case CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH :
						log("CONTROL_AE_MODE_ON_AUTO_FLASH");
						break;
					case CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH :
						log("CONTROL_AE_MODE_ON_ALWAYS_FLASH");
						break;
					default :
						log("Control AE mode not returned.");
				}
			Integer flashMode = captureResult.get(CaptureResult.FLASH_MODE);
			if (flashMode != null)
				switch (flashMode)
				{
					case CaptureRequest.FLASH_MODE_OFF:
						log("FLASH_MODE_OFF");
						break;
					case CaptureRequest.FLASH_MODE_SINGLE:
						log("FLASH_MODE_SINGLE");
						break;
					case CaptureRequest.FLASH_MODE_TORCH:
						log("FLASH_MODE_TORCH");
						break;
					default:
						log("Flash mode not returned.");
				}
		}
	}

	private void log(String message)
	{
	}
}
