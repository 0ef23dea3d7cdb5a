package com.dalrera.androidtv.remote.repository.rcu.firmwareupdate.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import dao.FirmwareUpdateDao
import dao.FirmwareUpdateDao_Impl

import openhelper.FirmwareOpenHelper

import kotlin.reflect.KClass

/**
 * FirmwareUpdateDataBase_Impl
 *
 * Room Database Implementation
 */
class FirmwareUpdateDataBase_Impl : FirmwareUpdateDataBase(){
    /**
     * Holder of the firmware dao
     *
     * @see FirmwareUpdateDao
     */
    private val _firmwareUpdateDao : Lazy<FirmwareUpdateDao> = lazy { FirmwareUpdateDao_Impl(this) }

    /**
     * [createOpenDelegate]
     * Room open delegate creator
     *
     * @return open delegate handling the database creation and opening
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        return FirmwareOpenHelper(this)
    }

    /**
     * [createInvalidationTracker]
     * tracks and allows observing tables referenced by an specific SQL query
     *
     * @return invalidation tracker
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        // There are no shadow tables or views, so only firmware_update is tracked, the same table
        // that clearAllTables empties.
        val shadowTablesMap : LinkedHashMap<String, String> = LinkedHashMap()
        val viewTables : LinkedHashMap<String, Set<String>> = LinkedHashMap()
        return InvalidationTracker(this, shadowTablesMap, viewTables,
            "firmware_update")
    }

    /**
     * [clearAllTables]
     * Clears Room database of information
     */
    override fun clearAllTables() {
        // Room rejects this call on the main thread.
        super.assertNotMainThread()

        val db : SupportSQLiteDatabase = super.openHelper.writableDatabase
        // The delete runs inside a transaction, so the table is either fully cleared or left
        // untouched.
        db.beginTransaction()
        try {
            db.execSQL("DELETE FROM `firmware_update`")
            db.setTransactionSuccessful()
        } finally {
            // Runs even if the delete throws. Without setTransactionSuccessful the transaction
            // rolls back.
            db.endTransaction()
        }
    }

    /**
     * [getRequiredTypeConverterClasses]
     * Returns map of the dao class with an empty list
     * of type converters needed for generated internal implementations
     */
    override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
        // The dao needs no type converters, so its entry maps to an empty list.
        return mutableMapOf<KClass<*>, List<KClass<*>>>(FirmwareUpdateDao::class as KClass<*> to emptyList())
    }

    /**
     * [createAutoMigrations]
     * Creates the auto migrations, none for this database
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return mutableListOf()
    }

    /**
     * [getRequiredAutoMigrationSpecClasses]
     * Retrieves the required auto migration specs, none for this database
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    /**
     * [firmwareDao]
     * Firmware dao getter
     *
     * @return the firmware dao reference
     */
    override fun firmwareDao(): FirmwareUpdateDao {
        // The dao is built on first access and reused afterwards. Kotlin's default lazy is
        // synchronized, so concurrent first calls share one instance.
        return this._firmwareUpdateDao.value
    }
    /**
     * Companion object
     */
    companion object{
        /**
         * Database schema version
         */
        @JvmField
        val schemaVersion : Int = 1
    }
}
