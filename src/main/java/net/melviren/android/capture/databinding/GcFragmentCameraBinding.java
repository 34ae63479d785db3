/*
 * Wraps the inflated camera-screen layout and exposes its child views as typed final fields, so
 * callers avoid repeated view lookups. An instance comes from inflate, which inflates the layout
 * and then delegates to bind, or from passing an already inflated root straight to bind. bind
 * resolves every view once and stops at the first required view that is absent. Otherwise it hands
 * all of them to the private constructor, and the fields never change after that. Two text views
 * are optional and may be null, so code using them must check them first.
 */
package net.melviren.android.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melviren.android.capture.R;
import net.melviren.android.capture.camera.PhotoThumbnail;
import net.melviren.android.capture.internal.camera.view.CameraPreviewContainer;
import net.melviren.android.capture.view.InjectedViewContainer;

import app.strings.StringTable;

public final class GcFragmentCameraBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; it is the same object as gcRoot, because
   * bind passes the cast root view into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View gcActivityIndicatorBackground;

  @NonNull
  public final ImageButton gcButtonCameraFlash;

  @NonNull
  public final ImageButton gcButtonCameraTrigger;

  @NonNull
  public final Button gcButtonFlash;

  @NonNull
  public final Button gcButtonImport;

  @NonNull
  public final ImageButton gcButtonImportDocument;

  @NonNull
  public final View gcButtonImportWrapper;

  @NonNull
  public final Group gcCameraFlashButtonGroup;

  @NonNull
  public final TextView gcCameraFlashButtonSubtitle;

  @NonNull
  public final ImageView gcCameraFocusIndicator;

  @NonNull
  public final ImageView gcCameraFrame;

  @NonNull
  public final ConstraintLayout gcCameraFrameWrapper;

  @NonNull
  public final View gcCameraPaneBackground;

  @NonNull
  public final CameraPreviewContainer gcCameraPreviewContainer;

  /**
   * Null when the bound layout has no view with this id, because bind looks it up without the
   * missing-view check.
   */
  @Nullable
  public final TextView gcCameraTitle;

  @NonNull
  public final Group gcDocumentImportButtonGroup;

  /**
   * May be null for the same reason as gcCameraTitle: bind stores whatever the lookup returns
   * without checking it.
   */
  @Nullable
  public final TextView gcDocumentImportButtonSubtitle;

  @NonNull
  public final ConstraintLayout gcFlashGroupWrapper;

  @NonNull
  public final TextView gcIbanDetected;

  @NonNull
  public final InjectedViewContainer gcInjectedLoadingIndicator;

  @NonNull
  public final InjectedViewContainer gcInjectedNavigationBarContainerBottom;

  @NonNull
  public final InjectedViewContainer gcNavigationTopBar;

  @NonNull
  public final ConstraintLayout gcPaneWrapper;

  @NonNull
  public final PhotoThumbnail gcPhotoThumbnail;

  @NonNull
  public final ImageView gcQrCodeCheck;

  @NonNull
  public final TextView gcQrCodeStatus;

  @NonNull
  public final TextView gcRetrievingInvoice;

  /**
   * Not a lookup result: bind casts the root view itself into this field, so it is identical to
   * what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout gcRoot;

  /**
   * Holds the stub, not its content; once inflated, a ViewStub replaces itself in its parent, so
   * this reference then no longer points at a view in the hierarchy.
   */
  @NonNull
  public final ViewStub gcStubCameraNoPermission;

  @NonNull
  public final TextView gcUnknownQrTxt;

  @NonNull
  public final TextView gcUnknownQrTxtDesc;

  @NonNull
  public final ConstraintLayout gcUnknownQrWrapper;

  /**
   * Only bind calls this, after it has checked that every non-nullable argument was found; it just
   * stores the references.
   */
  private GcFragmentCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull View gcActivityIndicatorBackground, @NonNull ImageButton gcButtonCameraFlash,
      @NonNull ImageButton gcButtonCameraTrigger, @NonNull Button gcButtonFlash,
      @NonNull Button gcButtonImport, @NonNull ImageButton gcButtonImportDocument,
      @NonNull View gcButtonImportWrapper, @NonNull Group gcCameraFlashButtonGroup,
      @NonNull TextView gcCameraFlashButtonSubtitle, @NonNull ImageView gcCameraFocusIndicator,
      @NonNull ImageView gcCameraFrame, @NonNull ConstraintLayout gcCameraFrameWrapper,
      @NonNull View gcCameraPaneBackground,
      @NonNull CameraPreviewContainer gcCameraPreviewContainer, @Nullable TextView gcCameraTitle,
      @NonNull Group gcDocumentImportButtonGroup, @Nullable TextView gcDocumentImportButtonSubtitle,
      @NonNull ConstraintLayout gcFlashGroupWrapper, @NonNull TextView gcIbanDetected,
      @NonNull InjectedViewContainer gcInjectedLoadingIndicator,
      @NonNull InjectedViewContainer gcInjectedNavigationBarContainerBottom,
      @NonNull InjectedViewContainer gcNavigationTopBar, @NonNull ConstraintLayout gcPaneWrapper,
      @NonNull PhotoThumbnail gcPhotoThumbnail, @NonNull ImageView gcQrCodeCheck,
      @NonNull TextView gcQrCodeStatus, @NonNull TextView gcRetrievingInvoice,
      @NonNull ConstraintLayout gcRoot, @NonNull ViewStub gcStubCameraNoPermission,
      @NonNull TextView gcUnknownQrTxt, @NonNull TextView gcUnknownQrTxtDesc,
      @NonNull ConstraintLayout gcUnknownQrWrapper) {
    this.rootView = rootView;
    this.gcActivityIndicatorBackground = gcActivityIndicatorBackground;
    this.gcButtonCameraFlash = gcButtonCameraFlash;
    this.gcButtonCameraTrigger = gcButtonCameraTrigger;
    this.gcButtonFlash = gcButtonFlash;
    this.gcButtonImport = gcButtonImport;
    this.gcButtonImportDocument = gcButtonImportDocument;
    this.gcButtonImportWrapper = gcButtonImportWrapper;
    this.gcCameraFlashButtonGroup = gcCameraFlashButtonGroup;
    this.gcCameraFlashButtonSubtitle = gcCameraFlashButtonSubtitle;
    this.gcCameraFocusIndicator = gcCameraFocusIndicator;
    this.gcCameraFrame = gcCameraFrame;
    this.gcCameraFrameWrapper = gcCameraFrameWrapper;
    this.gcCameraPaneBackground = gcCameraPaneBackground;
    this.gcCameraPreviewContainer = gcCameraPreviewContainer;
    this.gcCameraTitle = gcCameraTitle;
    this.gcDocumentImportButtonGroup = gcDocumentImportButtonGroup;
    this.gcDocumentImportButtonSubtitle = gcDocumentImportButtonSubtitle;
    this.gcFlashGroupWrapper = gcFlashGroupWrapper;
    this.gcIbanDetected = gcIbanDetected;
    this.gcInjectedLoadingIndicator = gcInjectedLoadingIndicator;
    this.gcInjectedNavigationBarContainerBottom = gcInjectedNavigationBarContainerBottom;
    this.gcNavigationTopBar = gcNavigationTopBar;
    this.gcPaneWrapper = gcPaneWrapper;
    this.gcPhotoThumbnail = gcPhotoThumbnail;
    this.gcQrCodeCheck = gcQrCodeCheck;
    this.gcQrCodeStatus = gcQrCodeStatus;
    this.gcRetrievingInvoice = gcRetrievingInvoice;
    this.gcRoot = gcRoot;
    this.gcStubCameraNoPermission = gcStubCameraNoPermission;
    this.gcUnknownQrTxt = gcUnknownQrTxt;
    this.gcUnknownQrTxtDesc = gcUnknownQrTxtDesc;
    this.gcUnknownQrWrapper = gcUnknownQrWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcFragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root from its XML
    // attributes, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcFragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's XML layout params are resolved against it;
    // attaching is deferred to the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.gc_fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view raises its exception with the root already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static GcFragmentCameraBinding bind(@NonNull View rootView) {
    // Set before each required lookup, so after a break it names exactly the view that was not
    // found.
    int id;
    // Each required lookup breaks out of this labelled block on null, which skips the return and
    // falls through to the exception below; lookups run in field order, so only the first absent
    // view is reported.
    missingId: {
      id = R.id.gc_activity_indicator_background;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the id is absent or the root is not a ViewGroup.
      View gcActivityIndicatorBackground = ViewBindings.findChildViewById(rootView, id);
      if (gcActivityIndicatorBackground == null) {
        break missingId;
      }

      id = R.id.gc_button_camera_flash;
      // The generic result is cast at this assignment, so a view that has this id but is of
      // another class fails with ClassCastException rather than the missing-view exception.
      ImageButton gcButtonCameraFlash = ViewBindings.findChildViewById(rootView, id);
      if (gcButtonCameraFlash == null) {
        break missingId;
      }

      id = R.id.gc_button_camera_trigger;
      ImageButton gcButtonCameraTrigger = ViewBindings.findChildViewById(rootView, id);
      if (gcButtonCameraTrigger == null) {
        break missingId;
      }

      id = R.id.gc_button_flash;
      Button gcButtonFlash = ViewBindings.findChildViewById(rootView, id);
      if (gcButtonFlash == null) {
        break missingId;
      }

      id = R.id.gc_button_import;
      Button gcButtonImport = ViewBindings.findChildViewById(rootView, id);
      if (gcButtonImport == null) {
        break missingId;
      }

      id = R.id.gc_button_import_document;
      ImageButton gcButtonImportDocument = ViewBindings.findChildViewById(rootView, id);
      if (gcButtonImportDocument == null) {
        break missingId;
      }

      id = R.id.gc_button_import_wrapper;
      View gcButtonImportWrapper = ViewBindings.findChildViewById(rootView, id);
      if (gcButtonImportWrapper == null) {
        break missingId;
      }

      id = R.id.gc_camera_flash_button_group;
      Group gcCameraFlashButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (gcCameraFlashButtonGroup == null) {
        break missingId;
      }

      id = R.id.gc_camera_flash_button_subtitle;
      TextView gcCameraFlashButtonSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (gcCameraFlashButtonSubtitle == null) {
        break missingId;
      }

      id = R.id.gc_camera_focus_indicator;
      ImageView gcCameraFocusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (gcCameraFocusIndicator == null) {
        break missingId;
      }

      id = R.id.gc_camera_frame;
      ImageView gcCameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (gcCameraFrame == null) {
        break missingId;
      }

      id = R.id.gc_camera_frame_wrapper;
      ConstraintLayout gcCameraFrameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (gcCameraFrameWrapper == null) {
        break missingId;
      }

      id = R.id.gc_camera_pane_background;
      View gcCameraPaneBackground = ViewBindings.findChildViewById(rootView, id);
      if (gcCameraPaneBackground == null) {
        break missingId;
      }

      id = R.id.gc_camera_preview_container;
      CameraPreviewContainer gcCameraPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (gcCameraPreviewContainer == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      TextView gcCameraTitle = ViewBindings.findChildViewById(rootView, R.id.gc_camera_title);

      // Required again from here on: the optional lookup above left id at the previous value, and
      // this line moves it forward.
      id = R.id.gc_document_import_button_group;
      Group gcDocumentImportButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (gcDocumentImportButtonGroup == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      TextView gcDocumentImportButtonSubtitle = ViewBindings.findChildViewById(rootView,
          R.id.gc_document_import_button_subtitle);

      id = R.id.gc_flash_group_wrapper;
      ConstraintLayout gcFlashGroupWrapper = ViewBindings.findChildViewById(rootView, id);
      if (gcFlashGroupWrapper == null) {
        break missingId;
      }

      id = R.id.gc_iban_detected;
      TextView gcIbanDetected = ViewBindings.findChildViewById(rootView, id);
      if (gcIbanDetected == null) {
        break missingId;
      }

      id = R.id.gc_injected_loading_indicator;
      InjectedViewContainer gcInjectedLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (gcInjectedLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.gc_injected_navigation_bar_container_bottom;
      InjectedViewContainer gcInjectedNavigationBarContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (gcInjectedNavigationBarContainerBottom == null) {
        break missingId;
      }

      id = R.id.gc_navigation_top_bar;
      InjectedViewContainer gcNavigationTopBar = ViewBindings.findChildViewById(rootView, id);
      if (gcNavigationTopBar == null) {
        break missingId;
      }

      id = R.id.gc_pane_wrapper;
      ConstraintLayout gcPaneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (gcPaneWrapper == null) {
        break missingId;
      }

      id = R.id.gc_photo_thumbnail;
      PhotoThumbnail gcPhotoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (gcPhotoThumbnail == null) {
        break missingId;
      }

      id = R.id.gc_qr_code_check;
      ImageView gcQrCodeCheck = ViewBindings.findChildViewById(rootView, id);
      if (gcQrCodeCheck == null) {
        break missingId;
      }

      id = R.id.gc_qr_code_status;
      TextView gcQrCodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (gcQrCodeStatus == null) {
        break missingId;
      }

      id = R.id.gc_retrieving_invoice;
      TextView gcRetrievingInvoice = ViewBindings.findChildViewById(rootView, id);
      if (gcRetrievingInvoice == null) {
        break missingId;
      }

      // The root can't be found by findChildViewById, because only descendants are searched, so it
      // is cast instead; a root that is not a ConstraintLayout throws ClassCastException here
      // rather than the missing-view exception.
      ConstraintLayout gcRoot = (ConstraintLayout) rootView;

      id = R.id.gc_stub_camera_no_permission;
      ViewStub gcStubCameraNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (gcStubCameraNoPermission == null) {
        break missingId;
      }

      id = R.id.gc_unknown_qr_txt;
      TextView gcUnknownQrTxt = ViewBindings.findChildViewById(rootView, id);
      if (gcUnknownQrTxt == null) {
        break missingId;
      }

      id = R.id.gc_unknown_qr_txt_desc;
      TextView gcUnknownQrTxtDesc = ViewBindings.findChildViewById(rootView, id);
      if (gcUnknownQrTxtDesc == null) {
        break missingId;
      }

      id = R.id.gc_unknown_qr_wrapper;
      ConstraintLayout gcUnknownQrWrapper = ViewBindings.findChildViewById(rootView, id);
      if (gcUnknownQrWrapper == null) {
        break missingId;
      }

      // The cast repeats the one made for gcRoot, which has already succeeded, so it cannot fail
      // here.
      return new GcFragmentCameraBinding((ConstraintLayout) rootView,
          gcActivityIndicatorBackground, gcButtonCameraFlash, gcButtonCameraTrigger, gcButtonFlash,
          gcButtonImport, gcButtonImportDocument, gcButtonImportWrapper, gcCameraFlashButtonGroup,
          gcCameraFlashButtonSubtitle, gcCameraFocusIndicator, gcCameraFrame, gcCameraFrameWrapper,
          gcCameraPaneBackground, gcCameraPreviewContainer, gcCameraTitle,
          gcDocumentImportButtonGroup, gcDocumentImportButtonSubtitle, gcFlashGroupWrapper,
          gcIbanDetected, gcInjectedLoadingIndicator, gcInjectedNavigationBarContainerBottom,
          gcNavigationTopBar, gcPaneWrapper, gcPhotoThumbnail, gcQrCodeCheck, gcQrCodeStatus,
          gcRetrievingInvoice, gcRoot, gcStubCameraNoPermission, gcUnknownQrTxt,
          gcUnknownQrTxtDesc, gcUnknownQrWrapper);
    }
    // Reached only through a break; getResourceName turns the id into the form package:id/entry,
    // which for example ends in id/gc_button_flash when that button is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a string-table entry with the resource name appended; NullPointerException is
    // unchecked, so callers of bind and inflate need no throws clause.
    throw new NullPointerException(StringTable.get(6617).concat(missingId));
  }
}
