// Stand-in for Pangle's load type (ad SDK, no registry here).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType { LOAD }
