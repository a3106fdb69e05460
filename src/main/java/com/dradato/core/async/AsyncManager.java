/*
 * Runs named jobs on Android AsyncTasks and keeps each task in a name-keyed map, so schedule
 * starts a name only while no task is stored for it. executeAsyncJob builds a task whose
 * background step asks the JobFactory for a Job, runs it, and reports started, success or failed
 * to every registered listener. A job factory must be set before scheduling; with none, the lookup
 * throws inside the task and the run is reported as failed. Listener callbacks run on the task's
 * background thread.
 */
package com.dradato.core.async;

import android.os.AsyncTask;
import android.util.Log;

import com.dradato.core.appcontext.AppContext;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AsyncManager {
	
	public static String ASYNC_MANAGER = "asyncManager";

	/**
	 * Job factory
	 */
	protected JobFactory jobFactory = null;

	/**
	 * Registered listeners
	 */
	protected Collection<AsyncListener> listeners = new ConcurrentLinkedQueue<AsyncListener>();

	/**
	 * Scheduled tasks by name
	 */
	protected Map<String, AsyncTask> tasks = new ConcurrentHashMap<String, AsyncTask>();

	/**
	 * Shared instance looked up through AppContext under the ASYNC_MANAGER key.
	 */
	public static AsyncManager getInstance() {
		return AppContext.getInstance(ASYNC_MANAGER, AsyncManager.class);
	}

	/**
	 * Schedule async job. Job will not be started if already scheduled
	 * 
	 * @param name
	 * @param arguments
	 * @return status of the already scheduled job or null if job was scheduled now
	 */
	public AsyncTask.Status schedule(String name, Object... arguments) {
		// Finished tasks stay in the map, so a name whose status is FINISHED is not run again
		// until removeAsync drops it.
		AsyncTask.Status status = getStatus(name);
		if (status == null) {
			executeAsyncJob(name, arguments);
			return null;
		}
		return status;
	}
	
	/**
	 * Get async task status
	 */
	public AsyncTask.Status getStatus(String name) {
		return !tasks.containsKey(name) ?  null : tasks.get(name).getStatus();
	}
	
	/**
	 * Remove async job
	 * @param name
	 * @param cancelTaskIfActive
	 * @return true if task removed or cancelled
	 */
	public boolean removeAsync(String name, boolean cancelTaskIfActive) {
		boolean result = false;
		AsyncTask task = tasks.get(name);
		if (task != null) {
			// PENDING or FINISHED tasks are dropped from the map; a RUNNING task is only cancelled
			// with interruption when allowed, and its entry stays, so schedule keeps reporting its
			// status.
			if (task.getStatus() != AsyncTask.Status.RUNNING) {
				tasks.remove(name);
				result = true;
			} else {
				if (cancelTaskIfActive) {
					task.cancel(true);
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Simple async executor
	 * 
	 * @param asyncName
	 * @param arguments
	 * @return true if task was started
	 */
	protected boolean executeAsyncJob(final String asyncName, Object... arguments) {
		try {
			AsyncTask asyncTask = new AsyncTask() {

				@Override
				protected Object doInBackground(Object[] params) {
					Log.d("async-executor", "Executing " + asyncName);
					// Listeners hear started before the job is created, so a null job yields
					// started with neither success nor failed.
					notifyStarted(asyncName);
					Object result = null;
					 
					try {
						Job job = jobFactory.newInstance(asyncName);
						if (job == null) {
							Log.d("async-executor", "Got null job for async " + asyncName);
						} else {
							result = job.execute(params);
							Log.d("async-executor", "Success " + asyncName);
							notifySuccess(asyncName, result);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Log.d("async-executor", "Failed " + asyncName);
						notifyFailed(asyncName);
						result = null;
					}
					return result;
				}
			};
			// Stored before execute so getStatus sees the task as soon as it is queued.
			tasks.put(asyncName, asyncTask);
			asyncTask.execute(arguments);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public void notifyStarted(final String asyncName) {
		// Each listener's exception is caught so one failing listener does not stop the rest; the
		// concurrent queue lets listeners register or unregister while this loop runs.
		for (AsyncListener listener : listeners) {
			try {
				listener.started(asyncName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void notifySuccess(final String asyncName, final Object result) {
		for (AsyncListener listener : listeners) {
			try {
				listener.success(asyncName, result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void notifyFailed(final String asyncName) {
		for (AsyncListener listener : listeners) {
			try {
				listener.failed(asyncName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void registerListener(AsyncListener listener) {
		// Duplicates, judged by equals, are ignored.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterListener(AsyncListener listener) {
		listeners.remove(listener);
	}

	public JobFactory getJobFactory() {
		return jobFactory;
	}

	public void setJobFactory(JobFactory jobFactory) {
		this.jobFactory = jobFactory;
	}

	/**
	 * Map of scheduled async tasks
	 */
	public Map<String, AsyncTask> getTasks() {
		return tasks;
	}
}
