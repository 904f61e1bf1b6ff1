package it.sephiroth.android.library.imagezoom;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener
{

    final ImageViewTouch a;

    public GestureListener(ImageViewTouch imageviewtouch)
    {
        super();
        a = imageviewtouch;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionevent)
    {
        Log.i("image", (new StringBuilder("onDoubleTap. double tap enabled? ")).append(a.j).toString());
        if(a.j)
        {
            float f = a.d();
            float f1 = a.a(f, a.b());
            // The result of a.a is clamped to [0.9, a.b()]. With a.b() = 3, a result of 0.5
            // becomes 0.9 and 4 becomes 3.
            float f2 = Math.min(a.b(), Math.max(f1, 0.9F));
            ImageViewTouch imageviewtouch = a;
            // This is stored in e before a.a runs, so a pinch started afterwards multiplies from
            // this value.
            imageviewtouch.e = f2;
            imageviewtouch.a(f2, motionevent.getX(), motionevent.getY(), 200F);
            a.invalidate();
        }
        return super.onDoubleTap(motionevent);
    }

    @Override
    public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        boolean flag = false;
        if(a.l)
        {
            // Flings involving more than one pointer are ignored and return false.
            if(motionevent.getPointerCount() > 1 || motionevent1.getPointerCount() > 1)
            {
                flag = false;
            } else
            if(!a.b.isInProgress())
            {
                float f2 = motionevent1.getX() - motionevent.getX();
                float f3 = motionevent1.getY() - motionevent.getY();
                // Only flings faster than 800 px/s on either axis move the image, by half the drag
                // distance. A 300 px drag moves it 150 px.
                if(Math.abs(f) > 800F || Math.abs(f1) > 800F)
                {
                    a.c(f2 / 2.0F, f3 / 2.0F);
                    a.invalidate();
                }
                flag = super.onFling(motionevent, motionevent1, f, f1);
            }
        }
        return flag;
    }

    @Override
    public final void onLongPress(MotionEvent motionevent)
    {
        // A long press fires only when the view is long-clickable and a.b reports no gesture in
        // progress.
        if(a.isLongClickable() && !a.b.isInProgress())
        {
            a.setPressed(true);
            a.performLongClick();
        }
    }

    @Override
    public final boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        boolean flag = false;
        // Either event may be null, and then the scroll is left unhandled.
        if(a.l && motionevent != null && motionevent1 != null)
        {
            if(motionevent.getPointerCount() > 1 || motionevent1.getPointerCount() > 1)
            {
                flag = false;
            } else
            if(!a.b.isInProgress())
            {
                // When a.d() is exactly 1.0, the scroll is not handled and returns false.
                if(a.d() == 1.0F)
                {
                    flag = false;
                } else
                {
                    // GestureDetector reports distance as the previous position minus the current
                    // one, so the signs are flipped to follow the finger.
                    a.b(-f, -f1);
                    a.invalidate();
                    flag = super.onScroll(motionevent, motionevent1, f, f1);
                }
            }
        }
        return flag;
    }
}
