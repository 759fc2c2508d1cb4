/*
 * Implements the friend operations behind the SDK's friends API as one process-wide instance:
 * sending, listing and answering friend requests, listing, checking and deleting friends, and
 * blocking and unblocking users. Most entry points first check init and login state through
 * TDSFriendCommonCore and then their arguments, reporting any failure through the caller's
 * callback and returning early. Work then runs as RxJava observables obtained from the current
 * TDSUser or an LCQuery, and each observer turns onNext into onSuccess and onError into onFail,
 * while onSubscribe and onComplete do nothing. Request and block lists are joined with rich
 * presence from RichStateService by position. Short codes and invitation links are first resolved
 * to a user id and then routed into addFriend or checkFriendship. Sent friend requests are
 * reported as track events.
 */
package com.tapsdk.friends;

import android.text.TextUtils;

import cn.leancloud.LCBlockRelation;
import cn.leancloud.LCException;
import cn.leancloud.LCFriendship;
import cn.leancloud.LCFriendshipRequest;
import cn.leancloud.LCQuery;
import cn.leancloud.LCUser;
import cn.leancloud.json.JSONObject;

import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.friends.constants.Constants;
import com.tapsdk.friends.entities.FriendRequestConfig;
import com.tapsdk.friends.entities.FriendResult;
import com.tapsdk.friends.entities.TDSFriendInfo;
import com.tapsdk.friends.entities.TDSFriendLinkInfo;
import com.tapsdk.friends.entities.TDSFriendRichState;
import com.tapsdk.friends.entities.TDSFriendshipRequest;
import com.tapsdk.friends.entities.ThirdPartyFriendRequestConfig;
import com.tapsdk.friends.entities.ThirdPartyFriendResult;
import com.tapsdk.friends.exceptions.TDSFriendError;
import com.tapsdk.friends.service.GameFriendService;
import com.tapsdk.friends.service.RichStateService;
import com.tapsdk.friends.service.ThirdPartyFriendService;
import com.tapsdk.friends.utils.ShareUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TDSFriendsCore {

    public static TDSFriendsCore getInstance() {
        return Singleton.INSTANCE.getInstance();
    }

    /**
     * Enum holder for the shared instance: the enum constant is created once, during class
     * initialization on first use, so the TDSFriendsCore is built lazily without explicit locking.
     */
    private enum Singleton {
        INSTANCE;
        private final TDSFriendsCore instance;

        Singleton() {
            instance = new TDSFriendsCore();
        }

        TDSFriendsCore getInstance() {
            return instance;
        }
    }

    /**
     * Sends the request with no extra properties; handInvitationLink goes through this overload.
     */
    protected void addFriend(String userObjectId, Callback<Void> callback) {
        addFriend(userObjectId, null, callback);
    }

    /**
     * 添加好友，由对方审核
     *
     * @param userObjectId userObjectId
     * @param callback     回调
     */
    protected void addFriend(String userObjectId, Map<String, Object> properties, Callback<Void> callback) {

        // Init and login are checked before the id, so an uninitialized or logged-out SDK reports
        // initOrLoginError even when the id is also empty.
        if (!TDSFriendCommonCore.getInstance().checkInitAndLoginState()) {
            if (callback != null) {
                callback.onFail(TDSFriendError.initOrLoginError());
            }
            return;
        }

        if (TextUtils.isEmpty(userObjectId)) {
            if (callback != null) {
                callback.onFail(TDSFriendError.invalidParam(userObjectId));
            }
            return;
        }

        // Read before the request is sent so that both the success and error handlers can label
        // the event as coming from a share link or from the game. Only the success path removes
        // the entry, so after a failure the link stays registered.
        String trackShareUri = TDSFriendCommonCore.getInstance().getTrackShareUri(userObjectId);
        try {
            // createWithoutData builds a pointer to the target user from its id alone and declares
            // LCException, which the catch below maps to lcError.
            LCUser followee = LCUser.createWithoutData(TDSUser.class, userObjectId);
            TDSUser.getCurrentUser().applyFriendshipInBackground(followee, properties).subscribe(new Observer<LCFriendshipRequest>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(LCFriendshipRequest lcFriendshipRequest) {
                    // The caller's callback runs before the track event is built and sent, so it
                    // has already fired by the time tracking executes.
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                    Map<String, String> parameters = new HashMap<>();
                    if (TextUtils.isEmpty(trackShareUri)) {

                        parameters.put("source", "Game");
                    } else {
                        parameters.put("source", "ShareLink");
                        TDSFriendCommonCore.getInstance().removeTrackShareUri(trackShareUri);
                    }

                    // The success flag is sent as a string code: "0" here and "-1" in onError,
                    // which also adds the error message.
                    parameters.put("success", "0");
                    parameters.put("sourceUserId", TDSUser.currentUser().getObjectId());
                    parameters.put("objUserId", userObjectId);
                    TDSFriendCommonCore.getInstance().sendTrackEvent(Constants.TrackEvent.NAME_SEND_FRIEND_REQUEST.value, parameters);
                }

                @Override
                public void onError(Throwable e) {
                    if (callback != null) {
                        callback.onFail(TDSFriendError.throwError(e));
                    }

                    Map<String, String> parameters = new HashMap<>();
                    if (TextUtils.isEmpty(trackShareUri)) {

                        // Without a registered share link the request counts as sent from inside
                        // the game.
                        parameters.put("source", "Game");
                    } else {
                        parameters.put("source", "ShareLink");
                    }

                    parameters.put("success", "-1");
                    parameters.put("objUserId", userObjectId);
                    parameters.put("sourceUserId", TDSUser.currentUser().getObjectId());
                    parameters.put("error", e.getMessage());
                    TDSFriendCommonCore.getInstance().sendTrackEvent(Constants.TrackEvent.NAME_SEND_FRIEND_REQUEST.value, parameters);
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (LCException e) {
            // Only the synchronous pointer creation can land here; failures of the request itself
            // arrive through onError instead.
            if (callback != null) {
                callback.onFail(TDSFriendError.lcError(e));
            }
        }
    }


    /**
     * Resolves the short code to a user and then reuses the full addFriend path, so addFriend's
     * init, login and id checks run after the lookup. Lookup failures are forwarded to the caller
     * unchanged.
     */
    protected void addFriendByShortCode(String shortCode, Map<String, Object> properties, Callback<Void> callback) {
        TDSFriendCommonCore.getInstance().searchUserByShortCode(shortCode, new Callback<TDSFriendInfo>() {

            @Override
            public void onSuccess(TDSFriendInfo friendInfo) {
                // Passes the caller's properties and callback through, so the result reported is
                // that of the friend request, not of the lookup.
                addFriend(friendInfo.getUser().getObjectId(), properties, callback);
            }

            @Override
            public void onFail(TDSFriendError e) {
                if (callback != null) {
                    callback.onFail(e);
                }
            }
        });
    }


    /**
     * 拉取好友请求列表，包含好友的丰富状态
     */
    protected void queryFriendRequestWithFriendStateList(int requestStatusInt, int pageIndex, int pageSize,
                                                         ListCallback<TDSFriendshipRequest> callback) {
        if (!TDSFriendCommonCore.getInstance().checkInitAndLoginState()) {

            if (callback != null) {
                callback.onFail(TDSFriendError.initOrLoginError());
            }
            return;
        }

        // Query over the current user's friendship requests, filtered by requestStatusInt, with
        // the two boolean flags passed as given.
        LCQuery<LCFriendshipRequest> friendshipQuery = TDSUser.getCurrentUser().friendshipRequestQuery(requestStatusInt,
                true, true);
        // Any negative index is clamped to 0, and the value goes to setSkip as a count of records
        // to skip. For example, pageIndex 20 with pageSize 10 skips 20 records and returns at most
        // the next 10.
        if (pageIndex <= -1) {
            pageIndex = 0;
        }
        friendshipQuery.setSkip(pageIndex);
        friendshipQuery.setLimit(pageSize);
        friendshipQuery.findInBackground().subscribe(new Observer<List<LCFriendshipRequest>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LCFriendshipRequest> lcFriendshipRequests) {

                // An empty page returns an empty list at once, with no rich-state call.
                if (lcFriendshipRequests.size() > 0) {
                    // Two lists are built in request order: sender ids for the presence lookup and
                    // the senders cast to TDSUser for the result.
                    List<String> friendList = new ArrayList<>();
                    List<TDSUser> userList = new ArrayList<>();
                    for (LCFriendshipRequest friendshipRequest : lcFriendshipRequests) {
                        friendList.add(friendshipRequest.getSourceUser().getObjectId());
                        userList.add(LCUser.cast(friendshipRequest.getSourceUser(), TDSUser.class));
                    }

                    RichStateService.getInstance().queryFriendsRichPresence(friendList, new ListCallback<TDSFriendRichState>() {

                        @Override
                        public void onSuccess(List<TDSFriendRichState> tdsFriendRichStateList) {

                            List<TDSFriendshipRequest> friendshipRequests = new ArrayList<>();
                            // Entries are joined by position, so the i-th rich state is paired
                            // with the i-th request and its sender. This relies on
                            // RichStateService answering in the order of friendList.
                            for (int i = 0; i < friendList.size(); i++) {
                                friendshipRequests.add(new TDSFriendshipRequest(lcFriendshipRequests.get(i), new TDSFriendInfo(userList.get(i), tdsFriendRichStateList.get(i))));
                            }

                            if (callback != null) {
                                callback.onSuccess(friendshipRequests);
                            }
                        }

                        @Override
                        public void onFail(TDSFriendError e) {
                            if (callback != null) {
                                callback.onFail(e);
                            }
                        }
                    });
                } else {
                    if (callback != null) {
                        callback.onSuccess(Collections.emptyList());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onFail(TDSFriendError.throwError(e));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 拉取好友请求列表
     */
    protected void queryFriendRequestList(int requestStatusInt, int pageIndex, int pageSize, ListCallback<LCFriendshipRequest> callback) {
        if (!TDSFriendCommonCore.getInstance().checkInitAndLoginState()) {
            if (callback != null) {
                callback.onFail(TDSFriendError.initOrLoginError());
            }
            return;
        }
        // Runs the same query as queryFriendRequestWithFriendStateList, with the same paging rule,
        // but hands the raw LCFriendshipRequest list to the caller without a presence join.
        LCQuery<LCFriendshipRequest> friendshipQuery = TDSUser.getCurrentUser().friendshipRequestQuery(requestStatusInt, true, true);
        if (pageIndex <= -1) {
            pageIndex = 0;
        }
        friendshipQuery.setSkip(pageIndex);
        friendshipQuery.setLimit(pageSize);
        friendshipQuery.findInBackground().subscribe(new Observer<List<LCFriendshipRequest>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LCFriendshipRequest> lcFriendshipRequests) {
                if (callback != null) {
                    callback.onSuccess(lcFriendshipRequests);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onFail(TDSFriendError.throwError(e));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Takes a raw Callback because the result type depends on the action: null for ACCEPT and
     * DECLINE, and a Boolean for DELETE.
     */
    protected void handleFriendRequest(Constants.FriendRequestAction action, LCFriendshipRequest request, Map<String, Object> attributes,
                                       Callback callback) {
        if (!TDSFriendCommonCore.getInstance().checkInitAndLoginState()) {
            if (callback != null) {
                callback.onFail(TDSFriendError.initOrLoginError());
            }
            return;

        }

        // A null request is rejected before the action is looked at, so every action needs a
        // request.
        if (request == null) {
            if (callback != null) {
                callback.onFail(TDSFriendError.invalidParam(null));
            }
            return;
        }

        // Shared observer for ACCEPT and DECLINE, which both emit a request object. That object is
        // dropped and the caller receives null.
        Observer<LCFriendshipRequest> requestObserver = new Observer<LCFriendshipRequest>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LCFriendshipRequest friendshipRequest) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onFail(TDSFriendError.throwError(e));
                }
            }

            @Override
            public void onComplete() {

            }
        };

        // Only ACCEPT forwards attributes; DECLINE and DELETE ignore them.
        if (action == Constants.FriendRequestAction.ACCEPT) {
            // 通过好友请求
            TDSUser.currentUser().acceptFriendshipRequest(request, attributes).subscribe(requestObserver);
        } else if (action == Constants.FriendRequestAction.DECLINE) {
            // 拒绝好友请求
            TDSUser.currentUser().declineFriendshipRequest(request).subscribe(requestObserver);
        } else if (action == Constants.FriendRequestAction.DELETE) {
            // DELETE emits a Boolean instead of a request, so it needs its own observer, and that
            // value is passed on as the success result.
            TDSUser.currentUser().deleteFriendshipRequest(request).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (callback != null) {
                        callback.onSuccess(aBoolean);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (callback != null) {
                        callback.onFail(TDSFriendError.throwError(e));
                    }
                }

                @Override
                public void onComplete() {

                }
            });

        } else {
            // unknown FriendRequestAction
            if (callback != null) {
                // Reached for any other action; the action's value and the method name go into the
                // error.
                callback.onFail(TDSFriendError.invalidAction(action.value, "handleFriendRequest"));
            }
        }
    }

    /**
     * 获取好友列表
     *
     * @param page     页码
     * @param pageSize 每页大小
     * @param callback 回调
     */
    protected void queryFriendList(int page, int pageSize, ListCallback<TDSFriendInfo> callback) {
        if (!TDSFriendCommonCore.getInstance().checkInitAndLoginState()) {
            if (callback != null) {
                callback.onFail(TDSFriendError.initOrLoginError());
            }
            return;
        }

        // 请求最新的服务端数据
        getFriendListFromServer(page, pageSize, callback);
    }

    /**
     * When checkLoginStateAndParam returns false, this method does not call the callback itself;
     * the callback is handed to that check along with the config.
     */
    protected void queryThirdPartyFriendList(ThirdPartyFriendRequestConfig config, String previousCursor,
                                             Callback<ThirdPartyFriendResult> callback) {
        if (TDSFriendCommonCore.getInstance().checkLoginStateAndParam(config, callback)) {
            ThirdPartyFriendService.getInstance().queryThirdPartyFriendList(config, previousCursor, callback);
        }
    }

    /**
     * Has no init or login guard of its own, and queryFriendList calls it only after its check.
     * The page number is sent as a string cursor, so page 2 becomes "2", and only pageSize goes
     * into the config.
     */
    protected void getFriendListFromServer(int page, int pageSize, ListCallback<TDSFriendInfo> callback) {
        final FriendRequestConfig config = new FriendRequestConfig.Builder().pageSize(pageSize).build();
        GameFriendService.getInstance().queryFriendList(config, page + "", new Callback<FriendResult>() {
            @Override
            public void onSuccess(FriendResult result) {
                if (callback != null) {
                    // Only getFriendList() is passed on to the caller.
                    callback.onSuccess(result.getFriendList());
                }
            }

            @Override
            public void onFail(TDSFriendError e) {
                if (callback != null) {
                    callback.onFail(e);
                }
            }
        });
    }


    /**
     * 删除好友
     *
     * @param userObjectId userObjectId
     */
    protected void deleteFriend(String userObjectId, Callback<Void> callback) {
        if (!TDSFriendCommonCore.getInstance().checkInitAndLoginState()) {
            if (callback != null) {
                callback.onFail(TDSFriendError.initOrLoginError());
            }
            return;
        }

        if (TextUtils.isEmpty(userObjectId)) {
            if (callback != null) {
                callback.onFail(TDSFriendError.invalidParam(userObjectId));
            }
            return;
        }

        // unfollowInBackground takes the id string directly, so no pointer is built and there is
        // no LCException to catch here. The JSON reply is discarded and success carries null.
        TDSUser.getCurrentUser().unfollowInBackground(userObjectId).subscribe(new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONObject jsonObject) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onFail(TDSFriendError.throwError(e));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 查询双方是否为好友关系
     */
    protected void checkFriendship(String userObjectId, Callback<Boolean> friendCallback) {
        if (!TDSFriendCommonCore.getInstance().checkInitAndLoginState()) {
            if (friendCallback != null) {
                friendCallback.onFail(TDSFriendError.initOrLoginError());
            }
            return;
        }

        if (TextUtils.isEmpty(userObjectId)) {
            if (friendCallback != null) {
                friendCallback.onFail(TDSFriendError.invalidParam(userObjectId));
            }
            return;
        }

        /* 获取好友关系 */
        LCQuery<LCFriendship> friendshipQuery = TDSUser.getCurrentUser().friendshipQuery();
        try {
            // Counts the current user's friendship records whose followee is the target. A count
            // of 1 gives true and 0 gives false.
            friendshipQuery.whereEqualTo("followee", LCUser.createWithoutData(TDSUser.class, userObjectId));
            friendshipQuery.countInBackground().subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Integer integer) {
                    if (friendCallback != null) {
                        friendCallback.onSuccess(integer > 0);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (friendCallback != null) {
                        friendCallback.onFail(TDSFriendError.throwError(e));
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (LCException e) {
            // Only building the followee pointer can throw here; a failed count arrives through
            // onError.
            if (friendCallback != null) {
                friendCallback.onFail(TDSFriendError.lcError(e));
            }
        }
    }


    /**
     * 查询双方是否为好友关系
     * - 通过指定的 shortCode 查找用户
     * - 再检索是否存在好友关系
     */
    protected void checkFriendshipByShortCode(String shortCode, Callback<Boolean> friendCallback) {
        if (!TDSFriendCommonCore.getInstance().checkInitAndLoginState()) {
            if (friendCallback != null) {
                friendCallback.onFail(TDSFriendError.initOrLoginError());
            }
            return;
        }

        if (TextUtils.isEmpty(shortCode)) {
            if (friendCallback != null) {
                // The error carries a fixed message rather than the rejected code.
                friendCallback.onFail(TDSFriendError.invalidParam(" checkFriendship invalid code"));
            }
            return;
        }

        TDSFriendCommonCore.getInstance().searchUserByShortCode(shortCode, new Callback<TDSFriendInfo>() {
            @Override
            public void onSuccess(TDSFriendInfo friendInfo) {
                // Delegates to checkFriendship, whose own guards run again with the resolved id.
                checkFriendship(friendInfo.getUser().getObjectId(), friendCallback);
            }

            @Override
            public void onFail(TDSFriendError e) {

                if (friendCallback != null) {
                    friendCallback.onFail(e);
                }
            }
        });
    }

    /**
     * Performs no init or login check itself; that check happens inside addFriend.
     */
    protected void handInvitationLink(String invitationLink, Callback<Void> callback) {
        TDSFriendLinkInfo linkInfo = ShareUtil.parseShareLink(invitationLink);
        // A link that does not parse, or parses without an identity, is rejected with the raw link
        // as the error parameter.
        if (linkInfo == null || linkInfo.getIdentity() == null) {
            if (callback != null) {
                callback.onFail(TDSFriendError.invalidParam(invitationLink));
            }
            return;
        }

        // Registered before addFriend runs, because addFriend reads the tracked share link at its
        // start to label its track event. The registration happens even when addFriend's init or
        // login check then fails.
        TDSFriendCommonCore.getInstance().addTrackShareUri(invitationLink, linkInfo.getIdentity(),
                Constants.TrackEvent.TYPE_SEND_FRIEND_REQUEST);

        // The identity parsed from the link is used as the target user's object id.
        addFriend(linkInfo.getIdentity(), callback);
    }

    protected void blockFriend(String userObjectId, Callback<Void> callback) {
        if (!TDSFriendCommonCore.getInstance().checkInitAndLoginState()) {
            if (callback != null) {
                callback.onFail(TDSFriendError.initOrLoginError());
            }
            return;
        }

        if (TextUtils.isEmpty(userObjectId)) {
            if (callback != null) {
                callback.onFail(TDSFriendError.invalidParam(userObjectId));
            }
            return;
        }

        // blockFriendInBackground takes the id string directly. The JSON reply is discarded and
        // success carries null.
        TDSUser.getCurrentUser().blockFriendInBackground(userObjectId).subscribe(new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONObject jsonObject) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onFail(TDSFriendError.throwError(e));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    protected void unblockFriend(String userObjectId, Callback<Void> callback) {

        if (!TDSFriendCommonCore.getInstance().checkInitAndLoginState()) {
            if (callback != null) {
                callback.onFail(TDSFriendError.initOrLoginError());
            }
            return;
        }

        if (TextUtils.isEmpty(userObjectId)) {
            if (callback != null) {
                callback.onFail(TDSFriendError.invalidParam(userObjectId));
            }
            return;
        }

        // Mirrors blockFriend: it takes the id string, discards the JSON reply and reports success
        // with null.
        TDSUser.getCurrentUser().unblockFriendInBackground(userObjectId).subscribe(new Observer<JSONObject>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONObject jsonObject) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onFail(TDSFriendError.throwError(e));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    protected void queryBlockList(int skip, int limit, ListCallback<TDSFriendInfo> callback) {
        if (!TDSFriendCommonCore.getInstance().checkInitAndLoginState()) {
            if (callback != null) {
                callback.onFail(TDSFriendError.initOrLoginError());
            }
            return;
        }

        LCQuery<LCBlockRelation> query = TDSUser.friendshipBlockQuery(LCBlockRelation.class);
        // Unlike the request queries, skip and limit are passed through unchanged, with no
        // clamping of negative values.
        query.setSkip(skip);
        query.setLimit(limit);
        query.findInBackground().subscribe(new Observer<List<LCBlockRelation>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LCBlockRelation> lcBlockRelations) {
                // A null or empty result yields a new empty list without a call to
                // RichStateService.
                if (lcBlockRelations != null && lcBlockRelations.size() != 0) {

                    final List<TDSUser> followeeList = new ArrayList<>();
                    List<String> userIdList = new ArrayList<>();
                    for (LCBlockRelation relation : lcBlockRelations) {
                        // Null relations, and users whose cast returns null, are skipped together,
                        // so followeeList and userIdList stay the same length and in the same
                        // order.
                        if (relation != null) {
                            LCUser lcUser = relation.getUser();
                            TDSUser tdsUser = LCUser.cast(lcUser, TDSUser.class);
                            if (tdsUser != null) {
                                followeeList.add(tdsUser);
                                userIdList.add(tdsUser.getObjectId());
                            }
                        }
                    }

                    RichStateService.getInstance().queryFriendsRichPresence(userIdList, new ListCallback<TDSFriendRichState>() {
                        @Override
                        public void onSuccess(List<TDSFriendRichState> tdsFriendRichStateList) {
                            // The loop length comes from the presence list, and each state is
                            // paired with the blocked user at the same index.
                            int size = tdsFriendRichStateList.size();
                            List<TDSFriendInfo> tdsFriendInfoList = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                tdsFriendInfoList.add(new TDSFriendInfo(followeeList.get(i), tdsFriendRichStateList.get(i)));
                            }

                            if (callback != null) {
                                callback.onSuccess(tdsFriendInfoList);
                            }
                        }

                        @Override
                        public void onFail(TDSFriendError e) {
                            if (callback != null) {
                                callback.onFail(e);
                            }
                        }
                    });
                } else {
                    if (callback != null) {
                        callback.onSuccess(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onFail(TDSFriendError.throwError(e));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
