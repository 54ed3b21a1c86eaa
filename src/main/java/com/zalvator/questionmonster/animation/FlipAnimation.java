/*
 * Turns a view a half turn about its vertical centre line with a 3D camera, and swaps which of two
 * views is shown at the midpoint. initialize records the view's centre. applyTransformation then
 * builds each frame's matrix from the camera's rotation, shifted so that it pivots on that centre.
 * reverse swaps the two views and flips the sign of every angle, and it acts from the next frame
 * it runs.
 */
package com.zalvator.questionmonster.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns the animated view half a turn about its vertical axis. At the half-way point, when the
 * view stands edge on, fromView is hidden (GONE) and toView shown, so the second half turns the
 * other face in. reverse() swaps the two faces, and the turn goes the other way.
 */
public class FlipAnimation extends Animation {

	/**
	 * One camera serves every frame; save and restore keep one frame's rotation from adding to the
	 * next.
	 */
	private final Camera camera = new Camera();

	private View fromView;
	private View toView;

	private float centerX;
	private float centerY;

	private boolean forward = true;
	/**
	 * Set once the faces are swapped, so later frames of the second half leave them alone.
	 */
	private boolean swapped = false;

	public FlipAnimation(View fromView, View toView) {
		this.fromView = fromView;
		this.toView = toView;

		// The turn takes half a second and speeds up, then slows down. Fill after is off, so the
		// view keeps no transform once it ends.
		setDuration(500);
		setFillAfter(false);
		setInterpolator(new AccelerateDecelerateInterpolator());
	}

	/**
	 * Runs the flip the other way: toView turns away and fromView comes in.
	 */
	public void reverse() {
		forward = false;
		View swap = toView;
		toView = fromView;
		fromView = swap;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The pivot is the view's own centre: a 120 by 80 view gives (60, 40).
		centerX = width / 2f;
		centerY = height / 2f;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// 0 to 90 degrees turns the old face away; the new face then turns from -90 back to 0.
		float degrees = 180f * interpolatedTime;

		// At 0.75 the angle is 135, which becomes -45, so the new face is a quarter turn short of
		// flat. The swap point is 0.5 both ways.
		if (interpolatedTime >= 0.5f) {
			degrees -= 180f;
			if (!swapped) {
				fromView.setVisibility(View.GONE);
				toView.setVisibility(View.VISIBLE);
				swapped = true;
			}
		}

		// Only the sign changes here; the swap has already happened above, whatever the direction.
		if (!forward) {
			degrees = -degrees;
		}

		Matrix matrix = t.getMatrix();
		camera.save();
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// The camera rotates about the origin, so the centre is moved to the origin first and
		// moved back after. Without both steps the view would swing about its top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
