// Stand-in for Pangle's constants (ad SDK, no registry here).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    enum RitScenes { CUSTOMIZE_SCENES }
}
