// Stand-in for ByteDance AppLog's instance type (analytics SDK, no registry here).
package com.bytedance.applog;

public interface IAppLogInstance {
}
