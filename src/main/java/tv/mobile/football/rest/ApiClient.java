/*
 * Retrofit interface for the backend's GET endpoints. ServiceGenerator builds it with Gson
 * conversion and RxJava Observables.
 */
package tv.mobile.football.rest;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import rx.Observable;
import tv.mobile.football.model.AdUnitIDs;
import tv.mobile.football.model.DeviceIP;
import tv.mobile.football.model.MainData;
import tv.mobile.football.model.liveChannels.GroupChannels;

/**
 * Backend endpoints, relative to the api_base_url resource.
 */
public interface ApiClient {

    @GET("api/main_data")
    Observable<MainData> getMainData();

    @GET("api/live_channels")
    Observable<List<GroupChannels>> getLiveChannels();

    @GET("api/device_ip")
    Observable<DeviceIP> getDeviceIP();

    /**
     * Wrapped in Response, so callers see the status code and a non-2xx reply arrives as a value
     * rather than as an error.
     */
    @GET("api/ad_unit_ids")
    Observable<Response<AdUnitIDs>> getAdUnitIDs();
}
