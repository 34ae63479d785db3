/*
 * Lists the stored backups in a RecyclerView, restores one after a version check and a
 * confirmation dialog, and offers a multi-select edit mode for deleting entries. The activity is
 * itself the adapter's edit-mode and selection listener and the ActionMode callback. The adapter
 * drives edit mode through onEnterEditMode, onSelectionChanged and onExitEditMode, while the
 * activity keeps the live ActionMode. Restore and delete work goes to BackupListViewModel, which
 * is handed the activity in onCreate. The list is reloaded when the screen is built and when the
 * refresh button is pressed.
 */
package com.jaldavik.smob.android.backup

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaldavik.mobile.android.base.app.BaseDialogFragment
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity
import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.data.AppVersionInfo
import com.jaldavik.mobile.android.base.tracking.TrackingScreen
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.mobile.android.handy2handy.view.DividerItemDecoration
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.BackupHelper
import com.jaldavik.smob.android.databinding.BackupListActivityBinding
import com.jaldavik.smob.android.model.Sicherung

class BackupListActivity : BaseFragmentActivity(), BackupsAdapter.EditModeListener,
    BackupsAdapter.OnBackupSelectedListener, ActionMode.Callback {
    private val viewModel: BackupListViewModel by viewModels()
    private val binding by lazy { BackupListActivityBinding.inflate(layoutInflater) }
    private lateinit var adapter: BackupsAdapter
    /**
     * Holds the running ActionMode, not a callback; it is null whenever edit mode is inactive,
     * which makes title updates and exit calls no-ops.
     */
    private var actionModeCallback: ActionMode? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Runs before any dialog can call into the view model, so its restore and delete calls
        // have an activity to work with.
        viewModel.setActivity(this)
        setTitle(R.string.preferences_restore_backup_title)

        initialViewSetup()
        // Must follow setup of the layout manager; showContent also creates the lateinit adapter
        // that refresh reads.
        showContent()
    }

    private fun initialViewSetup() {
        binding.rvBackups.layoutManager = LinearLayoutManager(this,
            RecyclerView.VERTICAL,
            false)
        // 1 = vertical orientation
        binding.rvBackups.addItemDecoration(DividerItemDecoration(this, 1)
        )
    }

    fun showContent() {
        // Each call builds a fresh adapter, so any earlier selection state is discarded.
        adapter = BackupsAdapter(this, this)
        adapter.setOnBackupSelectedListener(this)
        binding.rvBackups.adapter = adapter

        refresh()
        binding.btnContinue.setOnClickListener { finish() }
        binding.btnRefresh.setOnClickListener { refresh() }

        binding.rvBackups.requestLayout()
    }

    /** Display a warning dialog asking to proceed before importing a backup */
    private fun showImportBackupDialog(backupEntry: Sicherung) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.dialog_sicherung_wiederherstellen_titel)
            .setMessage(getString(R.string.dialog_sicherung_wiederherstellen, backupEntry.filename))
            .setPositiveButton(R.string.dialog_button_text_ja) { dialog, _ ->
                viewModel.createBackupForRestore(backupEntry)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.dialog_button_text_nein) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    private fun refresh() {
        binding.laInfoAnim.playAnimation()

        // Replaces the adapter's contents with a freshly read list. With zero backups the
        // empty-state layout is shown and the list hidden; otherwise the reverse.
        adapter.setBackups(BackupHelper.getBackupList(this))
        binding.llNoBackups.visibility = if (adapter.isEmpty) View.VISIBLE else View.GONE
        binding.rvBackups.visibility = if (adapter.isEmpty) View.GONE else View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The backup menu with select-all is offered only to logged-in users, while up navigation
        // is enabled regardless.
        if (LoginManager.getInstance().isLoggedIn) {
            menuInflater.inflate(R.menu.sicherungen, menu)
        }

        val actionBar = supportActionBar
        actionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.MenuSicherungSelectAll -> {
                adapter.toggleSelectAllItems()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun isLoginActivity(): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen is tracked again.
        TrackingUtils.track(TrackingScreen.DATENSICHERUNGEN)
    }

    override fun onEnterEditMode() {
        // Passing this registers the activity as the mode's callback; the returned mode is stored
        // so selection changes and exits can reach it.
        actionModeCallback = startSupportActionMode(this)
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        menuInflater.inflate(R.menu.backup_list_action_menu, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.backup_list_action_item_delete -> {
                // Hands the current selection and the mode to the view model.
                viewModel.showDeleteDialog(adapter.selectedItems, mode)
            }
            R.id.backup_list_action_item_select_all -> {
                adapter.toggleSelectAllItems()
            }
        }
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        // Also fires when the user dismisses the mode directly, so the adapter's selection is
        // cleared to match.
        adapter.clearSelection()
        actionModeCallback = null
    }

    override fun onSelectionChanged() {
        actionModeCallback?.let {
            val selectedItems = adapter.selectedItems.size
            // For example, three selected items format list_selected_items with 3 as the mode
            // title.
            it.title = getString(R.string.list_selected_items, selectedItems)
        }
    }

    override fun onExitEditMode() {
        // finish() leads to onDestroyActionMode, which also clears the selection.
        actionModeCallback?.finish()
        actionModeCallback = null
    }

    /**
     * The comparison is strictly less-than, so a backup whose buildVersion equals V2_5's version
     * code goes on to the confirmation dialog.
     */
    override fun onBackupSelected(sicherung: Sicherung) {
        // Do not import backup if version is too low
        if (sicherung.buildVersion < AppVersionInfo.AppVersionCode.V2_5.version) {
            BaseDialogFragment.createErrorDialog(getString(R.string.dialog_sicherung_veraltet))
                .show(supportFragmentManager)
            return
        }
        showImportBackupDialog(sicherung)
    }
}
