package jp.quatenex.SJLGDASHG;

public class LINEDEFINE  {
	// cb define
	public final static int LINE_CONNECT_FAILED=0;
	public final static int LINE_CONNECT_SUCCESS=1;
	public final static int HSP_STATE_INIT=0;
	public final static int HSP_STATE_ONLINE=1;
	public final static int HSP_STATE_OFFLINE=2;
	public final static int HSP_STATE_UNAVAILABLE=3;

	// Login error code define
	public final static int LINE_ERROR_LOGIN_FAIL_USER_RETRTY=-1;	// 유저가 재시도 해야할 에러
	public final static int LINE_ERROR_LOGIN_FAIL_APP_RESTART=-2;	// 앱을 재시작 해야할 에러
	public final static int LINE_ERROR_LOGIN_FAIL_CONF_SET_AUTO=-3;// 환경설정에서 자동로그인을 하도록 해야할 에러
	public final static int LINE_ERROR_LOGIN_FAIL_NOTIFY=-4;	// 문제있음을 유저에게 알려야할 에러, 계정이용제한, 멤버 삭제 요청...
	public final static int LINE_ERROR_LOGIN_UNKNOWN=-5;// 로그인 성공, 실패 이외에 case
	
	// 랭킹 연동용
	public final static int LINE_RANKINGTYPE_UNKNOWN=0;// 랭킹타입 : 비정상
	public final static int LINE_RANKINGTYPE_WEEKLY_NORMAL=1;// 랭킹타입 : 7일간 랭킹
	public final static int LINE_RANKINGTYPE_WEEKLY_PREVIOUS=2;// 랭킹타입 : 7일간 지난주 랭킹

	// 구매/아이템 선물용
	public final static int LINE_PAYMENTTYPE_PURCHASE=0; // 구매용 응답
	public final static int LINE_PAYMENTTYPE_DELIVERYITEM=1;// 아이템 선물용 응답
	
	// LINE 메시지용
	public final static int LINE_MESSAGETYPE_UNKNOWN=0;// 메시지타입 : 비정상
	public final static int LINE_MESSAGETYPE_APPLINK=1;// 메시지타입 : AppLink
	public final static int LINE_MESSAGETYPE_TIMELINE=2;// 메시지타입 : Timeline
	
	// LINE 프로필요청
	public final static int LINE_USERPROFILETYPE_UNKNOWN=0; // 비정상
	public final static int LINE_USERPROFILETYPE_FRIENDS=1;// 친구 리스트 프로필 조회.
	public final static int LINE_USERPROFILETYPE_PLAYED_GAME=2;// 플레이한 게임 리스트 프로필 조회.
	public final static int LINE_USERPROFILETYPE_FOLLOW_MEMBER=3;// 팔로우 회원 목록 프로필 조회.
	public final static int LINE_USERPROFILETYPE_PROFILE=4;// 타 사용자 프로필 조회
	public final static int LINE_USERPROFILETYPE_MY_PROFILE=5;  // 자기 정보 프로필 조회
	public final static int LINE_USERPROFILETYPE_PROFILE_IMAGE=6; // 프로필 이미지 조회
	public final static int LINE_USERPROFILETYPE_IMAGE=7; // 메신저 플랫폼 프로필 이미지 조회

}
