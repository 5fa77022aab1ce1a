/* Stand-in for the Toutiao (Pangle) ad SDK, not served by any registry: the "not interested" choice. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
