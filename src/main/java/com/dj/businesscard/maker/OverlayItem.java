/*
 * Builds a FrameLayout from the subclass's main view, inset on every side by half a control's
 * size, plus 24 dp delete and resize ImageViews pinned to opposite corners. Touches on the frame
 * go to MoveListener, which first feeds a GestureDetector that passes double taps to the
 * OperationListener. On a down it brings the frame to the front and reports onBringToFront then
 * onSelect; on each move it shifts the frame by the finger's raw travel. ResizeListener, on the
 * corner control, rewrites the frame's layout width and height. Both controls start hidden until
 * setControlsVisible or setControlItemsHidden shows them.
 */
package com.dj.businesscard.maker;

import android.content.Context;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An item on the card: the subclass's main view inside a frame, with a delete control at the top
 * left and a resize control at the bottom right, shown only while the item is selected. A touch
 * selects the item and brings it to the front, a drag moves it, and a double tap is handed on.
 */
public abstract class OverlayItem extends FrameLayout {

    public interface OperationListener {
        void onDoubleTap(MotionEvent e);

        void onSelect(View.OnTouchListener listener);

        void onBringToFront(View.OnTouchListener listener);
    }

    private final ImageView deleteControl;
    private final ImageView resizeControl;
    private final GestureDetector gestureDetector;
    private OperationListener operationListener;
    private float lastX, lastY;

    public OverlayItem(Context context) {
        super(context);
        int controlSize = dp(24);
        // getMainView runs from this constructor, before the subclass's field initialisers and
        // constructor body. It must therefore build its view without relying on anything set
        // there.
        View mainView = getMainView();
        // If the main view already has FrameLayout.LayoutParams, their size and gravity are kept
        // but their margins are overwritten below. Any other kind of params is replaced by
        // match-parent params.
        LayoutParams mainParams = mainView.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) mainView.getLayoutParams()
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Each 24 dp control gets a 12 dp margin here, so its centre lands on a corner of the main
        // view. At density 2 that is 48 px controls and 24 px margins.
        mainParams.setMargins(controlSize / 2, controlSize / 2, controlSize / 2, controlSize / 2);
        addView(mainView, mainParams);

        // Added after the main view, so it draws above it. The child order is main view 0, delete
        // 1, resize 2, and LogoEditorTest reads the controls by those indexes.
        deleteControl = addControl(R.drawable.sticker_delete, Gravity.TOP | Gravity.LEFT, controlSize);
        // The click removes the item from its parent, which must be a ViewGroup. The test then
        // sees getParent() return null.
        deleteControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(OverlayItem.this);
            }
        });
        resizeControl = addControl(R.drawable.sticker_resize, Gravity.BOTTOM | Gravity.RIGHT, controlSize);
        resizeControl.setOnTouchListener(new ResizeListener());

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (operationListener != null) {
                    operationListener.onDoubleTap(e);
                }
                return true;
            }
        });
        // Set on the frame itself; touches that land on the resize control go to ResizeListener
        // instead.
        setOnTouchListener(new MoveListener());
        setControlsVisible(false);
    }

    public abstract View getMainView();

    public abstract TextStickerView getCurrentTextView();

    /**
     * INVISIBLE rather than GONE keeps the controls in measurement, so selecting an item does not
     * change the size of a wrap-content frame.
     */
    protected void setControlsVisible(boolean visible) {
        deleteControl.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        resizeControl.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setControlItemsHidden(boolean hidden) {
        setControlsVisible(!hidden);
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    private ImageView addControl(int drawable, int gravity, int size) {
        ImageView control = new ImageView(getContext());
        control.setImageResource(drawable);
        addView(control, new LayoutParams(size, size, gravity));
        return control;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 24 dp at density 1.5 gives 36, and 48 dp at density 2.75
        // gives 132.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Selects the item on a touch and moves it with the finger. */
    class MoveListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every event is fed to the detector before the switch, so it sees whole tap
            // sequences. Its result is ignored, and the down and move handling below still runs
            // during a double tap.
            gestureDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used because setX moves the view under the
                    // finger, which would skew view-local coordinates on every move.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    // bringToFront makes the frame its parent's last child, so it draws on top.
                    // The tests rely on this when they read the last child as the selected item.
                    bringToFront();
                    if (operationListener != null) {
                        operationListener.onBringToFront(this);
                        operationListener.onSelect(this);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: a finger going from raw x 100 to 130 adds 30 to getX. lastX is
                    // reset straight after, so the next move adds only the new travel.
                    setX(getX() + event.getRawX() - lastX);
                    setY(getY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
            }
            // Returning true for every event keeps the later events of the gesture coming to this
            // listener.
            return true;
        }
    }

    /** Grows or shrinks the item with the finger on the resize control. */
    class ResizeListener implements View.OnTouchListener {

        private float startX, startY;
        private int startWidth, startHeight;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getRawX();
                    startY = event.getRawY();
                    // Start sizes are kept so each move sets start plus total travel, rather than
                    // adding up per-move steps.
                    startWidth = getWidth();
                    startHeight = getHeight();
                    break;
                case MotionEvent.ACTION_MOVE:
                    ViewGroup.LayoutParams params = getLayoutParams();
                    int minimum = dp(48);
                    // A 200 px wide item dragged 40 px right becomes 240 px wide. A drag that
                    // would shrink it below 48 dp stops at that minimum, which is 96 px at density
                    // 2.
                    params.width = Math.max(minimum, startWidth + Math.round(event.getRawX() - startX));
                    params.height = Math.max(minimum, startHeight + Math.round(event.getRawY() - startY));
                    setLayoutParams(params);
                    break;
            }
            return true;
        }
    }
}
