/*
 * Connects a native game core to the HSP SDK: it sets up the SDK from launch Intent extras, signs
 * the player in, and runs friend, ranking, profile, timeline and message requests. Each request
 * method starts an asynchronous SDK call, and its callback reports back through a static native
 * method, passing 1 for success and 0 for failure plus any data. Login failures are sorted by
 * result code into dialogs that either post a message to gameActivity.handler or end the process.
 * Static fields carry request parameters, queues and retry flags from a call to its callback.
 * initHSP must run first, because the other methods read mActivity and HSPCore.getInstance().
 */
package jp.quatenex.SJLGDASHG;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Button;

import com.ixrorio.hsp.HSPConfiguration;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPGame;
import com.ixrorio.hsp.HSPMyProfile;
import com.ixrorio.hsp.HSPProfile;
import com.ixrorio.hsp.HSPRanking;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPScore;
import com.ixrorio.hsp.HSPServiceProperties;
import com.ixrorio.hsp.HSPSocial;
import com.ixrorio.hsp.HSPState;
import com.ixrorio.hsp.HSPUtil;
import com.ixrorio.hsp.line.HSPLine;
import com.ixrorio.hsp.line.HSPLineProfile;
import com.ixrorio.hsp.sample.AbstractModule;
import com.ixrorio.hsp.sample.util.SampleUtil;
import com.ixrorio.hsp.ui.HSPUiFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class HSPManager extends AbstractModule
{
    private static final String TAG = "HSPManager";
    private static final String TAG_HACKTEST = "HACKTEST";
    // Parameter for callback
    static 					int _callback_selItemIdx = 0;
    
    /**
     * Defaults passed to HSPCore.createInstance unless setGameData replaces them with values from
     * the launch Intent.
     */
    protected int mGameNo = 10262;
    protected String mGameId = "SJLGDASHG";
    protected String mGameVersion = "1.0.0";
    /**
     * An empty or null value in any of these three means the matching HSPConfiguration setting is
     * left as it is.
     */
    protected String mLaunchingSvrURL = "";
    protected String mLaunchingZone = "";
    protected String mMarketType = "";
    protected Button mLoginBtn = null;
    public boolean isBackPressed = false;
    
    private static int mCallSeq = 0;
    /**
     * Set by initHSP. Every dialog, progress indicator, toast and Intent read in this class goes
     * through it.
     */
    Activity mActivity = null;
    public static ProgressDialog mProgressDialog = null;
	
    // HSP 관련
    public static native void nativeGameRestart();
    
    
    
    /**
     * Fills mServerAddress with the game server address. When the SDK is online, the address is
     * read at once. Otherwise the properties are loaded asynchronously, so mServerAddress may
     * still be unset when this method returns, and it becomes null if the load fails.
     */
    private void getGameServerUrl() {
		// 게임서버 주소
		if (HSPCore.getInstance().getState() == HSPState.HSP_STATE_ONLINE) {
			HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
			mServerAddress = serviceProperties.getServerAddress(HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAMESVR);
		} else {
			// 온라인 상태가 아니면, 먼저 Service Properties를 로드해야 한다.
			final HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
			// The callback runs later and overwrites mServerAddress, whatever value it held
			// before.
			serviceProperties.loadServiceProperties(new HSPServiceProperties.HSPLoadServicePropertiesCB() {
				public void onServicePropertiesLoad(HSPResult _result) {
					if (_result.isSuccess()) {
						mServerAddress = serviceProperties.getServerAddress(HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAMESVR);
					} else {
						mServerAddress = null;
					}
				}
			});
		}
    }
    
    /**
     * Passes the current address to native code with index 0 and also returns it. The value can be
     * null if the load has not finished yet or has failed.
     */
    public String getGameServerAddress(){
    	nativeGetServerAddress(0, mServerAddress);
    	return mServerAddress;
    }
    
    public HSPManager(){
    	super("HSPManager");

    }

    /**
     * Returns true only when this call creates the SDK instance. If an instance already exists,
     * the activity is still stored and setGameData still runs, but false is returned and nothing
     * else happens. If creation fails, the activity is finished and false is returned.
     */
    public boolean initHSP(gameActivity activity) {
    	boolean result = false;
    	
    	mActivity = activity;
    	
    	if (mActivity == null)
    		return false;
    	
    	// Must run before createInstance, because it can overwrite mGameNo, mGameId and
    	// mGameVersion, which are the arguments to that call, and because it sets the launching
    	// configuration.
    	setGameData();
    	
        if (HSPCore.getInstance() == null) {
            // Call createInstance method only once.
            if (HSPCore.createInstance(mActivity, mGameNo, mGameId, mGameVersion)) {
                // Acquiring game server url.
            	getGameServerUrl();
            	result = true;
            } else {
            	// Failed to initialize, finish activity
            	activity.finish();
            }
        }
        
        return result;
    }
    
    /**
     * Reads the extras only when the launch Intent has no action. An Intent with an action keeps
     * the field defaults. In the no-action case getExtras() is dereferenced without a check. A
     * missing "gameNo" reads as 0 under Bundle.getInt, and a missing string reads as null.
     */
    private void setGameData() {
        // extract extra values from Intent
        boolean AppStart = mActivity.getIntent().getAction() == null;
        if (AppStart)
        {
        	Intent settingIntent = mActivity.getIntent();
        	
        	mGameNo = settingIntent.getExtras().getInt("gameNo");
        	mGameId = settingIntent.getExtras().getString("gameId");
        	mGameVersion  = settingIntent.getExtras().getString("gameVersion");
        	mLaunchingSvrURL = settingIntent.getExtras().getString("lncAddress");
        	mLaunchingZone = settingIntent.getExtras().getString("LncZone");
        	mMarketType = settingIntent.getExtras().getString("marketType");
        	
        	HSPConfiguration configuration = HSPConfiguration.getInstance(mActivity); 

        	// Each of these three settings is applied only when its extra is non-null and
        	// non-empty, so for example an empty "LncZone" leaves the configured zone unchanged.
        	if (mLaunchingSvrURL != null && !mLaunchingSvrURL.equals(""))
        	{
        		configuration.setAddressLaunching(mLaunchingSvrURL);
        	}

        	if (mLaunchingZone != null && !mLaunchingZone.equals(""))
        	{
        		
        		  configuration.setLaunchingZone(mLaunchingZone);
        	}

        	if (mMarketType != null && !mMarketType.equals(""))
        	{
        		 // Set Market Type.
        		  configuration.setMarketCode(mMarketType);
        	}
        }
    } 
    
    /**
     * Logs in without showing a progress dialog. On success it calls afterSignInSuccess and then
     * reports 1 with _idx. On failure it shows a dialog chosen by result code and reports 0 with
     * _idx. afterSignIn runs last on both paths. Unlike SignIn, it does not call afterSignInFail
     * and shows no toast.
     */
    public void simpleSignin(boolean isManualSignIN, final int _idx)
    {
    	// The callback reports its own call's _idx; the static keeps the most recent one.
    	_callback_selItemIdx = _idx;
    	HSPCore.getInstance().login(mActivity, isManualSignIN, new HSPCore.HSPLoginCB() {
            @Override
            public void onLogin(HSPResult result, boolean isPlayable) {
            	SampleUtil.hideProgressDialog(mActivity);
            	
            	if(result.isSuccess())
            	{
            		// The hook runs before native code hears of the success, so any state the hook
            		// sets is ready when native code reacts.
            		afterSignInSuccess();
            		nativeSimpleSigninComplete(1, _idx);
            	}
            	else
            	{
            		int tempErrorCode = result.getCode();
            		
            		// Codes are grouped by what the dialog's Ok button does: either end the
            		// process or post eMsgState_GoTitle. The case labels of each group are the
            		// same as in SignIn.
            		switch (tempErrorCode)
                    {
                    	// For this group, pressing Ok ends the process.
                    	case 0x81000002:
                    	case 0x81000005:
                    	case 0x81000006:
                    	case 0x8100A000:
                    	case 0x8100A001:
		    			case 0x100B:
            			{
            				// 메시지를 띄우고 client를 강제 종료 한다.
            				AlertDialog.Builder alt_bld = new AlertDialog.Builder(mActivity);
		    				// setCancelable(false) stops the back key and outside touches from
		    				// closing the dialog, so Ok is the only way out.
		    				alt_bld.setTitle(R.string.POP_UP_FAILED_WARNING_TITLE)
		    					.setMessage(R.string.POP_UP_FAILED_WARNING_MSG)
		    				       .setCancelable(false)
		    				       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		    				           public void onClick(DialogInterface dialog, int id) {
		    				      	   		// Sends the task to the background and then kills this
		    				      	   		// process.
		    				      	   		mActivity.moveTaskToBack(true);
		    				                android.os.Process.killProcess(android.os.Process.myPid());
		    								System.exit(0);
		    				           }
		    				       });
		    				AlertDialog alert = alt_bld.create();
		    				alert.show();
            			}	
            			break;
                    	
                        // For this group, pressing Ok posts eMsgState_GoTitle to the game handler,
                        // and the process keeps running.
                        case 0x8100B000:
                        case 0x8100B001:
                        case 0x8100C000:
                        case 0x8100C001:
                        case 0x8100D000:
                        case 0x1003:
                        case 0x1004:
                        case 0x1005:
                        case 0x1007:
                        case 0xF000:
                        case 0xF001:
                        case 0xF002:
                        
                        { 
			 				AlertDialog.Builder alt_bld = new AlertDialog.Builder(mActivity);
		    				alt_bld.setTitle(R.string.POP_UP_FAILED_WARNING_TITLE)
		    					.setMessage(R.string.POP_UP_FAILED_WARNING_MSG)
		    				       .setCancelable(false)
		    				       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		    				           public void onClick(DialogInterface dialog, int id) {
		    				        	   gameActivity.handler.sendEmptyMessage(gameActivity.eMsgState_GoTitle);
		    				           }
		    				       });
		    				AlertDialog alert = alt_bld.create();
		    				alert.show();                        	
                        }
                        break;
                        
                        
                        // 재접속
                        case 0x1001:
                        // Connection failures use the connect title and message, and also return
                        // to the title on Ok.
                        case 0x1002:
                        case 0x100C:   
                        
                        {
            				AlertDialog.Builder alt_bld = new AlertDialog.Builder(mActivity);
            				alt_bld.setTitle(R.string.POP_UP_FAILED_CONNECT_TITLE)
            					.setMessage(R.string.POP_UP_FAILED_CONNECT_MSG)
            				       .setCancelable(false)
            				       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            				           public void onClick(DialogInterface dialog, int id) {
            				        	   gameActivity.handler.sendEmptyMessage(gameActivity.eMsgState_GoTitle);
            				           }
            				       });
            				AlertDialog alert = alt_bld.create();
            				alert.show();
                        }
                        
                        break;
						
                        // This group shows the general warning and ends the process on Ok, like
                        // the first group.
                        case 0x2001:
                        case 0x2002:
                        case 0x2003:
                        case 0x2007:
                        case 0x2008:
                        case 0x2009:
                        case 0x200A:
                        case 0x200B:
                        case 0x4005:
                        
                        {
            				AlertDialog.Builder alt_bld = new AlertDialog.Builder(mActivity);
            				alt_bld.setTitle(R.string.POP_UP_FAILED_WARNING_TITLE)
            					.setMessage(R.string.POP_UP_FAILED_WARNING_MSG)
            				       .setCancelable(false)
            				       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            				           public void onClick(DialogInterface dialog, int id) {
    		    				      	   		mActivity.moveTaskToBack(true);
    		    				                android.os.Process.killProcess(android.os.Process.myPid());
    		    								System.exit(0);		            				           }
            				       });
            				AlertDialog alert = alt_bld.create();
            				alert.show();                        	
                        }
                        
                        break;
                        
                        // 재시작
                        case 0x2004:
                        // This group differs only in its restart message text. Ok still posts
                        // eMsgState_GoTitle.
                        case 0x2005:
                        case 0x2006: 
                        
                        {
            				AlertDialog.Builder alt_bld = new AlertDialog.Builder(mActivity);
            				alt_bld.setTitle(R.string.POP_UP_FAILED_WARNING_TITLE)
            					.setMessage(R.string.POP_UP_RESTART_MSG)
            				       .setCancelable(false)
            				       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            				           public void onClick(DialogInterface dialog, int id) {
            				        	   gameActivity.handler.sendEmptyMessage(gameActivity.eMsgState_GoTitle);
            				           }
            				       });
            				AlertDialog alert = alt_bld.create();
            				alert.show();                        	
                        }
                        break;

                        // In this method an unknown code ends the process. In SignIn the same case
                        // only posts eMsgState_GoTitle.
                        default:
                        {
            				AlertDialog.Builder alt_bld = new AlertDialog.Builder(mActivity);
            				alt_bld.setTitle(R.string.POP_UP_FAILED_WARNING_TITLE)
            					.setMessage(R.string.POP_UP_FAILED_WARNING_MSG)
            				       .setCancelable(false)
            				       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            				           public void onClick(DialogInterface dialog, int id) {
    		    				      	   		mActivity.moveTaskToBack(true);
    		    				                android.os.Process.killProcess(android.os.Process.myPid());
    		    								System.exit(0);		            				        	   
            				           }
            				       });
            				AlertDialog alert = alt_bld.create();
            				alert.show();
            			}
                        break;
                        
                    }
            		// show() does not block, so the failure reaches native code while the dialog
            		// is still open, before the user presses Ok.
            		nativeSimpleSigninComplete(0, _idx);
            	}
            
            	afterSignIn();
            }
		});

	}
     

    /**
     * Shows a progress dialog and logs in. On success it calls afterSignInSuccess and then
     * nativeLINESignIn(1). On failure it calls afterSignInFail, shows a dialog chosen by code,
     * logs the code and shows a toast. nativeLINESignIn is not called with 0, so native code
     * learns of a failure only through the handler message a dialog posts, or not at all if the
     * process is ended.
     */
    public void SignIn(final boolean isManualSignIN){
        SampleUtil.showProgressDialog(mActivity);
        HSPCore.getInstance().login(mActivity, isManualSignIN, new HSPCore.HSPLoginCB() {
 
            @Override
            public void onLogin(HSPResult result, boolean isPlayable) {
            	// Hidden first on both outcomes, so no dialog appears on top of the progress
            	// indicator.
            	SampleUtil.hideProgressDialog(mActivity);
            	
            	if(result.isSuccess())
            	{

            		afterSignInSuccess();
            		nativeLINESignIn(1);
            	}
            	else
            	{
            		int tempErrorCode = result.getCode();
            		String tempErrorDescription = result.getDetail();
            		
            		// Runs before the dialog is built, so the hook sees the failure before the
            		// user does.
            		afterSignInFail();
            		
            		switch (tempErrorCode)
                    {
	                	case 0x81000002:
	                	case 0x81000005:
	                	case 0x81000006:
	                	case 0x8100A000:
	                	case 0x8100A001:
	                	case 0x100B:
	            			{
	            				AlertDialog.Builder alt_bld = new AlertDialog.Builder(mActivity);
				 				alt_bld.setTitle(R.string.POP_UP_FAILED_WARNING_TITLE)
				 					.setMessage(R.string.POP_UP_FAILED_WARNING_MSG)
				 				       .setCancelable(false)
				 				       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				 				           public void onClick(DialogInterface dialog, int id) {
			            				      	   		mActivity.moveTaskToBack(true);
			            				                android.os.Process.killProcess(android.os.Process.myPid());
			            								System.exit(0);		            				           }
				 				       });
				 				AlertDialog alert = alt_bld.create();
				 				alert.show();
	            			}
            				break;

		                case 0x8100B000:
		                case 0x8100B001:
		                case 0x8100C000:
		                case 0x8100C001:
		                case 0x8100D000:
		                case 0x1003:
		                case 0x1004:
		                case 0x1005:
		                case 0x1007:
		                case 0xF000:
		                case 0xF001:
		                case 0xF002:
		                
                        	{
                        		AlertDialog.Builder alt_bld = new AlertDialog.Builder(mActivity);
	            				alt_bld.setTitle(R.string.POP_UP_FAILED_WARNING_TITLE)
	            					.setMessage(R.string.POP_UP_FAILED_WARNING_MSG)
	            				       .setCancelable(false)
	            				       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	            				           public void onClick(DialogInterface dialog, int id) {
	            				        	   gameActivity.handler.sendEmptyMessage(gameActivity.eMsgState_GoTitle);
	            				           }
	            				       });
	            				AlertDialog alert = alt_bld.create();
	            				alert.show();  
                        	}
                        
		                break;
		                
		                // 재접속
		                case 0x1001:
		                case 0x1002:
		                case 0x100C:   
	                    
                        	{
	                    		AlertDialog.Builder alt_bld = new AlertDialog.Builder(mActivity);
	            				alt_bld.setTitle(R.string.POP_UP_FAILED_CONNECT_TITLE)
	            					.setMessage(R.string.POP_UP_FAILED_CONNECT_MSG)
	            				       .setCancelable(false)
	            				       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	            				           public void onClick(DialogInterface dialog, int id) {	
	            				    	   		gameActivity.handler.sendEmptyMessage(gameActivity.eMsgState_GoTitle);
	            				           }
	            				       });
	            				AlertDialog alert = alt_bld.create();
	            				alert.show();   
                        	}
		                
		                break;
		                
		                case 0x2001:
		                case 0x2002:
		                case 0x2003:
		                case 0x2007:
		                case 0x2008:
		                case 0x2009:
		                case 0x200A:
		                case 0x200B:
		                case 0x4005:
	                    
                        	{
	                    		AlertDialog.Builder alt_bld = new AlertDialog.Builder(mActivity);
	            				alt_bld.setTitle(R.string.POP_UP_FAILED_WARNING_TITLE)
	            					.setMessage(R.string.POP_UP_FAILED_WARNING_MSG)
	            				       .setCancelable(false)
	            				       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	            				           public void onClick(DialogInterface dialog, int id) {
	            				      	   		mActivity.moveTaskToBack(true);
	            				                android.os.Process.killProcess(android.os.Process.myPid());
	            								System.exit(0);	            				           }
	            				       });
	            				AlertDialog alert = alt_bld.create();
	            				alert.show();
                        	}
		                  break;
		                
		                // 재시작
		                case 0x2004:
		                case 0x2005:
		                case 0x2006: 
	                    
                        	{
	                    		AlertDialog.Builder alt_bld = new AlertDialog.Builder(mActivity);
	            				alt_bld.setTitle(R.string.POP_UP_FAILED_WARNING_TITLE)
	            					.setMessage(R.string.POP_UP_RESTART_MSG)
	            				       .setCancelable(false)
	            				       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	            				           public void onClick(DialogInterface dialog, int id) {	
	            				    	   		gameActivity.handler.sendEmptyMessage(gameActivity.eMsgState_GoTitle);
	            				           }
	            				       });
	            				AlertDialog alert = alt_bld.create();
	            				alert.show(); 
                        	}
		                
		                break;
		                
                        // Any code not listed above returns to the title here, where simpleSignin
                        // would end the process.
                        default:
                            {
                    			AlertDialog.Builder alt_bld = new AlertDialog.Builder(mActivity);
		    				 	alt_bld.setTitle(R.string.POP_UP_FAILED_WARNING_TITLE)
		    				 		.setMessage(R.string.POP_UP_FAILED_WARNING_MSG)
                                       .setCancelable(false)
         				       		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
         				           		public void onClick(DialogInterface dialog, int id) {
			                                gameActivity.handler.sendEmptyMessage(gameActivity.eMsgState_GoTitle);
        				           		}
        				       		});
                                
                                AlertDialog alert = alt_bld.create();
                                alert.show();
                            }
                            break;
                    }

                   
                    // The code is logged as unsigned hex. For example, 0x1001 prints "Error
                    // Code1001" and 0x81000002 prints "Error Code81000002".
                    String errorCode = Integer.toHexString(tempErrorCode);                    
                    System.out.println("Error Code" + errorCode);

                    // The toast shows the code in signed decimal. For example, 0x1001 shows as
                    // 4097 and 0x81000002 shows as -2130706430.
                    SampleUtil.toastMsg(
                            mActivity,
                            "onLogin : " + result.isSuccess() + " result : " + tempErrorCode + " msg: " + tempErrorDescription
                       );
            	}
        
                // Runs for both outcomes, after any dialog and toast have been shown.
                afterSignIn();             
            }
        });
    }

    /**
     * Acts only when the SDK is online. In any other state it shows no progress and makes no call.
     * The progress dialog is hidden whatever the suspend result is.
     */
    public void suspend()
    {
        if (HSPCore.getInstance().getState() == HSPState.HSP_STATE_ONLINE) {

            SampleUtil.showProgressDialog(mActivity);
            
        HSPCore.getInstance().suspend(new HSPCore.HSPSuspendCB() {
            @Override
            public void onSuspend(HSPResult result) {

                SampleUtil.hideProgressDialog(mActivity);
            }
        });
        }
    }

 public void accountReset()
 {
	 // An exception thrown while starting the reset is shown as a failed reset; the callback then never runs.
	 try {
         	// The result reaches the user only as a toast. No native method is told about the
         	// reset.
         	HSPCore.getInstance().resetAccount(new HSPCore.HSPResetAccountCB() {
                 @Override
                 public void onAccountReset(HSPResult result) {
              	   SampleUtil.toastMsg(mActivity, "onReset onResult : " + result.isSuccess());
                 }
             });
         }			
         catch (Exception e) {
        	 SampleUtil.toastMsg(mActivity, "onReset onResult : " + false);
        }
 }   
 
 /**
  * These four methods pass HSPLine results and calls through as they are, and read or change no
  * state of this class.
  */
 public boolean isCanAuthorize()
 {
	 return HSPLine.canAuthorize();
 }
 
 public boolean isAccountAuthorized()
 {
	 return HSPLine.isAccountAuthorized();
 }
 
 public boolean isInstalled()
 {
	 return HSPLine.isInstalled();
 }
 
 public void launchLine()
 {
	 HSPLine.launchLine();
 }
  
	/**
	 * The start index and count of the latest friend query, kept after each call.
	 */
	static int m_nFriendsStartIdx = 0;
	static int m_nFriendsCount = 0;
	/**
	 * Set by Cancel in retryGetFriendList. Read and cleared by the next failed friend query, which
	 * then reports failure instead of asking again.
	 */
	static boolean m_abandonReTryGetFriendsList = false;
	
	/**
	 * Both buttons post eMsgState_GetFriends_Retry. Cancel first sets
	 * m_abandonReTryGetFriendsList, so if the posted message leads to another getLineFriends call
	 * and that call also fails, native code gets 0 instead of a second dialog.
	 */
	public void retryGetFriendList()
	{
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(mActivity);
    	alt_bld.setTitle(R.string.POP_UP_FAILED_WARNING_TITLE)
			.setMessage(R.string.POP_UP_FAILED_GET_LINE_FRIEND_INFO)
		       .setCancelable(false)
		       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   gameActivity.handler.sendEmptyMessage(gameActivity.eMsgState_GetFriends_Retry);
		           }
		       }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   m_abandonReTryGetFriendsList = true;
		        	   gameActivity.handler.sendEmptyMessage(gameActivity.eMsgState_GetFriends_Retry);
		           }
		       });
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
	
	/**
	 * Waits 300 ms on the calling thread, stores the paging values and queries one page of
	 * friends. On success the SDK's list and total count go straight to native code. Any exception
	 * thrown while starting the query is caught, and no completion is sent in that case.
	 */
	public void getLineFriends(int nStartIdx, int nCount)
	{
		try {
         	Thread.sleep(300);
	 		m_nFriendsStartIdx = nStartIdx;
	 		m_nFriendsCount = nCount;
	 		
	 		HSPLine.queryLineFriends(nStartIdx, nCount, new HSPLine.HSPQueryLineFriendsCB() {
			@Override
			// onFriendsReceive 콜백.
			public void onFriendsReceive(List<HSPLineProfile> lineFriends, int totalFriendCount, HSPResult result) {
				// 결과가 성공적이면 친구 목록을 전달.
				if (result.isSuccess()) {
					// The SDK's list object is handed to native code as is, with no copy made
					// here.
					nativeGetLINEFriendsComplete(1, LINEDEFINE.LINE_USERPROFILETYPE_FRIENDS, totalFriendCount, lineFriends);
				}
				else{
					// The flag is cleared before the report, so a later failure shows the retry
					// dialog again.
					if (m_abandonReTryGetFriendsList){
						m_abandonReTryGetFriendsList = false;	
						nativeGetLINEFriendsComplete(0, LINEDEFINE.LINE_USERPROFILETYPE_FRIENDS, totalFriendCount, lineFriends);
					}
					else{
						retryGetFriendList();					
					}
				}
			}
	 		}); 
		}			
		catch (Exception e) {
        }

	}	
	
    // Parameter for callback
    public static int m_nRankingStartIdx = 0;
    /**
     * The ranking callbacks read these statics rather than their own arguments. A second request
     * made before the first load returns changes the page the first callback queries.
     */
    public static int m_nRankingCount = 0;
    
    /**
     * Ok posts eMsgState_GetRanking_Retry and Cancel posts eMsgState_Kill. Unlike the friend list
     * retry, no flag is set here.
     */
    public void retryGetRanking()
    {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(mActivity);
    	alt_bld.setTitle(R.string.POP_UP_FAILED_WARNING_TITLE)
			.setMessage(R.string.POP_UP_FAILED_GET_LINE_FRIEND_INFO)
		       .setCancelable(false)
		       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   gameActivity.handler.sendEmptyMessage(gameActivity.eMsgState_GetRanking_Retry);
		           }
		       }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   gameActivity.handler.sendEmptyMessage(gameActivity.eMsgState_Kill);
		           }
		       });
		AlertDialog alert = alt_bld.create();
		alert.show();
    }
    
    /**
     * Loads the game's rankings and takes the first one whose factor equals repFactor. It queries
     * that ranking's weekly friend-scope scores for the stored page and reports through
     * nativeGetLINERankingListComplete. For example, with factors [1, 3] and repFactor 3, only the
     * second ranking is queried.
     */
    public void getRankings(int nStartIdx, int nCount) {

 		m_nRankingStartIdx = nStartIdx;
 		m_nRankingCount = nCount;
    	
        HSPRanking.loadRankings(HSPCore.getInstance().getGameNo(), new HSPRanking.HSPLoadRankingsCB() {
            @Override
            public void onRankingsLoad(List<HSPRanking> rankings, int repFactor, HSPRanking.HSPRankingPeriod repPeriod, HSPResult result) {
                if(result.isSuccess()){
                boolean bFound = false;
                for(HSPRanking ranking : rankings) {                   
                    // 특정 팩터의 랭킹 점수 페이지를 요청.
                    if(ranking.getFactor() == repFactor) {
                    bFound = true;
                    // Both outcomes pass the SDK's myScore and scores objects through as they are,
                    // with 1 or 0.
                    ranking.queryScoresByScope(HSPRanking.HSPRankingScope.HSP_RANKINGSCOPE_FRIEND, HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY, m_nRankingStartIdx, m_nRankingCount, new HSPRanking.HSPQueryScoresByScopeCB() {
                        @Override
                        public void onScoresReceive(HSPScore myScore, List<HSPScore> scores, HSPResult result) {
                            if (result.isSuccess()) {
                            	nativeGetLINERankingListComplete(1, LINEDEFINE.LINE_RANKINGTYPE_WEEKLY_NORMAL, myScore, scores);
                            } else {
                            	nativeGetLINERankingListComplete(0, LINEDEFINE.LINE_RANKINGTYPE_WEEKLY_NORMAL, myScore, scores);
                            	
                            }
                        }
                    	});
                    // Stops the loop after the first match, so at most one score query, and so at
                    // most one native report, comes from the loop.
                    break;
                    }
                }
                // An empty list, or one with no factor matching repFactor, is reported as success
                // with no score and an empty list.
                if(!bFound)
                {
                	nativeGetLINERankingListComplete(1, LINEDEFINE.LINE_RANKINGTYPE_WEEKLY_NORMAL, null, new ArrayList());
                }
                }else{    
                    // A failed ranking load reports 0 with a null score and an empty list.
                    nativeGetLINERankingListComplete(0, LINEDEFINE.LINE_RANKINGTYPE_WEEKLY_NORMAL, null, new ArrayList());
                }             
            }
        	});
    		}			  
    
    /**
     * Follows the same flow as getRankings but with the previous period's scores. It reports
     * through nativeGetLINEPreviousRankingListComplete using the literal request type 1.
     */
    public void getPreviousRankings(int nStartIdx, int nCount) {

 		m_nRankingStartIdx = nStartIdx;
 		m_nRankingCount = nCount;
    	
        HSPRanking.loadRankings(HSPCore.getInstance().getGameNo(), new HSPRanking.HSPLoadRankingsCB() {
            @Override
            public void onRankingsLoad(List<HSPRanking> rankings, int repFactor, HSPRanking.HSPRankingPeriod repPeriod, HSPResult result) {
                if(result.isSuccess()){
                boolean bFound = false;
                for(HSPRanking ranking : rankings) {                   
                    // 특정 팩터의 랭킹 점수 페이지를 요청.
                    if(ranking.getFactor() == repFactor) {
                    bFound = true;
                    ranking.queryPreviousScoresByScope(HSPRanking.HSPRankingScope.HSP_RANKINGSCOPE_FRIEND, HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY, m_nRankingStartIdx, m_nRankingCount, new HSPRanking.HSPQueryScoresByScopeCB() {
                        @Override
                        public void onScoresReceive(HSPScore myScore, List<HSPScore> scores, HSPResult result) {
                            if (result.isSuccess()) {
                            	nativeGetLINEPreviousRankingListComplete(1, 1, myScore, scores);
                            	
                            } else {

                            	nativeGetLINEPreviousRankingListComplete(0, 1, myScore, scores);
                                
                            }
                        }
                    	});
                    break;
                    }
                }
                // Same rule as getRankings: an empty list, or no matching factor, is reported as
                // success with no data.
                if(!bFound)
                {
                	nativeGetLINEPreviousRankingListComplete(1, 1, null, new ArrayList());
                }
                }else{    
                	nativeGetLINEPreviousRankingListComplete(0, 1, null, new ArrayList());
                }
            }
       });
	}    
    
 	
    /**
     * Reports the score under the given factor, with null as the third argument. The callback
     * forwards only success as 1 or 0.
     */
    public void postRankingScore(int nFactor, float score){

    	// post할 점수 쓰기   
		HSPRanking.reportRankingScore(score, nFactor, null, new HSPRanking.HSPReportRankingCB() {

			// score가 report되면 불리는 콜백 결과.
			@Override
            public void onRankingReport(HSPResult result) {
				if (result.isSuccess()) {
					
					nativePostRankingScoreComplete(1);
				} else {
					nativePostRankingScoreComplete(0);
				}	   
            }
        });
    }
 	
    
    public static boolean m_bIsThumbnail = false;
    
	/**
	 * Loads the profile of one member, downloads that member's image (thumbnail or full), encodes
	 * it as PNG bytes and passes the bytes to native code with the member number. Any failure
	 * along the way reports 0 with null bytes.
	 */
	public void getProfileImage(long _lMemberNo, final boolean _bIsThumbnail)
	{

		List<Long> lMemberList = new ArrayList<Long>();
		// Stored in a static for other readers; the nested callback uses its own call's size.
		m_bIsThumbnail = _bIsThumbnail;
		lMemberList.add(_lMemberNo);
		
        HSPProfile.loadProfiles(lMemberList, new HSPProfile.HSPLoadProfilesCB() {
            @Override
            public void onProfilesLoad(List<HSPProfile> profiles, HSPResult result) {
                if (result.isSuccess()) {
                	// Only one member number was requested, so only the first profile is used. If
                	// the load fails or gives no profile, native code gets a failure for that member.
                	final HSPProfile profile = profiles.isEmpty() ? null : profiles.get(0);
                	
                	if (profile != null)
                	{
                		profile.downloadProfileImage(_bIsThumbnail, new HSPProfile.HSPDownloadProfileImageCB() {
                			@Override
                            public void onProfileImageDownload(Bitmap image, HSPResult result) {
                                byte[] imgData = null;
                                
                                if (result.isSuccess())
                                {
                                	ByteArrayOutputStream binary = new ByteArrayOutputStream();
                                	// PNG is lossless, so Android ignores the quality value of 100
                                	// here. The whole bitmap is encoded.
                                	image.compress(Bitmap.CompressFormat.PNG, 100, binary);
                                	imgData =  binary.toByteArray();
                                	
                                	// On this path the member number comes from the loaded
                                	// profile. The failure paths use the requested _lMemberNo
                                	// instead.
                                	nativeLoadProfileImageComplete(1, profile.getMemberNo(), imgData);
                                }
                                else
                                {
                                	nativeLoadProfileImageComplete(0, profile.getMemberNo(), imgData);
                                }
                            }
                        });
                	}
                	else
                	{
                		nativeLoadProfileImageComplete(0, _lMemberNo, null);
                	}
                }
                else
                {
                	nativeLoadProfileImageComplete(0, _lMemberNo, null);
                }
            }
        });
        HSPProfile.getProfileImageURL(_lMemberNo, m_bIsThumbnail);
	}
	
    // 요청 순서대로 이미지 다운로드 결과를 매칭하기 위한 대기열
    static Vector m_nMIDQueue = new Vector();
	/**
	 * Downloads an image from the given URL and reports it to native code under _nMID. The id is
	 * paired with its result through the shared m_nMIDQueue.
	 */
	public void getRestProfileImage(int _nMID, String _szImgUrl, final boolean _bIsThumbnail)
	{
        // Queued before the download starts, so the entry is present when the callback reads the
        // head. An empty queue would make firstElement throw NoSuchElementException.
        m_nMIDQueue.addElement(new Integer(_nMID));
		
        HSPUtil.downloadImage(_szImgUrl, new HSPUtil.HSPDownloadImageCB() {
			@Override
			public synchronized void onImageDownload(Bitmap _bitmap, HSPResult _result) {
		        	byte[] imgData = null;
		        	
		        	if (_result.isSuccess())
		        	{
		        		ByteArrayOutputStream binary = new ByteArrayOutputStream();
		        		_bitmap.compress(Bitmap.CompressFormat.PNG, 100, binary);
		        		imgData =  binary.toByteArray();
		        		
		        		// Downloads finish out of order relative to requests only if the library
		        		// allows it; this code assumes they do not. Each result takes the id at
		        		// the head of m_nMIDQueue, so the Nth callback is paired with the Nth queued
		        		// id. That is why both branches must remove exactly one entry, even when
		        		// the download fails.
		        		int tempIdx = ((Integer)m_nMIDQueue.firstElement()).intValue();
		        		// remove(Object) takes out the first equal entry, which is the head. For
		        		// example, a queue [7, 7] becomes [7], so repeated ids still pair up in
		        		// order.
		        		m_nMIDQueue.remove(m_nMIDQueue.firstElement());
		        		
		        		nativeLoadRestProfileImageComplete(1, tempIdx, imgData);
		        	}
		        	else
		        	{
                		int tempIdx = ((Integer)m_nMIDQueue.firstElement()).intValue();
                		m_nMIDQueue.remove(m_nMIDQueue.firstElement());
                		
                		nativeLoadRestProfileImageComplete(0, tempIdx, imgData);
	        		}
			}
		});
	}    

    private static native void nativeLoadRestProfileImageComplete(int nSuccess, int nMID, byte[] imgData);
	
	public long getMyMemberNo()
	{
		return HSPCore.getInstance().getMemberNo();
	}
	
	/**
	 * Counts failed loads of the player's own profile. Reset to 0 when the user presses Ok in the
	 * failure dialog.
	 */
	static int gMyProfileCallCount = 0;
	
    /**
     * Waits 500 ms on the calling thread, then loads the player's own profile. On success the
     * profile object goes to native code with 1. On failure a dialog appears: Ok resets the
     * counter and posts eMsgState_GoTitle, and Cancel posts eMsgState_Kill. An exception while
     * starting the load is caught, and nothing is reported.
     */
    public void getMyProfile(){

      	try {
         	Thread.sleep(500);

         	
 	 		HSPMyProfile.loadMyProfile(new HSPMyProfile.HSPLoadMyProfileCB() {
    		@Override
    		// onMyProfileLoad 콜백.
    		public void onMyProfileLoad(HSPMyProfile myProfile, HSPResult result) {
    			// 결과가 성공적이면 MyProfile 객체를 사용.
    			if (result.isSuccess()) {
    				nativeGetMyProfileComplete(1, LINEDEFINE.LINE_USERPROFILETYPE_MY_PROFILE, myProfile);
    			}
    			else
    			{
    				gMyProfileCallCount = gMyProfileCallCount+1;
    		
    				if(gMyProfileCallCount > 0)
    				{
			    		AlertDialog.Builder alt_bld = new AlertDialog.Builder(mActivity);
			        	alt_bld.setTitle(R.string.POP_UP_FAILED_WARNING_TITLE)
			    			.setMessage(R.string.POP_UP_FAILED_GET_LINE_MY_INFO)
			    		       .setCancelable(false)
			    		       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			    		           public void onClick(DialogInterface dialog, int id) {
			    		        	   gMyProfileCallCount = 0;
			    		        	   gameActivity.handler.sendEmptyMessage(gameActivity.eMsgState_GoTitle);
			    		           }
			    		       }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			    		           public void onClick(DialogInterface dialog, int id) {
			    		        	   gameActivity.handler.sendEmptyMessage(gameActivity.eMsgState_Kill);
			    		           }
			    		       });
			    		AlertDialog alert = alt_bld.create();
			    		alert.show();
    				}
    				else
    				{
    					nativeGetMyProfileComplete(0, LINEDEFINE.LINE_USERPROFILETYPE_MY_PROFILE, null);
    				}
    			}
    			}
 	 		});
    		}			
    		catch (Exception e) {
           }
    		}    

    		
    private static native void nativeGetMyProfileComplete(int nSuccess, int nRequestType, Object myProfile);
    
    // 해당 게임을 플레이한 친구 리스트를 가져온다.    

    private static native void nativeGetPlayedGameMemberListComplete(int nSuccess, int nRequestType, Object memberNos);
 

   /**
    * Fetches a page of member numbers for players of this game. A non-empty page is confirmed by
    * loading the matching profiles and collecting their member numbers. An empty page is reported
    * as success with the SDK's own empty list, and each failure reports an empty list.
    */
   public void queryMembersPlayedGame (int nStartIdx, int nCount){
     	HSPSocial.queryMembersPlayedGame(HSPCore.getInstance().getGameNo(), nStartIdx, nCount, new HSPSocial.HSPQueryMembersPlayedGameCB() {
            @Override
            public void onMembersReceive(List<Long> memberNos, HSPResult result) {
                if (result.isSuccess()) {
                    if(memberNos.size() != 0)
                    {
                    	HSPProfile.loadProfiles(memberNos, new HSPProfile.HSPLoadProfilesCB() {
    	                    @Override
    	                    public void onProfilesLoad(List<HSPProfile> profiles, HSPResult result) {
    	                        if (result.isSuccess()) {
    	                            List<Long> memberNoList = new ArrayList();
    	                            
    	                            // A profile whose member number throws is skipped, so only
    	                            // that entry is dropped. For example, three profiles with one
    	                            // failure give a list of two.
    	                            for (HSPProfile profile : profiles) {
    	                                try {
    	                                    memberNoList.add(profile.getMemberNo());
    	                                } catch (Exception e) {}
    	                            }
    	                            nativeGetPlayedGameMemberListComplete(1, LINEDEFINE.LINE_USERPROFILETYPE_PLAYED_GAME, memberNoList);
    	                        } else {
    	                        	nativeGetPlayedGameMemberListComplete(0, LINEDEFINE.LINE_USERPROFILETYPE_PLAYED_GAME, new ArrayList());
    	                        }
    	                    }
    	                });                    	
                    }
                    else{
                    	nativeGetPlayedGameMemberListComplete(1, LINEDEFINE.LINE_USERPROFILETYPE_PLAYED_GAME, memberNos);
                    }
                } else {
                	nativeGetPlayedGameMemberListComplete(0, LINEDEFINE.LINE_USERPROFILETYPE_PLAYED_GAME, new ArrayList());

                }
            }
        });
    }


    
    // 특정 게임을 구입할 수 있는 URL로 이동시킨다.
 	public void LaunchStore(){
       int gameNo = HSPCore.getInstance().getGameNo();
       List<Integer> gameNos = new ArrayList<Integer>();
       gameNos.add(gameNo);
        HSPGame.loadGames(gameNos, new HSPGame.HSPLoadGamesCB() {
            @Override
            public void onGamesLoad(List<HSPGame> games, HSPResult result) {
                if (result.isSuccess() && games.size() != 0) {
                    HSPGame game = games.get(0);
                    game.launchStore(null);
                }
            }
        });   	
    }
    
 	/**
 	 * Empty hooks. Within this class, afterSignInSuccess runs before a success report,
 	 * afterSignInFail runs only in SignIn's failure path, and afterSignIn runs last after every
 	 * login result.
 	 */
 	public void afterSignInSuccess(){
 		
 	}

 	public void afterSignInFail(){
 	
 	}
 	
 	public void afterSignIn(){
 		
 	}
 	
    /**
     * Sends an app link message to one member number. The alt text sent is always a single space,
     * and the link parameter and image URL are null, whatever szAltText and szLinkText hold.
     */
    public void sendAppLinkMessageWithMemberNo(Long lMemberNo, String szTitleText, String szSubText, String szAltText, String szLinkText ) {
        List<Long> receiverMemberNos = new ArrayList<Long>();
        receiverMemberNos.add(lMemberNo);
        
        String tempLinkParam = null;
        String tempAltText = " ";
        
        String tempImgURL = null;
        
        // The recipient list always has exactly one member number. Both outcomes report the app link
        // message type.
        HSPLine.sendAppLinkMessageWithMemberNo(receiverMemberNos 
        		, szTitleText		
        		, tempLinkParam		
        		, szSubText		
        		, tempAltText		
                , null
        		, tempImgURL 	
        		, null     
        		, null    
        		, new HSPLine.HSPSendAppLinkMessageCB(){
            @Override
            public void onMessageSend(HSPResult result) {
                if (result.isSuccess()) {
					nativeSendAppLinkMessageSuccess(1, LINEDEFINE.LINE_MESSAGETYPE_APPLINK);
                } else {  
                	nativeSendAppLinkMessageSuccess(0, LINEDEFINE.LINE_MESSAGETYPE_APPLINK);
                }
            }
        });
    }

    /**
     * Does the same as sendAppLinkMessageWithMemberNo but addresses the member by id string. The
     * same fixed alt text and null arguments are sent, and both outcomes report the app link
     * message type.
     */
    public void sendAppLinkMessageWithMemberId(String szMemberID, String szTitleText, String szSubText, String szAltText, String szLinkText) {
    		List<String> tempReceiverID = new ArrayList<String>();
    		tempReceiverID.add(szMemberID);
    		
    		String tempLinkParam = null;
    		String tempAltText = " ";
    		
    		String tempImgURL = null;
    		
    		HSPLine.sendAppLinkMessageWithMid(tempReceiverID 
					, szTitleText		
					, tempLinkParam		
					, szSubText		
					, tempAltText		
                     , null		
					, tempImgURL 	
					, null     
					, null    
    				, new HSPLine.HSPSendAppLinkMessageCB(){
    			@Override
    			public void onMessageSend(HSPResult result) {
    				if (result.isSuccess()) {
    					
    					nativeSendAppLinkMessageSuccess(1, LINEDEFINE.LINE_MESSAGETYPE_APPLINK);
    	                
    				} else {         
    	                nativeSendAppLinkMessageSuccess(0, LINEDEFINE.LINE_MESSAGETYPE_APPLINK); 

    				}  
    			}
    		});

    	}
    
    /**
     * Returns the SDK's boolean directly. No native completion is sent for text or image messages.
     */
    public boolean sendTextMessage(String szTextMsg) {

		return HSPLine.sendTextMessage(szTextMsg);

}
    
    
    
    public boolean sendImageMessage(String szImgPath) {

    	return	HSPLine.sendImageMessage(szImgPath);

}
    
   private static native void nativeSendAppLinkMessageSuccess(int nSuccess, int nRequestType); 
   
   private static native void nativePostRankingScoreComplete(int nSuccess); 
   
    /**
     * Registers a timeline activity for the given template. The list of object ids is empty, the
     * "object" placeholder holds nObjValue, the display texts come from string resources and the
     * four store URLs are empty. The result is reported with the timeline message type.
     */
    public void registerLineTimelineActivity(long llTemplateId, int nObjValue) {

    		List<Long> objIds = new ArrayList<Long>();
    		Map<String, String> dynamicObjs = new HashMap< String, String>();
    		// object is replaced with value - Please check the string-step
    		// The "object" placeholder gets the value as decimal text, for example 1500 becomes
    		// "1500".
    		dynamicObjs.put("object", String.valueOf(nObjValue));
    		
    		// Info for display - Please check the string-step
    		String title = mActivity.getString(R.string.LINE_TIMELINE_GAMETITLE);
    		String text = mActivity.getString(R.string.LINE_TIMELINE_TEXT1);
    		String subText = mActivity.getString(R.string.LINE_TIMELINE_TEXT2);
    		
    		// Please fill in the link of your game on the store
    		String aTargetUrl = "";
    		String iTargetUrl = "";
    		String aMarketUrl = "";
    		String iMarketUrl = "";

    		String thumbnailUrl = "";
    		
    		// Template 7000044 gets the second feed image, 7000054 gets the first, and any other
    		// template gets an empty thumbnail URL.
    		if(7000044 == llTemplateId)
    			thumbnailUrl = "http://downloads.example/jp-smp/dist/SJLGDASHG/timeline/DASHGIRL_timeLINE_Activity_Feed_02.png";
    		else if(7000054 == llTemplateId)
    			thumbnailUrl = "http://downloads.example/jp-smp/dist/SJLGDASHG/timeline/DASHGIRL_timeLINE_Activity_Feed_01.png";

    		// The thumbnail size is sent as a fixed 200 by 200, whichever template is used.
    		int thumbnailWidth = 200;
    		int thumbnailHeight = 200;

    		HSPLine.registerLineTimelineActivity(llTemplateId
    				, objIds
    				, dynamicObjs
    				, title
    				, text
    				, subText
    				, aTargetUrl
    				, iTargetUrl
    				, aMarketUrl
    				, iMarketUrl
    				, thumbnailUrl
    				, thumbnailWidth
    				, thumbnailHeight
    				, new HSPLine.HSPRegisterLineTimelineActivityCB() {

    					@Override
    					public void onLineTimelineActivityRegistered(
    							HSPResult result) {
    						if (result.isSuccess()) {
    							nativeRegisterLineTimeLineActivityComplete(1, LINEDEFINE.LINE_MESSAGETYPE_TIMELINE);
    						}
    						else{
    							nativeRegisterLineTimeLineActivityComplete(0, LINEDEFINE.LINE_MESSAGETYPE_TIMELINE);

    						}   
    					}
    				});
    }    		
    	
    private static native void nativeRegisterLineTimeLineActivityComplete(int nSuccess, int nRequestType);    
    
    private static native void nativeLINESignIn(int nSuccess);    
    
    private static native void nativeLoadProfileImageComplete(int nSuccess, long lMemberNo, byte[] imgData); 

    private static native void nativeGetLINEFriendsComplete(int nSuccess, int nRequestType, int nTotalCount, Object lineFriends);
    
    private static native void nativeGetLINERankingListComplete(int nSuccess, int nRequestType, Object myScore, Object scores);

    private static native void nativeGetLINEPreviousRankingListComplete(int nSuccess, int nRequestType, Object myScore, Object scores); 
    
    /**
     * Asks HSPUiFactory for the URI of the screen named "supports.notice". Nothing is opened or
     * stored here.
     */
    public void actionHSPUri() {    	
        String screenName = "supports.notice"; 
        HSPUiFactory.getUiUri(screenName);
    }

    /**
     * Returns the absolute path of Android's download cache directory, with no subfolder of this
     * app.
     */
    static String getCacheFolder(){
    	return Environment.getDownloadCacheDirectory().getAbsolutePath();
    }     

    
    private static native void nativeSimpleSigninComplete(int nSuccess, int nSelItemIdx);
    

    private static native void nativeGetServerAddress(int nSelItemIdx, String szServerAddress);   
    

    /**
     * Static, so every HSPManager shares one value. getGameServerUrl and its callback write it,
     * and getGameServerAddress reads it. It stays null until one of those writes happens.
     */
    static String mServerAddress;
         
}
