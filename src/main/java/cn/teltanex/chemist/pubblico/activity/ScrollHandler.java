/*
 * Polls a scrolled view until its offset stops changing, then sets the activity header title by
 * which side of the threshold the view settled on. The handler, threshold, both titles and the
 * last seen offset all live in ScrollTouchListener.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

  class ScrollHandler extends Handler {

      final ScrollTouchListener listener;

      ScrollHandler(ScrollTouchListener listener) {
          this.listener = listener;
      }

      @Override
      public void handleMessage(Message msg) {
          super.handleMessage(msg);
          View scrollView = (View)msg.obj;
          if (msg.what == listener.messageWhat) {
              // An unchanged offset means scrolling has settled. With threshold 200, settling at
              // 350 while firstRun is true shows titleOnDown and clears firstRun; settling back
              // below 200 restores titleOnUp.
              if (listener.lastScrollY == scrollView.getScrollY()) {
                  if (scrollView.getScrollY() > listener.threshold && listener.activity.firstRun) {
                      listener.activity.setHeaderTitle(listener.titleOnDown);
                      listener.activity.firstRun = false;
                  } else if (scrollView.getScrollY() < listener.threshold && !listener.activity.firstRun) {
                      listener.activity.setHeaderTitle(listener.titleOnUp);
                      listener.activity.firstRun = true;
                  }
              } else {
                  // Still moving: check again in 100 ms and record the offset for the next
                  // comparison.
                  listener.handler.sendMessageDelayed(listener.handler.obtainMessage(listener.messageWhat, scrollView), 100);
                  listener.lastScrollY = scrollView.getScrollY();
              }
          }
      }
  }
