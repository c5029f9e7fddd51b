/*
 * Declares the app's REST endpoints as a Retrofit interface. Each method maps to one HTTP call,
 * resolved against the Retrofit base URL: its @Path arguments fill the relative path and its
 * @Query arguments form the query string. The return type picks the RxJava 1 shape of the result:
 * Single for one value, Observable for an emitted decoded body, and Completable where only success
 * or failure matters. The request runs when the returned object is subscribed, not when the method
 * is called. FollowEntityType supplies the lowercase path segment for the follow endpoints.
 */
package com.norrinor.network;

import com.norrinor.core.models.Certificate;
import com.norrinor.core.models.CityList;
import com.norrinor.core.models.Committee;
import com.norrinor.core.models.Country;
import com.norrinor.core.models.IdName;
import com.norrinor.core.models.Organization;
import com.norrinor.core.models.OrganizationInfo;
import com.norrinor.core.models.Player;
import com.norrinor.core.models.SuccessResult;
import com.norrinor.core.models.Team;
import com.norrinor.core.models.Tournament;
import com.norrinor.core.models.User;
import com.norrinor.network.resultModels.AdvKeyPath;
import com.norrinor.network.resultModels.ExternalDocument;
import com.norrinor.network.resultModels.Media;
import com.norrinor.network.resultModels.Membership;
import com.norrinor.network.resultModels.MembershipType;
import com.norrinor.network.resultModels.NameValue;
import com.norrinor.network.resultModels.Season;
import com.norrinor.network.resultModels.VersionCheckResponse;
import com.norrinor.network.resultModels.career.player.PlayerCareerTeam;
import com.norrinor.network.resultModels.lists.PlayerList;
import com.norrinor.network.resultModels.playerForm.PlayerFormField;
import com.norrinor.network.resultModels.search.PlayerSearch;
import com.norrinor.network.resultModels.search.TeamSearch;
import com.norrinor.network.resultModels.search.TournamentSearch;
import com.norrinor.ui.tournament.list.TournamentListType;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Completable;
import rx.Observable;
import rx.Single;

public interface ProManagerAPI {

    /**
     * versionCode is a primitive int, so it always fills the path; for example, 42 requests
     * version/42.
     */
    @GET("version/{versionCode}")
    Single<VersionCheckResponse> checkAppVersion(@Path("versionCode") int versionCode);

    @GET("user/{uid}")
    Observable<User> getUser(@Path("uid") Integer uid);

    /**
     * Sends a multipart body. The two MultipartBody.Part arguments carry their own names and
     * headers, while type and id are added as parts named type and id.
     */
    @Multipart
    @POST("image")
    Observable<User> uploadUserImage(@Part MultipartBody.Part photo,
                              @Part MultipartBody.Part thumbnail, @Part("type") RequestBody type,
                              @Part("id") RequestBody id);

    @GET("team/{tid}")
    Observable<Team> getTeam(@Path("tid") Integer tid);

    @GET("team/{tid}/season")
    Observable<List<Season>> getTeamSeasons(@Path("tid") Integer tid);

    @GET("team/{tid}/player")
    Observable<List<PlayerList>> getTeamPlayers(@Path("tid") Integer tid);

    /**
     * Declared as Observable<Void>, so subscribers get no usable payload, only completion or an
     * error.
     */
    @POST("team/{tid}/follow")
    Observable<Void> followTeam(@Path("tid") Integer tid);

    @DELETE("team/{tid}/follow")
    Observable<Void> unfollowTeam(@Path("tid") Integer tid);

    @GET("team/{tid}/media")
    Observable<List<Media>> getTeamMedias(@Path("tid") Integer tid, @Query("page") Integer page);

    @GET("player/{pid}/stat")
    Observable<List<NameValue>> getPlayerStats(@Path("pid") Integer pid);

    @GET("team/{tid}/stat")
    Observable<List<NameValue>> getTeamStats(@Path("tid") Integer tid);

    /**
     * The organization endpoints take a primitive int id, so they cannot be called with a missing
     * id.
     */
    @GET("organization/{id}")
    Single<Organization> getOrganization(@Path("id") int organizationId);

    @GET("user/organization")
    Single<List<Organization>> getFavouriteOrganizations();

    @GET("organization/{id}/committee")
    Single<List<Committee>> getCommittees(@Path("id") int organizationId);

    @GET("organization/{id}/info")
    Single<OrganizationInfo> getOrganizationInfo(@Path("id") int organizationId);

    /**
     * Completable discards any response body; a non-2xx status ends it with an error.
     */
    @POST("user/{userId}/committee/{committeeId}")
    Completable setChoosenCommittee(@Path("userId") int userId, @Path("committeeId") int committeeId);

    /**
     * Shares its path with searchTournament and differs only in the query parameters sent, here
     * page and type; type goes into the query string through Retrofit's string conversion.
     */
    @GET("organization/{orgId}/tournament")
    Single<List<Tournament>> getTournamentList(@Path("orgId") int organizationId, @Query("page") Integer page, @Query("type") TournamentListType type);

    @GET("tournament/{tournamentId}/player/{playerId}")
    Single<Team> getTournamentTeamIsPlayer(@Path("tournamentId") int tournamentId, @Path("playerId") int playerId);

    /**
     * getTTeamMedia, getTTeamPlayers, getTTeamStat and getTPlayer address a team inside a
     * tournament: tid fills the tournament segment and tmid the team segment, so 3 and 8 give
     * tournament/3/team/8/media.
     */
    @GET("tournament/{tid}/team/{tmid}/media")
    Observable<List<Media>> getTTeamMedia(@Path("tid") Integer tid, @Path("tmid") Integer tmid, @Query("page") Integer page);

    @GET("tournament/{tid}/team/{tmid}/player")
    Observable<List<PlayerList>> getTTeamPlayers(@Path("tid") Integer tid, @Path("tmid") Integer tmid);

    @GET("tournament/{tid}/team/{tmid}/stat")
    Observable<List<NameValue>> getTTeamStat(@Path("tid") Integer tid, @Path("tmid") Integer tmid);

    @GET("tournament/{tid}/team/{tmid}/player/{pid}")
    Observable<Player> getTPlayer(@Path("tid") Integer tid, @Path("tmid") Integer tmid, @Path("pid") Integer pid);

    @GET("tournament/{tournamentId}/player/{playerId}/stat")
    Observable<List<NameValue>> getTournamentTeamIsPlayerStats(@Path("tournamentId") int tournamentId, @Path("playerId") int playerId);

    /**
     * page is a primitive int here, so unlike the Integer page parameters it is always sent.
     */
    @GET("tournament/{tournamentId}/player/{playerId}/media")
    Observable<List<Media>> getTournamentTeamIsPlayerMedia(@Path("tournamentId") int tournamentId, @Path("playerId") int playerId, @Query("page") int page);

    @GET("player/{pid}/career")
    Observable<List<PlayerCareerTeam>> getPlayerCareerList(@Path("pid") Integer pid);

    @GET("tournament/{tid}/team/{tmid}/player/{pid}/stat")
    Observable<List<NameValue>> getTPlayerStats(@Path("tid") Integer tid, @Path("tmid") Integer tmid, @Path("pid") Integer pid);

    @GET("organization/{orgId}/admin/team")
    Observable<List<Team>> getAdminTeamList(@Path("orgId") int organizationId);

    @GET("adv")
    Observable<AdvKeyPath> getAdv();

    /**
     * The search endpoints send name and page as query parameters; a null name or page is dropped
     * from the URL rather than sent empty.
     */
    @GET("organization/{orgId}/team")
    Observable<List<TeamSearch>> searchTeam(@Path("orgId") int organizationId, @Query("name") String name, @Query("page") Integer page);

    @GET("tournament/{tid}/team/{tmid}")
    Single<Team> getTournamentTeam(@Path("tid") int tournamentId, @Path("tmid") int teamId);

    @GET("organization/{orgId}/player")
    Observable<List<PlayerSearch>> searchPlayer(@Path("orgId") int organizationId, @Query("name") String name, @Query("page") Integer page);

    @GET("organization/{orgId}/tournament")
    Observable<List<TournamentSearch>> searchTournament(@Path("orgId") int organizationId, @Query("name") String name, @Query("page") Integer page);

    /**
     * The team id travels in the path, so only photo and thumbnail are sent as multipart parts.
     */
    @Multipart
    @POST("admin/team/{tid}/photo")
    Observable<Team> uploadTeamImage(@Path("tid") Integer tid,
                              @Part MultipartBody.Part photo, @Part MultipartBody.Part thumbnail);

    @GET("sport")
    Single<List<IdName>> getSportList();

    @POST("admin/team/{tid}/player/{pid}/import")
    Observable<SuccessResult> importPlayerIntoTeam(@Path("tid") Integer tid, @Path("pid") Integer pid);

    /**
     * type is written through FollowEntityType.toString, so TOURNAMENT with id 7 requests
     * follow/tournament/7; unfollowEntity uses the same path with DELETE.
     */
    @POST("follow/{type}/{id}")
    Observable<SuccessResult> followEntity(@Path("type") FollowEntityType type, @Path("id") Integer id);

    @DELETE("follow/{type}/{id}")
    Observable<SuccessResult> unfollowEntity(@Path("type") FollowEntityType type, @Path("id") Integer id);

    /**
     * The form fields for an existing player come from this path with a pid. The new-player form
     * below uses the same path without it, and the two save calls post the field list back as the
     * request body, encoded by the Retrofit converter.
     */
    @GET("admin/team/{tid}/player/{pid}/form")
    Observable<List<PlayerFormField>> getAdminTeamEditPlayerFormFields(@Path("tid") Integer tid, @Path("pid") Integer pid);

    @GET("organization/{orgId}/user/player")
    Observable<List<PlayerFormField>> getUserPlayerFormFields(@Path("orgId") int organizationId);

    @GET("admin/team/{tid}/player")
    Observable<List<Player>> getAdminTeamPlayerList(@Path("tid") Integer tid);

    @GET("admin/team/{tid}/player/form")
    Observable<List<PlayerFormField>> getAdminTeamNewPlayerFormFields(@Path("tid") Integer tid);

    @GET("admin/team/{tid}/player/import")
    Observable<List<Player>> getFilteredPlayersToImportTeam(@Path("tid") Integer tid, @Query("filter") String filter);

    /**
     * Certificates are read and uploaded on the same path; the upload sends the file part plus a
     * part named date.
     */
    @GET("admin/player/{pid}/certificate")
    Observable<Certificate> getPlayerCertificate(@Path("pid") Integer pid);

    @POST("admin/team/{tid}/player/form")
    Observable<Player> saveNewAdminTeamPlayer(@Path("tid") Integer tid, @Body List<PlayerFormField> playerFormFields);

    @POST("admin/team/{tid}/player/{pid}/form")
    Observable<Player> editExistingAdminTeamPlayer(@Path("tid") Integer tid, @Path("pid") Integer pid, @Body List<PlayerFormField> playerFormFields);

    @Multipart
    @POST("admin/player/{pid}/certificate")
    Observable<Certificate> uploadPlayerCertificate(@Path("pid") Integer pid, @Part MultipartBody.Part certificate, @Part("date") RequestBody date);

    @POST("organization/{orgId}/user/player")
    Observable<Player> editUserPlayer(@Path("orgId") int orgId, @Body List<PlayerFormField> playerFormFields);

    @POST("organization/{orgId}/admin/team")
    Observable<SuccessResult> saveNewTeam(@Path("orgId") int orgId, @Body Team team);

    /**
     * tid is taken as a String and URL-encoded into its path segment.
     */
    @POST("organization/{orgId}/admin/team/{tid}")
    Observable<SuccessResult> editTeam(@Path("orgId") int orgId, @Path("tid") String tid, @Body Team team);

    @Multipart
    @POST("admin/team/{tid}/player/{pid}/photo")
    Observable<Player> uploadTeamPlayerImage(@Path("tid") Integer tid, @Path("pid") Integer pid, @Part MultipartBody.Part photo, @Part MultipartBody.Part thumbnail);

    @GET("country/{countryCode}")
    Observable<Country> getCountryDetails(@Path("countryCode") String countryCode);

    /**
     * A null filter sends city with no query string.
     */
    @GET("city")
    Observable<CityList> getFilteredCities(@Query("filter") String filter);

    /**
     * The argument is named groupId but fills the gid segment of round/teamlist.
     */
    @GET("round/teamlist/{gid}")
    Observable<List<Team>> getTournamentTeamList(@Path("gid") Integer groupId);

    /**
     * The available types for a season, team and player are read here, and sendMembershipRequest
     * posts one of them back on the same path.
     */
    @GET("admin/season/{sid}/team/{tmid}/player/{pid}/membership/type")
    Single<List<MembershipType>> getAvailablePlayerMembershipTypes(@Path("sid") int seasonId, @Path("tmid") int teamId, @Path("pid") int playerId);

    @GET("admin/team/{tmid}/player/{pid}/membership")
    Single<List<Membership>> getCurrentMemberships(@Path("tmid") int teamId, @Path("pid") int playerId);

    @POST("admin/season/{sid}/team/{tmid}/player/{pid}/membership/type")
    Completable sendMembershipRequest(@Path("sid") int seasonId, @Path("tmid") int teamId, @Path("pid") int playerId, @Body MembershipType membershipType);

    /**
     * Both tournament document lists return ExternalDocument items and differ only in the form or
     * statement path segment.
     */
    @GET("tournament/{tid}/form")
    Single<List<ExternalDocument>> getTournamentFormList(@Path("tid") int tournamentId);

    @GET("tournament/{tournamentId}/statement")
    Single<List<ExternalDocument>> getTournamentStatement(@Path("tournamentId") int tournamentId);

    /**
     * Values for the type segment of the follow endpoints.
     */
    enum FollowEntityType{
        TOURNAMENT;

        /**
         * super.toString() yields the constant name, so TOURNAMENT becomes tournament when
         * Retrofit writes it into a path.
         */
        @Override
        public String toString() {
            return super.toString().toLowerCase();
        }
    }
}
