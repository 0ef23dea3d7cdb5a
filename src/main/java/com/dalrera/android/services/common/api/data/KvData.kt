/*
 * Holds nine optional string identifiers plus a map of free-form key-value pairs, built through a
 * Builder and converted to and from org.json objects. The Builder gathers values in three ways:
 * from single setters, from another KvData via addOrOverrideData, or from JSON via fromJson.
 * build() then turns its state into a KvData whose custom map is a copy of the builder's.
 * createJsonObject writes only the set fields and always adds a custom_map object, which is the
 * shape fromJson expects back. Empty strings do not survive that round trip, because fromJson
 * treats an empty value as unset.
 */
package com.dalrera.android.services.common.api.data

import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

import org.json.JSONException
import org.json.JSONObject

import org.slf4j.LoggerFactory

/**
 * This class is the data structure of Kv data
 *
 */
class KvData private constructor(builder: Builder) : Serializable {

    /**
     * A null field was never set on the builder; later steps, from JSON output to merging, skip
     * null fields rather than writing or copying them.
     */
    val identity = builder.identity
    val order = builder.order
    val idAsc = builder.idAsc
    val line = builder.line
    val siebelId = builder.siebelId
    val procableId = builder.procableId
    val msisdn = builder.msisdn
    val ottId = builder.ottId
    val omtId = builder.omtId
    /**
     * Map for optional KVs
     */
    val customKvMap: ConcurrentHashMap<String, String> = ConcurrentHashMap<String, String>(builder.kvMap)

    /**
     * This method will transform the KV Data object into a json data object ready for serialization
     * @return JsonObject
     */
    fun createJsonObject(): JSONObject {
        val object_ = JSONObject()
        // A JSONException thrown by any put is caught and ignored, so the caller gets the keys
        // added before the failure instead of an exception.
        try {
            identity?.let {
                object_.put(JSON_IDENTITY_KEY, it)
            }
            order?.let {
                object_.put(JSON_ORDER_KEY, it)
            }
            idAsc?.let {
                object_.put(JSON_ID_ASC_KEY, it)
            }
            line?.let {
                object_.put(JSON_LINE_KEY, it)
            }
            siebelId?.let {
                object_.put(JSON_SIEBEL_ID_KEY, it)
            }
            procableId?.let {
                object_.put(JSON_PROCABLE_ID_KEY, it)
            }
            msisdn?.let {
                object_.put(JSON_MSISDN_KEY, it)
            }
            ottId?.let {
                object_.put(JSON_OTT_ID_KEY, it)
            }
            omtId?.let {
                object_.put(JSON_OMT_IT_KEY, it)
            }
            // customKvMap is never null, so this block always runs and the output always contains
            // custom_map, empty when no custom pairs exist; fromJson fails without that key.
            customKvMap?.let {
                val customObject = JSONObject()
                it.keys.forEach {
                    it.let { name ->
                        val value = customKvMap[name]
                        // Each value is looked up again by key; a pair removed from the concurrent
                        // map after its key was listed yields null and is skipped.
                        if (value != null) {
                            customObject.put(name, value)
                        }
                    }
                }
                object_.put(JSON_MAP_KEY, customObject)
            }
        } catch (jsonException: JSONException) {
        }

        return object_
    }

    override fun toString(): String {
        // Returns an empty string, so printing or logging an instance shows none of its values.
        return ""
    }

    /**
     * Collects values for KvData; fields are internal so the private KvData constructor can read
     * them, and every setter returns this builder for chaining. build may be called more than
     * once, and each call copies the custom map as it stands at that moment.
     */
    class Builder {

        internal var identity: String? = null
        internal var order: String? = null
        internal var idAsc: String? = null
        internal var line: String? = null
        internal var siebelId: String? = null
        internal var procableId: String? = null
        internal var msisdn: String? = null
        internal var ottId: String? = null
        internal var omtId: String? = null
        /**
         * Map for optional KVs
         */
        internal var kvMap = ConcurrentHashMap<String, String>()

        /**
         *  Add the Kv Data and replace eventual existing values
         * @param kvData kvData KV data object
         * @return the builder updated with new key values
         */
        fun addOrOverrideData(kvData: KvData): Builder {
            // Only non-null fields of kvData overwrite the builder; its null fields leave current
            // values in place, and custom pairs are merged key by key. Example: a builder with
            // identity a and custom {x=1}, merged with kvData holding null identity, order o and
            // custom {x=2, y=3}, ends with identity a, order o and custom {x=2, y=3}.
            kvData.identity?.let {
                identityKeyValue(it)
            }
            kvData.order?.let {
                orderKeyValue(it)
            }
            kvData.idAsc?.let {
                idAscKeyValue(it)
            }
            kvData.line?.let {
                lineKeyValue(it)
            }
            kvData.siebelId?.let {
                siebelIdKeyValue(it)
            }
            kvData.procableId?.let {
                procableIdKeyValue(it)
            }
            kvData.msisdn?.let {
                msisdnKeyValue(it)
            }
            kvData.ottId?.let {
                ottIdKeyValue(it)
            }
            kvData.omtId?.let {
                omtIdKeyValue(it)
            }
            kvData.customKvMap?.let {
                it.keys.forEach { key ->
                    val value = it[key]
                    if (value != null) {
                        customKeyValue(key, value)
                    }
                }
            }
            return this
        }

        /**
         * Build an [KvData] object
         * @return KvData
         */
        fun build(): KvData {
            // The new object copies kvMap, so custom pairs added to this builder afterwards do not
            // reach it.
            return KvData(this)
        }

        /**
         * Set custom key value
         * @param customKey custom key
         * @param customValue custom value
         * @return builder
         */
        fun customKeyValue(customKey: String, customValue: String): Builder {
            // A later call with the same key replaces the earlier value.
            kvMap[customKey] = customValue
            return this
        }

        /**
         * Fill the builder from a json object as produced by [KvData.createJsonObject]
         * (the custom map entry is required)
         * @param jsonObject json object
         * @return builder
         */
        @Throws(JSONException::class)
        fun fromJson(jsonObject: JSONObject): Builder {
            // optString falls back to an empty string for missing keys and converts non-string
            // values to text, and the checks below treat an empty result as unset, so a field
            // written as an empty string is not restored.
            val identity: String = jsonObject.optString(JSON_IDENTITY_KEY, "")
            val order: String = jsonObject.optString(JSON_ORDER_KEY, "")
            val idAsc: String = jsonObject.optString(JSON_ID_ASC_KEY, "")
            val line: String = jsonObject.optString(JSON_LINE_KEY, "")
            val siebelId: String = jsonObject.optString(JSON_SIEBEL_ID_KEY, "")
            val procableId: String = jsonObject.optString(JSON_PROCABLE_ID_KEY, "")
            val msisdn: String = jsonObject.optString(JSON_MSISDN_KEY, "")
            val ottId: String = jsonObject.optString(JSON_OTT_ID_KEY, "")
            val omtId: String = jsonObject.optString(JSON_OMT_IT_KEY, "")
            if (identity.isNotEmpty()) {
                identityKeyValue(identity)
            }
            if (order.isNotEmpty()) {
                orderKeyValue(order)
            }
            if (idAsc.isNotEmpty()) {
                idAscKeyValue(idAsc)
            }
            if (line.isNotEmpty()) {
                lineKeyValue(line)
            }
            if (siebelId.isNotEmpty()) {
                siebelIdKeyValue(siebelId)
            }
            if (procableId.isNotEmpty()) {
                procableIdKeyValue(procableId)
            }
            if (msisdn.isNotEmpty()) {
                msisdnKeyValue(msisdn)
            }
            if (ottId.isNotEmpty()) {
                ottIdKeyValue(ottId)
            }
            if (omtId.isNotEmpty()) {
                omtIdKeyValue(omtId)
            }
            // getJSONObject throws JSONException when custom_map is missing or not an object; the
            // fields set above stay on the builder, so a failed call leaves it partly filled.
            val customKvMapJsonObject = jsonObject.getJSONObject(JSON_MAP_KEY)
            val keys = customKvMapJsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = customKvMapJsonObject.optString(key, "")
                // Empty custom values are dropped like empty fields, so those pairs are lost on a
                // round trip.
                if (value.isNotEmpty()) {
                    customKeyValue(key, value)
                }
            }
            return this
        }

        /**
         * @param idAscValue idAscValue String
         * @return builder
         */
        fun idAscKeyValue(idAscValue: String): Builder {
            idAsc = idAscValue
            return this
        }

        /**
         * @param identityValue identityValue String
         * @return builder
         */
        fun identityKeyValue(identityValue: String): Builder {
            identity = identityValue
            return this
        }

        /**
         * @param lineValue lineValue line
         * @return builder
         */
        fun lineKeyValue(lineValue: String): Builder {
            line = lineValue
            return this
        }

        /**
         * @param msisdnValue msisdnValue String
         * @return builder
         */
        fun msisdnKeyValue(msisdnValue: String): Builder {
            msisdn = msisdnValue
            return this
        }

        /**
         * @param omtIdValue omtIdValue String
         * @return builder
         */
        fun omtIdKeyValue(omtIdValue: String): Builder {
            omtId = omtIdValue
            return this
        }

        /**
         * @param orderValue orderValue String
         * @return builder
         */
        fun orderKeyValue(orderValue: String): Builder {
            order = orderValue
            return this
        }

        /**
         * @param ottIdValue ottIdValue String
         * @return builder
         */
        fun ottIdKeyValue(ottIdValue: String): Builder {
            ottId = ottIdValue
            return this
        }

        /**
         * @param procableIdValue procableIdValue String
         * @return builder
         */
        fun procableIdKeyValue(procableIdValue: String): Builder {
            procableId = procableIdValue
            return this
        }

        /**
         * @param siebelIdValue siebelIdValue String
         * @return builder
         */
        fun siebelIdKeyValue(siebelIdValue: String): Builder {
            siebelId = siebelIdValue
            return this
        }
    }

    companion object {

        private val LOGGER = LoggerFactory.getLogger(KvData::class.java)

        // json
        private const val JSON_IDENTITY_KEY = "identity"
        /**
         * These key names are shared by createJsonObject and fromJson; renaming one stops fromJson
         * from reading JSON written under the old name.
         */
        private const val JSON_ORDER_KEY = "order"
        private const val JSON_ID_ASC_KEY = "idAsc"
        private const val JSON_LINE_KEY = "line"
        private const val JSON_SIEBEL_ID_KEY = "siebelId"
        private const val JSON_PROCABLE_ID_KEY = "procableId"
        private const val JSON_MSISDN_KEY = "msisdn"
        private const val JSON_OTT_ID_KEY = "ottId"
        private const val JSON_OMT_IT_KEY = "omtId"
        private const val JSON_MAP_KEY = "custom_map"

        /**
         * Create a new builder
         * @return [KvData.Builder]
         */
        @JvmStatic
        fun newBuilder(): Builder {
            // JvmStatic lets Java callers use KvData.newBuilder() directly instead of going
            // through the companion.
            return Builder()
        }
    }
}
