/*
 * Describes one file entry of a sync record, stored with ORMLite. It has a foreign reference to
 * its SyncData that is auto-refreshed on load, plus size and image-dimension limits that fall back
 * to the companion defaults.
 */
package com.velnevio.mydefaultpname.sync

import com.j256.ormlite.field.DatabaseField
import java.io.Serializable

data class SyncFile(

    @DatabaseField(foreign = true, foreignAutoRefresh = true) var syncData: SyncData? = null,

    @DatabaseField(columnName = "name") var name: String? = null,

    @DatabaseField(columnName = "fileUri") var fileUri: String? = null,

    @DatabaseField(columnName = "maxSize") var maxSize: Int = DF1MAXSIZE,

    @DatabaseField(columnName = "maxImageDimension") var maxImageDimension: Int = DF1MAXIMAGEDIMENSION

) : Serializable {

    companion object {
        /**
         * Used as constructor defaults, so a SyncFile built without limits gets maxSize 1000000
         * and maxImageDimension 600.
         */
        private const val DF1MAXSIZE = 1000000

        private const val DF1MAXIMAGEDIMENSION = 600

    }
}
