/*
 * Flies a copy of a contact's icon across a RelativeLayout from a source view to a target view,
 * then reveals the target. Each instance holds one contact, a map of animators keyed by contact
 * that it shares with the caller, and the source view given at construction; execute supplies the
 * root and the target. Both rectangles are converted to root-relative coordinates, the flight time
 * is derived from the distance, and a temporary icon copied from the source is animated on top of
 * the layout. When the animation ends, the temporary icon is removed, the target is made opaque
 * and the contact's entry is dropped from the map.
 */
package com.jaldavik.mobile.android.handy2handy.event.eventcreate;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;
import com.jaldavik.mobile.android.handy2handy.view.CircleColorView;
import com.jaldavik.mobile.android.handy2handy.view.CircleImageView;

import java.util.Map;

import app.strings.StringTable;

public class ContactFlyAnimator {

    /**
     * The constructor does not add this instance to the map; this class only removes from it, in
     * onAnimationEnd.
     */
    public ContactFlyAnimator(final Map<H2HContact, ContactFlyAnimator> aAnimatorMap, final H2HContact aMember, final View aView) {
        super();
        this.animatorMap = aAnimatorMap;
        this.member = aMember;
        this.sourceView = aView;
    }

    /**
     * Starts as HAS_SOURCE and becomes STARTED on the first execute, so later calls return at
     * once.
     */
    State state = ContactFlyAnimator.State.HAS_SOURCE;
    H2HContact member;
    Map<H2HContact, ContactFlyAnimator> animatorMap;
    View targetView;
    View sourceView;

    /**
     * view is the target; it is hidden here and made opaque only when the set ends, so the flying
     * icon appears to land in it.
     */
    public void execute(final RelativeLayout root, final View view) {
        if (ContactFlyAnimator.State.STARTED.equals(this.state)) {
            return;
        }
        this.state = ContactFlyAnimator.State.STARTED;
        view.setAlpha(0f);

        Rect source = this.getGlobalRect(this.sourceView);
        Rect target = this.getGlobalRect(view);
        // Global visible rects are offset by the root's own global rect, so they match children
        // placed at zero margins in root; e.g. root at (0,100) and source at (50,300,150,400) give
        // (50,200,150,300).
        final Rect rootView = this.getGlobalRect(root);
        source = this.adjustedRect(rootView, source);
        target = this.adjustedRect(rootView, target);

        // Straight-line distance between the two top-left corners, in pixels.
        final double pixels = Math.sqrt(Math.pow(source.left - target.left, 2)
                        + Math.pow(source.top - target.top, 2));
        final int pixelsToDp = Math.round(Utils.pixelsToDp(Math.round(pixels),
                        SFApplication.getContext()));
        // Speed is 1.5 dp per ms: 300 dp gives 200 ms, and the delay below adds 100 ms, so delay
        // plus duration is at least 300 ms until the distance reaches 450 dp.
        final int durationMillis = Math.round(pixelsToDp / 1.5f);
        int delayMillis;
        if (durationMillis < 300) {
            delayMillis = 300 - durationMillis;
        } else {
            delayMillis = 0;
        }

        // The temporary icon sits at the root's top-left and takes the source's size; its position
        // comes only from the animators below.
        final View flyView = this.createViewInRoot(root, this.sourceView, source);

        // Moves from the source's left to the target's left, with decelerating easing, while the
        // vertical move below accelerates.
        final ObjectAnimator yAnimation = ObjectAnimator.ofFloat(flyView, StringTable.get(15956), new float[] {
                        source.left, target.left });
        yAnimation.setInterpolator(new DecelerateInterpolator());

        final ObjectAnimator zAnimation = ObjectAnimator.ofFloat(flyView, "translationY", new float[] {
                        source.top, target.top });
        zAnimation.setInterpolator(new AccelerateInterpolator());

        final ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(flyView, "alpha",
                        new float[] { 0.5f, 1f });
        alphaAnimation.setInterpolator(new AccelerateInterpolator());

        final AnimatorSet animatorSet = new AnimatorSet();
        // All three animators share the set's delay and duration.
        animatorSet.setStartDelay(delayMillis);
        animatorSet.setDuration(durationMillis);
        animatorSet.playTogether(yAnimation, zAnimation, alphaAnimation);

        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(final Animator animation) {
            }

            @Override
            public void onAnimationRepeat(final Animator animation) {
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                // The map entry is removed so that the map no longer holds this finished animator.
                view.setAlpha(1f);
                root.removeView(flyView);
                ContactFlyAnimator.this.animatorMap.remove(ContactFlyAnimator.this.member);
            }

            @Override
            public void onAnimationCancel(final Animator animation) {
            }
        });

        animatorSet.start();

    }

    /**
     * Copies the placeholder text, the placeholder background and the image drawable from view's
     * matching children; if any of the three ids is absent from view, a NullPointerException
     * follows.
     */
    private View createViewInRoot(final RelativeLayout root, final View view, final Rect rect) {
        final View flyView = View.inflate(SFApplication.getContext(), R.layout.contact_icon, null);

        final TextView flyPlaceholderChar = (TextView) flyView
                        .findViewById(R.id.h2h_contact_list_item_placeholder_char);
        final CircleColorView flyPlaceholderColor = (CircleColorView) flyView
                        .findViewById(R.id.h2h_contact_list_item_placeholder_color);
        final CircleImageView flyImage = (CircleImageView) flyView.findViewById(R.id.h2h_rounded_image);

        final TextView sourcePlaceholderChar = (TextView) view
                        .findViewById(R.id.h2h_contact_list_item_placeholder_char);
        final CircleColorView sourcePlaceholderColor = (CircleColorView) view
                        .findViewById(R.id.h2h_contact_list_item_placeholder_color);
        final CircleImageView sourceImage = (CircleImageView) view.findViewById(R.id.h2h_rounded_image);

        flyPlaceholderChar.setText(sourcePlaceholderChar.getText());
        flyPlaceholderColor.setBackground(sourcePlaceholderColor.getBackground());
        flyImage.setImageDrawable(sourceImage.getDrawable());

        // The icon is added transparent so that it does not show at the root's corner before being
        // animated.
        flyView.setAlpha(0f);
        root.addView(flyView);

        // addView without params gives the child RelativeLayout.LayoutParams, so this cast holds.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flyView.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;
        layoutParams.width = rect.width();
        layoutParams.height = rect.height();
        flyView.setLayoutParams(layoutParams);
        return flyView;
    }

    private Rect getGlobalRect(final View view) {
        final Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    enum State {
        HAS_SOURCE, STARTED;
    }

    /**
     * Subtracts r's top-left from every edge, which keeps the width and height unchanged.
     */
    private Rect adjustedRect(final Rect r, final Rect source) {
        return new Rect(source.left - r.left, source.top - r.top, source.right - r.left, source.bottom
                        - r.top);
    }
}
