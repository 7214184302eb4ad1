/*
 * Runs a cocos2d-x game activity and gives native code a set of static entry points for alarms,
 * toasts, dialogs, the camera torch, HSP sign-in, rankings and messaging, in-app purchases,
 * profile image files and a file digest. The static mActivity is set in onCreate and cleared in
 * onDestroy, and nearly every helper reads it. UI work is posted with runOnUiThread. HSP calls go
 * through hspMgr or hspUiLauncher and are skipped when those are null. Purchase and delivery
 * results return to native code through the two native methods. The static handler takes message
 * codes that restart the game, end the process or repeat a failed profile, ranking or friends
 * request.
 */
package jp.quatenex.SJLGDASHG;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPState;
import com.ixrorio.hsp.itemdelivery.HSPItemDelivery;
import com.ixrorio.hsp.itemdelivery.model.ItemInfo;
import com.ixrorio.hsp.payment.HSPPayment;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Every static helper reaches the app through mActivity, which is non-null only from onCreate
 * until onDestroy, so calls outside that span dereference null.
 */
public class gameActivity extends Cocos2dxActivity{
	private static final String TAG = "gameActivity";
	
	/**
	 * getActivity hands this out, and the purchase and dialog code pass it to the libraries.
	 */
	public static Activity mActivity = null;
	/**
	 * Filled by wifiTest during onCreate and read only by getMacAdr.
	 */
	private static WifiInfo wifiInfo = null;
	
	/**
	 * camera and param are non-null together only while the torch is on. setLEDFlashLight uses
	 * camera == null to decide whether to open the camera.
	 */
	private static Camera camera = null;
	private static Camera.Parameters param = null;

	//progressDialog
	private static ProgressDialog spinner = null;
	
	/**
	 * Hold the most recently built one-time and repeating PendingIntents.
	 */
	private static PendingIntent OneTimependingIntent,RepeatpendingIntent;
	/**
	 * True between onStart and onStop.
	 */
	public static boolean bIsRunning = false;
	/**
	 * Text of the latest setOneTimeAlarm call. Cancelling leaves these unchanged.
	 */
	public static String OneTimeTitle = null;
	public static String OneTimeMsg	= null;
	/**
	 * Request code for one-time alarms. Each set raises it and each cancel lowers it, never below
	 * zero.
	 */
	public static int nReferenceCount = 0;
	
	//line game bubble api
	private static HSPManager hspMgr 				= null;
	/**
	 * Both are created in onCreate and nulled in onDestroy. Every wrapper below checks for null
	 * first, so calls outside that span do nothing.
	 */
	private static HSPUiLauncherAPI hspUiLauncher 	= null;
    
	static {
        // Loads the native library when the class is first used, before any native method here can
        // run.
        System.loadLibrary("game");
    }
	
	//Message
	public static final int eMsgState_GoTitle            	= 100;
	public static final int eMsgState_Kill                  = 110;
	public static final int eMsgState_LoadMyProfileFail_Retry = 120;
	public static final int eMsgState_GetRanking_Retry = 130;
	public static final int eMsgState_GetFriends_Retry = 140;

	
	// handler
	public static Handler handler = new Handler()
	{
		 @Override
		   public void handleMessage(Message msg)
		   {
			 // Codes other than the five below are ignored.
			 switch (msg.what){
			    case eMsgState_GoTitle:
			    {
			    	if(hspMgr != null ){
						// The native restart is requested only while the manager exists.
						HSPManager.nativeGameRestart();
				    }
					break;
			    }
			    case eMsgState_Kill:
			    {
			    	// Sends the task to the back, finishes the activity, then ends the process.
			    	mActivity.moveTaskToBack(true);
					mActivity.finish();
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
					break;
			    }
			    case eMsgState_LoadMyProfileFail_Retry:
			    {
			    	getMyProfile();
			    	break;
			    }
			    case eMsgState_GetRanking_Retry:
			    {
			    	// Re-issues the ranking request with the start index and count stored as
			    	// static fields on HSPManager.
			    	getLineRankings(HSPManager.m_nRankingStartIdx, HSPManager.m_nRankingCount);
			    	break;
			    }
			    case eMsgState_GetFriends_Retry:
			    {
			    	getLineFriends(HSPManager.m_nFriendsStartIdx, HSPManager.m_nFriendsCount);
			    	break;
			    }
			 }
		 }
	};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Any exception during setup is caught and dropped. Fields set before the failing step
    	// keep their values, and later ones stay null.
    	try{
    		super.onCreate(savedInstanceState);
    		mActivity = this;
    		
    		// These flags keep the screen on and let the activity wake the device, show over the
    		// lock screen and dismiss it.
    		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
    				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
    				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
    				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
    				);
    		
    		hspMgr = new HSPManager();
    		// hspMgr is assigned before initHSP runs, so it is non-null even if initialization
    		// throws.
    		hspMgr.initHSP(this);
    		hspUiLauncher = new HSPUiLauncherAPI();
    		// Runs last, so wifiInfo stays null if an earlier step throws.
    		wifiTest();
    	}catch(Exception ex){
        }
    }
    
    public static void setOneTimeAlarm(float sec, String szTitle, String szMsg)
    {
         // The counter rises before use, so the first alarm gets request code 1 and the second
         // gets 2. Their PendingIntents then differ, and both stay scheduled.
         nReferenceCount++;
         Intent intent = new Intent(mActivity, TimeAlarm.class);
         AlarmManager mAlarmManager = (AlarmManager)mActivity.getSystemService(ALARM_SERVICE);
         intent.putExtra("Title", szTitle);
         intent.putExtra("Msg", szMsg);
         
         OneTimependingIntent = PendingIntent.getBroadcast(mActivity, nReferenceCount, intent, PendingIntent.FLAG_ONE_SHOT);
         // The delay in ms is truncated to a long. For example, sec 1.5 gives now + 1500, and sec
         // 0.0004 gives now + 0.
         mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+ (long)(sec * 1000), OneTimependingIntent);
         
         OneTimeTitle = szTitle;
         OneTimeMsg = szMsg;
    	
    }
    
    public static void OneTimeAlarmCancel()
    {
         Intent intent = new Intent(mActivity, TimeAlarm.class);
         AlarmManager mAlarmManager = (AlarmManager)mActivity.getSystemService(ALARM_SERVICE);
         // Rebuilds the PendingIntent with the current counter as its request code, which matches
         // only the latest one-time alarm. For example, after two sets the counter is 2, so code 2
         // is cancelled, the counter drops to 1, and the next set reuses 2.
         OneTimependingIntent = PendingIntent.getBroadcast(mActivity, nReferenceCount, intent, PendingIntent.FLAG_CANCEL_CURRENT);
         mAlarmManager.cancel(OneTimependingIntent);
         nReferenceCount--;
         // The clamp stops extra cancels from pushing the counter negative; a cancel at 0 leaves
         // it at 0.
         if(nReferenceCount < 0) nReferenceCount = 0;
    }
    public static void setRepeatingAlarm()
    {
         Intent intent = new Intent(mActivity, TimeAlarm.class);
         AlarmManager mAlarmManager = (AlarmManager)mActivity.getSystemService(ALARM_SERVICE);
         RepeatpendingIntent = PendingIntent.getBroadcast(mActivity, -1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
         // Fires immediately, then every 5000 ms. FLAG_CANCEL_CURRENT replaces any earlier
         // repeating PendingIntent with request code -1, which the one-time alarms never use.
         mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 5000, RepeatpendingIntent);
    }
    
    /**
     * Returns the shared activity, or null before onCreate and after onDestroy.
     */
    public static Object getActivity(){
    	return mActivity;
    }
    
	@Override
    protected void onResume() {
        super.onResume();
        // On resume, signs in again with the manual flag false, unless the HSP core is still in
        // its init state.
        if(HSPCore.getInstance().getState() != HSPState.HSP_STATE_INIT && hspMgr != null )
        {
        	hspMgr.SignIn(false);
        }
        Cocos2dxHelper.onResume();
    }
	
    @Override
    protected void onPause() {
    	super.onPause();
    	if(hspMgr != null){
    		// The manager is suspended before the engine pauses and the music stops.
    		hspMgr.suspend();
    	}
        Cocos2dxHelper.onPause();
        Cocos2dxHelper.pauseBackgroundMusic();
    }

	@Override
	protected void onStop() {
		super.onStop();
		bIsRunning = false;
		//Sound		
        Cocos2dxHelper.pauseBackgroundMusic();

	}
	@Override
	protected void onStart() {
		super.onStart();
		bIsRunning = true;
	}

	@Override
	public void onReset(View view) {
		// Resets the HSP account after the base reset has run.
		super.onReset(view);
		if(hspMgr != null){
			hspMgr.accountReset();
		}
	}
    
    @Override
	public void onBackPressed() {
		if (hspMgr != null) {
			// With a manager present, a back press while isBackPressed is false only sets the
			// flag. The default back action runs on a press made while the flag is already true.
			if (hspMgr.isBackPressed) {
				super.onBackPressed();
			} else {
				hspMgr.isBackPressed = true;
			}
		} else {
			// Without a manager, every back press runs the default action.
			super.onBackPressed();
		}
	}
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        
        // After this, static helpers that dereference mActivity, wifiInfo or param throw instead
        // of doing nothing. A torch left on is turned off and its camera released.
        setLEDFlashLight(false);
        wifiInfo = null;
        camera = null;
        spinner = null;
        param = null;
        mActivity = null;
        
        // closePaymentService is an instance method, so it can still run here after the statics
        // are cleared.
        closePaymentService();
        
		// Once these are cleared, later HSP and UI-launch wrappers do nothing.
		hspMgr = null;
		hspUiLauncher = null;
    }
    
	public static void showToastMessage(String message_) { 
		// The runnable shows its own call's text, so two calls before it runs show both texts.
		mActivity.runOnUiThread (new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mActivity, message_, Toast.LENGTH_SHORT).show();
			}
		});
    }
    
	public static void showDialogMessage(String message_) { 		
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Built and shown on the UI thread. OK posts eMsgState_Kill, which ends the app;
				// CANCEL only closes the dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setTitle(null);
				builder.setMessage(message_);
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						gameActivity.handler.sendEmptyMessage(eMsgState_Kill);
					}
				});
				builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.show();
			}
		 });
    }
	
	public static void reviewForAndroid(){
		// Opens the market details page for the fixed package id through an ACTION_VIEW intent.
		Uri url = Uri.parse("market://details?id=com.android.example");
		Intent intent = new Intent(Intent.ACTION_VIEW, url); 
		mActivity.startActivity(intent);
	}
	
	public static void openURL(String url_) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		// The string is parsed as given. startActivity throws ActivityNotFoundException if no app
		// handles the URI.
		i.setData(Uri.parse(url_));
		mActivity.startActivity(i);
	}

	
	@SuppressWarnings("deprecation")
	private void wifiTest() {
		WifiManager wifiMgr = (WifiManager) getSystemService(WIFI_SERVICE);

		// 와이파이가 사용불가능한 상태라면 사용가능한
		// 상태로 변경
		if (!wifiMgr.isWifiEnabled()) {
			// Enabling is requested only when Wi-Fi is off and not already switching off.
			if (wifiMgr.getWifiState() != WifiManager.WIFI_STATE_DISABLING) {
				wifiMgr.setWifiEnabled(true);
			}
		}
		// Read once here; getMacAdr returns whatever this snapshot holds.
		wifiInfo = wifiMgr.getConnectionInfo();
	}
	
	public static String getMacAdr(){
		// wifiInfo is set by wifiTest in onCreate.
		return wifiInfo.getMacAddress();
	}

	
	public static void showActivityIndicator(){
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The dialog is created on the first call and reused afterwards. Its text comes
				// from R.string.SHOW_INDICATOR_MSG.
				if(spinner == null) {
					spinner = ProgressDialog.show(mActivity, null, mActivity.getString(R.string.SHOW_INDICATOR_MSG));
				} else {
					spinner.show();
				}
			}
		 });
	}
	public static void dismissActivityIndicator(){
		// Posted to the UI thread like show, so it runs after a show that was posted before it.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Does nothing if the indicator was never shown.
				if(spinner != null) {
					spinner.dismiss();
				}
			}
		 });
	}
	
	public static String getAppVersion() {
		// Stays empty if the package lookup throws NameNotFoundException.
		String appVersion = "";
		try {
			PackageInfo i = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
			appVersion = i.versionName;
		} catch(PackageManager.NameNotFoundException e) { }
		return appVersion;
	}
	
	/**
	 * method for camera LED light
	 * 플래쉬라이트
	 * 
	 */
	public static void setLEDFlashLight(boolean isOn_) {
		// Turning on while already on, or off while already off, does nothing, because each branch
		// also tests camera.
		if(isOn_ == true && camera == null) {
			camera = Camera.open();		
			// The parameters are kept in param so the off branch can change the flash mode without
			// fetching them again.
			param = camera.getParameters();
			param.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(param);
			camera.startPreview();
		} else if(isOn_ == false && camera != null) {
			param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(param);
			camera.startPreview();
			
			//Camera Destroy 해야한다
			camera.release();
			camera = null;
			param = null;
			
			
		}
	}
	
	
	/**
	 * method for Line Game Bubble Api
	 * 라인게임버블API를 사용하기 위한 메소드
	 * 
	 */
	public static void GameServerAddress() {	
		if(hspMgr != null ){
			hspMgr.getGameServerAddress();
		}
    }
	
	/**
	 * 라인게임버블 초기화 호출
	 * @param bIsMenualSignIn -UI에서 요청했는가
	 */
	public static void LINESignIn(boolean bIsMenualSignIn){
		if(hspMgr != null ){
			// The flag is passed through unchanged; onResume passes false.
			hspMgr.SignIn(bIsMenualSignIn);
		}
	}
	
	public static void LINESimpleSignIn(boolean bIsMenualSignIn, int _idx ){
		if(hspMgr != null ){
			hspMgr.simpleSignin(bIsMenualSignIn,_idx);
		}
	}
	
	/**
	 * getMyProfile
	 */
	public static void getMyProfile() {
		if(hspMgr != null ){
			// Also called by the handler for eMsgState_LoadMyProfileFail_Retry.
			hspMgr.getMyProfile();
		}
    }
	/**
	 * 특정 번호 이웃 리스트 요청
	 * @param nStartIdx - 리스트 시작 번호
	 * @param nCount - 요청 받는 이웃수
	 */
	public static void getLineFriends(int nStartIdx, int nCount) {
		if(hspMgr != null ){
			// Also called by the handler for eMsgState_GetFriends_Retry.
			hspMgr.getLineFriends(nStartIdx, nCount);
		}
    }
	
	/**
	 * MyMemberNo 가져오기
	 * @return universe_member_no
	 */
	public static long getMyMemberNo(){
		// Returns -1 when no manager exists.
		return  (hspMgr != null)? hspMgr.getMyMemberNo() : -1;
	}
	
	/**
	 * 맴버 사진 구하기
	 * @param _lMemberNo - 라인게임 내의 맴버번호
	 * @param _isThumbnail - 썸네일 이미지인가
	 */
	public static void getProfileImage(long _lMemberNo, boolean _isThumbnail)
	{
		if(hspMgr != null ){
			hspMgr.getProfileImage(_lMemberNo,_isThumbnail);
		}
	}

	/**
	 * LINE이 아닌 일반 플랫폼의 MID에 대한 Profile 이미지를 요청함
	 * @param _nMID - 라인 맴버번호, LINE 제외 다른 플랫폼 유저의 MID
	 * @param _bIsThumbnail - 썸네일 여부
	 */
	public static void getRestProfileImage(int _nMID, String _szImgUrl, boolean _bIsThumbnail)
	{
		if(hspMgr != null ){
			hspMgr.getRestProfileImage(_nMID, _szImgUrl, _bIsThumbnail);
		}
	}
	
	public static void ImageDownloaderWithURL(String szUrl)
	{
		// Each call builds a new ImageDownloaderWithAsync for the single URL.
		ImageDownloaderWithAsync preTask = new ImageDownloaderWithAsync();
		preTask.execute(szUrl);
	}
	/**
	 * 게임을 플레이한 유저의 리스트를 요청한다
	 * @param nStartIndex
	 * @param nMaxCount
	 */
	public static void queryMembersPlayedGame(int nStartIndex, int nMaxCount) {
		if(hspMgr != null ){
			hspMgr.queryMembersPlayedGame(nStartIndex, nMaxCount);
		}
	}
	/**
	 * 현재 진행중인 랭킹 데이터 요청
	 * @param nStartIdx
	 * @param nCount
	 */
	public static void getLineRankings(int nStartIdx, int nCount)
	{
		if(hspMgr != null ){
			// Also called by the handler for eMsgState_GetRanking_Retry.
			hspMgr.getRankings(nStartIdx, nCount);
		}
	}
	/**
	 * 이전 랭킹 데이터 요청
	 * @param nStartIdx
	 * @param nCount
	 */
	public static void getPreviousRankings(int nStartIdx, int nCount)
	{
		if(hspMgr != null ){
			hspMgr.getPreviousRankings(nStartIdx, nCount);
		}
	}
	/**
	 * 플레이 스코어 전송
	 * @param nFactor - 순서
	 * @param fScore - 스코어
	 */
	public static void postRankingScore(int nFactor, float fScore)
	{
		if(hspMgr != null ){
			hspMgr.postRankingScore(nFactor, fScore);
		}
	}
	
	/**
	 * universe_member_no 기반으로 TALK에게 메시지를 보낸다.
	 * @param lMemberNo -- 메시지를 받을사람 universe_member_no
	 * @param szTitleText
	 * @param szSubText
	 * @param szAltText
	 * @param szLinkText
	 */
	public static void sendAppLinkMessageWithMemberNo(long lMemberNo, String szTitleText, String szSubText,
														   String szAltText,  String szLinkText)
	{
		if(hspMgr != null ){
			hspMgr.sendAppLinkMessageWithMemberNo(lMemberNo,szTitleText,szSubText,szAltText,szLinkText);
		}
	}
	
	/**
	 * universe_member_id 기반으로 TALK에게 메시지를 보낸다.
	 * @param szMemberID -- 메시지를 받을사람 universe_member_id
	 * @param szTitleText
	 * @param szSubText
	 * @param szAltText
	 * @param szLinkText
	 */
	public static void sendAppLinkMessageWithMemberId(String szMemberID, String szTitleText, String szSubText,
														   String szAltText, String szLinkText)
	{
		if(hspMgr != null ){
			hspMgr.sendAppLinkMessageWithMemberId(szMemberID,szTitleText,szSubText,szAltText,szLinkText);
		}
	}
	
	public static void registerLineTimelineActivity(long llTemplateId, int nObjValue)
	{
		if(hspMgr != null ){
			hspMgr.registerLineTimelineActivity(llTemplateId,nObjValue);
		}
	}
	
	/**
	 * 인터넷이 되는지는 체크 하고 해야됨, 버튼 인에이블처리나.
	 * @param szTextMsg
	 */
	public static boolean sendTextMessage(String szTextMsg){
		// Returns false when no manager exists, the same value as a failed send.
		return (hspMgr != null)? hspMgr.sendTextMessage(szTextMsg) : false;
	}
	
	/**
	 * String szImgPath - 이미지의 경로를 알려야함.
	 * @param szImgPath
	 */
	public static boolean sendImageMessage(String szImgPath){
		// Returns false when no manager exists.
		return (hspMgr != null)? hspMgr.sendImageMessage(szImgPath) : false;
	}
		
	//////////////////////////////////////////////////////////////////////////////////////////////////
	/////// UI Launch
	/**
	 * 라인 웹 뷰 띄우기 - 라인계정과 연결 x
	 * @param _szURL
	 */
	public static void launchLineWebView(String _szURL)
	{
		if(hspUiLauncher != null ){
			// Each launch is skipped while hspUiLauncher is null, that is, before onCreate or
			// after onDestroy.
			hspUiLauncher.launchWebView(_szURL);
		}
	}
	public static void launchNotice()
	{
		if(hspUiLauncher != null ){
			hspUiLauncher.launchNoticeView();
		}
	}
	public static void launchFAQ()
	{
		if(hspUiLauncher != null ){
			hspUiLauncher.launchFAQView();
		}
	}
	public static void launchCSCenter()
	{
		if(hspUiLauncher != null ){
			hspUiLauncher.launchCSCenterView();
		}
	}
	
	////////////////////////////////////////////////////////////////////////////		
	/// LINE Payment
	//Native Call
	private static native void nativePurchaseItemComplete(int success, int flag, String productId);
	private static native void nativePurchaseeItemDeliveryComplete(int success, int flag, Object array);
	/**
	 * Holds the product id of the pending purchase so the callback can report it. It is cleared
	 * once a non-null result arrives.
	 */
	static String m_szRequestedProductID = null;
	public static boolean purchaseItem(String _szProductID)
	{
		m_szRequestedProductID = _szProductID;
		// Returns HSPPayment.purchase's own boolean; the outcome arrives later through the
		// callback.
		return HSPPayment.purchase(mActivity, _szProductID, new HSPPayment.PurchaseCB() {
	        @Override
	        public void onPurchase(HSPResult hspResult, Object context) {
	            if (hspResult != null) {
	                // Result code 0 is reported with success 1 and any other code with 0. Both
	                // carry the purchase payment type.
	                if (hspResult.getCode() == 0) {
	                	nativePurchaseItemComplete(1, LINEDEFINE.LINE_PAYMENTTYPE_PURCHASE, m_szRequestedProductID);
	                } else {
	                	 nativePurchaseItemComplete(0, LINEDEFINE.LINE_PAYMENTTYPE_PURCHASE, m_szRequestedProductID);
	                }
	                // A null result reports nothing and leaves the id set.
	                m_szRequestedProductID = null;
	            }
	        }
	    });
		
	}
	
	public boolean closePaymentService() {
		return HSPPayment.closePaymentService();
	}
	public static boolean purchasedItemDelivery()
	{
		// Failure reports 0, and success with no items reports 1. Success with items finishes
		// delivery for their sequences, then reports 1 with the list or 0 depending on whether
		// finishing worked.
		return HSPItemDelivery.requestItemDelivery(new HSPItemDelivery.RequestItemDeliveryCallback() {
        @Override
        public void onRequestItemDelivery(HSPResult hspResult,
        		long transactionId, List<ItemInfo> itemInfoList, String receipt) {
            // The second native argument is always the delivery type. The array is the
            // List<Long> of sequences on success, otherwise null.
            if (hspResult.isSuccess()) {
                // Finish Item Delivery
            	if(itemInfoList.size() > 0)
            	{
            		// Sequences are collected in item order; for example, items with sequences 7
            		// and 9 give [7, 9].
            		List<Long> itemSequenceList = new ArrayList<Long>();
					for (int i=0; i<itemInfoList.size(); i++) {
						itemSequenceList.add(itemInfoList.get(i).getItemSequence());
					}
	            	// The cast is needed because finishItemDelivery is an instance method, reached
	            	// through the shared activity.
	            	if(((gameActivity) mActivity).finishItemDelivery(transactionId, itemSequenceList)){
	            		nativePurchaseeItemDeliveryComplete(1, LINEDEFINE.LINE_PAYMENTTYPE_DELIVERYITEM, itemSequenceList);
	            	}else{
	            		nativePurchaseeItemDeliveryComplete(0, LINEDEFINE.LINE_PAYMENTTYPE_DELIVERYITEM, null);
	            	}
            	}
            	else
            	{
            		nativePurchaseeItemDeliveryComplete(1, LINEDEFINE.LINE_PAYMENTTYPE_DELIVERYITEM, null);
            	}
                
            } else {
            	nativePurchaseeItemDeliveryComplete(0, LINEDEFINE.LINE_PAYMENTTYPE_DELIVERYITEM, null);
            }
        }
		});

	}
	
	
	public boolean finishItemDelivery(long transactionId, List<Long> itemSequenceList) {
		return HSPItemDelivery.finishItemDelivery(transactionId, itemSequenceList);
	}

	
	
	/**
	 * @param _Url 프로필 이미지 url
	 */
	public static boolean getIsExistProfileImage(String _Url)
	{
		// Delegates the existence check for the URL's file to ProfileFileManage.getFile.
		return ProfileFileManage.getFile(_Url);
	}
	
	public static String getFileName(String _Url)
	{
		return ProfileFileManage.getFileName(_Url);
	}
	
	/**
	 * url과 imageData를 이용하여 file 복원
	 * @param _url uniqueID
	 * @param _data imageData
	 */
	public static boolean restoreProfileImage(String _url, byte[] _data)
	{
		return ProfileFileManage.restoreProfileImage(_url, _data);
	}
	
	/**
	 * @param filename 실제 파일이름+경로
	 */
	public static String getHashDigit(String filename)
	{
		String returnValue = "";
		
		try
		{
			// One string for each possible value of the path length mod 10, so any index from 0 to
			// 9 is valid.
			String[] salts = 
			{
				"s0",
				"s1",
				"s2",
				"s3",
				"s4",
				"s5",
				"s6",
				"s7",
				"s8",
				"s9"
			};
			
			String fileContent = HashUtil.getFileContents(filename);
			// The filename length picks one of the ten strings; for example, a 23-character path
			// uses salts[3].
			int insertIndex = (filename.length()%10);
			// The contents, with the chosen string appended, are hashed with flag true. That
			// digest is hashed again with flag false, and the second result is returned.
			String md5Hash = HashUtil.sha1OrMD5Hash(true, fileContent + salts[insertIndex]);
			returnValue = HashUtil.sha1OrMD5Hash(false, md5Hash);	
		}
		catch(Exception e)
		{	
			// Any failure, such as being unable to read the file, leaves the result as the empty
			// string set above.
			e.printStackTrace();	
		}
		
		
		return returnValue;
	}
}
