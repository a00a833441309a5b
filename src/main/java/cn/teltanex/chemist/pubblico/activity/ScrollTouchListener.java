/*
 * Watches touch moves on a scrollable view and hands each one to ScrollHandler. That handler polls
 * the view's scroll offset and switches the header title once scrolling stops.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

  class ScrollTouchListener implements View.OnTouchListener {

      final BaseActivity activity;
      final float threshold;
      final String titleOnDown;
      final String titleOnUp;

      int messageWhat ;
      int lastScrollY ;

      Handler handler;

      ScrollTouchListener(BaseActivity activity, float threshold, String titleOnDown, String titleOnUp) {
          this.activity = activity;
          this.threshold = threshold;
          this.titleOnDown = titleOnDown;
          this.titleOnUp = titleOnUp;

          // This is the message code both classes use to recognise their own messages. lastScrollY
          // starts at 0, so the first check compares against the top.
          messageWhat = -2424241;
          lastScrollY = 0;
          handler = new ScrollHandler(this);
      }

      @Override
      public boolean onTouch(View v, MotionEvent event) {
          if (event.getAction() == MotionEvent.ACTION_MOVE) {
              handler.sendMessageDelayed(handler.obtainMessage(messageWhat, v), 5);
          }
          // Returning false leaves the touch to the view, so scrolling itself is unaffected.
          return false;
      }
  }
