package it.sephiroth.android.library.imagezoom;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener
{

    final ImageViewTouch view;

    public GestureListener(ImageViewTouch view)
    {
        super();
        this.view = view;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e)
    {
        Log.i("image", (new StringBuilder("onDoubleTap. double tap enabled? ")).append(view.doubleTapEnabled).toString());
        if(view.doubleTapEnabled)
        {
            float scale = view.getScale();
            float nextScale = view.onDoubleTapPost(scale, view.getMaxScale());
            // The result of onDoubleTapPost is clamped to [0.9, getMaxScale()]. With a max of 3, a
            // result of 0.5 becomes 0.9 and 4 becomes 3.
            float targetScale = Math.min(view.getMaxScale(), Math.max(nextScale, 0.9F));
            // This is stored in currentScaleFactor before zoomTo runs, so a pinch started
            // afterwards multiplies from this value.
            view.currentScaleFactor = targetScale;
            view.zoomTo(targetScale, e.getX(), e.getY(), 200F);
            view.invalidate();
        }
        return super.onDoubleTap(e);
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        boolean handled = false;
        if(view.scrollEnabled)
        {
            // Flings involving more than one pointer are ignored and return false.
            if(e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
            {
                handled = false;
            } else
            if(!view.scaleDetector.isInProgress())
            {
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                // Only flings faster than 800 px/s on either axis move the image, by half the drag
                // distance. A 300 px drag moves it 150 px.
                if(Math.abs(velocityX) > 800F || Math.abs(velocityY) > 800F)
                {
                    view.smoothScrollBy(diffX / 2.0F, diffY / 2.0F);
                    view.invalidate();
                }
                handled = super.onFling(e1, e2, velocityX, velocityY);
            }
        }
        return handled;
    }

    @Override
    public final void onLongPress(MotionEvent e)
    {
        // A long press fires only when the view is long-clickable and scaleDetector reports no
        // gesture in progress.
        if(view.isLongClickable() && !view.scaleDetector.isInProgress())
        {
            view.setPressed(true);
            view.performLongClick();
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        boolean handled = false;
        // Either event may be null, and then the scroll is left unhandled.
        if(view.scrollEnabled && e1 != null && e2 != null)
        {
            if(e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
            {
                handled = false;
            } else
            if(!view.scaleDetector.isInProgress())
            {
                // When getScale() is exactly 1.0, the scroll is not handled and returns false.
                if(view.getScale() == 1.0F)
                {
                    handled = false;
                } else
                {
                    // GestureDetector reports distance as the previous position minus the current
                    // one, so the signs are flipped to follow the finger.
                    view.scrollBy(-distanceX, -distanceY);
                    view.invalidate();
                    handled = super.onScroll(e1, e2, distanceX, distanceY);
                }
            }
        }
        return handled;
    }
}
