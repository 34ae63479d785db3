package com.jaldavik.mobile.android.handy2handy.repositories;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.ServiceResponseCallbacks;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceAsyncTask;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceImpl;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.model.KwittImage;
import com.jaldavik.mobile.android.handy2handy.model.Registration;

import java.lang.ref.WeakReference;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.strings.O;

/**
 * KwittImages keyed by origin id: a bounded cache in front of persistence, plus a queue that
 * downloads missing image data one image at a time.
 */
public class KwittImageRepository extends ObservableKwittRepository<ObservableKwittRepository.IKwittImageRepoObserver> {
    private final IH2HPersistenceProvider persistenceProvider;
    private final Handy2HandyServiceImpl handy2handyService;

    /**
     * At most one image downloads at a time. currentlyDownloadingImage is non-null while a request
     * is in flight.
     */
    private Queue<KwittImage> imagesToDownloadQueue = new ConcurrentLinkedQueue<>();
    private KwittImage currentlyDownloadingImage;
    /**
     * Holds at most 20 entries, and values are weakly referenced. An entry can vanish once no
     * caller holds that KwittImage, and the next lookup reloads it from the db.
     */
    private final Cache<String, KwittImage> kwittImageCache = CacheBuilder.newBuilder()
            .maximumSize(20)
            .weakValues()
            .build();

    public KwittImageRepository(IH2HPersistenceProvider persistenceProvider, Handy2HandyServiceImpl handy2handyService) {
        this.persistenceProvider = persistenceProvider;
        this.handy2handyService = handy2handyService;
    }

    /**
     * May trigger db load. Loads the KwittImage by its origin id. May return null.
     * If the image is not available in local storage it will be added to the download queue.
     */
    public KwittImage getKwittImage(String originId) {
        try {
            // A cache miss runs KwittImageDbLoader. Its exception for a missing row reaches the
            // catch below wrapped by the cache, and is not cached, so the db is asked again on the
            // next call.
            KwittImage image = kwittImageCache.get(originId, new KwittImageDbLoader(originId));
            enqueueDownloadIfNeeded(image);
            return image;
        } catch (Throwable throwable) {
            // Any failure, including no stored image, yields null.
            return null;
        }
    }

    /**
     * Adds the KwittImage to the download queue, if the image is not null, not downloaded, not already queued
     * and contains an image id.
     *
     * @param image KwittImage to add to download queue
     */
    private void enqueueDownloadIfNeeded(KwittImage image) {
        // Images without an image id are never queued, since there is nothing to request for them.
        if (image != null && !image.isImageAvailable() && !imagesToDownloadQueue.contains(image) && !StringUtils.isNullOrEmpty(image.getImageId())) {
            imagesToDownloadQueue.add(image);
        }
    }

    /**
     * Saves the KwittImage to persistence and cache. Also enqueues the KwittImage for download if needed.
     * This triggers notifications for relevant observers.
     */
    public void saveKwittImage(KwittImage image) {
        // Cache is updated before observers are notified, so an observer re-reading in its
        // callback gets this instance.
        kwittImageCache.put(image.getOriginId(), image);
        persistenceProvider.createOrUpdateKwittImage(image);
        enqueueDownloadIfNeeded(image);

        notifyObserversImageChanged(image.getOriginId());
    }

    /**
     * Deletes the KwittImage in the persistence and removes it from the cache.
     * This triggers notifications for relevant observers.
     */
    public void deleteKwittImage(String originId) {
        // If nothing is stored for this origin, nothing is deleted and no observer is notified.
        KwittImage image = getKwittImage(originId);
        if (image != null) {
            imagesToDownloadQueue.remove(image);
            persistenceProvider.deleteKwittImage(originId);
            kwittImageCache.invalidate(originId);

            notifyObserversImageChanged(originId);
        }
    }

    /**
     * Sets (new) metadata for a KwittImage.
     * If the image was deleted on the server, it will be deleted locally (and observers will be notified).
     * If the image id is new, the KwittImage will be saved (existing KwittImage will be overwritten)
     *
     * @param originType type of the Kwitt
     * @param originId   id of the Kwitt
     * @param imageId    new image Id to be set
     */
    public void updateFromServer(KwittImage.OriginType originType, String originId, String imageId) {
        // A null or empty image id means the server has no image for this origin.
        if (StringUtils.isNullOrEmpty(imageId)) {
            //Image is deleted for this kwitt. Will trigger notifications if successful.
            deleteKwittImage(originId);
            return;
        }

        KwittImage kwittImage = getKwittImage(originId);
        // The id comparison ignores case. An unchanged id leaves the stored image and its
        // downloaded data untouched.
        if (kwittImage == null || !kwittImage.getImageId().equalsIgnoreCase(imageId)) {
            // The new instance replaces the stored one, and saving it enqueues a download if it
            // reports no image available.
            saveKwittImage(new KwittImage(originId, originType, imageId));
        }
    }

    /**
     * Processes the download queue for KwittImages.
     * If enqueued image already has an image, recursive download of next enqueued image will be triggered.
     *
     * @param registration registration to associate download requests to server with
     *
     * @return true if there still was a enqueued image;
     * false if queue is empty or there is no registration
     */
    public boolean downloadImagesInQueue(final Registration registration) {
        // empty queue => nothing to do
        if (this.imagesToDownloadQueue.isEmpty()) {
            return false;
        }

        // A download is running and its callbacks continue the queue, so report pending work
        // without starting another.
        if (this.currentlyDownloadingImage != null) {
            return true;
        }

        // Without a registration the queue stays as it is for a later call.
        if (registration == null) {
            return false;
        }

        // Taken off the queue before the request. Only a -1 failure puts it back, at the tail.
        this.currentlyDownloadingImage = this.imagesToDownloadQueue.remove();

        // edge case: image might already be available
        if (!this.currentlyDownloadingImage.isImageAvailable()) {
            final Handy2HandyServiceAsyncTask task = new Handy2HandyServiceAsyncTask(handy2handyService, new ServiceResponseCallbacks.ErrorHandling() {
                // download SUCCESS
                @Override
                public void onSuccess(final BaseResponse response) {
                    // Persist and notify only if the image now reports data. Either way the queue
                    // continues.
                    if (KwittImageRepository.this.currentlyDownloadingImage.isImageAvailable()) {
                        saveKwittImage(KwittImageRepository.this.currentlyDownloadingImage);
                    }
                    downloadNextEnqueuedImage(registration);
                }

                // download FAIL
                @Override
                public void onFail(final int httpStatusCode, final BaseResponse response) {
                    // Status -1 requeues the image and stops. Any other status drops it and moves
                    // on.
                    if (httpStatusCode == -1) { // retry on next call
                        KwittImageRepository.this.imagesToDownloadQueue.add(KwittImageRepository.this.currentlyDownloadingImage);
                        KwittImageRepository.this.currentlyDownloadingImage = null;
                    } else {
                        downloadNextEnqueuedImage(registration);
                    }
                }
            });

            // GetKwittImageTask is an inner class, so it is created through this task instance.
            task.execute(task.new GetKwittImageTask(registration, this.currentlyDownloadingImage));
            return true;
        }
        // image is already available -> nothing to do, but continue with queue
        else {
            // Already available images are dropped without saving. This recursion runs until a
            // request is issued or the queue is empty.
            return downloadNextEnqueuedImage(registration);
        }
    }

    /**
     * Continues processing of the download queue for KwittImages (see downloadImagesInQueue(registration)).
     *
     * @param registration registration to associate download requests to server with
     *
     * @return true if there still was a enqueued image;
     * false if queue is empty or there is no registration
     */
    private boolean downloadNextEnqueuedImage(final Registration registration) {
        // Must be cleared first, or downloadImagesInQueue would see a download in flight and
        // return without starting the next one.
        this.currentlyDownloadingImage = null;
        return downloadImagesInQueue(registration);
    }

    private void notifyObserversImageChanged(String originId) {
        for (WeakReference<IKwittImageRepoObserver> observer : this.observers) {
            IKwittImageRepoObserver o = observer.get();
            if (o != null) {
                o.onKwittImageChangedInRepository(originId);
            }
        }
    }

    /**
     * Throws instead of returning null, because a Guava cache loader must not return null.
     */
    private class KwittImageDbLoader implements Callable<KwittImage> {

        private String originId;

        public KwittImageDbLoader(String originId) {
            this.originId = originId;
        }

        @Override
        public KwittImage call() {
            KwittImage kwittImage = persistenceProvider.resolveImageByOrigin(originId);

            if (kwittImage == null) {
                // no image stored for this origin
                throw new RuntimeException(O.a(5028) + originId);
            }
            return kwittImage;
        }
    }
}
