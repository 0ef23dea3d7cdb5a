package com.dalrera.androidtv.remote.repository.rcu.firmwareupdate.database

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

import dao.FirmwareUpdateDao

import database.LazyHolder

import dbsetup.DatabaseCallback

import holder.DatabaseBuilder

import logging.LogTags

/**
 * FirmwareUpdateDataBase
 *
 * Room data base component, abstraction for the firmware DAO
 */
abstract class FirmwareUpdateDataBase : RoomDatabase() {
    /**
     * [firmwareDao]
     *
     * RoomDao access for the database
     * @return the firmware update dao
     */
    abstract fun firmwareDao(): FirmwareUpdateDao

    /**
     * [initInvalidationTracker]
     * Starts the invalidation tracker on the opened connection, for the open delegate
     */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    /**
     * Companion object
     */
    companion object{
        /**
         * builder
         * Database room builder
         * The file is `firmware_update_db`; a schema change or a downgrade drops and recreates the
         * table, whose row the next firmware check writes again.
         */
        @JvmField
        val builder : LazyHolder = LazyHolder(DatabaseBuilder { context: Context ->
            Room.databaseBuilder(context, FirmwareUpdateDataBase::class.java, "firmware_update_db")
                .addCallback(DatabaseCallback())
                .fallbackToDestructiveMigration(false)
                .build()
        })

        /**
         * Log tag for this class
         */
        private val logTag = LogTags.registerId(FirmwareUpdateDataBase::class.java)
    }
}
