// Stand-in for the component library's module lifecycle interface (componentlib, not served by
// any registry here): the host application calls onCreate/onStop on each module's ApplicationLike.
package com.luojilab.component.componentlib.applicationlike;

public interface IApplicationLike {
    void onCreate();

    void onStop();
}
