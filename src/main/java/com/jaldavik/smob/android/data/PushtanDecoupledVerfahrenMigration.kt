/*
 * Moves users whose current TAN procedure is "921" to "922", but only when their list of
 * procedures contains "922". Users, accounts and their relations are reloaded through DataManager
 * before the migration. They are reloaded again afterwards if any user changed. The
 * migrationCompleted flag is kept in SharedPreferences, so it survives between runs until that
 * second reload resets it.
 */
package com.jaldavik.smob.android.data

import android.content.SharedPreferences
import com.jaldavik.mobile.android.base.data.BooleanPreference
import com.jaldavik.mobile.android.base.data.IKeyValueStorage
import com.jaldavik.smob.android.model.Benutzer

/**
 * Switches users whose current TAN Verfahren is listed in [forceMigrationForVerfahren]
 * to Verfahren "922", if they offer it.
 */
class PushtanDecoupledVerfahrenMigration(
    private val dataManager: DataManager,
    private val keyValueStorage: IKeyValueStorage,
    preferences: SharedPreferences
) {
    /**
     * Set by migrateBenutzer whenever a user is switched, and cleared after the follow-up reload.
     */
    private var migrationCompleted by BooleanPreference(preferences, false, "MigrationCompleted")

    fun execute() {

        dataManager.getAllBenutzerFromDb()
            .filter { forceMigrationForVerfahren.contains(it.hbciBenutzer.aktuellesVerfahren) }
            .takeIf { it.isNotEmpty() }
            ?.let {
                reloadData()
                it.forEach { benutzer ->
                    migrateBenutzer(benutzer)
                }

                if (migrationCompleted) {
                    reloadData()
                    migrationCompleted = false
                }
            }
    }

    private fun migrateBenutzer(benutzer: Benutzer) {
        val benutzerToMigrate: com.jaldavik.hbci.model.Benutzer
        benutzerToMigrate = benutzer.hbciBenutzer
        // Users that don't offer "922" keep their current procedure and are not saved.
        if (benutzerToMigrate.verfahren.contains("922")
        ) {
            benutzerToMigrate.aktuellesVerfahren = "922"
            dataManager.updateBenutzer(benutzer)
            migrationCompleted = true
        }
    }

    private fun reloadData() {
        dataManager.loadBenutzer()
        dataManager.loadKonten()
        dataManager.loadBenutzerKontoRelation()
    }

    private val forceMigrationForVerfahren = arrayOf(
        "921"
    )
}
