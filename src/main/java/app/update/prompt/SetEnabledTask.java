/*
 * Main-thread task posted by UpdatePromptManager.setEnabled that passes the flag to
 * Logger.setEnabled.
 */
package app.update.prompt;

import app.util.Logger;

/**
 * 设置是否启用
 *
 */
public class SetEnabledTask implements Runnable {

	public final boolean enabled;
	public final UpdatePromptManager owner;

	public SetEnabledTask(UpdatePromptManager owner, boolean enabled) {
		this.owner = owner;
		this.enabled = enabled;
	}

	@Override
	public void run() {
		Logger.setEnabled(enabled);
	}
}
