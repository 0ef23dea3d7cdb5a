package com.dalrera.androidtv.remote.repository.rcu.firmwareupdate.database

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import dao.FirmwareUpdateDao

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
     * Companion object
     */
    companion object{
        /**
         * builder
         * Database room builder
         */
        @JvmField
        val builder : DatabaseBuilder = DatabaseBuilder { context: Context ->
            Room.databaseBuilder(context, FirmwareUpdateDataBase::class.java, "firmware_update").build()
        }

        /**
         * Log tag for this class
         */
        private val logTag = LogTags.registerId(FirmwareUpdateDataBase::class.java)
    }
}
