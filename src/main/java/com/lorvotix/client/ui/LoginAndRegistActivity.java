/*
 * Hosts the login and registration fragments in one FrameLayout and switches between them either
 * at once or with a 3D flip. showFragment replaces the container's content immediately, and
 * onCreate calls it with index 0 so login appears first. startFlipAnimation turns the container
 * from degreeStart to degreeEnd; when that ends, DisplayNextView posts SwapViews, which replaces
 * the fragment and turns the container back to 0 from -90 or 90. fragmentManager and
 * fragmentTransaction are shared fields that both paths overwrite.
 */
package com.lorvotix.client.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseActivity;
import com.lorvotix.client.ui.fragment.LoginFragment;
import com.lorvotix.client.ui.fragment.RegistFragment;
import com.lorvotix.client.widget.Util_Rotate3DAnimation;

public class LoginAndRegistActivity extends MyBaseActivity {

    @InjectView(R.id.fl_container)
    FrameLayout mFlContainer;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_and_regist);
        ButterKnife.inject(this);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        showFragment(0);
    }

    /**
     * Index 0 shows a new LoginFragment and 1 a new RegistFragment; any other index commits a
     * transaction with no operation, leaving the current fragment in place.
     */
    public void showFragment(int index) {
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        if (index == 0) {
            fragmentTransaction.replace(R.id.fl_container, LoginFragment.newInstance());
        } else if (index == 1) {
            fragmentTransaction.replace(R.id.fl_container, RegistFragment.newInstance());
        }
        fragmentTransaction.commit();
    }

    /**
     * The pivot is the container's current centre, so the container must already be laid out; with
     * zero width and height the turn pivots on the top-left corner. The 500 ms accelerating first
     * half keeps its end state through setFillAfter, so the container stays turned until SwapViews
     * starts the second half. SwapViews starts from -90 when fromLeft is true and from 90
     * otherwise, whatever degreeEnd was.
     */
    public void startFlipAnimation(boolean fromLeft, Fragment nextFragment, float degreeStart,
                                   float degreeEnd) {
        final float centerX = mFlContainer.getWidth() / 2.0f;
        final float centerY = mFlContainer.getHeight() / 2.0f;
        Util_Rotate3DAnimation rotation = new Util_Rotate3DAnimation(degreeStart, degreeEnd, centerX,
                centerY, 310.0f, true);
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new DisplayNextView(fromLeft, nextFragment));

        mFlContainer.startAnimation(rotation);
    }

    private final class DisplayNextView implements Animation.AnimationListener {
        private final boolean fromLeft;
        private final Fragment nextFragment;

        private DisplayNextView(boolean isLeft, Fragment nextFragment) {
            this.fromLeft = isLeft;
            this.nextFragment = nextFragment;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Posting to the container's message queue runs the swap after this animation callback
            // has returned, not inside it.
            mFlContainer.post(new SwapViews(fromLeft, nextFragment));
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    private final class SwapViews implements Runnable {
        private final boolean fromLeft;
        private final Fragment nextFragment;

        public SwapViews(boolean isLeft, Fragment nextFragment) {
            this.fromLeft = isLeft;
            this.nextFragment = nextFragment;
        }

        /**
         * The new fragment is committed before the second rotation starts. The commit is applied
         * asynchronously, and the 500 ms decelerating turn from the edge-on angle back to 0 brings
         * the new content into view.
         */
        public void run() {
            final float centerX = mFlContainer.getWidth() / 2.0f;
            final float centerY = mFlContainer.getHeight() / 2.0f;
            Util_Rotate3DAnimation rotation;
            fragmentManager = getFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fl_container, nextFragment);
            if (fromLeft) {
                rotation = new Util_Rotate3DAnimation(-90, 0, centerX, centerY, 310.0f, false);
            } else {
                rotation = new Util_Rotate3DAnimation(90, 0, centerX, centerY, 310.0f, false);
            }

            fragmentTransaction.commit();
            rotation.setDuration(500);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());

            mFlContainer.startAnimation(rotation);
        }
    }


}
