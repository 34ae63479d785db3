/*
 * Lists the stored backups and lets the user create a manual backup, delete one or restore one,
 * with a progress dialog while background tasks run. The backup list sits in a static field that
 * the adapter reads for every row. setupScreen reloads that field from BackupStore once storage
 * permission is granted. Creating and restoring both run as tasks that report progress through
 * ProgressHandler and their outcome through a one-off Handler; a restore always starts a manual
 * backup first and only restores once that backup's result arrives. The static icon and title
 * carry the progress dialog's look from the code that starts a task to the progress handler.
 */
package com.jaldavik.smob.android;

import android.app.ActionBar;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.smob.android.app.StarMoneyListActivity;

import java.util.ArrayList;

import unnamed.Analytics;
import unnamed.AccountRegistry;
import unnamed.AccountUtils;
import com.jaldavik.smob.android.R;
import unnamed.AppSessionHolder;
import unnamed.Backup;
import unnamed.BackupStore;
import unnamed.BackupTask;
import unnamed.CloudEvent;
import unnamed.DeviceUtil;
import unnamed.Log2;
import unnamed.Notifications;
import unnamed.PermissionCallback;
import unnamed.RestoreTask;

/**
 * Diese Klasse ist fuer die Anzeige der Sicherungen verantwortlich.
 */
public class SicherungenListe extends StarMoneyListActivity {

  private static final String logTag = Log2.getTag(SicherungenListe.class);

  /**
   * Shared by the activity and the static adapter. It is null until the first permission-granted
   * callback and is replaced by a fresh load from BackupStore on every setupScreen. Callers index
   * it by list position, so its order is the row order.
   */
  static private ArrayList<Backup> backups;

  /**
   * Supplies one row per entry of the static backups list. Rows are recycled through a ViewHolder
   * kept in each view's tag, so findViewById runs only when a new row is inflated.
   */
  static final class BackupAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    public BackupAdapter(Context context) {
      this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
      // Reads the static list directly, so the list must be loaded before the adapter is set;
      // setupScreen sets an adapter only after a non-null load.
      return backups.size();
    }

    @Override
    public final Object getItem(int position) {
      // Returns the position itself rather than the Backup; callers fetch the entry from backups
      // by position.
      return position;
    }

    @Override
    public final long getItemId(int position) {
      return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;

      if (convertView == null) {
        convertView = inflater.inflate(R.layout.sicherung_eintrag, null);

        holder = new ViewHolder();
        holder.nameView = (TextView) convertView.findViewById(R.id.SicherungEintragName);
        holder.pathView = (TextView) convertView.findViewById(R.id.SicherungPfad);
        holder.typeView = (TextView) convertView.findViewById(R.id.SicherungArt);
        holder.sizeView = (TextView) convertView.findViewById(R.id.SicherungGroesse);

        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }

      // Skips filling when the position lies beyond the list, for example after a reload made it
      // shorter; the row is then returned with its old texts, as it is for a null entry.
      if (position < backups.size()) {
        Backup backup = backups.get(position);

        if (backup != null) {
          holder.nameView.setText(backup.name);

          holder.pathView.setText(backup.path);

          holder.typeView.setText(
              (backup.type == Backup.Type.manually) ? R.string.manuell_art
                  : R.string.automatisch_art);

          // Groesse in KB bzw. in MB mit zwei Nachkommastellen
          StringBuffer sb = new StringBuffer();
          // Below 1 MiB the size is shown as whole KB, truncated: 500000 bytes gives 500000 / 1024
          // = 488, shown as "488 KB".
          if (backup.size < 1048576L) {
            sb.append(String.valueOf(backup.size / 1024L)).append(" KB");
          } else {
            long megabytes = backup.size / 1048576L;
            // Takes two decimal places of the remainder, truncated: 2621440 bytes gives 2 MB and
            // 524288 * 100 / 1048576 = 50, shown as "2,50 MB".
            long fraction = backup.size % 1048576L * 100L / 1048576L;
            sb.append(String.valueOf(megabytes)).append(",");
            // Pads a one-digit fraction: 1100000 bytes leaves 51424, and 51424 * 100 / 1048576 =
            // 4, so the text is "1,04 MB" rather than "1,4 MB".
            if (fraction < 10) {
              sb.append('0');
            }
            sb.append(fraction).append(" MB");
          }
          holder.sizeView.setText(sb.toString());
        }
      }

      return convertView;
    }

    /**
     * Caches the four text views of a row so that a recycled view can be refilled without looking
     * them up again.
     */
    static final class ViewHolder {

      TextView nameView;

      TextView pathView;

      TextView typeView;

      TextView sizeView;

    }
  }

  /**
   * Set when a backup starts and cleared when its result arrives or the activity finishes; being
   * static, it outlives the activity instance that started it.
   */
  static BackupTask backupTask = null;

  static RestoreTask restoreTask = null;

  /**
   * Icon and title for the progress dialog, written just before a task starts and read by
   * ProgressHandler on each update; they keep their old value, or stay null, if a resource cannot
   * be found.
   */
  static Drawable icon = null;
  static String title = null;

  /**
   * Turns a task's progress message into a percentage for the progress dialog, using whatever
   * static icon and title are current.
   */
  final class ProgressHandler extends Handler {

    @Override
    public final void handleMessage(Message msg) {
      super.handleMessage(msg);
      // The total defaults to 1, so a message without a total does not divide by zero; a current
      // size of 50 out of a total of 200 gives 50 * 100 / 200 = 25 percent.
      long total = msg.getData().getLong("MSG_TOTALSIZE", 1L);
      long size = msg.getData().getLong("MSG_CURRSIZE", 0L);

      SicherungenListe.this.showProgress(SicherungenListe.icon,
          SicherungenListe.title, (int) (size * 100 / total));
    }
  }

  Backup selectedBackup = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {

    // Herstellen der Anwendung
    super.onCreate(savedInstanceState);

    // The caller can ask, through the intent extra, for the home icon to act as a back button.
    DeviceUtil.setupHomeButton(
        getIntent().getBooleanExtra("EXTRA_HOMEICON_AS_BACKBUTTON", false), this);

    setupScreen();
  }

  /**
   * Rebuilds the whole screen and reloads the backups. It runs again after a backup, a failed
   * restore and a delete, so the list shows the store's current contents.
   */
  final void setupScreen() {
    // Setzen des Anwendungstitels
    setTitle(R.string.titel_sicherungenliste);

    ComponentName caller = getCallingActivity();

    if (caller != null) {
      if (Log2.isLoggable(android.util.Log.VERBOSE)) {
        @SuppressWarnings("unused")
        String callerClass = caller.getClassName();
        @SuppressWarnings("unused")
        String callerShort = caller.getShortClassName();
      }
    }

    // Setzen des Anwendungslayouts
    setContentView(R.layout.sicherung_liste);

    if (!AppSessionHolder.getInstance().fullBuild) {
      helper.setupLiteVersion();
    }

    ((SFApplication) getApplicationContext())
        .getPermissionHelper()
        .executeAfterPermissions(SicherungenListe.this,
            new PermissionCallback(SicherungenListe.this) {

              @Override
              public final void onPermissionGranted() {
                // Loads the backups only after storage permission is granted. A null result closes
                // the screen; otherwise a new adapter shows the fresh list and the list gets a
                // long-press context menu.
                backups = BackupStore.load();
                if (backups == null) {
                  SicherungenListe.this.finish();
                } else {
                  SicherungenListe.this.setListAdapter(new BackupAdapter(SicherungenListe.this));
                  SicherungenListe.this.registerForContextMenu(SicherungenListe.this.getListView());
                }
              }

            }, 0, new String[] {PermissionCallback.STORAGE_PERMISSION},
            PermissionCallback.STORAGE_PERMISSION_INFO);

  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * android.app.Activity#onCreateContextMenu(android.view.ContextMenu,
   * android.view.View, android.view.ContextMenu.ContextMenuInfo)
   */
  @Override
  public void onCreateContextMenu(ContextMenu menu, View view,
      ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, view, menuInfo);

    MenuInflater mi = getMenuInflater();
    mi.inflate(R.menu.ctx_sicherungsliste, menu);

    try {
      // The cast and the lookup are guarded together: menu info of another type, or a stale
      // position, only logs the error and leaves the previous selectedBackup in place.
      AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

      selectedBackup = backups.get(info.position);
    } catch (Exception ex) {
      Log2.error(logTag, ex.getMessage(), ex);
    }

    // Delete is hidden in non-full builds, which matches onContextItemSelected ignoring delete
    // there.
    if (!AppSessionHolder.getInstance().fullBuild) {
      // Menueeintraege fuer die kleine Version ausblenden
      MenuItem menuItem = menu.findItem(R.id.ctxmenu_loeschen);

      menuItem.setVisible(false);
    }

  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * android.app.Activity#onCreateOptionsMenu(android.view.Menu)
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // haenge Eigenschaften dem Menue der Activity an
    if (AppSessionHolder.getInstance().fullBuild) {
      MenuInflater mi = getMenuInflater();
      mi.inflate(R.menu.sicherungen, menu);

    } else {
      // Without the full build no options are inflated; only the action bar's home button is
      // enabled, and onOptionsItemSelected answers it by finishing.
      ActionBar actionBar = this.getActionBar();

      if (actionBar != null) {
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
      }
    }

    return true;

  }

  @Override
  public boolean onMenuItemSelected(final int featureId,
      MenuItem item) {
    // Only the new-backup item in a full build is handled here; every other item goes to the
    // superclass.
    boolean rc = false;
    if (AppSessionHolder.getInstance().fullBuild
        && item.getItemId() == R.id.MenuSicherungNeu) {
      try {
        // Icon and title are loaded before the task starts so that progress updates show them. A
        // missing resource is ignored silently, while a null pointer is logged.
        icon = getResources().getDrawable(
            R.drawable.ic_menu_sicherung);
        title = getResources().getString(R.string.manuelle_sicherung);
      } catch (Resources.NotFoundException ex) {
        // keine Meldung ausgeben
      } catch (NullPointerException ex) {
        Log2.warn(logTag, ex.getMessage(), ex);
      }

      // Receives the backup's outcome: clears backupTask, hides progress, then picks a message. A
      // failure reports either missing storage or a broken backup. A success with a file count of
      // zero reports that there were no files; any other success raises the manual-backup
      // notification and tracks the event. setupScreen then reloads the list so the new backup
      // appears.
      final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          backupTask = null;
          hideProgress();
          boolean status = msg.getData().getBoolean("MSG_SUCCESS",
              false);
          boolean noSDCard = msg.getData()
              .getBoolean("MSG_NO_STORAGE", false);
          int fileCount = msg.getData().getInt("MSG_FILECOUNT", 0);
          boolean fileCountNull = (fileCount == 0) ? true : false;

          if (!status) {
            if (noSDCard) { // Keine SD-Karte eingelegt
              showMessage(SicherungenListe.this
                  .getString(R.string.sicherung_broken_no_sd_card));
            } else {
              showMessage(SicherungenListe.this
                  .getString(R.string.sicherung_broken_man_backup));
            }
          } else {
            if (fileCountNull) {
              showMessage(SicherungenListe.this
                  .getString(R.string.sicherung_no_files));
            } else {
              Notifications.show(getApplicationContext(),
                  CloudEvent.MANUELLE_SICHERUNG);
              Analytics.track(TrackingEvent.DS_MANUELLES_BACKUP);
            }
          }

          setupScreen();
        }
      };

      ((SFApplication) getApplicationContext())
          .getPermissionHelper()
          .executeAfterPermissions(this,
              new PermissionCallback(this) {

                @Override
                public final void onPermissionGranted() {
                  // The first progress dialog is skipped if either resource failed to load; later
                  // progress updates still use whatever the static fields hold.
                  if (icon != null && title != null) {
                    SicherungenListe.this.showProgress(icon, title, 0);
                  }
                  // Progress goes to a new ProgressHandler and the final result goes to the
                  // handler above.
                  backupTask = new BackupTask(SicherungenListe.this.new ProgressHandler(), handler);
                  backupTask.execute(Backup.Type.manually);
                }

              }, 0, new String[] {PermissionCallback.STORAGE_PERMISSION},
              PermissionCallback.STORAGE_PERMISSION_INFO);

      // The item counts as handled as soon as the permission request is made, before the backup
      // runs.
      rc = true;

    } else {
      rc = super.onMenuItemSelected(featureId, item);
    }
    return rc;
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.app.ListActivity#onListItemClick(android.widget.ListView,
   * android.view.View, int, long)
   */
  @Override
  protected void onListItemClick(ListView l, View v, int position, long id) {
    Log2.isLoggable(android.util.Log.VERBOSE);

    // A tap selects the backup at that position and asks whether to restore it, just like the
    // context menu's restore item.
    selectedBackup = backups.get(position);
    showRestoreDialog();
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    boolean rc = true;
    // Restore and delete both act on selectedBackup, which onCreateContextMenu set for the
    // long-pressed row.
    if (item.getItemId() == R.id.ctxmenu_wiederherstellen) {
      showRestoreDialog();
    } else if (item.getItemId() == R.id.ctxmenu_loeschen) {
      // Delete runs only in the full build; otherwise the item is still reported as handled.
      if (AppSessionHolder.getInstance().fullBuild) {
        showQuestionDialog(
            getString(R.string.dialog_sicherung_loeschen_titel),
            getString(R.string.dialog_sicherung_loeschen, selectedBackup.label),
            getString(R.string.dialog_button_text_ja),
            new View.OnClickListener() {

              @Override
              public void onClick(View v) {
                // After the delete, setupScreen reloads backups from the store, so the removed
                // entry drops out of the list.
                BackupStore.delete(selectedBackup);
                setListAdapter(new BackupAdapter(SicherungenListe.this));

                // Bildschirm neu aufbauen lassen
                setupScreen();
              }
            },
            getString(R.string.dialog_button_text_nein),
            null,
            true, null);
      }
    } else {
      rc = super.onContextItemSelected(item);
    }

    return rc;
  }

  /**
   * Confirms a restore of selectedBackup, then runs two tasks in order: first a manual backup,
   * then, once its result arrives, the restore. If the backup failed, the user is asked again
   * whether to restore anyway. Both restore paths handle the result the same way: success sets
   * result 1003, tracks the event and finishes; failure rebuilds the screen and reports the error.
   */
  private void showRestoreDialog() {
    showQuestionDialog(getString(R.string.dialog_sicherung_wiederherstellen_titel),
        getString(R.string.dialog_sicherung_wiederherstellen, selectedBackup.label),
        getString(R.string.dialog_button_text_ja),
        new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            try {
              icon = getResources().getDrawable(
                  R.drawable.ic_menu_sicherung);
              title = getResources()
                  .getString(R.string.manuelle_sicherung);
            } catch (Resources.NotFoundException ex) {
              // keine Meldung ausgeben
            }
            // Vor der Wiederherstellung wird eine manuelle Sicherung erstellt
            final Handler handler = new Handler() {

              @Override
              public void handleMessage(Message msg) {
                super.handleMessage(msg);
                backupTask = null;
                hideProgress();
                boolean status = msg.getData().getBoolean(
                    "MSG_SUCCESS", false);

                // A failed safety backup does not block the restore; confirming this second dialog
                // restores without it, and declining leaves the screen as it is.
                if (!status) {
                  showQuestionDialog(
                      getString(R.string.dialog_sicherung_wiederherstellen_titel),
                      getString(R.string.sicherung_broken_restore),
                      getString(R.string.dialog_button_text_ja),
                      new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                          try {
                            title = getResources()
                                .getString(
                                    R.string.dialog_sicherung_wiederherstellen_titel);
                            icon = getResources().getDrawable(
                                R.drawable.ic_menu_wiederherstellung);
                          } catch (Resources.NotFoundException ex) {
                            // keine Meldung ausgeben
                          }
                          // The restore icon and title are set just before this, so
                          // ProgressHandler uses them for the restore's updates.
                          showProgress(icon, title, 0);

                          Handler handler = new Handler() {

                            @Override
                            public void handleMessage(Message msg) {
                              super.handleMessage(msg);
                              restoreTask = null;
                              hideProgress();

                              boolean status = msg.getData()
                                  .getBoolean(
                                      "MSG_SUCCESS", false);

                              if (status) {
                                // The caller receives result 1003 after a successful restore, and
                                // then the screen closes.
                                setResult(1003);
                                Analytics.track(TrackingEvent.DS_BACKUP_EINSPIELEN);
                                finish();
                              } else {
                                // Bildschirm neu aufbauen lassen
                                setupScreen();
                                showMessage(SicherungenListe.this
                                    .getString(R.string.sicherung_restore_error));
                              }
                            }

                          };
                          // When the configuration asks for it, the restore flag is set before the
                          // restore task starts.
                          if (AccountRegistry.config.restoreFlag) {
                            AccountUtils
                                .setRestoreFlag(getApplicationContext(),
                                    true);
                          }

                          restoreTask = new RestoreTask(
                              new ProgressHandler(), handler);

                          restoreTask
                              .execute(selectedBackup);
                        }
                      },
                      getString(R.string.dialog_button_text_nein),
                      null,
                      true, null);
                } else {
                  // The backup succeeded, so the restore starts right away with the same steps as
                  // the confirmed path above.
                  try {
                    title = getResources()
                        .getString(
                            R.string.dialog_sicherung_wiederherstellen_titel);
                    icon = getResources().getDrawable(
                        R.drawable.ic_menu_wiederherstellung);
                  } catch (Resources.NotFoundException ex) {
                    // keine Meldung ausgeben
                  }
                  showProgress(icon, title, 0);

                  Handler handler = new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                      super.handleMessage(msg);
                      restoreTask = null;
                      hideProgress();

                      boolean status = msg.getData().getBoolean(
                          "MSG_SUCCESS", false);

                      if (status) {
                        setResult(1003);
                        Analytics.track(TrackingEvent.DS_BACKUP_EINSPIELEN);
                        finish();
                      } else {
                        // Bildschirm neu aufbauen lassen
                        setupScreen();
                        showMessage(SicherungenListe.this
                            .getString(R.string.sicherung_restore_error));
                      }
                    }

                  };
                  if (AccountRegistry.config.restoreFlag) {
                    AccountUtils.setRestoreFlag(getApplicationContext(),
                        true);
                  }

                  restoreTask = new RestoreTask(
                      new ProgressHandler(), handler);

                  restoreTask.execute(selectedBackup);
                }
              }
            };

            ((SFApplication) getApplicationContext())
                .getPermissionHelper()
                .executeAfterPermissions(SicherungenListe.this,
                    new PermissionCallback(SicherungenListe.this) {

                      @Override
                      public final void onPermissionGranted() {
                        // The safety backup shows progress with the manual-backup icon and title
                        // loaded above; its result goes to the handler that then starts the
                        // restore.
                        SicherungenListe.this.showProgress(icon, title, 0);
                        backupTask = new BackupTask(SicherungenListe.this.new ProgressHandler(),
                            handler);
                        backupTask.execute(Backup.Type.manually);
                      }

                    }, 0, new String[] {PermissionCallback.STORAGE_PERMISSION},
                    PermissionCallback.STORAGE_PERMISSION_INFO);

          }
        },
        getString(R.string.dialog_button_text_nein),
        null, true, null);
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.app.Activity#onPause()
   */
  @Override
  public void onPause() {
    super.onPause();
    // The static task references are dropped only when the activity is really finishing; a pause
    // for any other reason keeps them.
    if (this.isFinishing()) {
      restoreTask = null;
      backupTask = null;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        result = true;
        break;

      default:
        result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  /**
   * Passes permission results to the application's permission helper so it can act on the
   * callbacks registered through executeAfterPermissions.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode,
      String permissions[],
      int[] grantResults) {
    ((SFApplication) getApplicationContext()).getPermissionHelper()
        .onRequestPermissionsResult(this, requestCode, permissions, grantResults);
  }

}
