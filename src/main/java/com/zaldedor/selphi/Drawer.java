/*
 * Lays out and paints a face-capture widget on an Android Canvas: a camera circle with a progress
 * ring, shutter bars and liveness animation, plus buttons, tips, a results photo and system bar
 * contrast. setCanvasSize must run first. It converts dp sizes by display density, places the
 * circle (centerX, centerY, radius) for the orientation and sets ready. getLayout then returns a
 * rectangle for each node and element key from those shared fields, and draw dispatches on the
 * element type to a private painter that fills the rectangle it is given. Most screen text comes
 * from resolveStateText, chosen by node key and the "state" entry of the state map, and the same
 * text feeds layout measurement and accessibility descriptions.
 */
package com.zaldedor.selphi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import com.zaldedor.fphiwidgetcore.FPhiSurface;
import com.zaldedor.fphiwidgetcore.FPhiUtils;
import com.zaldedor.fphiwidgetcore.FPhiWidgetDrawerAbstract;
import com.zaldedor.fphiwidgetcore.WidgetConfiguration;
import com.zaldedor.fphiwidgetcore.WidgetResourceManager;

import java.util.HashMap;
import java.util.Locale;

/**
 * Callers must invoke setCanvasSize before getLayout or draw: draw returns early until ready is
 * set, and getLayout reads contentRect, layoutBounds and the circle fields that only setCanvasSize
 * fills.
 */
public class Drawer extends FPhiWidgetDrawerAbstract {

	// Theme
	private float density;
	/**
	 * Kept from setCanvasSize and cast to Activity whenever drawBackground changes the status or
	 * navigation bar appearance.
	 */
	private Context context;
	/**
	 * True when the window has FLAG_LAYOUT_NO_LIMITS; only then does drawBackground switch the
	 * system bar icons to contrast with the top and bottom band colours.
	 */
	private boolean drawsSystemBarBackgrounds = false;

	// Layout
	private float headerHeight;
	/**
	 * Height in pixels of the strip above bottomEdge that holds the logo; setCanvasSize may shrink
	 * it when the circle would otherwise be too small.
	 */
	private float bottomBarHeight;
	/**
	 * Height of the side-by-side navigation buttons; in the layout without a logo it also sets
	 * iconSize.
	 */
	private float buttonHeight;
	/**
	 * Width of the centred start, repeat and finish buttons; without a logo it is capped at 380dp
	 * and at the canvas width minus both paddings.
	 */
	private float buttonWidth;
	/**
	 * Height of the bottom row holding the navigation buttons and pagination; their vertical
	 * centre is bottomEdge - iconSize / 2.
	 */
	private float iconSize;
	/**
	 * Side of the square returned for the waiting spinner.
	 */
	private float spinnerSize;
	private float waitingSize;
	/**
	 * Inset of the 48dp header slots for the info and exit icons.
	 */
	private float sideMargin;
	/**
	 * Height of each stacked action button slot, and two of these form part of the content height
	 * reserved below the circle.
	 */
	private float verticalGap;
	/**
	 * Space between the two stacked action button slots.
	 */
	private float buttonGap;
	/**
	 * Usable area passed to setCanvasSize; its top and bottom become topY and bottomEdge, and its
	 * sides bound elements in the side-by-side orientations.
	 */
	private RectF layoutBounds;
	/**
	 * Layout mode from setCanvasSize: 0 and 2 stack the circle above the content, 1 puts the
	 * circle at the left with content to its right, and any other value puts it at the right.
	 */
	private int orientation;

	/**
	 * Outer padding in pixels; it is also the circle's inset from the canvas edge and the gap
	 * between the circle and text beside it.
	 */
	private float horizontalPadding;
	private float logoPadding;
	/**
	 * Width of each bottom navigation button in the stacked layout, chosen so the two buttons
	 * leave a buttonSideWidth gap centred on the canvas.
	 */
	private float buttonSpacing;
	/**
	 * Width, 98dp, reserved between or beside the navigation buttons for the pagination dots.
	 */
	private float buttonSideWidth;
	/**
	 * Radius of the camera circle; with centerX and centerY it places the preview, video, results
	 * photo, shutter, progress ring and background clip.
	 */
	private float radius;
	private float centerX;
	private float centerY;
	/**
	 * Top of layoutBounds; the header band runs down from here for headerHeight.
	 */
	private float topY;
	/**
	 * Bottom of layoutBounds; the bottom bar, button rows and footer are measured up from it.
	 */
	private float bottomEdge;
	/**
	 * Set to 0 by setCanvasSize; it is the top of the fade and background rectangles and of the
	 * top colour band.
	 */
	private float topFadeY;
	private float canvasWidth;
	private float canvasHeight;
	/**
	 * Full canvas height, so the bottom colour band and the fade reach past layoutBounds to the
	 * canvas edge.
	 */
	private float canvasBottom;

	// Cached derived values
	private RectF contentRect;
	/**
	 * Room kept for three lines of tip text: 3 × the Results tip font size × 1.3, in dp, converted
	 * to pixels.
	 */
	private float tipHeight;
	/**
	 * Set only at the end of setCanvasSize; draw does nothing while it is false.
	 */
	private boolean ready;

	// Animation thresholds
	private final float lowFraction = 0.33f;
	private final float highFraction = 0.66f;
	private final float thirdFraction = 0.33f;
	private final float fullScale = 1.0f;
	private final float halfScale = 0.5f;
	/**
	 * Used in UCLivenessDetectionStep3, where the shutter closes its last 0.2 over the first 0.15
	 * of progress.
	 */
	private final float smallFraction = 0.15f;

	// Drawing state
	private Matrix rotationMatrix = new Matrix();
	/**
	 * Shared by every shape painter; each sets its own style, colour, width and cap before
	 * drawing, so anything one painter leaves set carries into the next call unless overwritten.
	 */
	private Paint strokePaint = new Paint();
	/**
	 * Filtered, anti-aliased paint used for the scaled results photo.
	 */
	private Paint bitmapPaint = new Paint();
	/**
	 * Shared by the text measuring and drawing helpers, which set typeface and size each time so
	 * measurements match what is drawn.
	 */
	private Paint textPaint = new Paint();

	// State message cache
	private final HashMap<String, String> hintCache;
	/**
	 * Fallback keys for stabilization messages: when rm.isTranslated rejects a not_stabilized key
	 * from faceStabilizedKey, resolveStateText uses the matching no_face key from this map.
	 */
	private final HashMap<String, String> stabilizedMessageMap;

	/**
	 * Fills only paints and message maps; every size waits for setCanvasSize.
	 */
	public Drawer(WidgetResourceManager rm, WidgetConfiguration config) {
		super(rm, config);

		// Zero sizes and ready false keep draw inert until setCanvasSize supplies real dimensions.
		canvasWidth = 0;
		canvasHeight = 0;
		contentRect = null;
		tipHeight = 0;
		ready = false;

		textPaint.setAntiAlias(true);

		bitmapPaint.setAntiAlias(true);
		// Filtering smooths the results photo, which drawResults scales far from its native size.
		bitmapPaint.setFilterBitmap(true);

		hintCache = new HashMap<>();

		stabilizedMessageMap = new HashMap<>();
		stabilizedMessageMap.put(
				"liveness_move_stabilizing_not_stabilized_too_far",
				"liveness_move_stabilizing_no_face_too_far");
		stabilizedMessageMap.put(
				"liveness_move_stabilizing_not_stabilized_sun_glasses",
				"liveness_move_stabilizing_no_face_sun_glasses");
		stabilizedMessageMap.put(
				"liveness_move_stabilizing_not_stabilized_too_close",
				"liveness_move_stabilizing_no_face_too_close");
		stabilizedMessageMap.put(
				"liveness_move_stabilizing_not_stabilized_too_movement",
				"liveness_move_stabilizing_no_face_too_much_movement");
		stabilizedMessageMap.put(
				"liveness_move_stabilizing_not_stabilized_low_performance",
				"liveness_move_stabilizing_no_face_low_performance");
		stabilizedMessageMap.put(
				"liveness_move_stabilizing_not_stabilized_no_frontal",
				"liveness_move_stabilizing_no_face_no_frontal");
		stabilizedMessageMap
				.put("liveness_move_stabilizing_not_stabilized_no_frontal_too_left",
						"liveness_move_stabilizing_no_face_no_frontal_too_much_left");
		stabilizedMessageMap
				.put("liveness_move_stabilizing_not_stabilized_no_frontal_too_right",
						"liveness_move_stabilizing_no_face_no_frontal_too_much_right");
		stabilizedMessageMap
				.put("liveness_move_stabilizing_not_stabilized_no_frontal_too_down",
						"liveness_move_stabilizing_no_face_no_frontal_too_much_down");
		stabilizedMessageMap
				.put("liveness_move_stabilizing_not_stabilized_no_frontal_too_up",
						"liveness_move_stabilizing_no_face_no_frontal_too_much_up");
		stabilizedMessageMap.put(
				"liveness_move_stabilizing_not_stabilized_no_color",
				"liveness_move_stabilizing_no_face_no_color");
		stabilizedMessageMap.put(
				"liveness_move_stabilizing_not_stabilized_low_quality",
				"liveness_move_stabilizing_no_face_low_quality");
		stabilizedMessageMap
				.put("liveness_move_stabilizing_not_stabilized_low_face_quality",
						"liveness_move_stabilizing_no_face_low_face_quality");
		stabilizedMessageMap
				.put("liveness_move_stabilizing_not_stabilized_low_pattern_quality",
						"liveness_move_stabilizing_no_face_low_pattern_quality");
	}

	/**
	 * Nothing is drawn before setCanvasSize has run. A null nodeKey paints the Results background
	 * over the bounds; otherwise the element type picks the painter, and a type not listed draws
	 * nothing.
	 */
	@Override
	public void draw(Canvas canvas, RectF bounds, String nodeKey, String elementKey,
					 String type, float clock, float progress, String token,
					 HashMap<String, Object> state) {

		if (!ready) {
			return;
		}

		if (nodeKey == null) {
			drawBackground(canvas, bounds, "Results", "background", clock,
					progress, token, state);
			return;
		}

		switch (type) {
			case "results":
				drawResults(canvas, bounds, nodeKey, elementKey, clock, progress,
						token, state);
				return;
			case "camera":
				drawCamera(canvas, bounds, nodeKey, elementKey, clock, progress,
						token, state);
				return;
			case "video":
				drawVideo(canvas, bounds, nodeKey, elementKey, clock, progress,
						token, state);
				return;
			case "waiting":
				drawWaiting(canvas, bounds, nodeKey, elementKey, clock, progress,
						token, state);
				return;
			case "fade":
				drawFade(canvas, bounds, nodeKey, elementKey, clock, progress,
						token, state);
				return;
			case "text":
				drawText(canvas, bounds, nodeKey, elementKey, clock, progress,
						token, state);
				return;
			case "image":
				drawImage(canvas, bounds, nodeKey, elementKey, clock, progress,
						token, state);
				return;
			case "animation":
				drawLivenessMove(canvas, bounds, nodeKey, elementKey, clock,
						progress, token, state);
				return;
			case "pagination":
				drawPagination(canvas, bounds, nodeKey, elementKey, clock,
						progress, token, state);
				return;
			case "button":
				drawButton(canvas, bounds, nodeKey, elementKey, clock, progress,
						token, state);
				return;
			case "buttonImage":
				drawButtonImage(canvas, bounds, nodeKey, elementKey, clock,
						progress, token, state);
				return;
			case "background":
				drawBackground(canvas, bounds, nodeKey, elementKey, clock,
						progress, token, state);
				return;
			case "title":
				drawTitle(canvas, bounds, nodeKey, elementKey, clock, progress,
						token, state);
				return;
			default:
		}
	}

	/**
	 * Returns the element's rectangle in canvas pixels, or null to hide it; draw later receives
	 * this rectangle as bounds. A null nodeKey asks for the camera preview frame, scaled to cover
	 * the circle or, while scanning QR codes, the whole canvas.
	 */
	@Override
	public RectF getLayout(String nodeKey, String elementKey, String type,
						   float clock, float progress, String token,
						   HashMap<String, Object> state) {

		String screenState = (String) state.get("state");

		if (nodeKey == null) {
			int cameraWidth = (int) state.get("camera_width");
			int cameraHeight = (int) state.get("camera_height");

			// No camera size yet means no preview rectangle; the scaling below divides by these
			// values.
			if ((cameraWidth <= 0) || (cameraHeight <= 0)) {
				return null;
			}

			// For QR scanning the preview covers the whole canvas: with a 1080×2000 canvas and a
			// 480×640 camera, scale max(2.25, 3.125) = 3.125 gives 1500×2000 centred on the
			// canvas, with 210px cropped at each side.
			if (screenState.equals("UCQR")) {
				float scaleFit = Math.max(canvasWidth / cameraWidth, canvasHeight / cameraHeight);
				int scaledW = (int) (cameraWidth * scaleFit);
				int scaledH = (int) (cameraHeight * scaleFit);
				float centerX = canvasWidth / 2f;
				float centerY = canvasHeight / 2f;
				float halfW = scaledW / 2f;
				float halfH = scaledH / 2f;
				return new RectF(centerX - halfW, centerY - halfH, centerX + halfW, centerY + halfH);
			}

			// Otherwise the preview covers a 2r × 2r·16/9 box so the circle is filled. With radius
			// 500 and a 640×480 camera: scaleW 1000/640 = 1.5625 and scaleH 1777.8/480 ≈ 3.704, so
			// the scale of 3.704 gives about 2370×1777 centred on the circle.
			float scaleW = (radius * 2f) / cameraWidth;
			float scaleH = (radius * 2f * (16f / 9f)) / cameraHeight;
			float scale = Math.max(scaleW, scaleH);

			// In the side-by-side layouts the 16/9 stretch applies to the width instead of the
			// height.
			if ((orientation == 1) || (orientation == 3)) {
				scaleW = (radius * 2f * (16f / 9f)) / cameraWidth;
				scaleH = (radius * 2f) / cameraHeight;
				scale = Math.max(scaleW, scaleH);
			}

			int scaledW = (int) (cameraWidth * scale);
			int scaledH = (int) (cameraHeight * scale);
			float halfW = scaledW / 2f;
			float halfH = scaledH / 2f;
			return new RectF(centerX - halfW, centerY - halfH, centerX + halfW, centerY + halfH);
		}

		// The results photo, tip video, camera, video and liveness elements all share the circle's
		// bounding square.
		if (type.equals("results")) {
			return new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		}

		// The fade spans the full canvas width from topFadeY down to the real canvas bottom, not
		// just layoutBounds.
		if (type.equals("fade")) {
			return new RectF(0, topFadeY, canvasWidth, canvasBottom);
		}

		if (elementKey.contains("tip_video")) {
			return new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		}

		switch (elementKey) {
			case "logo_medium":
			// The logo is only ever scaled down, to fit the bottom bar less 5dp above and below,
			// and is centred in that bar. With a 152px bar at density 2 the limit is 132px, so a
			// 400×200 logo becomes 264×132. A missing image hides it.
			case "logo_large": {
				String resourceId = rm.getResourceId(nodeKey, elementKey, "value");
				Bitmap logo = rm.getImage(resourceId);
				if (logo == null) {
					return null;
				}

				float logoW = logo.getWidth();
				float logoH = logo.getHeight();
				float maxHeight = bottomBarHeight - dpToPx(5f) * 2f;

				if (logoH > maxHeight) {
					float scale = maxHeight / logoH;
					logoW *= scale;
					logoH *= scale;
				}

				return new RectF(
						canvasWidth / 2f - logoW / 2f,
						bottomEdge - bottomBarHeight / 2f - logoH / 2f,
						canvasWidth / 2f + logoW / 2f,
						bottomEdge - bottomBarHeight / 2f + logoH / 2f);
			}
			// Header text spans the layout width less padding and is headerHeight tall from topY.
			case "title":
				return new RectF(
						layoutBounds.left + horizontalPadding,
						topY,
						layoutBounds.right - horizontalPadding,
						topY + headerHeight);
			// The spinner appears only during UCLivenessMoveProcessing once progress exceeds 2;
			// every orientation centres it horizontally on the canvas and vertically on the
			// content strip.
			case "waiting":
				if (!((String) state.get("state")).equals("UCLivenessMoveProcessing")
						|| (progress <= 2f)) {
					return null;
				}
				if (orientation == 1) {
					return new RectF(canvasWidth / 2f - spinnerSize / 2f,
							contentRect.centerY() - spinnerSize / 2f,
							canvasWidth / 2f + spinnerSize / 2f,
							contentRect.centerY() + spinnerSize / 2f);
				}
				if (orientation == 3) {
					return new RectF(canvasWidth / 2f - spinnerSize / 2f,
							contentRect.centerY() - spinnerSize / 2f,
							canvasWidth / 2f + spinnerSize / 2f,
							contentRect.centerY() + spinnerSize / 2f);
				}
				return new RectF(canvasWidth / 2f - spinnerSize / 2f,
						contentRect.centerY() - spinnerSize / 2f,
						canvasWidth / 2f + spinnerSize / 2f,
						contentRect.centerY() + spinnerSize / 2f);
			case "text":
			case "warning":
			// Text rectangles are as tall as the measured text, and null text hides the element.
			// In the side layouts they fill the space beside the circle and are centred on the
			// canvas height.
			case "liveness_move_text": {
				float fontSize = rm.getFloat(nodeKey, elementKey, "font_size");
				Typeface typeface = rm.getFont(rm.getResourceId(nodeKey, elementKey, "font"));
				String text = getStateText(nodeKey, elementKey, clock, progress, token, state);

				if (text == null) {
					return null;
				}

				float height = measureTextHeight(text, fontSize, typeface);
				if (orientation == 1) {
					return new RectF(
							centerX + radius + horizontalPadding,
							canvasHeight / 2f - height / 2f,
							layoutBounds.right - horizontalPadding,
							canvasHeight / 2f + height / 2f);
				}
				if (orientation == 3) {
					return new RectF(
							layoutBounds.left + horizontalPadding,
							canvasHeight / 2f - height / 2f,
							centerX - radius - horizontalPadding,
							canvasHeight / 2f + height / 2f);
				}

				// Stacked layouts centre the text below the circle, at half the larger of
				// tipHeight and the content strip less both button slots and their gap. With the
				// 1080×1920 example in setCanvasSize (circle bottom 1164, strip 714, slots 147,
				// gap 42, tipHeight 164) the centre is 1164 + max(164, 378)/2 = 1353.
				return new RectF(
						horizontalPadding,
						centerY + radius + Math.max(tipHeight,
								(contentRect.height() - verticalGap * 2f - buttonGap)) / 2f
								- height / 2f,
						canvasWidth - horizontalPadding,
						centerY + radius + Math.max(tipHeight,
								(contentRect.height() - verticalGap * 2f - buttonGap)) / 2f
								+ height / 2f);
			}
			// The tip title and tip_detail are laid out as one block, with a 15dp gap only when
			// both have height, centred between the circle bottom and the icon row; tip_detail
			// gets the part below the title. The tip case further down uses the same centring, so
			// the two must change together. Side layouts instead centre only the detail on the
			// canvas height.
			case "tip_detail": {
				float titleHeight = 0;
				if (rm.isAttribute(nodeKey, "tip", "font_size")) {
					float fontSize = rm.getFloat(nodeKey, "tip", "font_size");
					Typeface typeface = rm.getFont(rm.getResourceId(nodeKey, "tip", "font"));
					titleHeight = measureTextHeight(
							getStateText(nodeKey, "tip", clock, progress, token, state),
							fontSize, typeface);
				}

				float bodyHeight = 0;
				if (rm.isAttribute(nodeKey, elementKey, "font_size")) {
					float fontSize = rm.getFloat(nodeKey, elementKey, "font_size");
					Typeface typeface = rm.getFont(rm.getResourceId(nodeKey, elementKey, "font"));
					bodyHeight = measureTextHeight(
							getStateText(nodeKey, elementKey, clock, progress, token, state),
							fontSize, typeface);
				}

				float gap = (titleHeight > 0 && bodyHeight > 0) ? dpToPx(15f) : 0;
				float totalHeight = titleHeight + gap + bodyHeight;
				if (totalHeight > 0) {
					if (orientation == 1) {
						return new RectF(centerX + radius + horizontalPadding,
								canvasHeight / 2f - bodyHeight / 2f,
								layoutBounds.right - horizontalPadding,
								canvasHeight / 2f + bodyHeight / 2f);
					}
					if (orientation == 3) {
						return new RectF(layoutBounds.left + horizontalPadding,
								canvasHeight / 2f - bodyHeight / 2f,
								centerX - radius - horizontalPadding,
								canvasHeight / 2f + bodyHeight / 2f);
					}

					// Example: circle bottom 1164, bottomEdge 1920, iconSize 147, title 100, gap
					// 40, body 200. The block centre is 1164 + (1773 - 1164)/2 = 1468.5, its top
					// is 1468.5 - 170 = 1298.5, and the detail starts at 1298.5 + 140 = 1438.5.
					float anchorY = centerY + radius
							+ (bottomEdge - iconSize - (centerY + radius)) / 2f
							- totalHeight / 2f + titleHeight + gap;
					return new RectF(horizontalPadding, anchorY,
							canvasWidth - horizontalPadding, anchorY + bodyHeight);
				}
				return null;
			}
			// Pagination gets a 2×2px box that only marks the centre point; drawPagination spreads
			// the dots around it without using its size. Stacked layouts centre it on the canvas
			// in the icon row; side layouts centre it in the buttonSideWidth gap between the two
			// navigation buttons.
			case "pagination": {
				float position;
				if (orientation == 1) {
					position = layoutBounds.right
							- (layoutBounds.right - (centerX + radius) - buttonSideWidth) / 2f
							- buttonSideWidth / 2f;
					return new RectF(position - 1, bottomEdge - iconSize / 2 - 1,
							position + 1, bottomEdge - iconSize / 2 + 1);
				}
				if (orientation == 3) {
					position = layoutBounds.left
							+ (centerX - radius - layoutBounds.left - buttonSideWidth) / 2f
							+ buttonSideWidth / 2f;
					return new RectF(position - 1, bottomEdge - iconSize / 2 - 1,
							position + 1, bottomEdge - iconSize / 2 + 1);
				}

				return new RectF(canvasWidth / 2 - 1, bottomEdge - iconSize / 2 - 1,
						canvasWidth / 2 + 1, bottomEdge - iconSize / 2 + 1);
			}
			// Info and exit icons sit in 48dp slots in the header, centred on its mid-line, one
			// slot near each side. Info takes the start side and exit the end side unless the
			// config value swap_exit_info_positions is "true". A missing icon image hides the
			// button.
			case "button_info": {
				String resourceId = rm.getResourceId(nodeKey, elementKey, "value");
				Bitmap icon = rm.getImage(resourceId);
				if (icon == null) {
					return null;
				}

				float iconW = icon.getWidth();
				float iconH = icon.getHeight();
				float space = dpToPx(48f);
				String swap = rm.getString("config", "", "swap_exit_info_positions", true);
				boolean swapped = (swap != null) && (swap.equals("true"));
				int pos = orientation;
				float top = topY + headerHeight / 2f;

				if (pos == 1) {
					if (swapped) {
						return new RectF(
								layoutBounds.right - sideMargin - space / 2f - iconW / 2f,
								top - iconH / 2f,
								layoutBounds.right - sideMargin - space / 2f + iconW / 2f,
								top + iconH / 2f);
					}
					return new RectF(
							sideMargin + space / 2f - iconW / 2f,
							top - iconH / 2f,
							sideMargin + space / 2f + iconW / 2f,
							top + iconH / 2f);
				}
				if (pos == 3) {
					if (swapped) {
						return new RectF(
								layoutBounds.right - sideMargin - space / 2f - iconW / 2f,
								top - iconH / 2f,
								layoutBounds.right - sideMargin - space / 2f + iconW / 2f,
								top + iconH / 2f);
					}
					return new RectF(
							layoutBounds.left + sideMargin + space / 2f - iconW / 2f,
							top - iconH / 2f,
							layoutBounds.left + sideMargin + space / 2f + iconW / 2f,
							top + iconH / 2f);
				}
				if (swapped) {
					return new RectF(
							canvasWidth - sideMargin - space / 2f - iconW / 2f,
							top - iconH / 2f,
							canvasWidth - sideMargin - space / 2f + iconW / 2f,
							top + iconH / 2f);
				}
				return new RectF(
						sideMargin + space / 2f - iconW / 2f,
						top - iconH / 2f,
						sideMargin + space / 2f + iconW / 2f,
						top + iconH / 2f);
			}
			// Mirror of button_info: the same two slots, with exit taking the side info does not.
			case "button_exit": {
				String resourceId = rm.getResourceId(nodeKey, elementKey, "value");
				Bitmap icon = rm.getImage(resourceId);
				if (icon == null) {
					return null;
				}

				float iconW = icon.getWidth();
				float iconH = icon.getHeight();
				float space = dpToPx(48f);
				String swap = rm.getString("config", "", "swap_exit_info_positions", true);
				boolean swapped = (swap != null) && (swap.equals("true"));
				int pos = orientation;
				float top = topY + headerHeight / 2f;

				if (pos == 1) {
					if (swapped) {
						return new RectF(
								sideMargin + space / 2f - iconW / 2f,
								top - iconH / 2f,
								sideMargin + space / 2f + iconW / 2f,
								top + iconH / 2f);
					}
					return new RectF(
							layoutBounds.right - sideMargin - space / 2f - iconW / 2f,
							top - iconH / 2f,
							layoutBounds.right - sideMargin - space / 2f + iconW / 2f,
							top + iconH / 2f);
				}
				if (pos == 3) {
					if (swapped) {
						return new RectF(
								layoutBounds.left + sideMargin + space / 2f - iconW / 2f,
								top - iconH / 2f,
								layoutBounds.left + sideMargin + space / 2f + iconW / 2f,
								top + iconH / 2f);
					}
					return new RectF(
							layoutBounds.right - sideMargin - space / 2f - iconW / 2f,
							top - iconH / 2f,
							layoutBounds.right - sideMargin - space / 2f + iconW / 2f,
							top + iconH / 2f);
				}
				if (swapped) {
					return new RectF(
							sideMargin + space / 2f - iconW / 2f,
							top - iconH / 2f,
							sideMargin + space / 2f + iconW / 2f,
							top + iconH / 2f);
				}
				return new RectF(
						layoutBounds.right - sideMargin - space / 2f - iconW / 2f,
						top - iconH / 2f,
						layoutBounds.right - sideMargin - space / 2f + iconW / 2f,
						top + iconH / 2f);
			}
			// Back and skip take the left button position and next and done the right one, both
			// centred vertically on bottomEdge - iconSize / 2 with buttonHeight.
			case "button_skip":
			case "button_back": {
				int pos = orientation;
				// In the side layouts each button takes half of the space beside the circle that
				// remains after removing buttonSideWidth, so the two frame the pagination gap.
				if (pos == 1) {
					float left = centerX + radius;
					float centerYPos = bottomEdge - iconSize / 2f;
					float halfH = buttonHeight / 2f;
					float right = ((layoutBounds.right - left - buttonSideWidth) / 2f) + left;
					return new RectF(left, centerYPos - halfH, right, centerYPos + halfH);
				}
				if (pos == 3) {
					float left = layoutBounds.left;
					float centerYPos = bottomEdge - iconSize / 2f;
					float halfH = buttonHeight / 2f;
					float right = (((centerX - radius) - layoutBounds.left - buttonSideWidth) / 2f)
							+ layoutBounds.left;
					return new RectF(left, centerYPos - halfH, right, centerYPos + halfH);
				}
				// Stacked example: canvas 1080, padding 42, side width 257 gives buttonSpacing
				// round(540 - 42 - 128.5) = 370, so the buttons span 42–412 and 668–1038, leaving
				// a 256px gap about x = 540 for the dots.
				float left = horizontalPadding;
				float halfW = buttonSpacing;
				float centerYPos = bottomEdge - iconSize / 2f;
				float halfH = buttonHeight / 2f;
				return new RectF(left, centerYPos - halfH, left + halfW, centerYPos + halfH);
			}
			case "button_next":
			case "button_done": {
				int pos = orientation;
				if (pos == 1) {
					float right = layoutBounds.right;
					float centerYPos = bottomEdge - iconSize / 2f;
					float halfH = buttonHeight / 2f;
					float left = right - (layoutBounds.right - (centerX + radius) - buttonSideWidth) / 2f;
					return new RectF(left, centerYPos - halfH, right, centerYPos + halfH);
				}
				if (pos == 3) {
					float right = centerX - radius;
					float centerYPos = bottomEdge - iconSize / 2f;
					float halfH = buttonHeight / 2f;
					float left = right - ((right - layoutBounds.left - buttonSideWidth) / 2f);
					return new RectF(left, centerYPos - halfH, right, centerYPos + halfH);
				}
				float right = canvasWidth - horizontalPadding;
				float left = right - buttonSpacing;
				float centerYPos = bottomEdge - iconSize / 2f;
				float halfH = buttonHeight / 2f;
				return new RectF(left, centerYPos - halfH, right, centerYPos + halfH);
			}
			// Retry is hidden once getGraphicalScore of the state's progress reaches 1. In stacked
			// layouts retry and finish sit above the bottom bar in two slots, each verticalGap
			// tall with buttonGap between; retry takes the upper slot and finish the lower unless
			// swap_accept_retry_positions is "true". Side layouts put retry just above two thirds
			// of the canvas height and finish just below, horizontalPadding apart.
			case "button_repeat": {
				float finishScore = getGraphicalScore((float) state.get("progress"));
				if (finishScore >= 1.0f) {
					return null;
				}

				if (orientation == 1) {
					float left = centerX + radius + horizontalPadding;
					float bottom = canvasHeight * 2f / 3f - horizontalPadding / 2f;
					float top = bottom - verticalGap;
					float right = layoutBounds.right - horizontalPadding;
					return new RectF(left, top, right, bottom);
				}
				if (orientation == 3) {
					float left = layoutBounds.left + horizontalPadding;
					float bottom = canvasHeight * 2f / 3f - horizontalPadding / 2f;
					float top = bottom - verticalGap;
					float right = centerX - radius - horizontalPadding;
					return new RectF(left, top, right, bottom);
				}

				String swap = rm.getString("config", "", "swap_accept_retry_positions", true);
				if ((swap != null) && (swap.equals("true"))) {
					float left = canvasWidth / 2f - buttonWidth / 2f;
					float top = bottomEdge - (verticalGap + bottomBarHeight);
					float right = canvasWidth / 2f + buttonWidth / 2f;
					float bottom = bottomEdge - bottomBarHeight;
					return new RectF(left, top, right, bottom);
				}

				float left = canvasWidth / 2f - buttonWidth / 2f;
				float top = bottomEdge - (bottomBarHeight + verticalGap + buttonGap + verticalGap);
				float right = canvasWidth / 2f + buttonWidth / 2f;
				float bottom = bottomEdge - (bottomBarHeight + buttonGap + verticalGap);
				return new RectF(left, top, right, bottom);
			}
			// Start takes the lower slot, directly above the bottom bar.
			case "button_start":
				return new RectF(
						canvasWidth / 2f - buttonWidth / 2f,
						bottomEdge - bottomBarHeight - verticalGap,
						canvasWidth / 2f + buttonWidth / 2f,
						bottomEdge - bottomBarHeight);
			// Counterpart of button_repeat: the same slots with the swap applied the other way,
			// but never hidden by the score.
			case "button_finish": {
				if (orientation == 1) {
					float left = centerX + radius + horizontalPadding;
					float top = canvasHeight * 2f / 3f + horizontalPadding / 2f;
					float right = layoutBounds.right - horizontalPadding;
					float bottom = top + verticalGap;
					return new RectF(left, top, right, bottom);
				}
				if (orientation == 3) {
					float left = layoutBounds.left + horizontalPadding;
					float top = canvasHeight * 2f / 3f + horizontalPadding / 2f;
					float right = centerX - radius - horizontalPadding;
					float bottom = top + verticalGap;
					return new RectF(left, top, right, bottom);
				}

				String swap = rm.getString("config", "", "swap_accept_retry_positions", true);
				if ((swap != null) && (swap.equals("true"))) {
					float left = canvasWidth / 2f - buttonWidth / 2f;
					float top = bottomEdge - (bottomBarHeight + verticalGap + buttonGap + verticalGap);
					float right = canvasWidth / 2f + buttonWidth / 2f;
					float bottom = bottomEdge - (bottomBarHeight + buttonGap + verticalGap);
					return new RectF(left, top, right, bottom);
				}

				float left = canvasWidth / 2f - buttonWidth / 2f;
				float top = bottomEdge - (verticalGap + bottomBarHeight);
				float right = canvasWidth / 2f + buttonWidth / 2f;
				float bottom = bottomEdge - bottomBarHeight;
				return new RectF(left, top, right, bottom);
			}
			case "camera":
			case "video":
			case "video_success":
				return new RectF(
						centerX - radius,
						centerY - radius,
						centerX + radius,
						centerY + radius);
			case "background":
				return new RectF(0, topFadeY, canvasWidth, canvasBottom);
			// On the Results screen the tip is a single measured text placed like text elements,
			// except that side layouts centre it on one third of the canvas height; empty text
			// hides it. Elsewhere it is the title part of the tip/tip_detail block, titleHeight
			// tall.
			case "tip": {
				String text;
				if (nodeKey.equals("Results")) {
					text = getStateText(nodeKey, elementKey, clock, progress, token, state);
					if ((text == null) || (text.length() <= 0)) {
						return null;
					}

					float fontSize = rm.getFloat(nodeKey, elementKey, "font_size");
					Typeface typeface = rm.getFont(rm.getResourceId(nodeKey, elementKey, "font"));
					float height = measureTextHeight(text, fontSize, typeface);

					if (orientation == 1) {
						return new RectF(
								centerX + radius + horizontalPadding,
								canvasHeight / 3f - height / 2f,
								layoutBounds.right - horizontalPadding,
								canvasHeight / 3f + height / 2f);
					}
					if (orientation == 3) {
						return new RectF(
								layoutBounds.left + horizontalPadding,
								canvasHeight / 3f - height / 2f,
								centerX - radius - horizontalPadding,
								canvasHeight / 3f + height / 2f);
					}
					float gap = Math.max(tipHeight, contentRect.height() - verticalGap * 2f - buttonGap);
					return new RectF(
							horizontalPadding,
							centerY + radius + gap / 2f - height / 2f,
							canvasWidth - horizontalPadding,
							centerY + radius + gap / 2f + height / 2f);
				}

				float titleHeight = 0;
				if (rm.isAttribute(nodeKey, elementKey, "font_size")) {
					float fontSize = rm.getFloat(nodeKey, elementKey, "font_size");
					Typeface typeface = rm.getFont(rm.getResourceId(nodeKey, elementKey, "font"));
					titleHeight = measureTextHeight(
							getStateText(nodeKey, elementKey, clock, progress, token, state),
							fontSize, typeface);
				}

				float bodyHeight = 0;
				if (rm.isAttribute(nodeKey, "tip_detail", "font_size")) {
					float fontSize = rm.getFloat(nodeKey, "tip_detail", "font_size");
					Typeface typeface = rm.getFont(rm.getResourceId(nodeKey, "tip_detail", "font"));
					bodyHeight = measureTextHeight(
							getStateText(nodeKey, "tip_detail", clock, progress, token, state),
							fontSize, typeface);
				}

				float gap = (titleHeight > 0 && bodyHeight > 0) ? dpToPx(15f) : 0;
				float totalHeight = titleHeight + gap + bodyHeight;
				if (totalHeight > 0) {
					float anchorY = centerY + radius
							+ (bottomEdge - iconSize - (centerY + radius)) / 2f
							- totalHeight / 2f;

					return new RectF(horizontalPadding,
							anchorY,
							canvasWidth - horizontalPadding,
							titleHeight + anchorY);
				}
				return null;
			}
			// Footer text is measured with a tighter 1.222 line factor and kept horizontalPadding
			// above bottomEdge; it is hidden on the results screen or when the looked-up text is
			// null.
			case "footer": {
				if ((state.get("state")).equals("UCShowResults")) {
					return null;
				}

				int bottomPadding = (int) horizontalPadding;
				String resourceId = rm.getResourceId(nodeKey, elementKey, "text");
				String footerText = rm.translate(resourceId);
				if (footerText != null) {
					Typeface typeface = rm.getFont(rm.getResourceId(nodeKey, elementKey, "font"));
					float fontSize = rm.getFloat(nodeKey, elementKey, "font_size");
					float height = measureTextHeight(
							footerText, fontSize, fontSize * 1.222f, typeface);
					return new RectF(0, bottomEdge - bottomPadding - height,
							canvasWidth, bottomEdge - bottomPadding);
				}
				return null;
			}
			// The animation is shown only while detecting and for progress in [0.25, 1.75), the
			// same window that drawLivenessMove maps onto its frame range.
			case "liveness_move": {
				if (!screenState.equals("UCLivenessMoveDetecting")
						|| (progress < 0.25f)
						|| (progress >= 1.75f)) {
					return null;
				}
				return new RectF(centerX - radius, centerY - radius,
						centerX + radius, centerY + radius);
			}
			default:
				return null;
		}
	}

	/**
	 * Centred square whose side is the shorter image dimension: for 640×480, size 240 gives (80,
	 * 0, 560, 480).
	 */
	@Override
	public Rect getExpectedFaceRegion(int imageWidth, int imageHeight) {
		int size = Math.min(imageWidth, imageHeight) / 2;
		return new Rect(imageWidth / 2 - size, imageHeight / 2 - size,
				imageWidth / 2 + size, imageHeight / 2 + size);
	}

	/**
	 * Accepts an extraction only when the face rectangle lies wholly inside that square.
	 */
	@Override
	public boolean isValidExtractionResult(Rect faceRect, Point leftEye,
										   Point rightEye, int imageWidth,
										   int imageHeight) {
		Rect expectedRegion = getExpectedFaceRegion(imageWidth, imageHeight);
		return expectedRegion.contains(faceRect);
	}

	/**
	 * Rounds outward so the integer rectangle fully contains the circle's bounding square.
	 */
	@Override
	public Rect getCameraBoundaries() {
		return new Rect(
				(int) Math.floor(centerX - radius),
				(int) Math.floor(centerY - radius),
				(int) Math.ceil(centerX + radius),
				(int) Math.ceil(centerY + radius));
	}

	/**
	 * Maps capture states to the node keys used by getLayout and draw; several states share one
	 * screen, and an unknown state gives null.
	 */
	@Override
	public String getViewIdFromState(String state) {
		switch (state) {
			case "UCWaitingFaceStart":
				return "StartExtractor";
			case "UCWaitingFacePrev":
			case "UCExtracting":
			case "UCWaitingEyeDetection":
			case "UCLivenessDetectionStep1":
			case "UCLivenessDetectionStep2":
			case "UCLivenessDetectionStep3":
				return "Extractor";
			case "UCLivenessMoveStabilizing":
			case "UCLivenessMoveProcessing":
			case "UCLivenessMoveStabilized":
			case "UCLivenessMoveDetecting":
				return "LivenessMove";
			case "UCWizardCompleted":
				return "Success";
			case "UCShowResults":
				return "Results";
			case "UCTutorialBlink1":
				return "TutorialBlink1";
			case "UCTutorialBlink2":
				return "TutorialBlink2";
			case "UCTutorialBlink3":
				return "TutorialBlink3";
			case "UCTutorialRegister1":
				return "TutorialRegister1";
			case "UCTutorialRegister2":
				return "TutorialRegister2";
			case "UCTutorialRegister3":
				return "TutorialRegister3";
			case "UCTutorialMove1":
				return "TutorialMove1";
			case "UCTutorialMove2":
				return "TutorialMove2";
			case "UCTutorialMove3":
				return "TutorialMove3";
			case "UCQR":
			case "UCQRChangeCamera":
			case "UCQRCameraChanged":
				return "ScanQR";
		}
		return null;
	}

	@Override
	public void setState(String state, String transitionToken) {
	}

	/**
	 * Computes every layout field and sets ready; it must run before any drawing and again when
	 * the canvas or orientation changes. The context must be an Activity, since its window is read
	 * here and later when bar colours change.
	 */
	@Override
	public void setCanvasSize(Context context, float canvasWidth, float canvasHeight,
							  RectF layoutBounds, int orientation) {
		this.context = context;
		drawsSystemBarBackgrounds = (((Activity) context).getWindow()
				.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0;
		this.orientation = orientation;

		// Density must be set before any dpToPx call below, because each rounds dp × density to
		// whole pixels.
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;

		buttonSideWidth = dpToPx(98f);

		// There are two size sets: a configured Results logo gets a taller bottom bar to hold it,
		// otherwise the bar is a 16dp margin and the bottom icon row is one button high.
		String logoMedium = rm.getString("Results", "logo_medium", "value", true);
		boolean hasLogo = (logoMedium != null) && (!logoMedium.isEmpty());

		if (hasLogo) {
			horizontalPadding = dpToPx(20f);
			logoPadding = dpToPx(30f);
			buttonSpacing = Math.round(canvasWidth / 2f - horizontalPadding - buttonSideWidth / 2f);
			buttonHeight = dpToPx(38f);
			headerHeight = dpToPx(56f);
			iconSize = dpToPx(66f);
			bottomBarHeight = dpToPx(76f);
			buttonWidth = dpToPx(290f);
			verticalGap = dpToPx(50f);
			sideMargin = dpToPx(8f);
			buttonGap = dpToPx(15f);
			waitingSize = dpToPx(110f);
			spinnerSize = dpToPx(80f);
		} else {
			horizontalPadding = dpToPx(16f);
			logoPadding = dpToPx(5f);
			buttonSpacing = Math.round(canvasWidth / 2f - horizontalPadding - buttonSideWidth / 2f);
			buttonHeight = dpToPx(56f);
			headerHeight = dpToPx(64f);
			iconSize = buttonHeight;
			bottomBarHeight = dpToPx(16f);
			// The cast truncates the capped width to whole pixels.
			buttonWidth = (int) Math.min(dpToPx(380f), canvasWidth - horizontalPadding * 2);
			verticalGap = dpToPx(56f);
			sideMargin = dpToPx(8f);
			buttonGap = dpToPx(16f);
			waitingSize = dpToPx(110f);
			spinnerSize = dpToPx(80f);
		}

		this.layoutBounds = layoutBounds;
		topY = layoutBounds.top;
		topFadeY = 0;
		bottomEdge = layoutBounds.bottom;
		this.canvasBottom = canvasHeight;
		// With a tip font size of 16 this is dpToPx(62.4), which is 164px at density 2.625.
		float tipFontSize = rm.getFloat("Results", "tip", "font_size");
		tipHeight = dpToPx(3f * tipFontSize * 1.3f);

		this.canvasWidth = canvasWidth;
		this.canvasHeight = canvasHeight;

		// Stacked layouts start with the widest circle, inset horizontalPadding at each side and
		// placed just under the header, then shrink it in up to three steps if the content below
		// would not fit. Example: 1080×1920 canvas, density 2.625, no logo, bounds 0–1920: radius
		// 498, centerY 666, circle bottom 1164, content height 500, bar top 1878; 714px are free,
		// so no step applies.
		radius = Math.round(canvasWidth / 2f - horizontalPadding);
		if ((orientation == 0) || (orientation == 2)) {
			centerX = Math.round(canvasWidth / 2f);
			centerY = Math.round(topY + headerHeight + radius);

			float contentHeight = Math.round(verticalGap * 2f + buttonGap + tipHeight);
			float bottomBarTop = bottomEdge - bottomBarHeight;

			// Step one shrinks the circle so that it, the reserved content height and the bottom
			// bar fit exactly between the header and the bar.
			if (bottomBarTop - (centerY + radius) < contentHeight) {
				radius = Math.round((bottomBarTop - contentHeight
						- (topY + headerHeight)) / 2f);
				centerY = Math.round(topY + headerHeight + radius);
			}

			// Step two: if the circle is narrower than the canvas less four paddings, verticalGap
			// is reset to 50dp and the radius refitted to the space that leaves.
			if (radius < Math.round(canvasWidth / 2f - horizontalPadding * 2f)) {
				verticalGap = dpToPx(50f);
				contentHeight = Math.round(verticalGap * 2f + buttonGap + tipHeight);
				radius = Math.round((bottomEdge - bottomBarHeight - contentHeight
						- (topY + headerHeight)) / 2f);
				centerY = Math.round(topY + headerHeight + radius);
			}

			// Step three reduces the bottom bar and button gap and refits, then caps headerHeight
			// + diameter at 70% of the canvas height by taking half the overflow off the radius;
			// centerY is not recomputed, so the circle shrinks about the same centre.
			if (radius < Math.round(canvasWidth / 2f - horizontalPadding * 2f)) {
				if (hasLogo) {
					bottomBarHeight -= dpToPx(10f);
					buttonGap = dpToPx(10f);
				} else {
					bottomBarHeight = dpToPx(10f);
					buttonGap = dpToPx(10f);
				}

				contentHeight = Math.round(verticalGap * 2f + buttonGap + tipHeight);
				radius = Math.round((bottomEdge - bottomBarHeight - contentHeight
						- (topY + headerHeight)) / 2f);
				centerY = Math.round(topY + headerHeight + radius);

				float maxContentBottom = canvasHeight * 0.7f;
				float cameraBottom = headerHeight + radius * 2f;

				if (cameraBottom > maxContentBottom) {
					float overflow = cameraBottom - maxContentBottom;
					radius -= Math.round(overflow / 2f);
				}
			}
		} else if (orientation == 1) {
			// Side layouts size the circle from 60% of the width less four paddings, or from the
			// layout height less four paddings when that would not fit, and centre it vertically.
			// For 1920×1080 with padding 42: 492 first, but 984 + 168 > 1080, so (1080 - 168)/2 =
			// 456, and centerX = 498.
			radius = (canvasWidth * 0.6f - horizontalPadding * 4f) / 2f;
			if (radius * 2f + horizontalPadding * 4f > canvasHeight) {
				radius = (bottomEdge - topY - horizontalPadding * 4f) / 2f;
			}

			centerX = radius + horizontalPadding;
			centerY = (bottomEdge + topY) / 2f;
		} else {
			// Same sizing, with the circle placed against the right edge.
			radius = (canvasWidth * 0.6f - horizontalPadding * 4f) / 2f;
			if (radius * 2f + horizontalPadding * 4f > canvasHeight) {
				radius = (bottomEdge - topY - horizontalPadding * 4f) / 2f;
			}

			centerX = canvasWidth - horizontalPadding - radius;
			centerY = (bottomEdge + topY) / 2f;
		}

		// The content strip runs from the circle bottom to the top of the bottom bar; it sizes
		// stacked text, the waiting spinner and the middle_bottom band.
		contentRect = new RectF(0, centerY + radius, canvasWidth, bottomEdge - bottomBarHeight);
		ready = true;
	}

	@Override
	public String getDrawerMessage() {
		return null;
	}

	/**
	 * Builds accessibility text by element type. Buttons and image buttons give null unless useTTS
	 * is set, and fall back to the element key when rm.translate gives null or empty. Types other
	 * than warning, text, video, button and buttonImage give null. Every result is passed through
	 * normalizeText.
	 */
	@Override
	public String getContentDescriptor(boolean useTTS, String nodeKey,
									   String elementKey, String type, float clock,
									   float progress, String token,
									   HashMap<String, Object> state) {
		String result = null;

		switch (type) {
			case "warning":
			case "text":
				result = resolveStateText(true, nodeKey, elementKey, clock, progress,
						token, state);
				break;
			case "video": {
				result = elementKey;
				String translated = rm.translate(elementKey, true);
				if ((translated != null) && (!translated.isEmpty())) {
					result = translated;
				}
				break;
			}
			case "button": {
				if (!useTTS) {
					result = null;
				} else {
					String translated;
					// TEXT_ID buttons are described by their content text id; other buttons by the
					// element key.
					if ((rm.getNodeType(nodeKey, elementKey)).equals("TEXT_ID")) {
						String resourceId = rm.getTextId(nodeKey, elementKey, "content");
						translated = rm.translate(resourceId, true);
					} else {
						translated = rm.translate(elementKey, true);
					}
					if ((translated != null) && (!translated.isEmpty())) {
						result = translated;
					} else {
						result = elementKey;
					}
				}
				break;
			}
			case "buttonImage":
				if (!useTTS) {
					result = null;
				} else {
					String translated = rm.translate(elementKey, true);
					if ((translated != null) && (!translated.isEmpty())) {
						result = translated;
					} else {
						result = elementKey;
					}
				}
				break;
		}

		return normalizeText(result);
	}

	/**
	 * Flattens text for speech: newlines become spaces, every "..." is removed and the result is
	 * lowercased with the root locale, so "Hold still\nplease..." becomes "hold still please".
	 */
	private String normalizeText(String text) {
		if (text == null) {
			return null;
		}

		String result = text.replace("\n", " ");
		result = result.replace("...", "");
		return result.toLowerCase(Locale.ROOT);
	}

	/**
	 * A TEXT_ID title is drawn as centred text in its bounds; any other node type draws the
	 * content image centred, or nothing when the image is missing.
	 */
	private void drawTitle(Canvas canvas, RectF bounds, String nodeKey,
						   String elementKey, float clock, float progress,
						   String token, HashMap<String, Object> state) {
		if (rm.getNodeType(nodeKey, elementKey).equals("TEXT_ID")) {
			int color = rm.getSetupColor(nodeKey, elementKey, "color");
			String resourceId = rm.getTextId(nodeKey, elementKey, "content");
			String text = rm.translate(resourceId);
			float fontSize = rm.getFloat(nodeKey, elementKey, "font_size");
			Typeface typeface = rm.getFont(rm.getResourceId(nodeKey, elementKey, "font"));
			drawCenteredText(canvas, text, bounds.centerX(), bounds.centerY(),
					fontSize, fontSize * 1.3f, color, typeface, bounds.width());
		} else {
			String resourceId = rm.getResourceId(nodeKey, elementKey, "content");
			Bitmap icon = rm.getImage(resourceId);
			if (icon == null) {
				return;
			}

			canvas.drawBitmap(icon,
					Math.round(bounds.centerX() - icon.getWidth() / 2f),
					Math.round(bounds.centerY() - icon.getHeight() / 2f), null);
		}
	}

	private void drawText(Canvas canvas, RectF bounds, String nodeKey,
						  String elementKey, float clock, float progress,
						  String token, HashMap<String, Object> state) {
		float fontSize = rm.getFloat(nodeKey, elementKey, "font_size");
		int color = rm.getSetupColor(nodeKey, elementKey, "color");
		Typeface typeface = rm.getFont(rm.getResourceId(nodeKey, elementKey, "font"));
		// An explicit text resource wins; the state-dependent text is used only when that lookup
		// gives null.
		String text = rm.translate(rm.getResourceId(nodeKey, elementKey, "text", true));

		if (text == null) {
			text = getStateText(nodeKey, elementKey, clock, progress, token, state);
		}

		drawCenteredText(canvas, text, bounds.centerX(), bounds.centerY(),
				fontSize, fontSize * 1.3f, color, typeface, bounds.width());
	}

	private void drawImage(Canvas canvas, RectF bounds, String nodeKey,
						   String elementKey, float clock, float progress,
						   String token, HashMap<String, Object> state) {
		String resourceId = rm.getResourceId(nodeKey, elementKey, "value");
		Bitmap icon = rm.getImage(resourceId);
		if (icon == null) {
			return;
		}

		canvas.drawBitmap(icon,
				Math.round(bounds.centerX() - icon.getWidth() / 2f),
				Math.round(bounds.centerY() - icon.getHeight() / 2f), null);
	}

	/**
	 * Covers the bounds with target_color at an alpha chosen by screen state: after a camera
	 * change it goes from opaque to clear as progress runs 0–1, while scanning it follows
	 * qr_detected kept within 0–1 (a missing value gives 0), while changing camera it stays
	 * opaque, and in any other state it is clear.
	 */
	private void drawFade(Canvas canvas, RectF bounds, String nodeKey,
						  String elementKey, float clock, float progress,
						  String token, HashMap<String, Object> state) {
		int baseColor = rm.getSetupColor(nodeKey, elementKey, "target_color");
		float alpha = 1f;

		switch ((String) state.get("state")) {
			case "UCQRCameraChanged":
				alpha = Math.max(0, 1f - progress);
				break;
			case "UCQR":
				alpha = state.containsKey("qr_detected") ?
						(float) state.get("qr_detected") : -1;
				alpha = alpha < 0 ? 0 : Math.min(1f, alpha);
				break;
			case "UCQRChangeCamera":
				break;
			default:
				alpha = 0;
		}

		// scaleAlpha multiplies the colour's own alpha by alpha/255, so a half-transparent target
		// colour never becomes more opaque.
		int color = scaleAlpha(baseColor, (int) (alpha * 255));
		strokePaint.setStyle(Paint.Style.FILL);
		strokePaint.setColor(color);
		canvas.drawRect(bounds, strokePaint);
	}

	/**
	 * Paints a rounded button: first the decorator shape, then the content, which is a text and
	 * resource pair with separate alignments, a TEXT_ID label, or a content image.
	 */
	private void drawButton(Canvas canvas, RectF bounds, String nodeKey,
							String elementKey, float clock, float progress,
							String token, HashMap<String, Object> state) {
		int textColor = rm.getSetupColor(nodeKey, elementKey, "foreground");
		// The local names follow attribute keys: foreground holds the "background" colour and
		// fills the button face, while background holds the decorator colour, or the face colour
		// when no decorator is set.
		int foreground = rm.getSetupColor(nodeKey, elementKey, "background");
		int background;
		if (rm.isAttribute(nodeKey, elementKey, "decorator")) {
			background = rm.getSetupColor(nodeKey, elementKey, "decorator");
		} else {
			background = foreground;
		}

		int align = rm.getAlign(nodeKey, elementKey, "align");
		String contentType = rm.getNodeType(nodeKey, elementKey);
		float maxRadius = dpToPx(1_000f);

		String decoratorType = rm.getString(nodeKey, elementKey, "type", true);
		if (decoratorType == null) {
			decoratorType = "SHADOW";
		}

		String radiusValue = rm.getString(nodeKey, elementKey, "radius", true);
		// The radius is the configured dp value, or 1000dp when absent, and is then capped at half
		// the shorter side, so the default is a pill: a 300×56 button gets radius 28.
		float radius = radiusValue != null ? dpToPx(Float.parseFloat(radiusValue)) : maxRadius;
		radius = Math.min(radius, Math.min(bounds.width(), bounds.height()) / 2f);

		switch (decoratorType) {
			// A fill and then a 1dp stroke in the decorator colour; the style is set back to FILL
			// for later users of the shared paint.
			case "FLAT_WITH_BORDER": {
				float borderWidth = dpToPx(1f);
				strokePaint.setStyle(Paint.Style.FILL);
				strokePaint.setColor(foreground);
				canvas.drawRoundRect(bounds, radius, radius, strokePaint);
				strokePaint.setStyle(Paint.Style.STROKE);
				strokePaint.setStrokeWidth(borderWidth);
				strokePaint.setColor(background);
				canvas.drawRoundRect(bounds, radius, radius, strokePaint);
				strokePaint.setStyle(Paint.Style.FILL);
				break;
			}
			// The gradient runs from the decorator colour at the left or top to the face colour at
			// the right or bottom; the shader is cleared afterwards so later fills on the shared
			// paint are solid.
			case "VERTICAL_GRADIENT":
			case "HORIZONTAL_GRADIENT": {
				float startX;
				float startY;
				float endX;
				float endY;

				if (decoratorType.equals("HORIZONTAL_GRADIENT")) {
					startX = bounds.left;
					startY = bounds.top;
					endX = bounds.right;
					endY = startY;
				} else {
					startX = bounds.left;
					startY = bounds.top;
					endX = startX;
					endY = bounds.bottom;
				}

				strokePaint.setStyle(Paint.Style.FILL);
				// Alpha is forced to 255 because the paint's alpha still multiplies a shader's
				// colours, and an earlier setColor may have lowered it.
				strokePaint.setAlpha(255);
				LinearGradient gradient = new LinearGradient(startX, startY, endX, endY,
						background, foreground, Shader.TileMode.CLAMP);
				strokePaint.setShader(gradient);
				canvas.drawRoundRect(bounds, radius, radius, strokePaint);
				strokePaint.setShader(null);
				break;
			}
			// Unknown decorator types land here as well. The decorator colour is drawn shifted
			// down 4dp and the face drawn 4dp short at the bottom, leaving a 4dp band of decorator
			// colour below the face.
			case "SHADOW":
			default: {
				float shadowOffset = dpToPx(4f);
				strokePaint.setStyle(Paint.Style.FILL);
				strokePaint.setColor(background);
				RectF shadowRect = new RectF(bounds.left, bounds.top + shadowOffset,
						bounds.right, bounds.bottom);
				canvas.drawRoundRect(shadowRect, radius, radius, strokePaint);
				strokePaint.setColor(foreground);
				shadowRect = new RectF(bounds.left, bounds.top,
						bounds.right, bounds.bottom - shadowOffset);
				canvas.drawRoundRect(shadowRect, radius, radius, strokePaint);
				break;
			}
		}

		float padding = dpToPx(16f);
		String contentText = rm.getResourceId(nodeKey, elementKey, "content_text", true);
		String contentResource = rm.getResourceId(nodeKey, elementKey, "content_resource", true);

		if ((contentText != null) || (contentResource != null)) {
			// The 8dp inset applies only when the face colour is not fully transparent, so
			// borderless buttons align their content flush with the bounds.
			float textPadding = Color.alpha(foreground) != 0 ? dpToPx(8f) : 0;
			align = rm.getAlign(nodeKey, elementKey, "align_text");
			String text = rm.translate(rm.getTextId(nodeKey, elementKey, "content_text"));
			float fontSize = rm.getFloat(nodeKey, elementKey, "font_size");
			Typeface typeface = rm.getFont(rm.getResourceId(nodeKey, elementKey, "font"));
			RectF textBounds = measureTextBounds(text, fontSize, typeface);

			// drawCenteredText centres on x, so left or right alignment passes the point half the
			// measured text width in from the inset edge.
			if (align == Gravity.LEFT) {
				drawCenteredText(canvas, text, bounds.left + textPadding + textBounds.width() / 2f,
						bounds.centerY(), fontSize, fontSize * 1.3f, textColor, typeface, bounds.width());
			} else if (align == Gravity.RIGHT) {
				drawCenteredText(canvas, text, bounds.right - textPadding - textBounds.width() / 2f,
						bounds.centerY(), fontSize, fontSize * 1.3f, textColor, typeface, bounds.width());
			} else {
				drawCenteredText(canvas, text, bounds.centerX(), bounds.centerY(),
						fontSize, fontSize * 1.3f, textColor, typeface, bounds.width());
			}

			align = rm.getAlign(nodeKey, elementKey, "align_resource");
			String resourceId = rm.getResourceId(nodeKey, elementKey, "content_resource");
			Bitmap icon = rm.getImage(resourceId);
			// A missing resource image stops here, after the text has already been drawn.
			if (icon == null) {
				return;
			}

			if (align == Gravity.LEFT) {
				canvas.drawBitmap(icon,
						Math.round(bounds.left + textPadding),
						Math.round(bounds.centerY() - icon.getHeight() / 2f), null);
			} else if (align == Gravity.RIGHT) {
				canvas.drawBitmap(icon,
						Math.round(bounds.right - textPadding - icon.getWidth()),
						Math.round(bounds.centerY() - icon.getHeight() / 2f), null);
			} else {
				canvas.drawBitmap(icon,
						Math.round(bounds.centerX() - icon.getWidth() / 2f),
						Math.round(bounds.centerY() - icon.getHeight() / 2f), null);
			}
		} else if (contentType.equals("TEXT_ID")) {
			String resourceId = rm.getTextId(nodeKey, elementKey, "content");
			String text = rm.translate(resourceId);
			float fontSize = rm.getFloat(nodeKey, elementKey, "font_size");
			Typeface typeface = rm.getFont(rm.getResourceId(nodeKey, elementKey, "font"));
			RectF textBounds = measureTextBounds(text, fontSize, typeface);

			if (align == Gravity.LEFT) {
				drawCenteredText(canvas, text, bounds.left + padding + textBounds.width() / 2f,
						bounds.centerY(), fontSize, fontSize * 1.3f, textColor, typeface, bounds.width());
			} else if (align == Gravity.RIGHT) {
				drawCenteredText(canvas, text, bounds.right - padding - textBounds.width() / 2f,
						bounds.centerY(), fontSize, fontSize * 1.3f, textColor, typeface, bounds.width());
			} else {
				drawCenteredText(canvas, text, bounds.centerX(), bounds.centerY(),
						fontSize, fontSize * 1.3f, textColor, typeface, bounds.width());
			}
		} else {
			String resourceId = rm.getResourceId(nodeKey, elementKey, "content");
			Bitmap icon = rm.getImage(resourceId);
			if (icon == null) {
				return;
			}

			if (align == Gravity.LEFT) {
				canvas.drawBitmap(icon,
						Math.round(bounds.left + padding),
						Math.round(bounds.centerY() - icon.getHeight() / 2f), null);
			} else if (align == Gravity.RIGHT) {
				canvas.drawBitmap(icon,
						Math.round(bounds.right - padding - icon.getWidth()),
						Math.round(bounds.centerY() - icon.getHeight() / 2f), null);
			} else {
				canvas.drawBitmap(icon,
						Math.round(bounds.centerX() - icon.getWidth() / 2f),
						Math.round(bounds.centerY() - icon.getHeight() / 2f), null);
			}
		}
	}

	private void drawButtonImage(Canvas canvas, RectF bounds, String nodeKey,
								 String elementKey, float clock, float progress,
								 String token, HashMap<String, Object> state) {
		String resourceId = rm.getResourceId(nodeKey, elementKey, "value");
		Bitmap icon = rm.getImage(resourceId);
		if (icon == null) {
			return;
		}

		canvas.drawBitmap(icon,
				Math.round(bounds.centerX() - icon.getWidth() / 2f),
				Math.round(bounds.centerY() - icon.getHeight() / 2f), null);
	}

	/**
	 * Draws steps dots spaced separation dp apart and centred on the bounds centre; dots count
	 * from 1, and the one equal to page uses image_on. With 3 steps the first dot sits one
	 * separation left of centre. Missing images or fewer than 1 step draw nothing.
	 */
	private void drawPagination(Canvas canvas, RectF bounds, String nodeKey,
								String elementKey, float clock, float progress,
								String token, HashMap<String, Object> state) {
		Bitmap pageOn = rm.getImage(rm.getResourceId(nodeKey, elementKey, "image_on"));
		Bitmap pageOff = rm.getImage(rm.getResourceId(nodeKey, elementKey, "image_off"));
		if ((pageOn == null) || (pageOff == null)) {
			return;
		}

		int steps = (int) rm.getFloat(nodeKey, elementKey, "steps");
		if (steps < 1) {
			return;
		}

		int page = (int) rm.getFloat(nodeKey, elementKey, "page");
		float separation = dpToPx(rm.getFloat(nodeKey, elementKey, "separation"));
		float pageX = bounds.centerX();
		float pageY = bounds.centerY();
		pageX = pageX - (steps - 1) * separation / 2f;

		// Pages are numbered from 1; the current one uses the "on" image
		for (int i = 1; i <= steps; i++) {
			Bitmap icon = (i == page) ? pageOn : pageOff;
			canvas.drawBitmap(icon,
					Math.round(pageX - icon.getWidth() / 2f),
					Math.round(pageY - icon.getHeight() / 2f), null);
			pageX += separation;
		}
	}

	/**
	 * Paints the screen chrome in this order: an optional overlay over the circle's square, an
	 * optional mist fill in UCWaitingFaceStart, four colour bands (top to header end, middle_top
	 * to circle bottom, middle_bottom to strip end, bottom to canvas bottom), an optional
	 * separator line and an optional circle border. The top and bottom colours also set the status
	 * and navigation bar icon contrast.
	 */
	private void drawBackground(Canvas canvas, RectF bounds, String nodeKey,
								String elementKey, float clock, float progress,
								String token, HashMap<String, Object> state) {
		String overlayId = rm.getResourceId(nodeKey, elementKey, "overlay", true);
		Bitmap overlay = rm.getImage(overlayId, false);
		if (overlay != null) {
			Rect overlayRect = new Rect(Math.round(centerX - radius), Math.round(centerY - radius),
					Math.round(centerX + radius), Math.round(centerY + radius));
			// Anti-aliasing is turned off only for the overlay and then restored, so the shared
			// paint keeps its previous setting.
			boolean antiAlias = strokePaint.isAntiAlias();
			strokePaint.setAntiAlias(false);
			canvas.drawBitmap(overlay, null, overlayRect, strokePaint);
			strokePaint.setAntiAlias(antiAlias);
		}

		if (((String) state.get("state")).equals("UCWaitingFaceStart")
				&& rm.isAttribute(nodeKey, elementKey, "mirror_mist_color")) {
			strokePaint.setStyle(Paint.Style.FILL);
			strokePaint.setColor(rm.getSetupColor(nodeKey, elementKey, "mirror_mist_color"));
			canvas.drawRect(bounds, strokePaint);
		}

		// Tutorial screens draw the separator above the icon row, others above the bottom bar.
		float separatorOffset = nodeKey.contains("Tutorial") ? iconSize : bottomBarHeight;

		// Screens with a live camera keep the circle transparent
		boolean clipCamera = nodeKey.equals("StartExtractor") || nodeKey.equals("Extractor")
				|| nodeKey.equals("ScanQR") || nodeKey.equals("LivenessMove");
		// This save is paired with the restore at the end of the method; the difference clip lets
		// the bands drawn after it leave the live preview visible inside the circle.
		if (clipCamera) {
			Path clipPath = new Path();
			clipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
			canvas.save();
			canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
		}

		int topColor = rm.getSetupColor(nodeKey, elementKey, "top");
		strokePaint.setStyle(Paint.Style.FILL);
		strokePaint.setColor(topColor);
		canvas.drawRect(bounds.left, topFadeY, bounds.right, topY + headerHeight, strokePaint);
		// luminance gives about 1.0 for white and 0 for black, so 0.5 splits light from dark band
		// colours.
		if (drawsSystemBarBackgrounds && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			setStatusBarLight(context, topColor, 0.5f);
		}

		strokePaint.setColor(rm.getSetupColor(nodeKey, elementKey, "middle_top"));
		canvas.drawRect(bounds.left, headerHeight + topY, bounds.right,
				Math.round(centerY + radius), strokePaint);
		strokePaint.setColor(rm.getSetupColor(nodeKey, elementKey, "middle_bottom"));
		canvas.drawRect(bounds.left, Math.round(centerY + radius), bounds.right,
				contentRect.bottom, strokePaint);

		int bottomColor = rm.getSetupColor(nodeKey, elementKey, "bottom");
		strokePaint.setColor(bottomColor);
		canvas.drawRect(bounds.left, contentRect.bottom, bounds.right, canvasBottom, strokePaint);
		if (drawsSystemBarBackgrounds && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			setNavigationBarLight(context, bottomColor, 0.5f);
		}

		if (rm.isAttribute(nodeKey, elementKey, "pagination_separator")) {
			strokePaint.setColor(rm.getSetupColor(nodeKey, elementKey, "pagination_separator"));
			canvas.drawRect(bounds.left, bottomEdge - separatorOffset - dpToPx(1f), bounds.right,
					bottomEdge - separatorOffset, strokePaint);
		}

		if (rm.isAttribute(nodeKey, elementKey, "mirror_border_width")
				&& rm.isAttribute(nodeKey, elementKey, "mirror_border_color")) {
			float borderWidth = dpToPx(rm.getFloat(nodeKey, elementKey, "mirror_border_width"));
			int borderColor = rm.getSetupColor(nodeKey, elementKey, "mirror_border_color");
			if (borderWidth > 0) {
				// The stroke is centred half its width outside the circle, so the border lies
				// wholly outside the radius, where the clip, if any, still allows drawing; a 4px
				// border is drawn at radius + 2.
				float borderRadius = radius + borderWidth / 2f;
				RectF arcBounds = new RectF(centerX - borderRadius, centerY - borderRadius,
						centerX + borderRadius, centerY + borderRadius);
				strokePaint.setColor(borderColor);
				strokePaint.setStrokeWidth(borderWidth);
				strokePaint.setStyle(Paint.Style.STROKE);
				canvas.drawArc(arcBounds, 0, 360, false, strokePaint);
			}
		}

		if (clipCamera) {
			canvas.restore();
		}
	}

	/**
	 * Draws the best captured image inside the circle, mirrored horizontally and scaled the same
	 * way as the preview in getLayout, shifted by the face rectangle's offset from the circle
	 * centre. Nothing is drawn without bestImage.
	 */
	private void drawResults(Canvas canvas, RectF bounds, String nodeKey,
							 String elementKey, float clock, float progress,
							 String token, HashMap<String, Object> state) {
		Bitmap bestImage = (Bitmap) state.get("bestImage");
		if (bestImage == null) {
			return;
		}

		Rect faceRect = (Rect) state.get("faceRect");
		Path clipPath = new Path();
		clipPath.addCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clipPath, Region.Op.INTERSECT);

		float scale = Math.max(radius * 2f / bestImage.getWidth(),
				radius * 2f * (16f / 9f) / bestImage.getHeight());
		if ((orientation == 1) || (orientation == 3)) {
			scale = Math.max(radius * 2f * (16f / 9f) / bestImage.getWidth(),
					radius * 2f / bestImage.getHeight());
		}

		int width = Math.round(bestImage.getWidth() * scale);
		int height = Math.round(bestImage.getHeight() * scale);
		int left = Math.round(centerX - width / 2f);
		int top = Math.round(centerY - height / 2f);

		// The horizontal offset is added and the vertical one subtracted, both in unmirrored
		// coordinates before the flip below.
		if (faceRect != null) {
			left += (int) (faceRect.centerX() - centerX);
			top -= (int) (faceRect.centerY() - centerY);
		}

		// Keep the image covering the whole circle
		if (left > centerX - radius) {
			// For example, if left ended at centerX - radius + 10, a 10px gap would show inside
			// the circle, so left is pulled back to the circle edge.
			left = (int) (centerX - radius);
		}
		if (top > centerY - radius) {
			top = (int) (centerY - radius);
		}
		if (left + width < centerX + radius) {
			left = (int) (centerX + radius) - width;
		}
		if (top + height < centerY + radius) {
			top = (int) (centerY + radius) - height;
		}

		Rect imageRect = new Rect(left, top, width + left, height + top);
		// Flips x about the circle's centre line; the clip set earlier is unaffected, and the
		// restore undoes both.
		canvas.scale(-1f, 1f, Math.round(centerX), Math.round(canvas.getHeight() / 2f));
		canvas.drawBitmap(bestImage, null, imageRect, bitmapPaint);
		canvas.restore();
	}

	/**
	 * Draws the player's current frame from the state map stretched over the bounds, clipped to a
	 * circle 1dp smaller than the bounds and floored to a whole pixel; a null frame leaves the
	 * circle untouched. The "player" entry must be present.
	 */
	private void drawVideo(Canvas canvas, RectF bounds, String nodeKey,
						   String elementKey, float clock, float progress,
						   String token, HashMap<String, Object> state) {
		Path clipPath = new Path();
		clipPath.addCircle(bounds.centerX(), bounds.centerY(),
				(float) Math.floor(bounds.width() / 2f - dpToPx(1f)), Path.Direction.CW);

		canvas.save();
		canvas.clipPath(clipPath, Region.Op.INTERSECT);

		FPhiSurface surface = (FPhiSurface) state.get("player");
		Bitmap frame = surface.getBitmap();
		if (frame != null) {
			canvas.drawBitmap(frame, null, bounds, null);
		}

		canvas.restore();
	}

	/**
	 * Spinner of seven round dots on a ring inside the bounds; dot i sits i/7 of a turn round in
	 * the negative direction and has width (1 - s²) × 12dp with s = i/7, so dot 0 is 12dp and dot
	 * 6 about 3.2dp. The ring turns half a revolution per unit of progress.
	 */
	private void drawWaiting(Canvas canvas, RectF bounds, String nodeKey,
							 String elementKey, float clock, float progress,
							 String token, HashMap<String, Object> state) {
		int color = rm.getSetupColor(nodeKey, elementKey, "color");
		float pointSize = dpToPx(12f);
		int pointCount = 7;
		float ringRadius = (bounds.width() - pointSize) / 2f;

		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setColor(color);

		for (int i = 0; i < pointCount; i++) {
			float scale = i / (float) pointCount;
			float angle = (float) (-scale * 2f * Math.PI + (float) Math.PI * progress);
			float pointX = (float) (Math.cos(angle) * ringRadius) + bounds.centerX();
			float pointY = (float) (Math.sin(angle) * ringRadius) + bounds.centerY();
			strokePaint.setStrokeWidth((1f - scale * scale) * pointSize);
			canvas.drawPoint(pointX, pointY, strokePaint);
		}
	}

	/**
	 * Draws the progress ring on the circle, optional debug marks, and shutter bars whose closing
	 * depends on the capture state. A Warning token switches the ring colour. In liveness move
	 * states any earlier attempt fills the ring, in the excellent or good colour by the last
	 * result, and while detecting that ring fades out.
	 */
	private void drawCamera(Canvas canvas, RectF bounds, String nodeKey,
							String elementKey, float clock, float progress,
							String token, HashMap<String, Object> state) {
		String messageText = (String) state.get("state");
		Boolean showEyes = (Boolean) state.get("debug");
		int progressColor = rm.getSetupColor("config", "", "color_progress_bar");

		if (token.equals("Warning")) {
			progressColor = rm.getSetupColor("config", "", "color_warning_message");
		}

		// The ring fraction comes from the state's progress through easingSmoothStep; a score of 0
		// hides the ring.
		float progressScore = FPhiUtils.easingSmoothStep((float) state.get("progress"));

		if (messageText.equals("UCLivenessMoveStabilizing")
				|| (messageText.equals("UCLivenessMoveStabilized"))
				|| (messageText.equals("UCLivenessMoveDetecting"))) {
			boolean livenessDetected = (boolean) state.get("liveness_move_last_result");
			int attempts = (int) state.get("liveness_move_attempts");

			if (attempts > 0) {
				progressScore = 1;

				if (livenessDetected) {
					progressColor = rm.getSetupColor("config", "", "color_quality_excellent");
				} else {
					progressColor = rm.getSetupColor("config", "", "color_quality_good");
				}

				if (((String) state.get("state")).equals("UCLivenessMoveDetecting")) {
					// (0.5 - progress) × 2 goes through CLAMP01 and then to 0–255, so progress 0
					// keeps full alpha, 0.25 gives 127, and 0.5 or later gives 0.
					int detectionAlpha = (int) (255 * FPhiUtils.CLAMP01((0.5f - progress) * 2f));
					progressColor = scaleAlpha(progressColor, detectionAlpha);
				}
			}
		}

		float progressStroke;

		if (progressScore > 0) {
			progressStroke = dpToPx(rm.getFloat("config", "", "width_progress_bar"));
			// The stroke is centred half its width inside the radius, plus half a pixel, so the
			// ring lies along the inner side of the circle edge; it starts at the top (-90°) and
			// sweeps clockwise.
			float progressRadius = radius - 0.5f * progressStroke + 0.5f;
			RectF arcBounds = new RectF(centerX - progressRadius, centerY - progressRadius,
					centerX + progressRadius, centerY + progressRadius);
			strokePaint.setColor(progressColor);
			strokePaint.setStrokeWidth(progressStroke);
			strokePaint.setStrokeCap(Paint.Cap.ROUND);
			strokePaint.setStyle(Paint.Style.STROKE);
			canvas.drawArc(arcBounds, -90, progressScore * 360, false, strokePaint);
		}

		// Debug marks appear only when the state's debug value is true in
		// UCLivenessMoveStabilizing or UCExtracting: eye points, a face box and a head-pose line.
		if ((showEyes != null) && (showEyes) && ((messageText.equals("UCLivenessMoveStabilizing"))
				|| (messageText.equals("UCExtracting")))) {
			Point leftEye = (Point) state.get("leftEye");
			Point rightEye = (Point) state.get("rightEye");
			Rect faceRect = (Rect) state.get("faceRect");

			if ((leftEye != null) && (rightEye != null)) {
				progressStroke = dpToPx(6f);
				strokePaint.setStrokeWidth(progressStroke);
				strokePaint.setStrokeCap(Paint.Cap.ROUND);
				strokePaint.setStyle(Paint.Style.STROKE);
				strokePaint.setColor(Color.RED);
				canvas.drawPoint(leftEye.x, leftEye.y, strokePaint);
				strokePaint.setColor(Color.GREEN);
				canvas.drawPoint(rightEye.x, rightEye.y, strokePaint);
			}

			if (faceRect != null) {
				strokePaint.setColor(Color.YELLOW);
				strokePaint.setStrokeWidth(dpToPx(2f));
				strokePaint.setStrokeCap(Paint.Cap.ROUND);
				strokePaint.setStyle(Paint.Style.STROKE);
				canvas.drawRect(faceRect, strokePaint);
			}

			Float pitch = (Float) state.get("facePitch");
			Float yaw = (Float) state.get("faceYaw");

			if ((pitch != null) && (yaw != null)) {
				// The pose line's offset is the sine of pitch and of negated yaw times the radius,
				// so a yaw of 30° gives -radius/2 horizontally. It starts between the eyes, moved
				// down by half the eye distance, or at the circle centre when the eyes are
				// missing.
				float pitchOffset = (float) Math.sin((pitch * Math.PI) / 180) * radius;
				float yawOffset = (float) Math.sin((-yaw * Math.PI) / 180) * radius;
				strokePaint.setColor(Color.BLUE);
				strokePaint.setStrokeWidth(dpToPx(2f));
				strokePaint.setStrokeCap(Paint.Cap.ROUND);
				strokePaint.setStyle(Paint.Style.STROKE);

				float baseX = centerX;
				float baseY = centerY;

				if ((leftEye != null) && (rightEye != null)) {
					baseX = (leftEye.x + rightEye.x) * 0.5f;
					baseY = (leftEye.y + rightEye.y) * 0.5f
							+ 0.5f * (rightEye.x - leftEye.x);
				}

				float stopX = baseX + yawOffset;
				float stopY = baseY + pitchOffset;
				canvas.drawLine(baseX, baseY, stopX, stopY, strokePaint);
			}
		}

		switch (messageText) {
			case "UCWaitingEyeDetection": {
				float alpha;
				float shutterHeight;

				// Here alpha is how far the shutter is closed (1 means closed at the eye line).
				// After eyes are found it opens to 0.8 over 0.15 of that clock; otherwise it stays
				// closed until progress 1 and opens fully by 1.5.
				if (state.containsKey("clockEyeDetectionDetected")) {
					shutterHeight = 0.2f * ((float) state.get("clockEyeDetectionDetected") / 0.15f);
					shutterHeight = shutterHeight < 0 ? 0 : shutterHeight > 0.2f ? 0.2f : shutterHeight;
					alpha = 1f - shutterHeight;
				} else if (progress < 1) {
					alpha = 1f;
				} else {
					shutterHeight = (progress - 1f) / 0.5f;
					shutterHeight = shutterHeight < 0 ? 0 : shutterHeight > 1 ? 1 : shutterHeight;
					alpha = 1f - shutterHeight;
				}

				drawShutter(canvas, bounds, (float) state.get("eyesYLevel"), alpha,
						rm.getSetupColor("config", "", "color_shutter"), "");
				return;
			}
			case "UCLivenessDetectionStep1": {
				// Step 1 closes with a cubic ease-out up to 0.8: progress 0 gives 0, 0.25 gives
				// 0.875 × 0.8 = 0.7, and 0.5 or later gives 0.8.
				float shutterProgress = Math.min(progress / 0.5f, 1) - 1;
				float shutterHeight = shutterProgress * shutterProgress * shutterProgress + 1;
				drawShutter(canvas, bounds, (float) state.get("eyesYLevel"), shutterHeight * 0.8f,
						rm.getSetupColor("config", "", "color_shutter"), "");
				return;
			}
			case "UCLivenessDetectionStep2": {
				// Step 2 holds the shutter at 0.8 and shows the blink message.
				drawShutter(canvas, bounds, (float) state.get("eyesYLevel"), 0.8f,
						rm.getSetupColor("config", "", "color_shutter"), rm.translate("message_blink"));
				return;
			}
			case "UCLivenessDetectionStep3": {
				// Step 3 closes the remaining 0.2 over progress 0–0.15.
				float shutterOpen = Math.min((progress / smallFraction) * 0.2f, 0.2f);
				drawShutter(canvas, bounds, (float) state.get("eyesYLevel"), 0.8f + shutterOpen,
						rm.getSetupColor("config", "", "color_shutter"), "");
			}
		}
	}

	/**
	 * An element's own text resource takes precedence; otherwise the text is chosen by node key,
	 * element key and current state, with TimeoutForDisplay appended on the capture screens. It
	 * returns an empty string, not null, when no case matches; translated is only passed on to
	 * rm.translate.
	 */
	private String resolveStateText(boolean translated, String nodeKey,
									String elementKey, float clock, float progress,
									String token, HashMap<String, Object> state) {
		String resourceId = rm.getResourceId(nodeKey, elementKey, "text", true);
		if (resourceId != null) {
			return rm.translate(resourceId, translated);
		}

		String result = "";

		switch (nodeKey) {
			case "LivenessMove":
				String livenessState = (String) state.get("state");
				if (livenessState.equals("UCLivenessMoveStabilizing")
						|| (livenessState.equals("UCLivenessMoveStabilized"))) {
					if (elementKey.equals("warning")) {
						result = rm.translate("error_message_face", translated);
					} else if (elementKey.equals("liveness_move_text")) {
						// Stabilization feedback uses the key for faceStabilizedStatus; when
						// rm.isTranslated rejects it, the matching no_face key from
						// stabilizedMessageMap is looked up instead.
						Integer status = (Integer) state.get("faceStabilizedStatus");
						String key = faceStabilizedKey(status);
						if (rm.isTranslated(key)) {
							result = rm.translate(key, translated);
						} else {
							String fallback = stabilizedMessageMap.get(key);
							result = rm.translate(fallback, translated);
						}
					}

					String timeout = (String) state.get("TimeoutForDisplay");
					if (timeout != null) {
						result = result + timeout;
					}
					return result;
				}

				if (livenessState.equals("UCLivenessMoveDetecting")
						&& elementKey.equals("liveness_move_text")) {
					// Direction is compared exactly: 0 gives up, 90 left, 180 down, and any other
					// value, 270 included, right.
					float direction = (float) state.get("liveness_move_direction");
					if (direction == 0F) {
						result = rm.translate("liveness_move_tip_up", translated);
					} else if (direction == 90F) {
						result = rm.translate("liveness_move_tip_left", translated);
					} else if (direction == 180F) {
						result = rm.translate("liveness_move_tip_down", translated);
					} else {
						result = rm.translate("liveness_move_tip_right", translated);
					}
				}
				break;
			case "Extractor": {
				if (elementKey.equals("warning")) {
					result = rm.translate("error_message_face", translated);
				} else if (elementKey.equals("text")) {
					result = rm.translate("extracting_title", translated);
				}

				String timeout = (String) state.get("TimeoutForDisplay");
				if (timeout != null) {
					result = result + timeout;
				}
				break;
			}
			case "ScanQR":
				if (state.get("state").equals("UCQR")) {
					if (elementKey.equals("warning")) {
						result = rm.translate("qr_not_valid", translated);
					} else if (elementKey.equals("text")) {
						result = rm.translate("qr_scan", translated);
					}

					String timeout = (String) state.get("TimeoutForDisplay");
					if (timeout != null) {
						result = result + timeout;
					}
				}
				break;
			case "Results":
				if (elementKey.equals("tip")) {
					result = rm.translate("results_message_finish", translated);
				}
				break;
			case "StartExtractor":
				if (elementKey.equals("text")) {
					result = rm.translate("start_extractor_title", translated);
				}
				break;
			// Tutorial screens give the tip text for element tip and the detail text for any other
			// element key.
			case "TutorialBlink1":
				if (elementKey.equals("tip")) {
					result = rm.translate("tutorial1_tip", translated);
				} else {
					result = rm.translate("tutorial1_tip_detail", translated);
				}
				break;
			case "TutorialBlink2":
				if (elementKey.equals("tip")) {
					result = rm.translate("tutorial2_tip", translated);
				} else {
					result = rm.translate("tutorial2_tip_detail", translated);
				}
				break;
			case "TutorialBlink3":
				if (elementKey.equals("tip")) {
					result = rm.translate("tutorial3_tip", translated);
				} else {
					result = rm.translate("tutorial3_tip_detail", translated);
				}
				break;
			case "TutorialRegister1":
				if (elementKey.equals("tip")) {
					result = rm.translate("registration_tips_title", translated);
				} else {
					result = rm.translate("registration_tips_detail", translated);
				}
				break;
			case "TutorialRegister2":
				if (elementKey.equals("tip")) {
					result = rm.translate("face_movement_tips_title", translated);
				} else {
					result = rm.translate("face_movement_tips_detail", translated);
				}
				break;
			case "TutorialRegister3":
				break;
			case "TutorialMove1":
				if (elementKey.equals("tip")) {
					result = rm.translate("tutorialMove1_tip", translated);
				} else {
					result = rm.translate("tutorialMove1_tip_detail", translated);
				}
				break;
			case "TutorialMove2":
				if (elementKey.equals("tip")) {
					result = rm.translate("tutorialMove2_tip", translated);
				} else {
					result = rm.translate("tutorialMove2_tip_detail", translated);
				}
				break;
			case "TutorialMove3":
				if (elementKey.equals("tip")) {
					result = rm.translate("tutorialMove3_tip", translated);
				} else {
					result = rm.translate("tutorialMove3_tip_detail", translated);
				}
				break;
		}

		return result;
	}

	/**
	 * Two bars close from the top and bottom of the clipped circle toward the eye line, and alpha
	 * is the fraction closed. The eye line is first kept within 0.75 radius of the centre.
	 */
	private void drawShutter(Canvas canvas, RectF bounds, float eyeY, float alpha,
							 int color, String message) {
		float shutterTop = centerY - 0.75f * radius;
		if (eyeY < shutterTop) {
			eyeY = (int) (centerY - 0.75f * radius);
		}

		float shutterBottom = 0.75f * radius + centerY;
		if (eyeY > shutterBottom) {
			eyeY = (int) shutterBottom;
		}

		// factor places the meeting line: an eye at the centre gives 0.5, so each bar is half the
		// width; an eye 0.75 radius above the centre gives 0.125, so when fully closed the top bar
		// is 0.25r and the bottom bar 1.75r.
		float factor = (eyeY - bounds.centerY()) / (bounds.width() / 2f);
		factor = factor * 0.5f + 0.5f;
		float topHeight = bounds.width() * factor;
		float bottomHeight = bounds.width() * (1f - factor);

		Path clipPath = new Path();
		clipPath.addCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2f, Path.Direction.CW);

		canvas.save();
		canvas.clipPath(clipPath, Region.Op.INTERSECT);

		strokePaint.setStyle(Paint.Style.FILL);
		strokePaint.setColor(color);
		canvas.drawRect(new RectF(bounds.left, bounds.top,
				bounds.right, bounds.top + (topHeight * alpha)), strokePaint);
		canvas.drawRect(new RectF(bounds.left,
				bounds.bottom - (bottomHeight * alpha), bounds.right, bounds.bottom), strokePaint);

		canvas.restore();

		// shutterBottomEdge is the top of the lower bar at the current alpha. The message goes
		// fontSize/2 + 25 dp below it, or the same distance above the upper bar when it would fall
		// more than 0.75 radius below the centre.
		float shutterOffset = centerY - radius;
		float shutterBottomEdge = shutterOffset + radius * 2f
				- bottomHeight + bottomHeight * (1f - alpha);

		if (!message.equals("")) {
			Typeface typeface = rm.getFont(rm.getResourceId("config", "", "font_shutter_text"));
			float fontSize;

			if (rm.isAttribute("config", "", "font_shutter_size")) {
				fontSize = rm.getFloat("config", "", "font_shutter_size");
			} else {
				// 22 is used when no shutter font size is configured.
				fontSize = 22;
			}

			float distanceFromCenter = fontSize / 2f + 25;
			float messageY = shutterBottomEdge + (dpToPx(distanceFromCenter));

			if (messageY > centerY + 0.75f * radius) {
				messageY = topHeight * alpha + shutterOffset
						- dpToPx(distanceFromCenter);
			}

			color = rm.getSetupColor("config", "", "color_shutter_text");
			drawCenteredText(canvas, message, centerX, messageY, fontSize, fontSize * 1.33f,
					color, typeface, bounds.width());
		}
	}

	/**
	 * Indexes the suffix list, so status 3 gives
	 * "liveness_move_stabilizing_not_stabilized_too_far"; null or an out-of-range status gives the
	 * bare prefix.
	 */
	private String faceStabilizedKey(Integer status) {
		if (status == null) {
			return "liveness_move_stabilizing";
		}

		String[] suffixes = new String[]{
				"none",
				"ok",
				"not_stabilized",
				"not_stabilized_too_far",
				"not_stabilized_sun_glasses",
				"not_stabilized_too_close",
				"not_stabilized_too_movement",
				"not_stabilized_low_performance",
				"not_stabilized_no_frontal",
				"not_stabilized_no_frontal_too_left",
				"not_stabilized_no_frontal_too_right",
				"not_stabilized_no_frontal_too_down",
				"not_stabilized_no_frontal_too_up",
				"not_stabilized_no_color",
				"not_stabilized_low_quality",
				"not_stabilized_low_face_quality",
				"not_stabilized_low_pattern_quality",
				"ok_glasses"};

		if ((status >= 0) && (status < suffixes.length)) {
			return "liveness_move_stabilizing_" + suffixes[status];
		}

		return "liveness_move_stabilizing";
	}

	private String getStateText(String nodeKey, String elementKey, float clock,
								float progress, String token, HashMap<String, Object> state) {
		return resolveStateText(false, nodeKey, elementKey, clock, progress, token, state);
	}

	/**
	 * The default line height is 1.3 × the font size.
	 */
	private float measureTextHeight(String text, float fontSize, Typeface typeface) {
		return measureTextHeight(text, fontSize, fontSize * 1.3f, typeface);
	}

	/**
	 * Height of multi-line text in pixels: the first line's ascent, one line height per extra
	 * line, and the last descent, with fontSize and lineHeight given in dp. A null typeface or
	 * text measures 0, which the tip block cases treat as absent text.
	 */
	private float measureTextHeight(String text, float fontSize, float lineHeight,
									Typeface typeface) {
		if (typeface == null) {
			return 0;
		}
		if (text == null) {
			return 0;
		}

		float scaledFontSize = dpToPx(fontSize);
		float scaledLineHeight = dpToPx(lineHeight);
		textPaint.setTypeface(typeface);
		textPaint.setTextSize(scaledFontSize);
		String[] lines = text.split("\n");
		return Math.abs(textPaint.ascent()) + (lines.length - 1) * scaledLineHeight
				+ textPaint.descent();
	}

	/**
	 * A colour darker than threshold clears the light-status-bar appearance, giving light icons,
	 * and a lighter one sets it, giving dark icons. From Build.VERSION_CODES.R the insets
	 * controller is updated too, and a null controller returns before the legacy flag is changed.
	 */
	private void setStatusBarLight(Context context, int color, float threshold) {
		Window window = ((Activity) context).getWindow();
		View decorView = window.getDecorView();
		int visibility = decorView.getSystemUiVisibility();

		if (luminance(color) < threshold) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				if (decorView.getWindowInsetsController() == null) {
					return;
				}
				decorView.getWindowInsetsController().setSystemBarsAppearance(0,
						WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
			}
			decorView.setSystemUiVisibility(visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				if (decorView.getWindowInsetsController() == null) {
					return;
				}
				decorView.getWindowInsetsController().setSystemBarsAppearance(
						WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
						WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
			}
			decorView.setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	}

	/**
	 * Draws one frame of an image sequence, rotated by the negated move direction about the bounds
	 * centre. Progress 0.25–1.75 maps to 0–1 across the start to end frame numbers; below 0.25
	 * nothing is drawn.
	 */
	private void drawLivenessMove(Canvas canvas, RectF bounds, String nodeKey,
								  String elementKey, float clock, float progress,
								  String token, HashMap<String, Object> state) {
		progress -= 0.25f;
		if (progress < 0) {
			return;
		}

		progress = FPhiUtils.CLAMP01((progress /= 1.5f));
		float rotation = (float) state.get("liveness_move_direction");

		rotationMatrix.reset();
		rotationMatrix.preRotate(-rotation, bounds.centerX(), bounds.centerY());
		canvas.save();
		// setMatrix replaces the canvas transform rather than adding to it; the save and restore
		// pair brings the previous one back.
		canvas.setMatrix(rotationMatrix);

		String prefix = rm.getString(nodeKey, elementKey, "name");
		String extension = rm.getString(nodeKey, elementKey, "ext");
		String startFrame = rm.getString(nodeKey, elementKey, "start");
		String endFrame = rm.getString(nodeKey, elementKey, "end");

		// Frame numbers are zero-padded to the length of the start string: with start "000", index
		// 7 gives prefix + "007" + "." + ext.
		int digitCount = startFrame.length();
		int frameIndex = Math.round(FPhiUtils.LERP(
				Integer.parseInt(startFrame), Integer.parseInt(endFrame), progress));

		String resourceKey = prefix + String.format(Locale.ENGLISH,
				"%0" + digitCount + "d", frameIndex) + "." + extension;
		Bitmap frame = rm.getImage(resourceKey, false, true);
		if (frame != null) {
			canvas.drawBitmap(frame, null, bounds, null);
		}

		canvas.restore();
	}

	/**
	 * Draws each line centred on centerX, with the block centred on centerY: the first baseline
	 * sits half the block height above the centre plus the ascent, and each later line one line
	 * height lower. Null or empty text draws nothing.
	 */
	private void drawCenteredText(Canvas canvas, String text, float centerX,
								  float centerY, float fontSize, float lineHeight,
								  int color, Typeface typeface, float width) {
		assert typeface != null;

		if ((text == null) || (text.equals(""))) {
			return;
		}

		textPaint.setTypeface(typeface);
		float scaledFontSize = dpToPx(fontSize);
		float scaledLineHeight = dpToPx(lineHeight);
		textPaint.setTextSize(scaledFontSize);
		textPaint.setColor(color);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setStrokeWidth(0);

		String[] lines = text.split("\n");
		float totalHeight = Math.abs(textPaint.ascent())
				+ (lines.length - 1) * scaledLineHeight + textPaint.descent();
		float currentY = centerY - totalHeight / 2f + Math.abs(textPaint.ascent());

		for (String line : lines) {
			canvas.drawText(line, centerX - textPaint.measureText(line) / 2f, currentY, textPaint);
			currentY += scaledLineHeight;
		}
	}

	/**
	 * The default line height is 1.3 × the font size, as in measureTextHeight.
	 */
	private RectF measureTextBounds(String text, float fontSize, Typeface typeface) {
		return measureTextBounds(text, fontSize, fontSize * 1.3f, typeface);
	}

	/**
	 * Gives the widest line's width and the same height as measureTextHeight, anchored at 0,0;
	 * null text or typeface gives an empty rectangle.
	 */
	private RectF measureTextBounds(String text, float fontSize, float lineHeight,
									Typeface typeface) {
		RectF bounds = new RectF();
		if ((typeface == null) || text == null) {
			return bounds;
		}

		float scaledFontSize = dpToPx(fontSize);
		float scaledLineHeight = dpToPx(lineHeight);
		textPaint.setTypeface(typeface);
		textPaint.setTextSize(scaledFontSize);

		String[] lines = text.split("\n");
		float maxWidth = 0;

		for (String line : lines) {
			maxWidth = Math.max(maxWidth, textPaint.measureText(line));
		}

		bounds.left = 0;
		bounds.top = 0;
		bounds.right = maxWidth;
		bounds.bottom = Math.abs(textPaint.ascent()) + (lines.length - 1) * scaledLineHeight
				+ textPaint.descent();

		return bounds;
	}

	/**
	 * Rounds to whole pixels: 16dp at density 2.625 is 42.
	 */
	private float dpToPx(float dp) {
		return Math.round(dp * density);
	}

	/**
	 * Weighted channel sum; white gives about 1.0 and black 0.
	 */
	private float luminance(int color) {
		return Color.red(color) * 0.001172549F + Color.green(color) * 0.0023019607F
				+ Color.blue(color) * 0.00044705882F;
	}

	/**
	 * Same contrast rule for the navigation bar, which it also sets to black or white with alpha
	 * 1; the legacy flag is changed only from Build.VERSION_CODES.O.
	 */
	private void setNavigationBarLight(Context context, int color, float threshold) {
		Window window = ((Activity) context).getWindow();
		View decorView = window.getDecorView();
		int visibility = decorView.getSystemUiVisibility();

		if (luminance(color) < threshold) {
			int apiLevel = Build.VERSION.SDK_INT;
			window.setNavigationBarColor(Color.argb(1, 0, 0, 0));
			if (apiLevel >= Build.VERSION_CODES.R) {
				if (decorView.getWindowInsetsController() == null) {
					return;
				}
				decorView.getWindowInsetsController().setSystemBarsAppearance(0,
						WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
			}
			if (apiLevel >= Build.VERSION_CODES.O) {
				decorView.setSystemUiVisibility(visibility & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
			}
		} else {
			int apiLevel = Build.VERSION.SDK_INT;
			window.setNavigationBarColor(Color.argb(1, 255, 255, 255));
			if (apiLevel >= Build.VERSION_CODES.R) {
				if (decorView.getWindowInsetsController() == null) {
					return;
				}
				decorView.getWindowInsetsController().setSystemBarsAppearance(
						WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
						WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
			}
			if (apiLevel >= Build.VERSION_CODES.O) {
				decorView.setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
			}
		}
	}

	/**
	 * Scales the colour's alpha by alpha/255 and keeps its RGB. Adding alpha >> 7 turns 255 into
	 * 256, so full alpha leaves the colour unchanged (A × 256 >> 8 = A), while 0 gives 0.
	 */
	private static int scaleAlpha(int color, int alpha) {
		alpha = alpha + (alpha >> 7);
		return (color >>> 24) * alpha >> 8 << 24 | (color >> 16 & 255) << 16
				| (color >> 8 & 255) << 8 | color & 255;
	}

	/**
	 * Maps progress to a displayed score: (progress × 100/90)² × 0.9 + 0.1, capped at 1. Progress
	 * 0 gives 0.1, 0.5 about 0.378, and 0.9 or more gives 1, which hides the retry button.
	 */
	protected float getGraphicalScore(float progress) {
		float graphicalProgress = progress * 100f / 90f;
		graphicalProgress = graphicalProgress * graphicalProgress * 0.9f + 0.1f;
		return (graphicalProgress > 1) ? 1.0f : graphicalProgress;
	}
}
