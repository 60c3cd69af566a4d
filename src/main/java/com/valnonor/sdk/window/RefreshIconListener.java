/*
 * Refresh click handler: spins the refresh icon and reloads the home data through a new
 * UserInfoLoader.
 */
package com.valnonor.sdk.window;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

class RefreshIconListener implements View.OnClickListener {
    final HomeWindow owner;

    RefreshIconListener(HomeWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Two full turns around the icon's center; 720 degrees ends at the starting angle, so
        // fillAfter leaves the icon looking unchanged.
        RotateAnimation rotateAnim = new RotateAnimation(0f, 360f * 2,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // 1.5 seconds, run once, slowing toward the end because of the decelerate interpolator.
        rotateAnim.setDuration(1500);
        rotateAnim.setRepeatCount(0);
        rotateAnim.setFillAfter(true);
        rotateAnim.setInterpolator(new DecelerateInterpolator());
        owner.refreshIcon.setAnimation(rotateAnim);
        owner.refreshIcon.startAnimation(rotateAnim);
        // The reload starts immediately; the spin and the network load run independently, and
        // neither waits for the other.
        owner.loadUserInfo();
    }
}
