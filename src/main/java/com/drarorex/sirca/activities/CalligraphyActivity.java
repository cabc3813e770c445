/*
 * Wraps the base context in ViewPump before anything is inflated, and can replace the exit
 * animation.
 */
package com.drarorex.sirca.activities;

import android.content.Context;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * A screen whose inflated views go through ViewPump, so Calligraphy's fonts apply, and which can
 * leave sliding out to the right.
 */
public class CalligraphyActivity extends BaseActivity {
    private boolean slideRightOnExit = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void setSlideRightOnExit(boolean slideRightOnExit) {
        this.slideRightOnExit = slideRightOnExit;
    }

    @Override
    public void finish() {
        super.finish();
        // Calling overridePendingTransition right after finish sets the exit animation: this
        // screen slides out to the right while the one beneath slides in from the left.
        if (slideRightOnExit) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }
}
