// Stand-in for the mediation ad SDK's code-protection marker (com.bytedance.JProtect): a plain annotation.
package com.bytedance;

public @interface JProtect {
}
