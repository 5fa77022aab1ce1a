/*
 * Runs three seconds after a check starts. If no result has cleared the running flag by then, it
 * releases the request and clears the flag so later checks can start.
 */
package app.update.prompt;

import app.update.strategy.UpdateStrategy;

/**
 * 超时任务
 *
 */
public class TimeoutTask implements Runnable {

	public final UpdateCheckScheduler scheduler;


	public TimeoutTask(UpdateCheckScheduler scheduler) {
		this.scheduler = scheduler;
	}

	@Override
	public void run() {
		if (UpdateCheckScheduler.getRunningFlag().get()) {
			UpdateStrategy.getInstance().release(UpdateCheckScheduler.getRequestId(scheduler));
			UpdateCheckScheduler.getRunningFlag().set(false);
		}
	}
}
