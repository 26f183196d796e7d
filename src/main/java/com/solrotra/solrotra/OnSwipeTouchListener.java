/*
 * Turns fling gestures on a view into four direction callbacks that a subclass can override. Each
 * touch event is passed to a GestureDetector. Its listener decides whether the motion is mostly
 * horizontal or mostly vertical, checks the distance and speed limits, and calls the matching
 * hook. The hooks here are empty, so nothing happens unless a subclass provides them.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

   private final GestureDetector gestureDetector;

   public OnSwipeTouchListener (Context ctx){
      gestureDetector = new GestureDetector(ctx, new GestureListener());
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      return gestureDetector.onTouchEvent(event);
   }

   private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

      /**
       * The distance limit is in pixels, and the speed limit is in pixels per second as
       * GestureDetector reports it.
       */
      private static final int SWIPE_THRESHOLD = 50;
      private static final int SWIPE_VELOCITY_THRESHOLD = 100;

      /**
       * Returning true here lets the detector keep tracking the gesture. If it returned false,
       * onFling would never be reached.
       */
      @Override
      public boolean onDown(MotionEvent e) {

         return true;
      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
         boolean result = false;
         try {
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            // The axis with the larger movement wins. For example, diffX=80, diffY=30 and
            // velocityX=200 is a right swipe. With diffX=40 the distance check fails, nothing
            // fires, and the fling is not checked on the vertical axis either.
            if (Math.abs(diffX) > Math.abs(diffY)) {
               if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                  if (diffX > 0) {
                     //右划
                     onSwipeRight();

                  } else {
                     //左划
                     onSwipeLeft();
                  }
                  result = true;
               }
            }
            else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
               if (diffY > 0) {
                  //下划
                  onSwipeBottom();
               } else {
                  //上划
                  onSwipeTop();

               }
               result = true;
            }

         } catch (Exception exception) {
            exception.printStackTrace();
         }
         // This stays false when no direction matched, which tells the detector the fling was not
         // consumed.
         return result;
      }
   }

   /**
    * These four hooks are empty, so a subclass overrides only the directions it needs.
    */
   public void onSwipeRight() {
   }

   public void onSwipeLeft() {
   }

   public void onSwipeTop() {
   }

   public void onSwipeBottom() {
   }

}
