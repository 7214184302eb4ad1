// Stand-in for the HSP SDK (not the real library): a member's profile from the stand-in service's
// directory.
package com.ixrorio.hsp;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class HSPProfile {
    public interface HSPLoadProfilesCB {
        void onProfilesLoad(List<HSPProfile> profiles, HSPResult result);
    }

    public interface HSPDownloadProfileImageCB {
        void onProfileImageDownload(Bitmap image, HSPResult result);
    }

    protected final StandIn.Member mMember;

    HSPProfile(StandIn.Member member) {
        mMember = member;
    }

    /** The profiles of memberNos, in that order, with null for an unknown member. */
    public static void loadProfiles(List<Long> memberNos, HSPLoadProfilesCB cb) {
        List<HSPProfile> profiles = new ArrayList<HSPProfile>();
        for (Long memberNo : memberNos) {
            StandIn.Member member = StandIn.member(memberNo);
            profiles.add(member != null ? new HSPProfile(member) : null);
        }
        cb.onProfilesLoad(profiles, HSPResult.success());
    }

    public static String getProfileImageURL(long memberNo, boolean thumbnail) {
        StandIn.Member member = StandIn.member(memberNo);
        if (member == null) {
            return null;
        }
        return thumbnail ? member.thumbnailUrl : member.photoUrl;
    }

    public long getMemberNo() {
        return mMember.memberNo;
    }

    public void downloadProfileImage(boolean thumbnail, final HSPDownloadProfileImageCB cb) {
        HSPUtil.downloadImage(getProfileImageURL(mMember.memberNo, thumbnail), new HSPUtil.HSPDownloadImageCB() {
            @Override
            public void onImageDownload(Bitmap bitmap, HSPResult result) {
                cb.onProfileImageDownload(bitmap, result);
            }
        });
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{memberNo=" + mMember.memberNo + ", nickname=" + mMember.nickname
                + ", mid=" + mMember.mid + ", photoUrl=" + mMember.photoUrl + ", thumbnailUrl=" + mMember.thumbnailUrl
                + ", played=" + mMember.played + "}";
    }
}
