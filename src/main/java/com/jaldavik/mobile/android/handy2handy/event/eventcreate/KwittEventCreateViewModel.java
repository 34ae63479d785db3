/*
 * Holds the shared state of the event-creation flow: the event being built, the picked bitmap and
 * a LiveData Stage that screens observe. setKwittEvent must be called before setNewMemberList or
 * persistAndSyncNewEvent, since both read the event's id. persistAndSyncNewEvent hands the event
 * to the repository. Without an image, the stage goes straight to DONE. With an image, it moves to
 * SERVERREQUEST, waits for the sync callback for this event, then uploads the image; success gives
 * DONE and any failure returns to NAME for a retry.
 */
package com.jaldavik.mobile.android.handy2handy.event.eventcreate;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.ServiceResponseCallbacks;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceAsyncTask;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.ResponseError;
import com.jaldavik.mobile.android.handy2handy.event.KwittEventSyncToastStatusHandler;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.KwittImage;
import com.jaldavik.mobile.android.handy2handy.repositories.KwittEventRepository;
import com.jaldavik.mobile.android.handy2handy.utils.H2HToast;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

import java.util.List;

public class KwittEventCreateViewModel extends ViewModel {

    private KwittEvent kwittEvent;
    /**
     * Steps of the flow; the callbacks below use postValue, so stages may be set off the main
     * thread.
     */
    enum Stage {
        MEMBERS,
        NAME,
        SERVERREQUEST,
        DONE
    }
    /**
     * Starts at MEMBERS; the constructor uses setValue, which LiveData allows only on the main
     * thread.
     */
    private MutableLiveData<Stage> currentStage = new MutableLiveData<>();
    private final GiroPayManagerImpl handy2HandyManager = GiroPayManagerImpl.getInstance();
    /**
     * Owned by this view model and recycled in onCleared, so it must not be drawn after the view
     * model is cleared.
     */
    private Bitmap selectedImage;

    public KwittEventCreateViewModel() {
        currentStage.setValue(Stage.MEMBERS);
    }

    public KwittEvent getKwittEvent() {
        return kwittEvent;
    }

    public void setKwittEvent(final KwittEvent kwittEvent) {
        this.kwittEvent = kwittEvent;
    }

    public MutableLiveData<Stage> getCurrentStage() {
        return currentStage;
    }

    public Bitmap getSelectedImage() {
        return selectedImage;
    }

    public void setSelectedImage(final Bitmap selectedImage) {
        this.selectedImage = selectedImage;
    }

    /**
     * Sends the member change for the current event id to the server; the result goes only to the
     * given callback, and the stage is not changed.
     */
    public void setNewMemberList(final Context context, final List<H2HContact> selectedContacts, final KwittEventRepository.IAsyncOperationCallback defaultOperationCallback) {
        handy2HandyManager.getKwittEventRepository().requestMemberModificationOnServer(handy2HandyManager.getRegistration(),
            handy2HandyManager.getContactRepository(), kwittEvent.getEventId(), selectedContacts, context, defaultOperationCallback);
    }

    public void persistAndSyncNewEvent(final Context context) {
        final KwittImage finalKwittImage;
        if (selectedImage != null) {
            // Scaled down with 768 as the size argument and compressed before upload, then bound
            // to the event id with origin kwittEvent.
            byte[] imageByteArray = Utils.compressToByteArray(Utils.scaleDown(selectedImage, false, 768));

            finalKwittImage = new KwittImage(kwittEvent.getEventId(),
                KwittImage.OriginType.kwittEvent).setImageBytes(imageByteArray);
        } else {
            finalKwittImage = null;
        }
        kwittEvent.setTouched();
        kwittEvent.setMembersChanged();

        if (finalKwittImage != null) {
            // Posted before sending so observers can show the request phase until a callback
            // settles the stage.
            currentStage.postValue(Stage.SERVERREQUEST);
            handy2HandyManager.getKwittEventRepository().persistAndSendKwittEvent(
                kwittEvent, handy2HandyManager.getRegistration(),
                new KwittEventSyncToastStatusHandler(context, kwittEvent.getEventId(), true) {
                    @Override
                    public void onKwittEventSynced(final KwittEvent event) {
                        // The handler may report other events, so the upload starts only for a
                        // matching id (case-insensitive).
                        if (event.getEventId().equalsIgnoreCase(kwittEvent.getEventId())) {
                            uploadAndSaveEventImage(finalKwittImage, context);
                        }
                    }

                    @Override
                    public void onKwittEventSyncFailed(final KwittEvent event,
                                                       final int resultCode,
                                                       final ResponseError responseError) {
                        // The base handler's failure handling runs first; the stage is reset only
                        // for this event.
                        super.onKwittEventSyncFailed(event, resultCode, responseError);
                        if (event.getEventId().equalsIgnoreCase(kwittEvent.getEventId())) {
                            currentStage.postValue(Stage.NAME); //Stay on view for retry.
                        }
                    }

                    @Override
                    public void onKwittEventsSyncDelayed() {
                        H2HToast.showImportantToast(context, R.string.h2h_connection_problem);
                        // The delay is not tied to an event id, so any delay returns to NAME.
                        currentStage.postValue(Stage.NAME); //Stay on view for retry.
                    }
                });
        } else {
            handy2HandyManager.getKwittEventRepository().persistAndSendKwittEvent(
                kwittEvent, handy2HandyManager.getRegistration(),
                new KwittEventSyncToastStatusHandler(context, kwittEvent.getEventId(), true));
            // Without an image, DONE is posted at once, without waiting for the sync result, which
            // only reaches the toast handler.
            currentStage.postValue(Stage.DONE);
        }
    }

    private void uploadAndSaveEventImage(final KwittImage kwittImage, final Context context) {
        final Handy2HandyServiceAsyncTask serviceTask = new Handy2HandyServiceAsyncTask(
            handy2HandyManager.getHandy2HandyService(),
            new ServiceResponseCallbacks.ErrorHandling(context) {
                @Override
                public void onSuccess(final BaseResponse baseResponse) {
                    // The image is stored locally only after the server accepted the upload.
                    handy2HandyManager.getKwittImageRepository().saveKwittImage(kwittImage);
                    currentStage.postValue(Stage.DONE);
                }

                @Override
                public void onFail(final int resultCode, final BaseResponse baseResponse) {
                    currentStage.postValue(Stage.NAME); //Stay on view for retry.
                }
            });

        // The upload request is an inner-class instance bound to this service task.
        serviceTask.execute(serviceTask.new UploadKwittImageTask(kwittImage, handy2HandyManager.getRegistration()));
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        if (selectedImage != null) {
            // Runs when the activity scope ends, which frees the bitmap's pixel memory.
            selectedImage.recycle();
        }
    }
}
