/*
 * Downloads category images through a shared handler and tracks their progress in the category
 * repository. submitImage enqueues a download and records its id. storeCategoryImage saves the
 * finished stream and marks the record complete. Failed or unsubmittable downloads go through
 * rescheduleJob, which writes state 3 and forces the single prepared download task to run again
 * after a delay that grows with the attempt count.
 */
package glance.internal.content.sdk;

import android.content.Context;
import android.net.Uri;

import glance.internal.content.sdk.store.room.category.entity.CategoryEntity;
import glance.internal.content.sdk.store.room.category.repository.CategoryRepository;
import glance.internal.sdk.commons.AssetBlobStore;
import glance.internal.sdk.commons.CommonsHandler;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.MagicVerifierInputStream;
import glance.internal.sdk.commons.job.TaskParams;
import glance.internal.sdk.commons.job.TaskScheduler;

import java.io.InputStream;
import java.io.Serializable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class CategoryDownloader {

	public CommonsHandler downloader;
	public AssetBlobStore helper;
	public CategoryRepository categoryRepository;
	public TaskScheduler jobScheduler;
	public Context context;
	public CategoryDownloadTask downloadJob;

	/**
	 * The one download task is configured and prepared here: retryable, up to 5 retries, back-off
	 * policy 2, and an initial delay of BASE_DELAY. rescheduleJob later changes this same params
	 * object.
	 */
	@Inject
	public CategoryDownloader(Context context, TaskScheduler jobScheduler, AssetBlobStore helper,
							  CategoryRepository categoryRepository,
							  CommonsHandler downloader)
	{
		this.context = context;
		this.categoryRepository = categoryRepository;
		this.downloader = downloader;
		this.helper = helper;
		this.jobScheduler = jobScheduler;
		downloadJob = new CategoryDownloadTask();
		TaskParams params = new TaskParams(0);
		params.id = 542653470;
		params.initialDelay = CategoryDownloadTask.BASE_DELAY;
		params.retryable = true;
		params.initialDelayForRetryable = CategoryDownloadTask.RETRY_DELAY;
		params.numRetries = 5;
		params.backOffPolicy = 2;
		downloadJob.params = params;
		downloadJob.downloader = this;
		jobScheduler.prepare(downloadJob);
	}

	/**
	 * Leaves every field null; the methods below dereference the repository, scheduler and task,
	 * so they need the injected constructor.
	 */
	public CategoryDownloader() {}

	/**
	 * A null entry is only logged. Otherwise the state changes to 3 first, and a retry is
	 * scheduled only while attemptCount is at most 30. Example: attemptCount 4 gives a delay of 4
	 * × BASE_DELAY unless that exceeds MAX_DELAY. attemptCount 0 gives no delay.
	 */
	public final void rescheduleJob(CategoryEntity entry) {
		if(entry == null) {
			Logger.info("GlanceCategoryEntry null");
			return;
		}
		categoryRepository.updateState(3, entry.id);
		int attemptCount = entry.attemptCount;
		if(attemptCount <= 30)
		{
			long time = attemptCount * CategoryDownloadTask.BASE_DELAY;
			if (time >  CategoryDownloadTask.MAX_DELAY)
				time = CategoryDownloadTask.MAX_DELAY;
			// The shared params object is changed, so this delay also applies to any later
			// scheduling of the same task.
			downloadJob.params.initialDelay = time;
			jobScheduler.forceSchedule(downloadJob);
		}
	}

	public final void onDownloadFailed(long downloadId)
	{
		Logger.info("Download failed for %d", downloadId);
		CategoryEntity entry = categoryRepository.findByDownloadId(downloadId);
		rescheduleJob(entry);
	}

	public final void storeCategoryImage(long downloadId, InputStream in) throws Exception
	{
		// An unknown download id returns without saving, and the stream is left unread.
		CategoryEntity entry = categoryRepository.findByDownloadId(downloadId);
		if(entry == null) {
			Logger.info("GlanceCategoryEntry null for download id %d", downloadId);
			return;
		}
		MagicVerifierInputStream verifierStream = new MagicVerifierInputStream(in, MagicVerifierInputStream.MAGIC);
		// read the first four bytes into the verifier's buffer and start replaying from its beginning
		int[] header = new int[4];
		for (int i = 0; i < 4; i++) {
			header[i] = verifierStream.read();
		}
		verifierStream.headerBuffer = header;
		verifierStream.headerPosition = 0;
		// The stored blob is named "category_" followed by the entry id, so each category keeps
		// one file.
		String fileName = String.format("category_%s", entry.id);
		String localUri = helper.save(verifierStream, fileName);
		// The local URI is recorded before state 4 and the completion mark. If save throws, the
		// exception propagates and none of these three updates happen.
		categoryRepository.updateLocalUri(localUri, entry.id);
		categoryRepository.updateState(4, entry.id);
		categoryRepository.markDownloadComplete(entry.id);
	}

	/**
	 * The title doubles as the category id: the download id, state and lookup below are all keyed
	 * by it.
	 */
	public final void submitImage(Uri uri, String title) {
		Logger.debug("Submit image for download : " +title);
		if(uri != null)
		{
			Serializable downloadId = downloader.submit(uri, title);
			// A non-Long result is the handler's error text, so the entry is rescheduled instead
			// of being marked as started.
			if(downloadId instanceof Long) {
				categoryRepository.updateDownloadId((Long) downloadId, title);
				categoryRepository.updateState(2, title);
				categoryRepository.markDownloadStarted(title);
			} else {
				CategoryEntity entry = categoryRepository.findById(title);
				rescheduleJob(entry);
			}
		} else
		{
			Logger.info("Image uri null for" + title);
		}
	}
}
