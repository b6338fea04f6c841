/*
 * Implements the component library's application lifecycle hooks, leaving onCreate and onStop
 * empty.
 */
package com.pritemex.rwxs;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;

public class ApplicationLike implements IApplicationLike {
  @Override
  public void onCreate() {}

  @Override
  public void onStop() {}
}
