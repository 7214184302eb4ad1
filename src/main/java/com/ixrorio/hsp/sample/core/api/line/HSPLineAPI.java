/*
 * Sample module that exercises the HSPLine API and writes each outcome through log, which it
 * inherits from AbstractModule. Synchronous calls log their return value at once. Asynchronous
 * calls pass anonymous callbacks that log either the returned data or the failed HSPResult when
 * the SDK calls back. testQueryMids chains two requests: the member numbers from HSPSocial's
 * follow list become the input to HSPLine.queryMids. The second request therefore starts only
 * inside the first callback. The test methods share no fields, and each one reads whatever else it
 * needs from HSPCore.
 */
package com.ixrorio.hsp.sample.core.api.line;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPSocial;
import com.ixrorio.hsp.line.HSPLine;
import com.ixrorio.hsp.line.HSPLineProfile;
import com.ixrorio.hsp.sample.AbstractModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HSPLineAPI extends AbstractModule {

    public HSPLineAPI() {
        super("HSPLine");
    }

    public void testCanAuthorize() {
        boolean result = HSPLine.canAuthorize();
        log("HSPLine.canAuthorize() : " + result);
    }

    public void testIsAccountAuthorized() {
        boolean result = HSPLine.isAccountAuthorized();
        log("HSPLine.isAccountAuthorized() : " + result);
    }

    public void testisInstalled() {
        boolean result = HSPLine.isInstalled();
        log("HSPLine.isInstalled() : " + result);
    }

    /**
     * launchLine returns nothing, so unlike the check methods above there is no result to log.
     */
    public void testlaunchLine() {
        HSPLine.launchLine();
    }

    public void testSendTextMessage() {
        String textMessage = "Test Text Message";
        // The boolean is logged as returned, and no callback follows.
        boolean result = HSPLine.sendTextMessage(textMessage);
        log("HSPLine.sendTextMessage() returns " + result);
    }

    public void testSendImageMessage() {
        String imagePath = "";
        boolean result = HSPLine.sendImageMessage(imagePath);
        log("HSPLine.sendImageMessage() returns " + result);
    }

    public void testQueryLineFriends() {
        // Passes 0 and 200 as the two range arguments. The callback logs the total count first and
        // then each profile in list order. On failure it logs only the HSPResult and never reads
        // the list.
        HSPLine.queryLineFriends(0, 200, new HSPLine.HSPQueryLineFriendsCB() {
            @Override
            public void onFriendsReceive(final List<HSPLineProfile> lineFriends, final int totalFriendCount, HSPResult result) {
                if (result.isSuccess()) {
                    log("Total Line Friends: " + totalFriendCount);
                    for (HSPLineProfile lineProfile : lineFriends) {
                        log("Line Friend Profile: " + lineProfile);
                    }
                } else {
                    log("HSPLine.queryLineFriends is failed: " + result);
                }
            }
        });
    }

    public void testQueryMids() {

        // Requests the follow list with range arguments 0 and 50. queryMids is called only from
        // inside this callback, so it always sees a finished result.
        HSPSocial.queryFollowingMembers(0, 50, new HSPSocial.HSPQueryFollowingMembersCB() {

            @Override
            public void onMembersReceive(final List<Long> memberNos, final HSPResult result) {
                // A fresh list is built so that the MID query gets input on both paths. On success
                // it holds every returned member number, which may be none if the follow list is
                // empty. On failure it falls back to the current user's own member number, giving
                // exactly one entry.
                final List<Long> memberNoList = new ArrayList<Long>();
                if (result.isSuccess()) {
                    memberNoList.addAll(memberNos);
                } else {
                    memberNoList.add(HSPCore.getInstance().getMemberNo());
                }

                // The nested callback receives a map from member number to MID, and each entry is
                // logged as a pair in the map's own iteration order.
                HSPLine.queryMids(memberNoList, new HSPLine.HSPQueryMidsCB() {

                    @Override
                    public void onMidsReceive(Map<Long, String> midMap, HSPResult result) {
                        if (result.isSuccess()) {
                            for (Map.Entry<Long, String> midEntry : midMap.entrySet()) {
                                log("MemberNo=" + midEntry.getKey() + ",Mid=" + midEntry.getValue());
                            }
                        } else {
                            log("HSPLine.queryMids is failed: " + result);
                        }
                    }

                });
            }
        });

    }

    public void testSendAppLinkMessageWithMemberNo() {
        final List<Long> receiverMemberNos = new ArrayList<Long>();
        // The receiver list holds only the current user's member number, so the message is
        // addressed to the sender.
        receiverMemberNos.add(HSPCore.getInstance().getMemberNo());

        // Three of the arguments are null. The callback logs the HSPResult whether or not it
        // succeeded.
        HSPLine.sendAppLinkMessageWithMemberNo(
                receiverMemberNos,
                "AppLink 텍스트",
                null,
                "AppLink 서브 텍스트",
                "AppLink 알트 텍스트",
                "AppLink 링크 텍스트",
                null,
                null,
                new HSPLine.HSPSendAppLinkMessageCB() {
                    public void onMessageSend(final HSPResult result) {
                        log("Result: " + result);
                    }
                });
    }

    public void testSendAppLinkMessageWithMid() {
        log("HSPLine.sendAppLinkMessage()");

        final List<String> receiverMids = new ArrayList<String>();
        // A fixed sample MID is the only receiver. It is not looked up through queryMids.
        receiverMids.add("u0123456789abcdef0123456789abcdef");

        // Takes the same text arguments as the member-number variant, but addresses receivers by
        // MID string instead of member number.
        HSPLine.sendAppLinkMessageWithMid(
                receiverMids,
                "AppLink 텍스트",
                null,
                "AppLink 서브 텍스트",
                "AppLink 알트 텍스트",
                "AppLink 링크 텍스트",
                null,
                null,
                new HSPLine.HSPSendAppLinkMessageCB() {
                    public void onMessageSend(final HSPResult result) {
                        log("Result: " + result);
                    }
                });
    }

    public void testRegisterLineTimelineActivity() {
        log("HSPLine.registerLineTimelineActivity()");

        // The template ID and object ID are fixed sample values, and objIds holds a single entry.
        long templateId = 7000046;
        List<Long> objIds = new ArrayList<>();
        objIds.add(9000002L);
        String title = "Timeline Title";
        String text = "텍스트";
        String subText = "test sub Text!!!";
        String aTargetUrl = "";
        String iTargetUrl = "";
        String aMarketUrl = "";
        String iMarketUrl = "";
        String thumbnailUrl = "";
        int thumbnailWidth = 0;
        int thumbnailHeight = 0;

        // Arguments follow the locals above in declaration order, except for the null third
        // argument. The callback logs the result whatever its outcome.
        HSPLine.registerLineTimelineActivity(templateId, objIds, null, title, text, subText,
                aTargetUrl, iTargetUrl, aMarketUrl, iMarketUrl,
                thumbnailUrl, thumbnailWidth, thumbnailHeight,
                new HSPLine.HSPRegisterLineTimelineActivityCB() {

            @Override
            public void onLineTimelineActivityRegistered(HSPResult result) {
                log("HSPRegisterLineTimelineActivityCB.onLineTimelineActivityRegistered: " + result);
            }
        });
    }

    public void testRequestMissionSticker() {
        log("HSPLine.requestMissionSticker()");

        // testLaunchLineShop uses the same package ID string.
        String packageId = "1369";

        HSPLine.requestMissionSticker(packageId, new HSPLine.HSPRequestMissionStickerCB() {
            @Override
            public void onMissionStickerRequest(HSPResult result) {
                log("requestMissionSticker.onMissionStickerRequest: " + result);
            }
        });
    }

    public void testLaunchLineShop() {
        log("HSPLine.launchLineShop()");

        String packageId = "1369";
        // launchLineShop is synchronous and its boolean is logged as soon as it returns.
        boolean result = HSPLine.launchLineShop(packageId);

        log("HSPLine.launchLineShop() returns " + result);
    }

}
