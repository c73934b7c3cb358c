/*
 * Runs a drop zone for a floating view and a flip-to-restore gesture. While the float is dragged,
 * onFloatMove shows the zone and tracks overlap. On release inside it, onFloatUp marks the float
 * hidden, starts accelerometer listening and calls onHidden. Turning the device face down and then
 * face up calls onRestored and stops listening. Every entry point does nothing when no sensor
 * service exists. destroy removes the zone and unregisters.
 */
package com.altario.floating;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.altario.resource.SdkContext;
import com.altario.util.ApkInstaller;
import com.altario.util.FeedbackHelper;
import com.altario.util.Logger;
import com.altario.util.ResourceUtils;
import com.altario.util.ViewOverlapUtils;

public class FloatHideAssistant implements SensorEventListener {
	private static final String TAG = Logger.makeTag("HideFloatAssistant");

	private Activity activity;
	private SensorManager sensorManager;

	/**
	 * Reference z reading whose sign later readings are compared against; 0 means no reference
	 * yet.
	 */
	private float lastZ = 0.0f;
	/**
	 * Counts consecutive readings with the opposite sign to lastZ; a flip is accepted only when it
	 * reaches FLIP_THRESHOLD.
	 */
	private int flipAwayCount = 0;
	private static final int FLIP_THRESHOLD = 10;

	private HideCallback listener;

	private WindowManager.LayoutParams params;
	private View hideAreaView;
	private View floatView;
	private boolean inArea;
	private boolean facingDown;
	private boolean hidden;
	private WindowManager wm;
	private boolean areaShowing;

	interface HideCallback {
		void onHidden();

		void onRestored();
	}

	FloatHideAssistant(Activity activity, WindowManager windowManager, WindowManager.LayoutParams params,
			View floatView, boolean hidden, HideCallback listener) {
		this.wm = windowManager;
		this.facingDown = false;
		this.hidden = hidden;

		// A copy is taken so the recentring below does not touch the caller's params object.
		this.params = new WindowManager.LayoutParams();
		this.params.copyFrom(params);

		this.params.gravity = Gravity.CENTER;
		this.params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		this.params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.params.x = 0;
		this.params.y = 0;

		this.activity = activity;
		this.listener = listener;

		// init only needs the activity and params, so floatView can be assigned after it.
		init();
		this.floatView = floatView;
	}

	private void init() {
		this.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		this.hideAreaView = ResourceUtils.inflate((Context) activity, "my_float_hiding_area", (ViewGroup)null);
		show();

		// 如果已经被隐藏，则需要开启重力感应器监听重新显示操作
		if (hidden && sensorManager != null) {
			// A float that starts hidden needs the sensor at once, or it could never be restored.
			// A failed registration is ignored.
			try {
				sensorManager.registerListener(this,
						sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
			} catch (Exception e) {
			}
		}
	}

	void show() {
		if (!isSensorReady()) {
			return;
		}

		hideAreaView.setVisibility(View.GONE);
		// Adding a view that is already attached to the window manager would fail, so repeated
		// calls only reset visibility.
		if (hideAreaView.getParent() == null) {
			wm.addView(hideAreaView, params);
		}
	}

	private boolean isSensorReady() {
		return sensorManager != null;
	}

	void onFloatMove() {
		if (!isSensorReady()) {
			return;
		}
		if (hidden) {
			return;
		}

		// The zone becomes visible on the first move of a drag only; hideArea clears the flag for
		// the next drag.
		if (!areaShowing) {
			Logger.d(TAG, "handleFloatEventMove: showArea");
			areaShowing = true;
			hideAreaView.setVisibility(View.VISIBLE);
		}

		updateInArea();
	}

	private void updateInArea() {
		boolean intersects = ViewOverlapUtils.isOverlapping(floatView, hideAreaView);
		if (intersects) {
			// Feedback fires only on the move that crosses from outside to inside, not on every
			// move while inside.
			if (!inArea) {
				FeedbackHelper.onAreaEntered(activity);
			}

			inArea = true;
		} else {
			inArea = false;
		}
	}

	void onFloatUp() {
		if (!isSensorReady()) {
			return;
		}

		Logger.d(TAG, "handleFloatEventUp: isAreaDisplaying = " + areaShowing + ", isInArea = " + inArea
				+ ", isHidden = " + hidden);
		if (hidden) {
			return;
		}

		// gone=true keeps the zone attached but invisible, so the next drag can simply show it
		// again.
		hideArea(true);

		// Uses the overlap recorded by the last move, not the release position.
		if (inArea) {
			hidden = true;
			if (sensorManager != null) {
				try {
					sensorManager.registerListener(this,
							sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
							SensorManager.SENSOR_DELAY_GAME);
				} catch (Exception e) {
				}
			}

			if (listener != null) {
				listener.onHidden();
			}
		}
	}

	void hideArea(boolean gone) {
		if (!isSensorReady()) {
			return;
		}

		Logger.d(TAG, "hide area: " + gone);
		areaShowing = false;
		// On removal the zone loses its parent, so a later show() would add it back.
		if (gone) {
			hideAreaView.setVisibility(View.GONE);
		} else {
			try {
				wm.removeViewImmediate(hideAreaView);
			} catch (Exception e) {
			}
		}
	}

	void destroy() {
		if (!isSensorReady()) {
			return;
		}

		Logger.d(TAG, "destroy");
		try {
			wm.removeViewImmediate(hideAreaView);
		} catch (Exception e) {
		}

		if (sensorManager != null) {
			try {
				sensorManager.unregisterListener(this);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Readings that arrive before hiding or after a restore are ignored.
		if (!hidden) {
			return;
		}

		if (ApkInstaller.isRestricted(SdkContext.getContext())) {
			return;
		}

		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// z is positive when the screen faces up and negative when it faces down.
			float z = event.values[2];

			// 需要正反面认定一次
			if (lastZ == 0.0f) {
				// A reading of exactly 0 leaves the reference unset, so the next reading becomes
				// the reference.
				lastZ = z;
			} else {
				// Example: lastZ=9.8 and ten consecutive negative readings take the count to 10.
				// The reference then becomes negative and facingDown is set. Ten positive readings
				// after that restore the float.
				if (lastZ * z < 0) {
					flipAwayCount++;
					if (flipAwayCount == FLIP_THRESHOLD) {
						lastZ = z;
						flipAwayCount = 0;

						if (z > 0) {
							Logger.d(TAG, "onSensorChanged: FacingUp: isFacingDown = " + facingDown);
							// Facing up restores only after a confirmed face-down, so a steady
							// face-up device never restores.
							if (facingDown) {
								hidden = false;
								inArea = false;

								if (sensorManager != null) {
									try {
										sensorManager.unregisterListener(this);
									} catch (Exception e) {
									}
								}

								if (listener != null) {
									listener.onRestored();
								}

								facingDown = false;
							}
						} else if (z < 0) {
							Logger.d(TAG, "onSensorChanged: FacingDown");
							facingDown = true;
						}
					}
				} else {
					// 需要连续检测到正反面，才认为是翻转操作
					if (flipAwayCount > 0) {
						lastZ = z;
						flipAwayCount = 0;
					}
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
}
