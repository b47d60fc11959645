/*
 * Integer codes for user actions: like, share, comment and completing a task.
 */
package com.pribevan.xsb_live.mvvm

class AppType {
  companion object{
      const val LIKE = 1;
      const val SHARE = 2;
      const val Comment = 3;
      const val  COMPLETE_TASK = 4;
  }

}
