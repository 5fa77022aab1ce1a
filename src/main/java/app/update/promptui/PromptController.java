/*
 * Keeps the upgrade dialog's accent colour in one shared instance; start only stores it.
 */
package app.update.promptui;

import android.content.Context;

/**
 * 升级对话框的外观：主体色
 */
public class PromptController {

    public static final PromptController instance = new PromptController();

    // 0xAARRGGBB
    public int color;

    public static PromptController getInstance() {
        return instance;
    }

    public void start(Context context, int color) {
        this.color = color;
    }
}
