/*
 * Retrofit endpoint fetching firmware image listings, with include_dev_builds sent as an integer.
 */
package firmware2

import retrofit2.http.GET
import retrofit2.http.Query

interface FirmwareImageApi {

    @GET(value = "index.php/api/images")
    suspend fun fetchImages(
        @Query(value = "include_dev_builds") includeDevBuilds: Int,
    ): Any
}
