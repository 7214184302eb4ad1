// Stand-in for the HSP SDK (not the real library): LINE friends and messages through the stand-in
// service, and the LINE app through its public URL scheme.
package com.ixrorio.hsp.line;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.StandIn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HSPLine {
    public interface HSPQueryLineFriendsCB {
        void onFriendsReceive(List<HSPLineProfile> lineFriends, int totalFriendCount, HSPResult result);
    }

    public interface HSPQueryMidsCB {
        void onMidsReceive(Map<Long, String> midMap, HSPResult result);
    }

    public interface HSPSendAppLinkMessageCB {
        void onMessageSend(HSPResult result);
    }

    public interface HSPRegisterLineTimelineActivityCB {
        void onLineTimelineActivityRegistered(HSPResult result);
    }

    public interface HSPRequestMissionStickerCB {
        void onMissionStickerRequest(HSPResult result);
    }

    static final String LINE_PACKAGE = "jp.naver.line.android";

    private static Activity activity() {
        HSPCore core = HSPCore.getInstance();
        return core == null ? null : core.getActivity();
    }

    public static boolean isInstalled() {
        Activity activity = activity();
        if (activity == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(LINE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean canAuthorize() {
        return isInstalled();
    }

    public static boolean isAccountAuthorized() {
        return StandIn.me() != null;
    }

    public static void launchLine() {
        if (isInstalled()) {
            Intent intent = activity().getPackageManager().getLaunchIntentForPackage(LINE_PACKAGE);
            if (intent != null) {
                activity().startActivity(intent);
            }
        }
    }

    /** Hands a URL of LINE's public scheme to LINE; false when LINE is not installed. */
    private static boolean openLine(String url) {
        if (!isInstalled()) {
            return false;
        }
        activity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }

    public static boolean sendTextMessage(String text) {
        return openLine("line://msg/text/" + Uri.encode(text));
    }

    public static boolean sendImageMessage(String path) {
        return openLine("line://msg/image/" + path);
    }

    public static boolean launchLineShop(String packageId) {
        return openLine("line://shop/detail/" + packageId);
    }

    /** The page [start, start + count) of the signed-in member's friends, and their total. */
    public static void queryLineFriends(int start, int count, HSPQueryLineFriendsCB cb) {
        if (StandIn.me() == null) {
            cb.onFriendsReceive(null, 0, HSPResult.notSignedIn());
            return;
        }
        List<StandIn.Member> friends = StandIn.friends();
        List<HSPLineProfile> page = new ArrayList<HSPLineProfile>();
        for (StandIn.Member friend : StandIn.page(friends, start, count)) {
            page.add(new HSPLineProfile(friend));
        }
        cb.onFriendsReceive(page, friends.size(), HSPResult.success());
    }

    public static void queryMids(List<Long> memberNos, HSPQueryMidsCB cb) {
        Map<Long, String> mids = new LinkedHashMap<Long, String>();
        for (Long memberNo : memberNos) {
            StandIn.Member member = StandIn.member(memberNo);
            if (member != null) {
                mids.put(memberNo, member.mid);
            }
        }
        cb.onMidsReceive(mids, HSPResult.success());
    }

    public static void sendAppLinkMessageWithMemberNo(List<Long> receiverMemberNos, String text, String linkParam,
            String subText, String altText, String linkText, String imageUrl, String iosLinkParam,
            HSPSendAppLinkMessageCB cb) {
        boolean known = StandIn.me() != null;
        for (Long memberNo : receiverMemberNos) {
            known &= StandIn.member(memberNo) != null;
        }
        cb.onMessageSend(messageResult(known));
    }

    public static void sendAppLinkMessageWithMemberNo(List<Long> receiverMemberNos, String text, String linkParam,
            String subText, String altText, String linkText, String imageUrl, String iosLinkParam,
            String marketParam, HSPSendAppLinkMessageCB cb) {
        sendAppLinkMessageWithMemberNo(receiverMemberNos, text, linkParam, subText, altText, linkText, imageUrl,
                iosLinkParam, cb);
    }

    public static void sendAppLinkMessageWithMid(List<String> receiverMids, String text, String linkParam,
            String subText, String altText, String linkText, String imageUrl, String iosLinkParam,
            HSPSendAppLinkMessageCB cb) {
        boolean known = StandIn.me() != null;
        for (String mid : receiverMids) {
            known &= StandIn.memberByMid(mid) != null;
        }
        cb.onMessageSend(messageResult(known));
    }

    public static void sendAppLinkMessageWithMid(List<String> receiverMids, String text, String linkParam,
            String subText, String altText, String linkText, String imageUrl, String iosLinkParam,
            String marketParam, HSPSendAppLinkMessageCB cb) {
        sendAppLinkMessageWithMid(receiverMids, text, linkParam, subText, altText, linkText, imageUrl, iosLinkParam,
                cb);
    }

    private static HSPResult messageResult(boolean delivered) {
        return delivered ? HSPResult.success() : new HSPResult(0x5001, "unknown receiver or not signed in");
    }

    public static void registerLineTimelineActivity(long templateId, List<Long> objIds, Map<String, String> dynamicObjs,
            String title, String text, String subText, String aTargetUrl, String iTargetUrl, String aMarketUrl,
            String iMarketUrl, String thumbnailUrl, int thumbnailWidth, int thumbnailHeight,
            HSPRegisterLineTimelineActivityCB cb) {
        if (StandIn.me() == null) {
            cb.onLineTimelineActivityRegistered(HSPResult.notSignedIn());
            return;
        }
        Map<String, String> post = new LinkedHashMap<String, String>();
        if (dynamicObjs != null) {
            post.putAll(dynamicObjs);
        }
        post.put("templateId", Long.toString(templateId));
        post.put("title", title);
        post.put("text", text);
        post.put("subText", subText);
        post.put("thumbnailUrl", thumbnailUrl);
        synchronized (StandIn.class) {
            StandIn.sTimeline.add(post);
        }
        cb.onLineTimelineActivityRegistered(HSPResult.success());
    }

    public static void requestMissionSticker(String packageId, HSPRequestMissionStickerCB cb) {
        cb.onMissionStickerRequest(StandIn.me() != null ? HSPResult.success()
                : HSPResult.notSignedIn());
    }
}
