/*
 * Touch listener that shrinks a view when it is pressed, and regrows it with a bounce when the
 * touch ends or is cancelled. On a completed tap it forwards the click to a SplashActivity host.
 * Each event loads a fresh AnimatorSet from resources and targets it at the touched view.
 */
package com.brararix.sudokupro.animation;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.brararix.sudokupro.R;
import com.brararix.sudokupro.splash.SplashActivity;

public class BounceTouch implements View.OnTouchListener {

    private Context mContext;


        // constructor
    public BounceTouch(Context c) {
        this.mContext = c;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
   // shrink on press, bounce back and forward the click on release
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AnimatorSet reduceSize =
                        (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.reduce_size);
                reduceSize.setTarget(view);
                reduceSize.start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                AnimatorSet regainSize =
                        (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.regain_size);
                regainSize.setTarget(view);
                // The result goes above 1 wherever the cosine is negative, so the size overshoots
                // before settling; near t=0.157 it reaches about 1.73.
                regainSize.setInterpolator(new BounceInterpolator(.5, 20));
                regainSize.start();

                // A cancelled gesture and any other hosting context get the bounce animation but
                // no click forwarding.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && mContext instanceof SplashActivity) {
                    ((SplashActivity) mContext).onClick(view);
                }
                break;
        }

        // Returning true consumes every event, so the view's own click handling never runs; the
        // click reaches the activity only through the forwarding above.
        return true;
    }
}
