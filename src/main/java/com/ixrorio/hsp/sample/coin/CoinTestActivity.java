/*
 * Drives a sample screen that exercises the HSPCoin currency API against one configurable coin
 * type. setButtonId finds views by tag in the inflated layout and wires each button to a test
 * method, and a settings dialog rewrites the mData* fields that those methods read. Each test
 * method shows a progress dialog and issues one asynchronous HSPCoin request. Its callback then
 * updates the balance labels, appends to the log view and hides the dialog. Failed add and send
 * requests, and most failed remove requests, are queued in mFailCoinList; the retry button copies
 * that queue and resends it one coin at a time, starting each next request from the previous
 * callback.
 */
package com.ixrorio.hsp.sample.coin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.coin.HSPCoin;
import com.ixrorio.hsp.sample.util.SampleUtil;
import com.ixrorio.hsp.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.SJLGDASHG.gameActivity;

public class CoinTestActivity extends gameActivity {

	private static final String TAG = "HSPCoinTest";

	/**
	 * 메인 layout 
	 */
	protected View mMainLayout;
	/**
	 * 활동 로그용 TextView
	 */
	protected TextView mLogTextView;
	
	/**
	 * 재화 타입  TextView
	 */
	private TextView mCoinTypeCodeText;

	private TextView mItemCodeTypeText;
	
	/**
	 * 재화 잔고  TextView
	 */
	private TextView mBalanceTotal;
	private TextView mBalanceFree;
	private TextView mBalancePaid;
	
	/**
	 * 재화 관련 버튼들
	 */
	private View mBalanceButton;
	private View mCachedBalanceButton;
	private View mAddButton;
	private View mRemoveButton;
	private View mHistoryButton;
	private View mResetButton;
	private View mSendButton;
	private TextView mFailCountText;
	private View mRetryButton;
	private View mMigrateButton;

	private View mSetButton;
	
	
	/**
	 * Setting Property
	 */
	
	private String mDataCoinTypeCode = "Z8";
	/**
	 * These defaults hold until OK in the settings dialog replaces them; each test method reads
	 * them when its button is pressed, so an edit affects only later requests.
	 */
	private int mDataHistoryTypeCode = 0;
	private String mDataItemCodeType = "lg_cn_test_2";
	private long mDataAddAmount = 100;
	private long mDataRemoveAmount = 100;
	private long mDataSendAmount = 100;
	private long mDataMigrateAmount = 99999;
	

	/**
	 * 재화기록 실패 목록 (재시도용)
	 */
	private List<HSPCoin> mFailCoinList = new ArrayList<HSPCoin>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			// The layout is looked up by name at run time, so a missing sample_coin resource
			// yields id 0 and inflate throws, which the catch below only logs.
			int layoutId = this.getResources().getIdentifier("sample_coin", "layout", getPackageName());
			mMainLayout = this.getLayoutInflater().inflate(layoutId, null);
			this.setContentView(mMainLayout);
			// Any exception here, such as a tag absent from the layout, stops the wiring at that
			// point; the catch logs it and the buttons wired so far keep working.
			setButtonId();
			} catch(Exception e) {
				Log.e(TAG,"onCreate Error",e);
			}
	}
	
	public void onClearLog(View view) {
		try{
		mLogTextView.setText("");
		} catch(Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}
	/**
	 * Button Click Event를  설정한다.
	 */
	protected void setButtonId() {
		
		// Views are found by tag rather than id, so these strings must match the tag values in the
		// layout; a mismatch gives null and throws at its first use.
		mLogTextView = (TextView)mMainLayout.findViewWithTag("textview_log");
		
		mCoinTypeCodeText = (TextView)mMainLayout.findViewWithTag("sample.coin.cointypecode");
		mCoinTypeCodeText.setText(mDataCoinTypeCode);
		mItemCodeTypeText =(TextView) mMainLayout.findViewWithTag("sample.coin.itemcodetype");
		mItemCodeTypeText.setText(mDataItemCodeType);
		
		mBalanceTotal = (TextView)mMainLayout.findViewWithTag("sample.coin.balance.total");
		mBalanceFree = (TextView)mMainLayout.findViewWithTag("sample.coin.balance.free");
		mBalancePaid = (TextView)mMainLayout.findViewWithTag("sample.coin.balance.paid");
		
		mBalanceButton = mMainLayout.findViewWithTag("sample.coin.balance.button");
		mBalanceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				testQueryCoinBalance();
			}
		});
		
		mCachedBalanceButton = mMainLayout.findViewWithTag("sample.coin.cachedbalance.button");
		mCachedBalanceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				testQueryCachedCoinBalance();
			}
		});
		
		mAddButton = mMainLayout.findViewWithTag("sample.coin.add.button");
		mAddButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				testAddCoin();
			}
		});

		mRemoveButton = mMainLayout.findViewWithTag("sample.coin.remove.button");
		mRemoveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				testRemoveCoin();
			}
		});
		
		mHistoryButton = mMainLayout.findViewWithTag("sample.coin.history.button");
		mHistoryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				testQueryCoinHistory();
			}
		});
		
		mResetButton = mMainLayout.findViewWithTag("sample.coin.reset.button");
		mResetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				testResetCoin();
			}
		});
		
		// The watcher below uses mSendButton, which is assigned further down; this works because
		// the field's text does not change before then, so keep that assignment ahead of any code
		// that sets this field's text.
		final EditText memberNoText =  (EditText)mMainLayout.findViewWithTag("sample.coin.send.memberno.text");
		
		memberNoText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The send button is enabled exactly when the member-number field holds at least
				// one character; the content is not checked here, so non-digits are caught only by
				// the parse on click.
				if(s == null || s.length() == 0) {
					mSendButton.setEnabled(false);
				} else {
					mSendButton.setEnabled(true);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		
		mSendButton = mMainLayout.findViewWithTag("sample.coin.send.button");
		mSendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					// The field text must parse as a long member number; on failure only the
					// exception message is logged, and no request or progress dialog is started.
					testSendCoin(Long.parseLong(memberNoText.getText().toString()));
				}catch (NumberFormatException e) {
					log("NumberFormatException: " + e.getMessage());
				}
				// Clearing the field after every attempt fires the watcher, which disables the
				// send button until a new number is typed.
				memberNoText.setText("");
			}
		});
		// The watcher reacts only to edits, so the initial state is set here to match an empty
		// member-number field.
		mSendButton.setEnabled(false);
		
		mFailCountText = (TextView)mMainLayout.findViewWithTag("sample.coin.failcount.text");
		mRetryButton = mMainLayout.findViewWithTag("sample.coin.retry.button");
		mRetryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				testFailAllSend();
			}
		});
		// Stays disabled until addCoinFail queues a first failure.
		mRetryButton.setEnabled(false);
		
		mMigrateButton = mMainLayout.findViewWithTag("sample.coin.migrate.button");
		mMigrateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				testMigrateCoin();
		}
		});
		
		mSetButton = mMainLayout.findViewWithTag("sample.coin.set.button");
		mSetButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// A fresh settings view is inflated on each press, so its fields start from the
				// current mData* values set just below, not from a previous dialog's text.
				int layoutId = CoinTestActivity.this.getResources().getIdentifier("setting_coin", "layout", getPackageName());
				final View setConfigurationView = CoinTestActivity.this.getLayoutInflater().inflate(layoutId, null);
				AlertDialog.Builder setConfigurationDialog = new AlertDialog.Builder(mActivity);
				setConfigurationDialog.setTitle("Set configuration");
				setConfigurationDialog.setView(setConfigurationView);
				final EditText cointypecodeEdit = (EditText)setConfigurationView.findViewWithTag("sample.setting.coin.cointypecode");
				final EditText historytypecodeEdit = (EditText)setConfigurationView.findViewWithTag("sample.setting.coin.historytypecode");
				final EditText itemcodetypeEdit = (EditText)setConfigurationView.findViewWithTag("sample.setting.coin.itemcodetype");
				final EditText addamountEdit = (EditText)setConfigurationView.findViewWithTag("sample.setting.coin.addamount");
				final EditText removeamountEdit = (EditText)setConfigurationView.findViewWithTag("sample.setting.coin.removeamount");
				final EditText sendamountEdit = (EditText)setConfigurationView.findViewWithTag("sample.setting.coin.sendamount");
				final EditText migrateamountEdit = (EditText)setConfigurationView.findViewWithTag("sample.setting.coin.migrateamount");
				cointypecodeEdit.setText(mDataCoinTypeCode);
				historytypecodeEdit.setText(String.valueOf(mDataHistoryTypeCode));
				itemcodetypeEdit.setText(mDataItemCodeType);
				addamountEdit.setText(String.valueOf(mDataAddAmount));
				removeamountEdit.setText(String.valueOf(mDataRemoveAmount));
				sendamountEdit.setText(String.valueOf(mDataSendAmount));
				migrateamountEdit.setText(String.valueOf(mDataMigrateAmount));
				
				setConfigurationDialog.setPositiveButton("OK",  new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Coin type and item code are taken verbatim, even when empty; only the
						// numeric fields go through the empty-or-unparsable rules.
						mDataCoinTypeCode = cointypecodeEdit.getText().toString();
						String datahistoryTypecode = historytypecodeEdit.getText().toString();
						// An empty history type field resets the value to 0; text that
						// Integer.parseInt rejects gives Integer.MAX_VALUE, as the amounts below do.
						if(datahistoryTypecode != null && datahistoryTypecode.length() > 0 ){
							try{
								mDataHistoryTypeCode  = Integer.parseInt(datahistoryTypecode);
							}catch (NumberFormatException e) {
								mDataHistoryTypeCode = Integer.MAX_VALUE;
								log("NumberFormatException int 표현 범위 초과 max값으로 설정:" + mDataHistoryTypeCode);
							}
						}else{
							mDataHistoryTypeCode =0;
						}
						mDataItemCodeType = itemcodetypeEdit.getText().toString();
						String addAmount = addamountEdit.getText().toString();
						// Same rule for each amount: empty text sets 0, and any text
						// Long.parseLong rejects, whether too large like 9223372036854775808 or
						// not a number like 12a, sets Long.MAX_VALUE.
						if(addAmount != null && addAmount.length() > 0 ){
							try{
								mDataAddAmount = Long.parseLong(addamountEdit.getText().toString());
							}catch (NumberFormatException e) {
								mDataAddAmount = Long.MAX_VALUE;
								log("NumberFormatException long 표현 범위 초과 max값으로 설정:" + mDataAddAmount);
							}
						}else{
							mDataAddAmount = 0l;
						}
						String removeAmount = removeamountEdit.getText().toString();
						if(removeAmount != null && removeAmount.length() > 0 ){
							try{
								mDataRemoveAmount = Long.parseLong(removeAmount);
							}catch (NumberFormatException e) {
								mDataRemoveAmount = Long.MAX_VALUE;
								log("NumberFormatException long 표현 범위 초과 max값으로 설정:" + mDataRemoveAmount);
							}
						}else{
							mDataRemoveAmount = 0l;
						}
						String sendAmount = sendamountEdit.getText().toString();
						if(sendAmount != null && sendAmount.length() > 0 ){
							try{
								mDataSendAmount = Long.parseLong(sendAmount);
							}catch (NumberFormatException e) {
								mDataSendAmount = Long.MAX_VALUE;
								log("NumberFormatException long 표현 범위 초과 max값으로 설정:" + mDataSendAmount);
							}
						}else{
							mDataSendAmount = 0l;
						}
						
						String migrateAmount = migrateamountEdit.getText().toString();
						if(migrateAmount != null && migrateAmount.length() > 0 ){
							try{
								mDataMigrateAmount = Long.parseLong(migrateAmount);
							}catch (NumberFormatException e) {
								mDataMigrateAmount = Long.MAX_VALUE;
								log("NumberFormatException long 표현 범위 초과 max값으로 설정:" + mDataMigrateAmount);
							}
						}else{
							mDataMigrateAmount = 0l;
						}
						
						
						
						// Only the coin type and item code are shown on the main screen; the
						// numeric settings are visible only when the dialog is reopened.
						mCoinTypeCodeText.setText(mDataCoinTypeCode);
						mItemCodeTypeText.setText(mDataItemCodeType);
						dialog.dismiss();
					}
				});
				setConfigurationDialog.setNegativeButton("Close",  new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				setConfigurationDialog.show();
				
			}
		});
	}
	

	
	/**
	 * Each message is prefixed by a newline, so after onClearLog the first message appears on the
	 * view's second line.
	 */
	public void log(String message) {
		mLogTextView.append( "\n"+ message);
	}

	/**
	 * 게임 재화 Migration 테스트 코드
	 */
	private void testMigrateCoin() {
		// Every test method pairs this with hideProgressDialog inside its callback on both the
		// success and failure paths, so the dialog stays up until HSPCoin answers.
		SampleUtil.showProgressDialog(CoinTestActivity.this.mActivity);
		HSPCoin.migrateCoin(mDataCoinTypeCode, mDataMigrateAmount,  new HSPCoin.HSPMigrateCoinCB() {
			@Override
			public void onCoinMigration(long freeCoinBalance,
					long paidCoinBalance, long totalCoinBalance,
					HSPResult result) {
				// Migration returns all three balances, so all three labels are refreshed, as in
				// the balance queries.
				if(result.isSuccess()) {
					log("MigrateCoin SUCCESS!!! freeCoinBalance=" + freeCoinBalance + ", paidCoinBalance=" + paidCoinBalance + ", totalCoinBalance=" + totalCoinBalance);
					mBalanceTotal.setText(String.valueOf(totalCoinBalance));
					mBalanceFree.setText(String.valueOf(freeCoinBalance));
					mBalancePaid.setText(String.valueOf(paidCoinBalance));
				} else {
					log("MigrateCoin Fail: "+ result);
				}
				SampleUtil.hideProgressDialog(mActivity);
			}
		});
	}
	
	/**
	 * 게임 재화 잔고 조회 테스트 코드
	 */
	private void testQueryCoinBalance() {
		SampleUtil.showProgressDialog(CoinTestActivity.this.mActivity);
		HSPCoin.queryCoinBalance(mDataCoinTypeCode, new HSPCoin.HSPQueryCoinBalanceCB() {
			@Override
			public void onQueryCoinBalance(long freeCoinBalance,
					long paidCoinBalance, long totalCoinBalance, HSPResult result) {
				if(result.isSuccess()) {
					mBalanceTotal.setText(String.valueOf(totalCoinBalance));
					mBalanceFree.setText(String.valueOf(freeCoinBalance));
					mBalancePaid.setText(String.valueOf(paidCoinBalance));
					log("QueryCoinBalance SUCCESS!!! freeCoinBalance=" + freeCoinBalance + ", paidCoinBalance=" + paidCoinBalance + ", totalCoinBalance=" + totalCoinBalance);
				} else {
					log("QueryCoinBalance Fail: "+ result);
				}
				SampleUtil.hideProgressDialog(mActivity);
			}
		});
	}
	
	/**
	 * 게임 재화 캐쉬 잔고 조회 테스트 코드
	 */
	private void testQueryCachedCoinBalance() {
		SampleUtil.showProgressDialog(CoinTestActivity.this.mActivity);
		// Same callback type and handling as the live balance query; only the HSPCoin call and the
		// log prefix differ.
		HSPCoin.queryCachedCoinBalance(mDataCoinTypeCode, new HSPCoin.HSPQueryCoinBalanceCB() {
			@Override
			public void onQueryCoinBalance(long freeCoinBalance,
					long paidCoinBalance, long totalCoinBalance, HSPResult result) {
				if(result.isSuccess()) {
					mBalanceTotal.setText(String.valueOf(totalCoinBalance));
					mBalanceFree.setText(String.valueOf(freeCoinBalance));
					mBalancePaid.setText(String.valueOf(paidCoinBalance));
					log("QueryCachedCoinBalance SUCCESS!!! freeCoinBalance=" + freeCoinBalance + ", paidCoinBalance=" + paidCoinBalance + ", totalCoinBalance=" + totalCoinBalance);
				} else {
					log("QueryCachedCoinBalance Fail: "+ result);
				}
				SampleUtil.hideProgressDialog(mActivity);
			}
		});
	}
	
	/**
	 * 게임 재화 History 조회 테스트 코드
	 */
	private void testQueryCoinHistory() {
		SampleUtil.showProgressDialog(CoinTestActivity.this.mActivity);
		// Sends the coin type and the configured history type code with the fixed arguments -1 and
		// 100; each returned entry is logged through its toString, and the balances are only
		// logged, not shown in the labels.
		HSPCoin.queryCoinHistory(mDataCoinTypeCode, mDataHistoryTypeCode, -1, 100, new HSPCoin.HSPQueryCoinHistoryCB() {
			@Override
			public void onQueryCoinHistory(List<HSPCoin.HSPCoinHistory> coinHistoryList, long freeCoinBalance,
					long paidCoinBalance, long totalCoinBalance, HSPResult result) {
				if(result.isSuccess()) {
					for(HSPCoin.HSPCoinHistory coinHistory :coinHistoryList) {
						log(coinHistory.toString());
					}
					log("QueryCoinHistory SUCCESS!!! freeCoinBalance=" + freeCoinBalance + ", paidCoinBalance=" + paidCoinBalance + ", totalCoinBalance=" + totalCoinBalance);
				} else {
					log("QueryCoinHistory Fail: "+ result);
				}
				SampleUtil.hideProgressDialog(mActivity);
			}
		});
	}

	/**
	 * 게임 재화 추가 테스트 코드
	 */
	private void testAddCoin() {
		SampleUtil.showProgressDialog(CoinTestActivity.this.mActivity);
		// The coin is kept in a final local so that the callback can queue this same instance for
		// retry if the request fails.
		final HSPCoin coin = HSPCoin.createAddCoin(mDataCoinTypeCode, mDataAddAmount, "new Add");
		coin.requestCoinAction(new HSPCoin.HSPCoinActionCB() {
			@Override
			public void onCoinAction(long totalCoinBalance, HSPResult result) {
				if(result.isSuccess()) {
					// Action callbacks return only a total, so the free and paid labels keep their
					// previous values until a balance query runs again.
					mBalanceTotal.setText(String.valueOf(totalCoinBalance));
					log("AddCoin SUCCESS!!! totalCoinBalance=" + totalCoinBalance);
				} else {
					log("AddCoin Fail: "+ result);
					addCoinFail(coin);
				}
				SampleUtil.hideProgressDialog(mActivity);
			}
		});
	}
	
	/**
	 * 게임 재화 차감 테스트 코드
	 */
	private void testRemoveCoin() {
		SampleUtil.showProgressDialog(CoinTestActivity.this.mActivity);
		final HSPCoin coin = HSPCoin.createRemoveCoin(mDataCoinTypeCode,mDataItemCodeType, mDataRemoveAmount,  "use Coin");
		coin.requestCoinAction(new HSPCoin.HSPCoinActionCB() {
			@Override
			public void onCoinAction(long totalCoinBalance, HSPResult result) {
				if(result.isSuccess()) {
					mBalanceTotal.setText(String.valueOf(totalCoinBalance));
					log("RemoveCoin SUCCESS!!! totalCoinBalance=" + totalCoinBalance);
				} else {
					log("RemoveCoin Fail: "+ result);
					// Failures are queued unless the result code in hex equals 13001a; for
					// example, a code of 1245210 gives "13001a" and is not queued, while any other
					// failing code is kept for retry.
					if(!Integer.toHexString(result.getCode()).equalsIgnoreCase("13001a") ) addCoinFail(coin);
				}
				SampleUtil.hideProgressDialog(mActivity);
			}
		});
	}

	/**
	 * 게임 재화 선물 테스트 코드
	 */
	private void testSendCoin(long receiveMemberNo) {
		SampleUtil.showProgressDialog(CoinTestActivity.this.mActivity);
		final HSPCoin coin = HSPCoin.createSendCoin(receiveMemberNo, mDataCoinTypeCode, mDataSendAmount, "send Coin");
		coin.requestCoinAction(new HSPCoin.HSPCoinActionCB() {
			@Override
			public void onCoinAction(long totalCoinBalance, HSPResult result) {
				// A successful send leaves the total label unchanged; only the log shows the
				// returned balance.
				if(result.isSuccess()) {
					log("SendCoin SUCCESS!!! totalCoinBalance=" + totalCoinBalance);
				} else {
					log("SendCoin Fail: "+ result);
					addCoinFail(coin);
				}
				SampleUtil.hideProgressDialog(mActivity);
			}
		});
	}

	/**
	 * 게임 재화 Reset 테스트 코드
	 */
	private void testResetCoin() {
		SampleUtil.showProgressDialog(CoinTestActivity.this.mActivity);
		// Reset failures are logged but never queued for retry, unlike add, remove and send
		// failures.
		HSPCoin.resetCoin(mDataCoinTypeCode,  new HSPCoin.HSPCoinActionCB() {
			@Override
			public void onCoinAction(long totalCoinBalance, HSPResult result) {
				if(result.isSuccess()) {
					mBalanceTotal.setText(String.valueOf(totalCoinBalance));
					log("ResetCoin SUCCESS!!! totalCoinBalance=" + totalCoinBalance);
				} else {
					log("ResetCoin Fail: "+ result);
				}
				SampleUtil.hideProgressDialog(mActivity);
			}
		});
	}

	
	/**
	 * Queues a failed coin request, shows the new queue length and enables retry; called from the
	 * add, remove and send failure paths.
	 */
	private void addCoinFail( HSPCoin coin) {
		mFailCoinList.add(coin);
		mFailCountText.setText(Integer.toString(mFailCoinList.size()));
		mRetryButton.setEnabled(true);
	}
	
	private void testFailAllSend() {
		SampleUtil.showProgressDialog(CoinTestActivity.this.mActivity);
		// The queue is copied and cleared before resending, so failures during this retry are
		// collected in the emptied mFailCoinList rather than in the list being consumed.
		List<HSPCoin> coinList = new ArrayList<HSPCoin>();
		coinList.addAll(mFailCoinList);
		mFailCoinList.clear();
		reSend(coinList);
	}
	
	/**
	 * Resends coinList head first and recurses from each callback, so only one request is
	 * outstanding at a time and the list is emptied in order.
	 */
	private void reSend(final List<HSPCoin> coinList) {
		
		// On an empty list the label switches from coins left to send back to the new failure
		// count, and retry stays enabled only if this round produced failures; for example, three
		// queued coins where one fails with another code end with a count of 1 and retry enabled.
		if(coinList.size() == 0) {
			mFailCountText.setText(Integer.toString(mFailCoinList.size()));
			if(mFailCoinList.size() == 0 ) mRetryButton.setEnabled(false);
			else mRetryButton.setEnabled(true);
			SampleUtil.hideProgressDialog(mActivity);
		} else {
			// A new HSPCoin is built from the queued coin's data map, and it is this new instance
			// that is queued again on failure.
			final HSPCoin coin = HSPCoin.createCoinInstance(coinList.get(0).getCoinDataMap());
			coin.requestCoinAction(new HSPCoin.HSPCoinActionCB() {
				@Override
				public void onCoinAction(long totalCoinBalance, HSPResult result) {
					if(result.isSuccess()) {
						mBalanceTotal.setText(String.valueOf(totalCoinBalance));
						log("fail SendCoin SUCCESS!!! totalCoinBalance=" + totalCoinBalance);
					} else {
						log("fail SendCoin Fail: "+ result);
						// Code 130018 in hex, that is 1245208, is logged as an already processed
						// request and dropped; every other failure is queued again.
						if(Integer.toHexString(result.getCode()).equals("130018") != true)mFailCoinList.add(coin);
						else{
							log("130018: 이미 처리된 요청(정상)");
						}
					}
					// Removing the head only after the callback keeps index 0 pointing at the
					// request in flight; the label shows coins left in this round, not failures.
					coinList.remove(0);
					mFailCountText.setText(Integer.toString(coinList.size()));
					reSend(coinList);
				}
			});
		}
	}
	
	/**
	 * Writes the whole list with Java object serialization to Coin.dat in app-private storage,
	 * replacing any earlier file; a null list is only logged. A write error is logged, and the
	 * streams are still closed in finally.
	 */
	private void saveCoin(List<HSPCoin> coinList){
		if(coinList == null){
			Log.i(TAG, "Coin is Null!!");
			return;
		}
        FileOutputStream fos = null;
        ObjectOutputStream out = null;
        try {
            File cacheFile = this.getFileStreamPath("Coin.dat");
            fos = new FileOutputStream(cacheFile);
            out = new ObjectOutputStream(fos);
            out.writeObject(coinList);
        } catch(Exception e) {
            Log.e(TAG, e.toString(), e);
        } finally {
            try {
                if(out != null) out.close();
                if(fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
	}
	
	/**
	 * Reads back the list that saveCoin writes; a missing file, a read error or a stored object
	 * that is not a List makes it return null rather than throw.
	 */
	private List<HSPCoin> loadCoin(){
		  FileInputStream fis = null;
	        ObjectInputStream in = null;
	        List<HSPCoin> cacheObject = null;
	        try {
	            File cacheFile = this.getFileStreamPath("Coin.dat");
	            fis = new FileInputStream(cacheFile);
	            in = new ObjectInputStream(fis);
	            cacheObject = (List<HSPCoin>)in.readObject();
	        } catch(Exception e) {
	            Log.e(TAG, e.toString(), e);
	            cacheObject = null;
	        } finally {
	            try {
	                if(fis != null) fis.close();
	                if(in != null) in.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	        return cacheObject;
	}
}
