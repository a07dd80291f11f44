/*
 * A view animation that, at each frame, linearly interpolates an angle and an x/y offset between
 * their start and end values, rotates the view about its own centre and then shifts it by the
 * offset. The pivot is only known once initialize passes the view's size.
 */
package com.dalvorio.sdk;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a view by the interpolated delta while turning it by the interpolated angle about its
 * centre.
 */
public class RotateAndTranslateAnimation extends Animation {
    private final float mFromXDelta;
    private final float mToXDelta;
    private final float mFromYDelta;
    private final float mToYDelta;
    private final float mFromDegrees;
    private final float mToDegrees;
    private float mPivotX;
    private float mPivotY;

    public RotateAndTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta,
                                       float fromDegrees, float toDegrees) {
        mFromXDelta = fromXDelta;
        mToXDelta = toXDelta;
        mFromYDelta = fromYDelta;
        mToYDelta = toYDelta;
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // For example, a 100x40 view turns about (50, 20).
        mPivotX = width / 2f;
        mPivotY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime;
        float dx = mFromXDelta + (mToXDelta - mFromXDelta) * interpolatedTime;
        float dy = mFromYDelta + (mToYDelta - mFromYDelta) * interpolatedTime;
        t.getMatrix().setRotate(degrees, mPivotX, mPivotY);
        // Translating after rotating keeps the offset in unrotated space; at time 0.5, going 0 to
        // 90 degrees and 0 to 200 in x, the view is turned 45 degrees and shifted 100.
        t.getMatrix().postTranslate(dx, dy);
    }
}
